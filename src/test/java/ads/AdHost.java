/*
 * Static test helpers around ExampleHost, the PlatformServer request log and AppsFlyer's logged
 * events. start() launches the game once per JVM with jump_login set, then clears
 * GameActivity.CALLBACKS so each test sees only its own callbacks. The await helpers pump the host
 * until a condition holds or time runs out. The query helpers parse recorded requests fresh on
 * each call. start() does not clear the server's requests, so the report queries filter by ad
 * type, advertiser and tag.
 */
package ads;

import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.appsflyer.AppsFlyerLib;
import com.zalnovio.example.ExampleHost;
import com.zalnovio.example.GameActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import sdkserver.PlatformServer;

/**
 * Shared steps of the ad tests: start the game once per JVM, read the game's callbacks and what reached the
 * platform stand-in (ad reports on h5/gg, data-center events on event/v3).
 */
public final class AdHost {

    /**
     * Static so the launch happens once for all test classes in the JVM; later calls do not check
     * their ready condition.
     */
    private static boolean started;

    private AdHost() {
    }

    /** Starts the game (logged in) once per JVM, waits until ready holds, then forgets the callbacks so far. */
    public static void start(BooleanSupplier ready) throws IOException {
        if (!started) {
            // Set before launch so the game starts logged in. The assert waits up to 30 s for
            // onLoginSuccess together with ready.
            PlatformServer.SETTINGS.put("jump_login", 1);
            ExampleHost.launch();
            assertTrue(ExampleHost.pumpUntil(() -> ExampleHost.got("loginListener.onLoginSuccess") && ready.getAsBoolean(), 30000));
            started = true;
        }
        GameActivity.CALLBACKS.clear();
    }

    /** The methods the game's listener field got, in order. */
    public static List<String> calls(String field) {
        // Entries have the form field.method[args]. Example: "x.onShow[1]" with field x gives
        // onShow. An entry without '[' makes substring throw.
        return GameActivity.CALLBACKS.stream().filter(c -> c.startsWith(field + "."))
                .map(c -> c.substring(field.length() + 1, c.indexOf('['))).collect(Collectors.toList());
    }

    /** Pumps until the listener field got the method; false when it did not within the time. */
    public static boolean await(String field, String method, long millis) {
        return ExampleHost.pumpUntil(() -> calls(field).contains(method), millis);
    }

    /** The ad reports (type 203 -> h5/gg) of an ad type and advertiser (null: any), with tag as place or ad data, at the server. */
    public static List<JSONObject> reports(String adType, String advertiser, String tag) {
        List<JSONObject> out = new ArrayList<>();
        for (PlatformServer.Request r : PlatformServer.requests("h5/gg")) {
            // The body is JSON whose data field holds a JSON string, so it is parsed twice.
            JSONObject data = JSON.parseObject(JSON.parseObject(r.body).getString("data"));
            // tag matches when it equals either ad_place or ad_data, so one tag string finds
            // reports of both kinds.
            if (adType.equals(data.getString("ad_type")) && (advertiser == null || advertiser.equals(data.getString("advertiser")))
                    && (tag.equals(data.getString("ad_place")) || tag.equals(data.getString("ad_data")))) {
                out.add(data);
            }
        }
        return out;
    }

    /** The first such report of this action. */
    public static JSONObject report(String adType, String advertiser, String tag, String action) {
        // findFirst().get() throws NoSuchElementException when no such report arrived, which fails
        // the test.
        return reports(adType, advertiser, tag).stream().filter(r -> action.equals(r.getString("action_type"))).findFirst().get();
    }

    /** Pumps until count such reports arrived (each its own request, in any order), then gives their sorted actions. */
    public static List<String> actions(String adType, String advertiser, String tag, int count) {
        // The pump result is ignored: after 10 s the actions found so far are returned and the
        // test's own assert decides. Sorting removes the arrival order.
        ExampleHost.pumpUntil(() -> reports(adType, advertiser, tag).size() >= count, 10000);
        return reports(adType, advertiser, tag).stream().map(d -> d.getString("action_type")).sorted()
                .collect(Collectors.toList());
    }

    /** The ad_id of each data-center event (event/v3 uploads) with this name and ad format, oldest first. */
    public static List<String> dcAdIds(String event, String format) {
        List<String> out = new ArrayList<>();
        for (PlatformServer.Request r : PlatformServer.requests("event/v3")) {
            // Each upload body is an array of users, each with an events array; a user without
            // events is skipped.
            for (Object user : JSON.parseArray(r.body)) {
                JSONArray events = ((JSONObject) user).getJSONArray("events");
                for (int i = 0; events != null && i < events.size(); i++) {
                    JSONObject e = events.getJSONObject(i);
                    JSONObject p = e.getJSONObject("properties");
                    // Events without properties are skipped; an event without an ad_id adds null
                    // to the list.
                    if (event.equals(e.getString("event_id")) && p != null && format.equals(p.getString("ad_type"))) {
                        out.add(p.getString("ad_id"));
                    }
                }
            }
        }
        return out;
    }

    /** Pumps (the upload runs every 3 s) until such an event arrived, then gives their ad_ids. */
    public static List<String> awaitDc(String event, String format) {
        // Returns an empty list when no such event arrived within 10 s.
        ExampleHost.pumpUntil(() -> !dcAdIds(event, format).isEmpty(), 10000);
        return dcAdIds(event, format);
    }

    /** The values of each event of this name logged to AppsFlyer so far, oldest first. */
    public static List<Map<String, Object>> afEvents(String name) {
        // Filtering by name keeps the logging order, so the last element is the newest.
        return AppsFlyerLib.getInstance().getLoggedEvents().stream().filter(e -> e.getKey().equals(name))
                .map(Map.Entry::getValue).collect(Collectors.toList());
    }

    /** The values of the last event of this name logged to AppsFlyer, or null. */
    public static Map<String, Object> loggedEvent(String name) {
        List<Map<String, Object>> events = afEvents(name);
        return events.isEmpty() ? null : events.get(events.size() - 1);
    }
}
