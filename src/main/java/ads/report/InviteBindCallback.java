/*
 * Handles the reply to binding an invite id. When data is present, the stored invite id is removed
 * from SPUtils. A bind result of "1" also queues an app_share_bind event that carries the inviter
 * id.
 */
package ads.report;

import app.ui.ErrorSubscriber;
import com.zalnovio.sdk.bean.BindInfoBean;
import com.zalnovio.sdk.bean.EventData;
import com.zalnovio.sdk.util.SPUtils;

public class InviteBindCallback extends ErrorSubscriber<BindInfoBean> {

    final String inviteId;

    public InviteBindCallback(String inviteId) {
        this.inviteId = inviteId;
    }

    @Override
    public void onNext(BindInfoBean bean) {
        super.onNext(bean);
        if (bean.data != null) {
            // The id is removed for any bind result, not only "1".
            SPUtils.remove("aw_sdk_sp_af_invite_id");
            if (bean.data.bind_result.equals("1")) {
                EventData.EventsBean eventsBean = new EventData.EventsBean();
                eventsBean.event = "app_share_bind";
                eventsBean.properties.put("inviter_id", inviteId);
                SPUtils.saveEventData(eventsBean);
            }
        }
    }
}
