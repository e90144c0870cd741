/*
 * Sends game-side reports. On connect it replays socket messages cached in shared preferences,
 * registering each with the connection's ack tracker so unanswered ones can time out, and it sends
 * a login frame. Role reports go over HTTP as a signed JSON body of type 202, while custom events
 * are only stored locally.
 */
package gamedata;

import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.bean.EventData;
import com.zalnovio.sdk.bean.GameReportData;
import com.zalnovio.sdk.bean.GameReportExtData;
import com.zalnovio.sdk.bean.LoginResultBean;
import com.zalnovio.sdk.bean.ReportBodyBean;
import com.zalnovio.sdk.bean.RoleReportBean;
import com.zalnovio.sdk.bean.SocketMessageEnums;
import com.zalnovio.sdk.bean.SocketMessageProtocol;
import com.zalnovio.sdk.bean.SocketReportData;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.MD5Util;
import com.zalnovio.sdk.util.SPUtils;
import com.zalnovio.sdk.util.SocketUtils;
import com.zalnovio.sdk.util.fastjson.FastJsonUtils;

import ads.report.SdkApiRequests;
import app.account2.SdkController;
import socketconfig.SocketConfig;
import socketconnection.SocketClient;
import socketdispatch.AckTracker;
import socketdispatch.DelayedAck;

import java.util.ArrayList;

public abstract class SocketReporter {

    public static volatile boolean socketStarted = false;

    public static void resendCachedMessages() {
        ArrayList<SocketMessageProtocol> protocolList = SPUtils.getSocketDataList();
        // An empty or missing cache ends the replay before any connection lookup.
        if (Kits.Empty.check(protocolList)) return;
        for (int i = 0; i < protocolList.size(); i++) {
            SocketMessageProtocol data = protocolList.get(i);
            if (data != null) {
                int msgId = data.getMsgId();
                LogTool.v("aw_socket", "上报msgId：" + msgId);

                // The manager is looked up for each message; without a connection the message is
                // logged and skipped, and this call does not retry it.
                SocketManager manager = SocketManager.getInstance();
                if (manager.connection == null) {
                    LogTool.e("aw_socket", "未创建socket连接");
                }
                SocketClient connection = manager.connection;
                if (connection != null) {
                    //添加超时判断
                    SocketTextMessage message = new SocketTextMessage(msgId, msgId);
                    // The message id doubles as the tracked message type, and its decimal string
                    // is the key in pendingMessages and in the delayed ack; without a tracker the
                    // message is still sent, just untracked.
                    AckTracker tracker = connection.ackTracker;
                    if (tracker != null) {
                        String key = String.valueOf(msgId);
                        tracker.pendingMessages.put(key, message);
                        SocketConfig trackerConfig = tracker.config;
                        // With no tracker config the default timeout applies, e.g. a message with
                        // id 7 is keyed "7" and queued with a 10000 ms delay.
                        if (trackerConfig == null) {
                            trackerConfig = SocketConfig.createDefault();
                        }
                        tracker.timeoutQueue.add(new DelayedAck(key, trackerConfig.timeoutMillis));
                    }
                    // Sent after it is tracked, so an ack that comes back at once finds it.
                    connection.send(data.pack());
                }

            }
        }
    }

    /**
     * Skipped when there is no stored user info. Sent on connect and after a login; without a
     * connected socket the frame is dropped, and the next connect sends the current user's.
     */
    public static void sendLogin() {
        if (SPUtils.getUserInfo() == null) return;
        // The id comes from a four-byte array whose only non-zero byte is the last, set to 18;
        // SocketUtils converts it to the int.
        byte[] msgIdBytes = new byte[4];
        msgIdBytes[3] = 18;

        int msgId = SocketUtils.byteArrayToInt(msgIdBytes);

        SocketReportData data = new SocketReportData();
        String jsonData = FastJsonUtils.toJson(data);
        SocketMessageProtocol protocol = new SocketMessageEnums.LoginMsg(msgId, jsonData);
        // Holding the class lock serializes concurrent sendLogin calls; SocketManager.send then
        // drops the frame if no connection exists.
        synchronized (SocketReporter.class) {
            SocketManager.getInstance().send(protocol.pack());
        }

    }


    public static void report(GameReportData gameData) {

        LoginResultBean.DataBean dataBean = SPUtils.getUserInfo();
        // Custom reports never reach the network here: the ext JSON must parse to
        // GameReportExtData with a non-empty event_name, and the event is only stored through
        // SPUtils.
        if (gameData.reportType.equals("custom")) {
            EventData.EventsBean eventsBean = new EventData.EventsBean();
            String ext = gameData.ext;
            if (ext == null) {
                LogTool.e("ext is null");
                return;
            }
            GameReportExtData reportExtData = FastJsonUtils.toObj(ext, GameReportExtData.class);
            if (reportExtData == null) {
                LogTool.e("gameReportExtData is null");
                return;
            }
            if (Kits.Empty.check(reportExtData.event_name)) {
                LogTool.e("custom ---- eventName is null");
                return;
            }
            eventsBean.event = reportExtData.event_name;
            eventsBean.properties = reportExtData.event_properties;
            SPUtils.saveEventData(eventsBean);
            return;
        }

        // The role's server, id and level also go with every ad report.
        SPUtils.saveGameReportData(gameData);
        RoleReportBean roleReportBean = new RoleReportBean();
        roleReportBean.appid = Constants.APP_ID;
        roleReportBean.channelid = Constants.CHANNEL_ID;
        roleReportBean.imei = Constants.IMEI;
        roleReportBean.imei2 = Constants.IMEI2;
        roleReportBean.oaid = Constants.OAID;
        // Without stored user info the openid is empty, and the signature below uses the same
        // empty account, so the two stay consistent.
        roleReportBean.openid = dataBean == null ? "" : dataBean.account;

        roleReportBean.eventtype = gameData.reportType;
        roleReportBean.nickname = gameData.nickName;
        roleReportBean.serverid = gameData.serverId;
        roleReportBean.roleid = gameData.roleId;
        roleReportBean.posttime = gameData.time;
        roleReportBean.regtime = gameData.regTime;
        roleReportBean.level = gameData.level;
        roleReportBean.ext = gameData.ext;
        roleReportBean.server_name = gameData.server_name;
        roleReportBean.power = gameData.power;
        roleReportBean.stage = gameData.stage;
        //签名：MD5(appid  + CHANNELID + level +openid + posttime + 签名盐)
        String signData = Constants.APP_ID + Constants.CHANNEL_ID + gameData.level
                + (dataBean != null ? dataBean.account : "") + gameData.time + "YOUR_SIGN_SALT";

        // The MD5 input is appid, channel id, level, account and post time joined with no
        // separators, then the salt, e.g. appid 10, channel 2 and level 5 start the string with
        // "1025".
        roleReportBean.sign = MD5Util.md5Encode(signData);
        ReportBodyBean reportBody = new ReportBodyBean();
        // Type 202 is both the body's type and the route argument passed to sendSocketToHttp.
        reportBody.type = 202;
        reportBody.data = FastJsonUtils.toJson(roleReportBean);
        // A missing token logs the user out for relogin and drops the report, though the game data
        // was already saved above.
        if (Kits.Empty.check(SPUtils.getToken())) {
            SdkController.logout(Constants.LogoutType.NEED_RELOGIN, true);
            return;
        }
        //数据发送
        if (Kits.Empty.check(reportBody)) return;
        String jsonGameData = FastJsonUtils.toJson(reportBody);
        SdkApiRequests.sendSocketToHttp(reportBody.type, jsonGameData);

    }
}
