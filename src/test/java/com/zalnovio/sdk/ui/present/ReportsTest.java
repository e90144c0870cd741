/*
 * Events are saved through SPUtils into two preference keys, uploaded to event/v3 as JSON arrays
 * of EventV3Data, and removed once the upload is accepted. The helpers stored, uploaded and roles
 * read back those keys and the server's request log, and other test classes use uploaded too.
 * newProcess resets the static server settings and SdkController flags and sets jump_login. After
 * that, a launch reaches login success with no screen touched, which every launching test here
 * waits for before it checks channels, uploads or role reports.
 */
package com.zalnovio.sdk.ui.present;

import static com.zalnovio.example.ExampleHost.got;
import static com.zalnovio.example.ExampleHost.pumpUntil;
import static com.zalnovio.sdk.StartTest.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalnovio.example.ExampleHost;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.bean.EventV3Data;
import com.zalnovio.sdk.bean.GameReportData;
import com.zalnovio.sdk.bean.LoginResultBean;
import com.zalnovio.sdk.net.Api;
import com.zalnovio.sdk.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import ads.report.SdkApiRequests;
import app.account.ProviderLoginTest;
import app.account2.SdkController;
import cn.thinkingdata.analytics.TDAnalytics;
import gamedata.SocketReporter;
import sdkserver.PlatformServer;

/**
 * Events saved through SPUtils reach the v3 upload and are cleared after "200" only; failed report
 * bodies are resent; role reports and custom events from the game; online time. The login and
 * register reports reach each channel whose event list names them, the config's Adjust events go to Adjust, and
 * Adjust's attribution reaches device/report.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /**
     * An event counts as stored while it sits under either key. It counts as cleared only once
     * neither key contains its text.
     */
    static final String BATCH = "aw_sdk_sp_user_event_v3_temporary", LOCAL = "aw_sdk_sp_user_event_v3";

    public static boolean stored(String text) {
        return SPUtils.getValue(BATCH).contains(text) || SPUtils.getValue(LOCAL).contains(text);
    }

    public static EventV3Data uploaded(String event) {
        // Scans every event/v3 request in order, parsing each body as an array. Returns the first
        // entry holding an event with that id, or null if none has it.
        for (PlatformServer.Request r : PlatformServer.requests("event/v3")) {
            for (EventV3Data data : JSON.parseArray(r.body, EventV3Data.class)) {
                if (data.events.stream().anyMatch(e -> e.event_id.equals(event))) {
                    return data;
                }
            }
        }
        return null;
    }

    static List<PlatformServer.Request> roles() {
        return PlatformServer.requests("v2/h5/user");
    }

    /** Each test is a new start of the game's process. */
    @Before
    public void newProcess() {
        // SETTINGS is static, and clearing it keeps one test's event_lists from reaching the next.
        PlatformServer.SETTINGS.clear();
        SdkController.needsInit = true;
        SdkController.isLoggedIn = false;
        PlatformServer.SETTINGS.put("jump_login", 1);
    }

    @Test
    public void gameEventsAndRoleReportsReachTheServer() throws Exception {
        // Uploads fail with 500 from the start, so the init events must stay stored until the
        // failure is lifted.
        PlatformServer.FAILURES.put("event/v3", 500);
        ExampleHost.launch();
        // The upload count taken before the wait below, which then needs one more attempt beyond
        // it.
        int uploads = count("event/v3");
        String failed = "{\"data\":\"{\\\"roleid\\\":\\\"r0\\\"}\",\"type\":202}";
        // A saved failed body (type 202, roleid r0) must be resent unchanged to v2/h5/user at
        // start, then dropped from aw_sdk_sp_fail_event.
        SPUtils.saveFailEvent(failed);
        assertTrue(pumpUntil(() -> got("loginListener.onLoginSuccess"), 20000));
        // a body whose send failed earlier is sent again at the start, then dropped
        assertTrue(pumpUntil(() -> !SPUtils.getValue("aw_sdk_sp_fail_event").contains("r0"), 10000));
        assertTrue(roles().stream().anyMatch(r -> r.body.equals(failed)));

        // while the upload fails, the batch stays stored
        assertTrue(pumpUntil(() -> count("event/v3") > uploads, 10000));
        assertTrue(stored("app_init_success"));
        PlatformServer.FAILURES.clear();

        // The logged-in user's account, later expected as the openid of the role report and the
        // user_id of the upload.
        String account = SPUtils.getUserInfo().account;
        GameReportData role = new GameReportData();
        role.reportType = "createRole";
        role.roleId = "r1";
        role.level = "3";
        SocketReporter.report(role);
        GameReportData custom = new GameReportData();
        custom.reportType = "custom";
        // ext holds event_name and event_properties as JSON, and the upload is expected to carry
        // boss_kill with the property boss equal to 7.
        custom.ext = "{\"event_name\":\"boss_kill\",\"event_properties\":{\"boss\":7}}";
        SocketReporter.report(custom);
        SPUtils.saveEventData("level_done");
        // a round of the periodic tasks now: online time, as the user is logged in and the game in front
        SdkApiRequests.startPeriodicTasks(SPUtils.getSdkConfig());

        assertTrue(pumpUntil(() -> roles().stream().anyMatch(r -> r.body.contains("r1")), 10000));
        JSONObject body = JSON.parseObject(ProviderLoginTest.last("v2/h5/user").body);
        assertEquals(202, body.getIntValue("type"));
        // The report's data field is itself a JSON string, so it is parsed a second time to read
        // openid.
        assertEquals(account, JSON.parseObject(body.getString("data")).getString("openid"));

        // after the server's "200" the uploaded events are cleared
        assertTrue(pumpUntil(() -> uploaded("boss_kill") != null && uploaded("sys.online") != null
                && uploaded("level_done") != null && !stored("app_init_success") && !stored("boss_kill")
                && !stored("sys.online") && !stored("level_done"), 20000));
        EventV3Data sent = uploaded("boss_kill");
        assertEquals(account, sent.user_id);
        // get() cannot fail here, because the wait above has already found boss_kill in an upload.
        assertEquals(7, sent.events.stream().filter(e -> e.event_id.equals("boss_kill")).findFirst().get().properties.get("boss"));
    }

    static <T> List<T> since(List<T> list, int from) {
        // Returns a view of the entries added after index from, so each channel is judged only by
        // what this launch added to its process-wide list.
        return list.subList(from, list.size());
    }

    static List<String> names(List<Bundle> events) {
        return events.stream().map(b -> b.getString("event_name")).collect(Collectors.toList());
    }

    @Test
    public void channelReportsGoWhereTheEventListsSay() throws Exception {
        // Per channel: af lists login and register, firebase only register, and shushu an empty
        // list. Facebook has no list, so it receives every event.
        Map<String, Object> lists = new HashMap<>();
        lists.put("af", Arrays.asList("sdk_login", "sdk_register"));
        lists.put("firebase", Collections.singletonList("sdk_register"));
        lists.put("shushu", Collections.emptyList());
        PlatformServer.SETTINGS.put("event_lists", lists); // no facebook list: every event
        List<Map.Entry<String, Map<String, Object>>> af = AppsFlyerLib.getInstance().getLoggedEvents();
        List<Bundle> firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getLoggedEvents();
        List<Bundle> facebook = AppEventsLogger.getLoggedEvents();
        // The sizes are taken before launch so since can skip entries from earlier tests.
        int[] from = {af.size(), firebase.size(), facebook.size(), TDAnalytics.getTrackedEvents().size(),
                Adjust.getTrackedEvents().size()};
        ExampleHost.launch();
        assertTrue(pumpUntil(() -> got("loginListener.onLoginSuccess") && count("device/report") > 0, 20000));

        List<String> afNames = since(af, from[0]).stream().map(Map.Entry::getKey).collect(Collectors.toList());
        assertTrue(afNames.containsAll(Arrays.asList("sdk_login", "sdk_register")));
        // sdk_activate is not on af's list, so AppsFlyer must not receive it.
        assertFalse(afNames.contains("sdk_activate"));
        assertEquals(Collections.singletonList("sdk_register"), names(since(firebase, from[1])));
        assertTrue(names(since(facebook, from[2])).containsAll(Arrays.asList("sdk_activate", "sdk_login", "sdk_register")));
        // The empty shushu list means TDAnalytics receives no event at all.
        assertTrue(since(TDAnalytics.getTrackedEvents(), from[3]).isEmpty());
        // Adjust gets the config's event tokens, adj_reg and adj_login.
        assertTrue(since(Adjust.getTrackedEvents(), from[4]).stream().map(e -> e.eventToken).collect(Collectors.toList())
                .containsAll(Arrays.asList("adj_reg", "adj_login")));

        // retained: once a day from the day after registration
        LoginResultBean.DataBean old = SPUtils.getUserInfo();
        // The registration time is two days and 60 seconds ago, in seconds: now/1000 − 172800 −
        // 60. The first report sends sdk_retained_2, and the second call on the same day sends
        // nothing, so the count is 1.
        old.new_game_user_regtime = String.valueOf(System.currentTimeMillis() / 1000 - 2 * 86400 - 60);
        ChannelReportPresent.retainedReport(old);
        ChannelReportPresent.retainedReport(old);
        assertEquals(1, names(since(facebook, from[2])).stream().filter("sdk_retained_2"::equals).count());

        // Adjust's attribution (its first session in this process)
        PlatformServer.Request attribution = PlatformServer.requests("device/report").get(0);
        // The first device/report request carries Adjust's attribution, with network "Organic" and
        // the OAID as device_id.
        assertEquals("Organic", attribution.params.get("network"));
        assertEquals(Constants.OAID, attribution.params.get("device_id"));
    }

    @Test
    public void clearingAnUploadKeepsTheEventsItDidNotCarry() {
        // This test does not launch the game, so the application is set by hand before SPUtils is
        // used.
        AwInSDK.mApplication = RuntimeEnvironment.getApplication();
        // no upload or online-time round of an earlier test touches these stores meanwhile
        Api.EVENT_URL_V3 = "";
        SdkController.isLoggedIn = false;
        LoginResultBean.DataBean user = new LoginResultBean.DataBean();
        user.account = "u1";
        // A saved user is given before events are saved, with account "u1".
        SPUtils.saveUserInfo(user);
        SPUtils.saveEventData("level_up");
        SPUtils.saveEventData("level_up");
        // The first call returns null and the second returns a batch holding both level_up events.
        // The test depends on that order of calls.
        assertNull(EventDataV3Present.getReportEventList());
        List<EventV3Data> batch = EventDataV3Present.getReportEventList();
        assertEquals(2, batch.get(0).events.size());
        // This event is saved after the batch was taken, so it lands under LOCAL and must survive
        // the clear.
        SPUtils.saveEventData("after");
        // Removing the second event from the batch object means clearEventData gets only the first
        // one, so the second must still be there afterwards.
        EventV3Data.EventsBean second = batch.get(0).events.remove(1);
        EventDataV3Present.clearEventData(batch);
        List<EventV3Data> left = EventDataV3Present.getReportEventList();
        assertEquals(1, left.get(0).events.size());
        // event_flag identifies which event survived the clear.
        assertEquals(second.event_flag, left.get(0).events.get(0).event_flag);
        assertTrue(SPUtils.getValue(LOCAL).contains("after"));
    }
}
