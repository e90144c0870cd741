/*
 * Shows the first-start privacy consent dialog, fetches the privacy, user agreement and GDPR
 * document URLs, and acts on the user's choice. showDialog reports the show event, builds the
 * layout and turns three text views into links. It then sends a signed request whose
 * PrivacyInfoSubscriber fills the URL fields and shows each link that received a URL. Links read
 * those fields at click time, so they use whatever the response has stored by then. Agreeing
 * stores the privacy flag and then either hands over to SouthAsiaAuthDialog or saves the config
 * and starts permissions; rejecting reports the choice and exits the process two seconds later.
 */
package app.account;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.bean.SdkConfigBean;
import com.zalnovio.sdk.net.Api;
import com.zalnovio.sdk.net.frame.XApi;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.DensityUtil;
import com.zalnovio.sdk.util.HttpUtil;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.MD5Util;
import com.zalnovio.sdk.util.MainLooper;
import com.zalnovio.sdk.util.PermissionsUtil;
import com.zalnovio.sdk.util.ProgressDialogUtil;
import com.zalnovio.sdk.util.ResourceUtil;
import com.zalnovio.sdk.util.SPUtils;

import java.util.HashMap;

import ads.report.SdkApiRequests;
import app.callback.CallbackNotifier;
import app.ui.AwDialog;
import app.ui.DialogBuilder;

/**
 * 隐私政策
 */
public final class FirstStartDialog {

    /**
     * Wired as a link in showDialog and made visible by PrivacyInfoSubscriber once its URL is
     * known; the other two text views work the same way.
     */
    public TextView gdprText;

    public AwDialog dialog;
    /**
     * Empty until PrivacyInfoSubscriber stores the values from the response. A type missing from
     * the response keeps its empty value.
     */
    public String privacyUrl = "";
    public String agreementUrl = "";
    public String gdprUrl = "";

    public TextView privacyText, agreementText;

    /**
     * Posts to the main looper and uses a new instance for each call.
     */
    public static void show(Activity activity, final SdkConfigBean.DataBean dataBean) {
        MainLooper.getInstance().post(() -> {
            FirstStartDialog firstStartDialog = new FirstStartDialog();
            firstStartDialog.showDialog(activity, dataBean);
        });
            }


    /**
     * When Constants.IS_SHOW_EAST_ASIA_AUTH is set, this method only stores the privacy flag and
     * shows SouthAsiaAuthDialog. It does not save the config, start permissions or send the agree
     * report itself.
     */
    public final void onAgree(Activity activity, SdkConfigBean.DataBean dataBean, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }

        SPUtils.setPrivacyShow();

        if (Constants.IS_SHOW_EAST_ASIA_AUTH) {
            SouthAsiaAuthDialog.showOnMainThread(activity, dataBean);
        } else {
            SPUtils.saveSdkConfig(dataBean);
            PermissionsUtil.initPermission(activity);
            DataCenterReportPresent.eventReport("app_notice_agree");
        }
    }

    /**
     * Reject button: reports the privacy result as false, turns debug logging on, records and
     * uploads the reject event, then exits the process 2000 ms later on the main looper.
     */
    public final void onReject(SdkConfigBean.DataBean dataBean, View v) {
        //通知登录失败（未同意）
        CallbackNotifier.notifyPrivacy(false);

        LogTool.isDebug = true;
        //没有同意隐私政策
        SPUtils.saveEventData("app_agreement_privacy_click_reject");
        SdkApiRequests.reportEventsV3(dataBean);
        //关闭游戏
        MainLooper.getInstance().postDelayed(() -> System.exit(0), 2000);

    }

    public final void showDialog(Activity activity, SdkConfigBean.DataBean dataBean) {
        if (dialog != null) {
            dialog.dismiss();
        }

        // The event is saved before reportEventsV3 is called, in the same order onReject uses.
        SPUtils.saveEventData("app_show_agreement_privacy");
        //上报事件统计
        SdkApiRequests.reportEventsV3(dataBean);

        // In landscape the layout name gains a suffix, so aw_dialog_first_start becomes
        // aw_dialog_first_start_landscape.
        String first_start = "aw_dialog_first_start";
        if (Constants.IS_LANDSCAPE) {
            first_start += "_landscape";
        }

        DialogBuilder builder = new DialogBuilder(activity, first_start, FirstStartDialog.class.getName());
        builder.windowWidth = DensityUtil.dp2px(320);

        dialog = builder.setClickListener(ResourceUtil.getId(activity, "tv_reject"), v -> onReject(dataBean, v))
                .setClickListener(ResourceUtil.getId(activity, "tv_agree"), v -> onAgree(activity, dataBean, v)).build();

        dialog.show();
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                    // 监听返回按钮
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
        );

        // These ids must exist in both layouts, because the setMovementMethod calls below
        // dereference the views.
        privacyText = dialog.findViewById(ResourceUtil.getId(activity, "tv_privacy_tactics"));
        agreementText = dialog.findViewById(ResourceUtil.getId(activity, "tv_user_agreement"));
        gdprText = dialog.findViewById(ResourceUtil.getId(activity, "aw_eu_gdpr"));

        String userAgreement = activity.getString(ResourceUtil.getStringId(activity, "aw_user_agreement"));
        String privacyTactics = activity.getString(ResourceUtil.getStringId(activity, "aw_privacy_tactics"));
        String euGdpr = activity.getString(ResourceUtil.getStringId(activity, "aw_eu_gdpr"));

        // Each string gets a span over its full length, from 0 to length(), that opens its
        // document. The type codes are 1 for privacy, 0 for the user agreement and 2 for GDPR.
        SpannableString privacyTacticsString = new SpannableString(privacyTactics);

        privacyTacticsString.setSpan(new PrivacyLinkSpan(FirstStartDialog.this, activity), 0, privacyTactics.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置点击事件

        SpannableString userAgreementString = new SpannableString(userAgreement);
        userAgreementString.setSpan(new UserAgreementSpan(FirstStartDialog.this, activity), 0, userAgreement.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString gdprString = new SpannableString(euGdpr);
        gdprString.setSpan(new GdprLinkSpan(FirstStartDialog.this, activity), 0, euGdpr.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //添加下划线
        privacyTacticsString.setSpan(new UnderlineSpan(), 0, privacyTactics.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        userAgreementString.setSpan(new UnderlineSpan(), 0, userAgreement.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        gdprString.setSpan(new UnderlineSpan(), 0, euGdpr.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes touches on the text to the ClickableSpans set above.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyText.setText(privacyTacticsString);
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(userAgreementString);
        gdprText.setMovementMethod(LinkMovementMethod.getInstance());
        gdprText.setText(gdprString);

        // Holds this instance and writes the URL fields and link visibility when the response
        // arrives.
        PrivacyInfoSubscriber privacyInfoSubscriber = new PrivacyInfoSubscriber(this);

        // Signing: the base parameters are sorted by key and joined by HttpUtil.getParamStr,
        // Constants.APP_KEY is appended, and the MD5 of the result becomes sign. sign is added
        // after hashing, so it is not part of its own input; the map with sign is what gets sent.
        HashMap<String, Object> baseParamsMap = HttpUtil.getBaseParamsMap();
        String paramStr = HttpUtil.getParamStr(Kits.sortMapByKey(baseParamsMap));
        paramStr += Constants.APP_KEY;
        String sign = MD5Util.md5Encode(paramStr);
        baseParamsMap.put("sign", sign);

        // The progress dialog is shown before the request, which passes through XApi's transformer
        // and scheduler before the subscriber is attached.
        ProgressDialogUtil.getInstance().show();
        Api.getApiService().getPrivacyAndReg(baseParamsMap)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(privacyInfoSubscriber);

        // View click listeners call the same AgreementDialog entry as the spans, reading the URL
        // field at click time.
        gdprText.setOnClickListener(v -> AgreementDialog.postAgreementDialog(activity, 2, gdprUrl));
        privacyText.setOnClickListener(v -> AgreementDialog.postAgreementDialog(activity, 1, privacyUrl));
        agreementText.setOnClickListener(v -> AgreementDialog.postAgreementDialog(activity, 0, agreementUrl));
    }

}
