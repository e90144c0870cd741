/*
 * A FrameLayout holding one numeric EditText capped at CODE_LENGTH characters. Every text change,
 * whether typed or set through setText, runs afterTextChanged, which reports the whole text to the
 * listener. Only one listener is held, and setting another replaces it. Changes made while no
 * listener is set are not reported later.
 */
package com.zalnovio.sdk.ui.view.verifycode;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Entry for a CODE_LENGTH-digit verification code; the listener hears vCodeComplete once every
 * digit is in.
 */
public class PhoneCode extends FrameLayout implements IPhoneCode {

    public static final int CODE_LENGTH = 4;

    public final EditText editText;
    private OnVCodeInputListener listener;

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter also applies to text passed to setText, so a text of exactly
        // CODE_LENGTH characters is the only complete case.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setGravity(Gravity.CENTER);
        // Spacing of one em spreads the digits apart inside the centred field.
        editText.setLetterSpacing(1f);
        editText.setHint("____");
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener the change is dropped, not queued.
                if (listener == null) {
                    return;
                }
                // For example, typing the fourth digit gives length 4 and vCodeComplete; deleting
                // one then gives length 3 and vCodeIncomplete.
                if (s.length() == CODE_LENGTH) {
                    listener.vCodeComplete(s.toString());
                } else {
                    listener.vCodeIncomplete(s.toString());
                }
            }
        });
    }

    @Override
    public void setText(String text) {
        editText.setText(text);
    }

    @Override
    public void setOnVCodeCompleteListener(OnVCodeInputListener listener) {
        this.listener = listener;
    }
}
