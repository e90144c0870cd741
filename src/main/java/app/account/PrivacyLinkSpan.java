/*
 * A clickable span for the privacy policy text that opens AgreementDialog with type 1 and the
 * owner's privacyUrl, read when clicked.
 */
package app.account;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public final class PrivacyLinkSpan extends ClickableSpan {

    public final FirstStartDialog owner;
    public final Activity activity;

    public PrivacyLinkSpan(FirstStartDialog owner, Activity activity) {
        super();
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Without a super call the default link color is not applied, and only the underline is
        // turned off.
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(@NonNull View widget) {
        AgreementDialog.postAgreementDialog(activity, 1, owner.privacyUrl);
    }
}
