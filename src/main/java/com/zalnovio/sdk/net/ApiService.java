/*
 * Declares the Retrofit endpoints the SDK calls, each returning an RxJava Flowable that emits the
 * response parsed into a bean. Every proxy in Api comes from this one interface, so each method
 * runs against whichever base URL its proxy was built with. GET methods send their arguments as
 * query parameters from a Map, and POST methods send a caller-built OkHttp RequestBody.
 */
package com.zalnovio.sdk.net;

import app.ui.BaseModel;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import com.zalnovio.sdk.bean.ActivateResultBean;
import com.zalnovio.sdk.bean.AdjustReportBean;
import com.zalnovio.sdk.bean.AmountReportData;
import com.zalnovio.sdk.bean.AuditVersionBean;
import com.zalnovio.sdk.bean.BindInfoBean;
import com.zalnovio.sdk.bean.BindListBean;
import com.zalnovio.sdk.bean.CheckVersionBean;
import com.zalnovio.sdk.bean.CrossPromotionBean;
import com.zalnovio.sdk.bean.DeleteResultBean;
import com.zalnovio.sdk.bean.ExchangeGamePropBean;
import com.zalnovio.sdk.bean.FacebookFriendsBean;
import com.zalnovio.sdk.bean.IndentStatusBean;
import com.zalnovio.sdk.bean.LoginResultBean;
import com.zalnovio.sdk.bean.LoginResultListBean;
import com.zalnovio.sdk.bean.NoticeBean;
import com.zalnovio.sdk.bean.PayReportBean;
import com.zalnovio.sdk.bean.PayResultBean;
import com.zalnovio.sdk.bean.PlatformReportEventBean;
import com.zalnovio.sdk.bean.PrivacyAndRegBean;
import com.zalnovio.sdk.bean.QueryUserInfoBean;
import com.zalnovio.sdk.bean.ReportEventBean;
import com.zalnovio.sdk.bean.RollMsgBean;
import com.zalnovio.sdk.bean.SdkConfigBean;
import com.zalnovio.sdk.bean.ShareInfoBean;
import com.zalnovio.sdk.bean.SocketToHttpBackBean;
import com.zalnovio.sdk.bean.SubsIndentStatusBean;
import com.zalnovio.sdk.bean.TemplateBean;
import com.zalnovio.sdk.bean.UnbindResultBean;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Nothing here ties a method to one proxy, so choosing the getter whose host serves the path is
 * the caller's job.
 */
public interface ApiService
{
    /**
     * Map entries become query pairs with values turned into strings; Retrofit throws
     * IllegalArgumentException for a null key or value, so callers must leave those out.
     */
    @GET("user-center/v1/device/activate")
    Flowable<ActivateResultBean> activeReport(@QueryMap Map<String, Object> map);

    @GET("/user-center/v1/user/afid")
    Flowable<PayReportBean> afIdReport(@QueryMap Map<String, Object> map);

    @GET("activity-center/v1/share/bind")
    Flowable<BindInfoBean> inviteBind(@QueryMap Map<String, Object> map);

    @GET("activity-center/v1/share/go")
    Flowable<ShareInfoBean> inviteShare(@QueryMap Map<String, Object> map);

    @GET("/activity-center/v1/user_import/bind")
    Flowable<BindInfoBean> getShareBindInfo(@QueryMap Map<String, Object> map);

    @GET("/activity-center/v1/user_import/af")
    Flowable<TemplateBean> getShareTemplate(@QueryMap Map<String, Object> map);

    @GET("notice/v1/info")
    Flowable<NoticeBean> getNotice(@QueryMap Map<String, Object> map);

    /**
     * Relative path, appended after the base URL's path; Retrofit rejects a base URL whose path
     * does not end in a slash, which keeps it appended.
     */
    @GET("game_version")
    Flowable<CheckVersionBean> checkVersion(@QueryMap Map<String, Object> map);

    @GET("/event_report/config")
    Flowable<ReportEventBean> getEventList(@QueryMap Map<String, Object> map);

    /**
     * Same resource as getEventList under the /v2 prefix, parsed into PlatformReportEventBean
     * instead.
     */
    @GET("/v2/event_report/config")
    Flowable<PlatformReportEventBean> getPlatformEventList(@QueryMap Map<String, Object> map);

    @GET("user-center/v1/user/agreement")
    Flowable<PrivacyAndRegBean> getPrivacyAndReg(@QueryMap Map<String, Object> map);

    /**
     * getRegisterResult, getLoginResult and channelLogin share this path and bean, so the server
     * tells them apart only by the query map the caller fills.
     */
    @GET("user-center/v1/user/login")
    Flowable<LoginResultBean> getRegisterResult(@QueryMap Map<String, Object> map);

    @GET("user-center/v1/user/login")
    Flowable<LoginResultBean> getLoginResult(@QueryMap Map<String, Object> map);

    @GET("/app/game_config")
    Flowable<AuditVersionBean> getExtraGameConfig(@QueryMap Map<String, Object> map);

    /**
     * URL paths are case-sensitive, so capitals in paths such as User/editPwd must match the
     * server's route exactly.
     */
    @GET("User/editPwd")
    Flowable<LoginResultBean> alterPW(@QueryMap Map<String, Object> map);

    @GET("user-center/v1/user/bind")
    Flowable<LoginResultBean> userBind(@QueryMap Map<String, Object> map);

    @GET("user/email/bind")
    Flowable<LoginResultBean> bindEmail(@QueryMap Map<String, Object> map);

    @GET("app/config")
    Flowable<SdkConfigBean> getSdkConfig(@QueryMap Map<String, Object> map);

    @GET("order/unified")
    Flowable<PayResultBean> getPayResult(@QueryMap Map<String, Object> map);

    @GET("callback/google")
    Flowable<BaseModel> googlePayNotifyServer(@QueryMap Map<String, Object> map);

    @GET("/order/return_value")
    Flowable<AmountReportData> amountReport(@QueryMap Map<String, Object> map);

    @GET("device/report")
    Flowable<AdjustReportBean> adjustDataReport(@QueryMap Map<String, Object> map);

    @GET("data/report")
    Flowable<PayReportBean> payReport(@QueryMap Map<String, Object> map);

    @GET("Fbid/device")
    Flowable<BaseModel> facebookDeepIdReport(@QueryMap Map<String, Object> map);

    /**
     * POST calls send the RequestBody unchanged; its media type, set when the caller builds it, is
     * the only Content-Type these methods give.
     */
    @POST("h5/gg")
    Flowable<BaseModel> adReport(@Body RequestBody body);

    @POST("h5/props_exchange")
    Flowable<ExchangeGamePropBean> exchangeGameProp(@Body RequestBody body);

    @POST("/v2/h5/user")
    Flowable<BaseModel> createRoleReport(@Body RequestBody body);

    /**
     * querySdkIndent and queryGameIndent hit different paths but parse into the same
     * IndentStatusBean, so both responses must share its field names.
     */
    @GET("order/query")
    Flowable<IndentStatusBean> querySdkIndent(@QueryMap Map<String, Object> map);

    @GET("order/game")
    Flowable<IndentStatusBean> queryGameIndent(@QueryMap Map<String, Object> map);

    /**
     * Subscription orders use their own path and SubsIndentStatusBean.
     */
    @GET("order_subs/game")
    Flowable<SubsIndentStatusBean> queryGameSubsIndent(@QueryMap Map<String, Object> map);

    @GET("user/email/list")
    Flowable<LoginResultListBean> emailLoginList(@QueryMap Map<String, Object> map);

    @GET("user-center/v1/user/refresh")
    Flowable<LoginResultBean> refreshToken(@QueryMap Map<String, Object> map);

    @GET("user-center/v1/user/login")
    Flowable<LoginResultBean> channelLogin(@QueryMap Map<String, Object> map);

    //帐号绑定信息
    @GET("user-center/v1/user/bind/info")
    Flowable<BindListBean> accountBindInfo(@QueryMap Map<String, Object> map);

    //发送邮箱验证码
    @GET("user-center/v1/user/email/captcha")
    Flowable<FacebookFriendsBean> sendEmailVerifyCode(@QueryMap Map<String, Object> map);

    //绑定手机号验证码
    @GET("User/captcha")
    Flowable<BaseModel> sendVerifyCodeBindPhone(@QueryMap Map<String, Object> map);

    //手机注册验证码
    @GET("Publics/captcha")
    Flowable<BaseModel> sendVerifyCodePhoneRegister(@QueryMap Map<String, Object> map);

    //获取验证码
    @GET("User/v20/captcha")
    Flowable<NoticeBean> sendVerifyCodeFindPwd(@QueryMap Map<String, Object> map);

    //忘记密码
    @GET("User/v20/forgetPwd")
    Flowable<LoginResultBean> forgetPwd(@QueryMap Map<String, Object> map);

    //登出
    @GET("user-center/v1/user/logout")
    Flowable<BaseModel> logout(@QueryMap Map<String, Object> map);

    //保存进度
    @GET("user-center/v1/user/save/progress")
    Flowable<LoginResultBean> saveProgress(@QueryMap Map<String, Object> map);

    //账号注销上报
    @GET("user-center/v1/user/delete")
    Flowable<DeleteResultBean> accountLogOff(@QueryMap Map<String, Object> map);

    //账号解绑上报
    @GET("user-center/v1/user/unbind")
    Flowable<UnbindResultBean> unbinding(@QueryMap Map<String, Object> map);

    /**
     * Leading slash, so this drops any path on the base URL, as the other slash-led
     * activity-center calls do; inviteBind and inviteShare stay under the base path.
     */
    @GET("/activity-center/v1/user/cross_promotion")
    Flowable<CrossPromotionBean> getCrossPromotionConfig(@QueryMap Map<String, Object> map);

    //推送通知接口
    @GET("user-center/v1/user/firebase/notice")
    Flowable<BaseModel> pushNotification(@QueryMap Map<String, Object> map);

    //绑定手机号
    @GET("User/bindPhone")
    Flowable<BaseModel> bindPhone(@QueryMap Map<String, Object> map);

    /**
     * The only method mixing a body with query parameters: the map goes into the URL and the
     * RequestBody is the POST payload.
     */
    @POST("sdk-transfer/v1/exec/cmd")
    Flowable<SocketToHttpBackBean> exeCmd(@Body RequestBody body, @QueryMap Map<String, Object> map);

    //facebook好友信息
    @GET("FbUser/friends")
    Flowable<FacebookFriendsBean> getFacebookFriends(@QueryMap Map<String, Object> map);

    /**
     * saveGameConfigData and saveUserGameData write; the matching /have paths read back, and all
     * four parse into SocketToHttpBackBean.
     */
    @POST("h5/user_custom")
    Flowable<SocketToHttpBackBean> saveGameConfigData(@Body RequestBody body);

    @POST("h5/user_custom/have")
    Flowable<SocketToHttpBackBean> getGameConfigData(@Body RequestBody body);

    @POST("h5/user_info")
    Flowable<SocketToHttpBackBean> saveUserGameData(@Body RequestBody body);

    @POST("h5/user_info/have")
    Flowable<SocketToHttpBackBean> getUserGameData(@Body RequestBody body);

    //获取跑马灯接口
    @GET("Broadcast/info")
    Flowable<RollMsgBean> getRollMsg(@QueryMap Map<String, Object> map);

    //查询用户信息的接口
    @GET("my/v19/info")
    Flowable<QueryUserInfoBean> queryUserInfo(@QueryMap Map<String, Object> map);

    /**
     * Each Flowable is cold: no request goes out until it is subscribed, and each subscription
     * sends its own request.
     */
    @GET("User/setAlias")
    Flowable<BaseModel> setAlias(@QueryMap Map<String, Object> map);
}
