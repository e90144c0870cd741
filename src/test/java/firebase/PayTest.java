/*
 * Drives the SDK's purchase flow against the local PlatformServer and the test BillingClient, then
 * checks the listener callbacks, the server's orders, the AppsFlyer events and what the store
 * still holds. Each test starts the SDK itself and can make the server fail an endpoint through
 * PlatformServer.FAILURES. It then waits with pumpUntil, which runs the looper until its condition
 * holds or the time is up. pay() sends the order the game would send, ownPurchase() plants a
 * purchase that the SDK finds at start, and owned() asks the billing client which purchases are
 * still unconsumed.
 */
package firebase;

import static ads.AdHost.loggedEvent;
import static app.account2.AutoLoginTest.start;
import static app.account2.AutoLoginTest.startAndLogIn;
import static com.zalnovio.example.ExampleHost.got;
import static com.zalnovio.example.ExampleHost.pumpUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.appsflyer.AppsFlyerLib;
import com.zalnovio.example.ExampleHost;
import com.zalnovio.sdk.bean.PayData;
import com.zalnovio.sdk.ui.present.ReportsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.AdHost;
import ads.report.SdkApiRequests;
import sdkserver.PlatformServer;

/**
 * Purchase (cancel, delivery, failed order), owned purchases at start, price query, purchase reports;
 * and the delivery chain's rules (retry count, list index, INAPP and SUBS chains side by side).
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * Server requests, orders and failures, plus AppsFlyer's logged events, are shared statics;
     * clearing them here keeps one test's requests and events out of the next test's counts, such
     * as the single order/unified request expected below.
     */
    @Before
    public void resetServerAndEvents() {
        PlatformServer.reset();
        AppsFlyerLib.getInstance().getLoggedEvents().clear();
    }

    /**
     * A one-time product with no base plan: basePlanId is passed as the empty string.
     */
    static PayData pay(String product, String type) {
        return pay(product, type, "");
    }

    static PayData pay(String product, String type, String basePlanId) {
        PayData payData = new PayData();
        // The listener callbacks carry this number, so pay("gem_cancel", ...) is matched as
        // "G-gem_cancel" in the assertions.
        payData.orderNum = "G-" + product;
        payData.product_id = product;
        payData.orderType = type;
        payData.basePlanId = basePlanId;
        // This 2.5 is the revenue the AppsFlyer purchase falls back to when the server's amount
        // can't be read.
        payData.amount_usd = 2.5;
        SdkApiRequests.pay(payData);
        return payData;
    }

    @Test
    public void cancelledPurchaseReachesOnPayCancel() throws Exception {
        startAndLogIn();
        // No approveNextPurchase() call comes before this purchase, and the callback that arrives
        // is onPayCancel.
        pay("gem_cancel", "inapp");
        assertTrue(pumpUntil(() -> got("payListener"), 10000));
        assertTrue(got("payListener.onPayCancel[\"G-gem_cancel\"]"));
        // The order is still created once on the server, but with no purchase there is no notice
        // to callback/google.
        assertEquals(1, PlatformServer.requests("order/unified").size());
        assertTrue(PlatformServer.requests("callback/google").isEmpty());
    }

    @Test
    public void failedOrderReachesOnPayFail() throws Exception {
        startAndLogIn();
        // Every order/unified request answers 400 until the map is cleared, so the order can't be
        // created.
        PlatformServer.FAILURES.put("order/unified", 400);
        pay("gem_fail", "inapp");
        assertTrue(pumpUntil(() -> got("payListener"), 10000));
        assertTrue(got("payListener.onPayFail[\"G-gem_fail\""));

        // a subscription whose base plan the product does not offer
        PlatformServer.FAILURES.clear();
        // With failures cleared the order is created, so this onPayFail comes from the "weekly"
        // base plan rather than from the server.
        pay("vip_weekly", "subs", "weekly");
        assertTrue(pumpUntil(() -> got("payListener.onPayFail[\"G-vip_weekly\""), 10000));
    }

    /** A purchase delivered and reported; the retry count starts again after a notice that went through on its retry. */
    @Test
    public void approvedPurchaseIsDeliveredConsumedAndReported() throws Exception {
        startAndLogIn();
        // Lets the next purchase flow end approved, unlike the cancel test.
        BillingClient.approveNextPurchase();
        // The first delivery notice fails with 500; the wait below only needs it to have been
        // tried once.
        PlatformServer.FAILURES.put("callback/google", 500);
        PayData payData = pay("gem_buy", "inapp");
        assertTrue(pumpUntil(() -> !PlatformServer.requests("callback/google").isEmpty(), 10000));
        // Clearing the failure lets the retried notice go through, after which queryRetryCount
        // must be back at 0.
        PlatformServer.FAILURES.clear();
        assertTrue(pumpUntil(() -> got("payListener") && got("mPayFinishListener.onFinish"), 10000));
        assertTrue(got("payListener.onPaySuccess[\"G-gem_buy\""));
        assertEquals("paid", PlatformServer.order(payData.getSdkOrderId()).get("status"));
        assertEquals(0, GooglePayManager.queryRetryCount);
        // Both events are sent after delivery and carry the SDK's order id, not the game's "G-"
        // number.
        assertTrue(pumpUntil(() -> loggedEvent("af_purchase") != null && loggedEvent("purchase") != null, 10000));
        assertEquals(payData.getSdkOrderId(), loggedEvent("af_purchase").get("af_order_id"));
        assertEquals(payData.getSdkOrderId(), loggedEvent("purchase").get("order_no"));
        // Exactly one order/return_value request: the amount is asked for once, although the
        // notice was retried.
        assertEquals(1, PlatformServer.requests("order/return_value").size());
        // An empty inapp list means the purchase was consumed after delivery.
        assertTrue(pumpUntil(() -> owned("inapp").isEmpty(), 5000));
    }

    /** The purchase report's failure path: without the server's USD amount the AppsFlyer purchase still goes out, at the order's. */
    @Test
    public void purchaseIsReportedWhenTheAmountQueryFails() throws Exception {
        startAndLogIn();
        BillingClient.approveNextPurchase();
        // With order/return_value failing, the revenue checked below is the order's own amount_usd
        // of 2.5.
        PlatformServer.FAILURES.put("order/return_value", 400);
        PayData payData = pay("gem_report", "inapp");
        assertTrue(pumpUntil(() -> loggedEvent("af_purchase") != null, 10000));
        assertEquals(payData.getSdkOrderId(), loggedEvent("af_purchase").get("af_order_id"));
        assertEquals(2.5, (Double) loggedEvent("af_purchase").get("af_revenue"), 0);
    }

    /** A purchase that had to connect the store itself: a later drop of the connection does not start it again. */
    @Test
    public void laterDisconnectDoesNotRelaunchAFinishedPurchase() throws Exception {
        startAndLogIn();
        assertTrue(pumpUntil(() -> GooglePayManager.billingClient.isReady(), 5000));
        GooglePayManager.retryCount = 2; // the start's reconnects are used up: this drop leaves the client disconnected
        GooglePayManager.billingClient.dropConnection();
        // Waits until the drop has been handled and retryCount reset, so the purchase below finds
        // the store disconnected and has to connect it.
        assertTrue(pumpUntil(() -> GooglePayManager.retryCount == 0, 5000));
        pay("gem_again", "inapp");
        // Without approval the purchase ends in onPayCancel, which finishes it.
        assertTrue(pumpUntil(() -> got("payListener.onPayCancel"), 10000));
        GooglePayManager.billingClient.dropConnection();
        // Pumps for the full 2 s with a condition that never holds, giving the second drop time to
        // start anything it would.
        pumpUntil(() -> false, 2000);
        // A single listener call shows that the drop did not launch the purchase again.
        assertEquals(Arrays.asList("onPayCancel"), AdHost.calls("payListener"));
    }

    @Test
    public void ownedPurchaseIsSentAgainAtStartAndConsumed() throws Exception {
        // Planted before the SDK starts, so the purchase is already owned when the store is first
        // queried.
        String order = ownPurchase("gem_owned", "inapp");
        startAndLogIn();
        assertTrue(pumpUntil(() -> "paid".equals(PlatformServer.order(order).get("status")), 10000));
        assertTrue(pumpUntil(() -> owned("inapp").isEmpty(), 5000));
        // The game never called pay here, so delivering an owned purchase makes no listener call.
        assertTrue(!got("payListener"));
    }

    /** A purchase the server doesn't know is given up after three retries, its failure saved; the next is delivered in the same start. */
    @Test
    public void unknownOwnedPurchaseIsGivenUpAndTheNextIsDeliveredInTheSameStart() throws Exception {
        // A purchase held by the Play account whose order number the server never created.
        BillingClient.own("gem_lost", "inapp", null, "no-such-order");
        String order = ownPurchase("gem_kept", "inapp");
        start();
        // The 30 s covers the lost purchase's retries, which run before the kept one is delivered.
        assertTrue(pumpUntil(() -> "paid".equals(PlatformServer.order(order).get("status")), 30000));
        // Four notices for the lost purchase (the first and three retries) plus one for the kept
        // purchase make five.
        assertEquals(5, PlatformServer.requests("callback/google").size());
        // (a save that meets an upload in progress is written 1.5 s later)
        assertTrue(pumpUntil(() -> ReportsTest.stored("sys.paynoticefailed") || ReportsTest.uploaded("sys.paynoticefailed") != null, 5000));
        assertTrue(pumpUntil(() -> owned("inapp").isEmpty(), 5000));
    }

    /** Both chains run at once and their first notices fail: every purchase is still delivered once retried. */
    @Test
    public void inappAndSubsChainsDeliverEveryOwnedPurchaseAfterRetries() throws Exception {
        List<String> orders = Arrays.asList(ownPurchase("gem_a", "inapp"), ownPurchase("gem_b", "inapp"),
                ownPurchase("vip_a", "subs"), ownPurchase("vip_b", "subs"));
        // Both chains' first notices fail while this entry is set.
        PlatformServer.FAILURES.put("callback/google", 500);
        start();
        // At least two requests means both chains have tried; the failures are then cleared so
        // their retries can succeed.
        assertTrue(pumpUntil(() -> PlatformServer.requests("callback/google").size() >= 2, 20000));
        PlatformServer.FAILURES.clear();
        assertTrue(pumpUntil(() -> orders.stream().allMatch(o -> "paid".equals(PlatformServer.order(o).get("status"))), 20000));
        assertTrue(pumpUntil(() -> owned("inapp").isEmpty() && owned("subs").isEmpty(), 5000));
        // Both counters are back at 0 once both chains have drained.
        assertEquals(0, GooglePayManager.notifyIndex);
        assertEquals(0, GooglePayManager.queryRetryCount);
    }

    /** The price query and the JSON of the price listeners with several products and offers. */
    @Test
    public void localPriceQueryAnswersEveryProductAndOffer() throws Exception {
        startAndLogIn();
        List<String> ids = Arrays.asList("gem_a", "gem_b");
        // One query per type; with byBasePlan true the subs entries are named after their base
        // plans.
        JSONArray inapp = priceList(ids, "inapp", false).getJSONArray("inappList");
        JSONArray subs = priceList(ids, "subs", false).getJSONArray("subsList");
        JSONArray plans = priceList(ids, "subs", true).getJSONArray("subsList");
        // inapp gives one entry per product, in the order of ids.
        assertEquals(Arrays.asList("gem_a", "gem_b"), field(inapp, "productId"));
        // subs gives one entry per offer: each product has two, which the base-plan list below
        // names monthly and yearly.
        assertEquals(Arrays.asList("gem_a", "gem_a", "gem_b", "gem_b"), field(subs, "productId"));
        assertEquals(Arrays.asList("monthly", "yearly", "monthly", "yearly"), field(plans, "productId"));
        // The base-plan form only renames entries: same prices, in the same order.
        assertEquals(field(subs, "price"), field(plans, "price"));
        assertTrue(field(inapp, "price").stream().allMatch(p -> p.startsWith("$")));

        Map<String, String> map = new HashMap<>();
        // The map form of the answer is keyed by product id, which lets gem_b's price be
        // cross-checked against the JSON list.
        BillingManager.queryLocalPrice(ids, "inapp", map::putAll);
        assertTrue(pumpUntil(() -> map.size() == 2, 5000));
        assertEquals(inapp.getJSONObject(1).getString("price"), map.get("gem_b"));
        // The in-progress flag is down once the map answer has come back.
        assertFalse(BillingManager.queryInProgress);
    }

    static JSONObject priceList(List<String> ids, String type, boolean byBasePlan) {
        // A one-element array lets the lambda hand the result back; it stays null until the
        // callback runs.
        String[] json = new String[1];
        BillingManager.queryLocalPrice(ids, type, byBasePlan, result -> json[0] = result);
        // Fails the test if no answer arrives within 5 s; otherwise the JSON string is parsed.
        assertTrue(pumpUntil(() -> json[0] != null, 5000));
        return JSON.parseObject(json[0]);
    }

    /**
     * Reads one string field from each entry, in list order; an entry without the field gives
     * null.
     */
    static List<String> field(JSONArray list, String name) {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            values.add(list.getJSONObject(i).getString(name));
        }
        return values;
    }

    /** An order of another device's user on the server, and its purchase held by the Play account. */
    static String ownPurchase(String product, String type) throws Exception {
        // Starts the local servers before the SDK does, so the HTTP calls below have something to
        // reach.
        ExampleHost.startServers();
        // Logs in as device "owner", a user other than the one the SDK will use, and keeps its
        // token for the order request.
        String token = get("user-center/v1/user/login?device_id=owner").getString("token");
        String order = get("order/unified?amount=2.5&product_id=" + product + "&token=" + token).getString("ORDER_NO");
        // Ties the planted store purchase to the server order through its order number.
        BillingClient.own(product, type, null, order);
        return order;
    }

    public static JSONObject get(String pathAndQuery) throws Exception {
        // Uses the local server's fixed loopback port; the body is read whole as UTF-8 and its
        // "data" object is returned.
        try (InputStream in = new URL("http://127.0.0.1:18080/" + pathAndQuery).openStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
        }
    }

    static List<Purchase> owned(String type) {
        List<Purchase> list = new ArrayList<>();
        boolean[] done = new boolean[1];
        // The answer comes through the looper, so the call is followed by pumping.
        GooglePayManager.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build(),
                (result, purchases) -> {
                    list.addAll(purchases);
                    done[0] = true;
                });
        // The pump result is not checked: after 2 s the list is returned as far as it was filled,
        // and empty if no answer came.
        pumpUntil(() -> done[0], 2000);
        return list;
    }
}
