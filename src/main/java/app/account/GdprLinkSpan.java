/*
 * A clickable span for the GDPR text that opens AgreementDialog with type 2 and the owner's
 * gdprUrl as it stands at click time.
 */
package app.account;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public final class GdprLinkSpan extends ClickableSpan {

    public final Activity activity;
    public final FirstStartDialog owner;

    public GdprLinkSpan(FirstStartDialog owner, Activity activity) {
        super();
        this.owner = owner;
        this.activity = activity;
    }

    /**
     * super is not called, so ClickableSpan's default link color and underline are not applied;
     * only the underline flag is turned off.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        //去掉下划线
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(@NonNull View widget) {
        AgreementDialog.postAgreementDialog(activity, 2, owner.gdprUrl);
    }
}
