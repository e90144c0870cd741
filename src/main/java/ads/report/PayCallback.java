/*
 * Handles the reply to one order-creation request. On success it copies the server's amounts and
 * order number into the PayData and, for Google pay, starts the store purchase. On failure or
 * empty data it reports the failure and tells the game through CallbackNotifier. payData is the
 * caller's own object, so these writes stay visible to later reports.
 */
package ads.report;

import com.zalnovio.sdk.bean.PayData;
import com.zalnovio.sdk.bean.PayResultBean;
import com.zalnovio.sdk.net.frame.NetError;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.ResourceUtil;
import com.zalnovio.sdk.util.ToastUtil;

import app.callback.CallbackNotifier;
import app.ui.ErrorSubscriber;
import firebase.PayOrderStateListener;

public class PayCallback extends ErrorSubscriber<PayResultBean> {

    final PayData payData;
    final String payType;

    public PayCallback(PayData payData, String payType) {
        this.payData = payData;
        this.payType = payType;
    }

    @Override
    public void onFail(NetError error) {
        super.onFail(error);
        // A null error message goes to the data center as "", while CallbackNotifier gets the
        // message unchanged, null included.
        DataCenterReportPresent.payFailReport(payData, error.getMessage() == null ? "" : error.getMessage(),
                "app_order_failed");
        CallbackNotifier.notifyPayFail(payData.orderNum, "", payType, error.getMessage());
    }

    @Override
    public void onNext(PayResultBean payResultBean) {
        super.onNext(payResultBean);
        PayResultBean.DataBean data = payResultBean.data;
        // A reply without data counts as a failure: a toast and a pay-fail notice are shown, and
        // no purchase starts.
        if (data == null) {
            String text = ResourceUtil.getString("aw_pay_interface_data_empty");
            ToastUtil.toast(text);
            CallbackNotifier.notifyPayFail(payData.orderNum, "", payType, text);
            return;
        }
        // These fields are written before the switch, so they are set even when no purchase
        // starts.
        payData.amount_usd = data.AMOUNT_USD;
        payData.amount_unit = data.AMOUNT_UNIT;
        payData.setSdkOrderId(data.ORDER_NO);
        payData.setPayType(payType);
        // Only "PAY_GOOGLE" starts a purchase; any other payType stops after updating payData.
        switch (payType) {
            case "PAY_GOOGLE":
                PayOrderStateListener.startPay(this.payData);
                break;
        }
    }
}
