/*
 * Contract for a code entry. Callers fill it with setText and register one listener, which hears
 * the code after every change as either complete or incomplete.
 */
package com.zalnovio.sdk.ui.view.verifycode;

/**
 * A verification-code entry.
 */
public interface IPhoneCode {

    void setText(String text);

    void setOnVCodeCompleteListener(OnVCodeInputListener listener);

    /**
     * Told the code after each change: complete once every digit is in, incomplete otherwise.
     */
    interface OnVCodeInputListener {
        void vCodeComplete(String code);

        void vCodeIncomplete(String code);
    }
}
