/*
 * Receives the document list for a FirstStartDialog, stores each URL in the owner's matching
 * field, and makes visible each link view that got a non-empty URL. A null response hides all
 * three links.
 */
package app.account;

import android.view.View;

import com.zalnovio.sdk.bean.PrivacyAndRegBean;
import com.zalnovio.sdk.net.frame.NetError;
import com.zalnovio.sdk.util.Kits;

import app.ui.ErrorSubscriber;

public class PrivacyInfoSubscriber extends ErrorSubscriber<PrivacyAndRegBean> {

    final FirstStartDialog owner;

    public PrivacyInfoSubscriber(FirstStartDialog owner) {
        this.owner = owner;
    }

    /**
     * Failures are passed to ErrorSubscriber and nothing on the owner changes.
     */
    @Override
    public void onFail(NetError error) {
        super.onFail(error);
    }

    @Override
    public void onNext(PrivacyAndRegBean baseModel) {
        super.onNext(baseModel);
        if (baseModel != null) {
            // Entries are matched by type. A later entry of the same type overwrites an earlier
            // one, and other types are ignored. data and each type must be non-null, because the
            // loop and the String switch dereference them.
            for (PrivacyAndRegBean.DataBean dataBean : baseModel.data) {
                String type = dataBean.type;
                switch (type) {
                    case "PRIVACY":
                        owner.privacyUrl = dataBean.url;
                        break;
                    case "REG":
                        owner.agreementUrl = dataBean.url;
                        break;
                    case "GDPR":
                        owner.gdprUrl = dataBean.url;
                        break;
                }
            }
            // Views are only made visible here, never hidden, so a view whose URL stays empty
            // keeps its current visibility.
            if (!Kits.Empty.check(owner.gdprUrl)) {
                owner.gdprText.setVisibility(View.VISIBLE);
            }
            if (!Kits.Empty.check(owner.privacyUrl)) {
                owner.privacyText.setVisibility(View.VISIBLE);
            }
            if (!Kits.Empty.check(owner.agreementUrl)) {
                owner.agreementText.setVisibility(View.VISIBLE);
            }
        } else {
            owner.gdprText.setVisibility(View.GONE);
            owner.privacyText.setVisibility(View.GONE);
            owner.agreementText.setVisibility(View.GONE);
        }
    }
}
