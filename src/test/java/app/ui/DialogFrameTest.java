/*
 * Tests build AwDialogs through DialogBuilder on a set-up Robolectric Activity, then read back the
 * dialog's theme, its window width and its place in DialogManager.dialogStack. That stack is a
 * static list shared by every test in the process, so the group test clears it before showing six
 * screens, closes them group by group and compares what is left after each step. The code entry
 * test feeds text to PhoneCode and records the listener's callbacks in the order they arrive.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ContextThemeWrapper;

import com.zalnovio.sdk.ui.view.verifycode.IPhoneCode;
import com.zalnovio.sdk.ui.view.verifycode.PhoneCode;
import com.zalnovio.sdk.util.ResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.account.BindAccountDialog;
import app.account.EmailUnbindDialog;
import app.account.EmailBindDialog;
import app.account.EmailLoginDialog;
import app.account.LoginDialog;
import app.account.PhoneLoginDialog;
import dialog.DialogManager;

/**
 * The dialog frame the account screens rest on: DialogBuilder's alias fields, DialogManager's
 * groups, and the code entry that tells when every digit is in.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogFrameTest {

    /**
     * A fresh instance is made for each test, so each test also gets its own Activity, which is
     * used as the context for every dialog and resource lookup.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The screen's full class name is the builder's third argument, so the group closers can tell
     * each dialog's screen apart.
     */
    AwDialog build(Class<?> screen) {
        return new DialogBuilder(activity, "aw_dialog_exit_game", screen.getName()).build();
    }

    @Test
    public void builderHonoursEachNameOfWidthAndStyle() {
        int style = ResourceUtil.getStyleId(activity, "NullAnimationDialog");
        // Each round sets a different pair of alias fields: round 0 uses themeResId and width,
        // round 1 uses animationStyle and windowWidth, round 2 uses animStyle and windowWidth.
        // Every round expects the same theme id and a width of 333, so each alias must lead to the
        // same result.
        for (int name = 0; name < 3; name++) {
            DialogBuilder builder = new DialogBuilder(activity, "aw_dialog_exit_game", "screen" + name);
            if (name == 0) {
                builder.themeResId = style;
                builder.width = 333;
            } else if (name == 1) {
                builder.animationStyle = style;
                builder.windowWidth = 333;
            } else {
                builder.animStyle = style;
                builder.windowWidth = 333;
            }
            AwDialog dialog = builder.build();
            // The theme id is read through the dialog's context, which the cast requires to be a
            // ContextThemeWrapper.
            assertEquals(style, ((ContextThemeWrapper) dialog.getContext()).getThemeResId());
            assertEquals(333, dialog.getWindow().getAttributes().width);
            // Only build is called here, with no show, so building alone puts the dialog on the
            // stack.
            assertTrue(DialogManager.dialogStack.contains(dialog));
        }
    }

    @Test
    public void managerClosesTheLoginAndTheEmailBindGroups() {
        Class<?>[] screens = {PhoneLoginDialog.class, EmailLoginDialog.class, LoginDialog.class,
                EmailBindDialog.class, EmailUnbindDialog.class, BindAccountDialog.class};
        // Earlier tests leave dialogs on the static stack, and clearing it keeps the exact list
        // comparison below valid.
        DialogManager.dialogStack.clear();
        List<AwDialog> dialogs = new ArrayList<>();
        for (Class<?> screen : screens) {
            AwDialog dialog = build(screen);
            dialog.show();
            dialogs.add(dialog);
        }
        // The first three screens (phone, email and plain login) must be hidden and the other
        // three still showing. Each assertion message is the screen's simple name.
        DialogManager.closeLoginDialogs();
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i].getSimpleName(), i >= 3, dialogs.get(i).isShowing());
        }
        // The stack must hold exactly the three remaining dialogs in the order they were shown, so
        // closing a group also removes its dialogs from the stack.
        assertEquals(dialogs.subList(3, 6), DialogManager.dialogStack);
        DialogManager.closeEmailBindDialogs();
        // Only the email bind and email unbind screens close here; BindAccountDialog is outside
        // that group and stays shown.
        assertFalse(dialogs.get(3).isShowing() || dialogs.get(4).isShowing());
        assertTrue(dialogs.get(5).isShowing());
        DialogManager.clearAllDialogs();
        assertFalse(dialogs.get(5).isShowing());
        // clearAllDialogs both dismisses the last dialog and empties the stack.
        assertTrue(DialogManager.dialogStack.isEmpty());
    }

    @Test
    public void codeEntryCompletesOnceEveryDigitIsIn() {
        PhoneCode code = new PhoneCode(activity, null);
        List<String> heard = new ArrayList<>();
        code.setOnVCodeCompleteListener(new IPhoneCode.OnVCodeInputListener() {
            @Override
            public void vCodeComplete(String c) {
                heard.add("complete " + c);
            }

            @Override
            public void vCodeIncomplete(String c) {
                heard.add("incomplete " + c);
            }
        });
        // Traced from the expected list: "123" reports incomplete, and "123456" reports complete
        // with only "1234". The empty text then reports incomplete with an empty string, so the
        // entry keeps four digits and counts four as complete.
        code.setText("123");
        code.setText("123456");
        code.setText("");
        assertEquals(List.of("incomplete 123", "complete 1234", "incomplete "), heard);
    }
}
