/*
 * Watches the visible window height of an activity's decor view on every global layout and reports
 * large height increases through a callback.
 */
package keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

public final class KeyboardWatcher {

    public HeightChangeCallback listener;
    public int lastHeight;
    public final View decorView;

    public KeyboardWatcher(Activity activity) {

        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);

            int currentHeight = rect.height();
            // The first layout only records a baseline; drops of more than 200 px just reset it,
            // and changes of 200 or less leave it untouched.
            if (lastHeight == 0) {
                lastHeight = currentHeight;
                return;
            }
            if (lastHeight == currentHeight) return;

            // 高度减少超过200，只重置高度
            if (lastHeight - currentHeight > 200) {
                lastHeight = currentHeight;
                return;
            }


            // E.g. going from 1000 to 1400 gives a gain of 400, so the listener gets 400 and 1400
            // becomes the new baseline.
            int possibleKbHeight = currentHeight - lastHeight;

            if (possibleKbHeight > 200) {
                if (listener != null) {
                    listener.onHeightChanged(possibleKbHeight);
                }
                lastHeight = currentHeight;
            }

        });
    }
}
