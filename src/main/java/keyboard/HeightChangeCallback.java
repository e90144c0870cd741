/*
 * A single-method callback that receives the window's new visible height when KeyboardWatcher
 * reports a rise.
 */
package keyboard;

/**
 * Told by KeyboardWatcher when the visible height of the window rises (the soft keyboard closed).
 */
public interface HeightChangeCallback {
    void onHeightChanged(int height);
}
