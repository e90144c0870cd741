/*
 * Calls the SdkApiRequests entry points on a guest who is already logged in, then reads each
 * answer back. Answers are found either in the lines GameActivity.CALLBACKS records, through
 * callback(), or in this class's answers list, which the listeners passed in here fill and
 * answer() reads. PlatformServer is the local server behind the SDK: FAILURES makes a path answer
 * with a given status, requests() returns the recorded calls, and SETTINGS supplies configuration.
 * Each test resets the server, empties answers and logs in again, so a failure set by one test
 * does not carry over.
 */
package ads.report;

import static ads.AdHost.loggedEvent;
import static com.zalnovio.example.ExampleHost.got;
import static com.zalnovio.example.ExampleHost.pumpUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalnovio.example.GameActivity;
import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.bean.GameItem;
import com.zalnovio.sdk.callback.CrossPromotionCallback;
import com.zalnovio.sdk.callback.ExeCmdListener;
import com.zalnovio.sdk.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.account.GameDialogHolder;
import app.account.ShowGamesDialog;
import app.account2.AutoLoginTest;
import firebase.PayTest;
import sdkserver.PlatformServer;

/**
 * The game's requests that SdkApiRequests starts (game data, prop exchange, command,
 * invite, cross promotion, Facebook friends), each to its game callback, and their failing answers.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRequestsTest {

    static final List<String> answers = new CopyOnWriteArrayList<>();
    GameActivity game;

    /** Each test starts the game as a new process would (the SDK's start runs once per process), as a guest. */
    @Before
    public void startLoggedIn() throws Exception {
        // Reset first so that the FAILURES entries and recorded requests of an earlier test are
        // gone.
        PlatformServer.reset();
        answers.clear();
        game = AutoLoginTest.startAndLogIn();
    }

    /**
     * Fails with the prefix as its message unless a matching callback line appears within 10000
     * ms. It then returns the first recorded line that starts with the prefix, so an earlier
     * duplicate wins.
     */
    static String callback(String prefix) {
        assertTrue(prefix, pumpUntil(() -> got(prefix), 10000));
        return GameActivity.CALLBACKS.stream().filter(line -> line.startsWith(prefix)).findFirst().get();
    }

    /**
     * Works like callback() but on the entries the test's own listeners recorded.
     */
    static String answer(String prefix) {
        assertTrue(prefix, pumpUntil(() -> answers.stream().anyMatch(a -> a.startsWith(prefix)), 10000));
        return answers.stream().filter(a -> a.startsWith(prefix)).findFirst().get();
    }

    /** A data field of the server's user with the login of these values (made directly on the server). */
    static String serverUser(String query) throws Exception {
        // A login request made straight to the server with the given query creates or logs in
        // another user, for example "device_id=inviter", and returns that user's account.
        return PayTest.get("user-center/v1/user/login?" + query).getString("account");
    }

    @Test
    public void gameDataIsSavedAndReadBackPerType() {
        // The callbacks show what each type number does: 204 saves user data, 206 saves config
        // data, 205 reads user data and 207 reads config data.
        SdkApiRequests.sendGameData(204, "{\"level\":5}");
        callback("saveUserGameDataCallback.onSuccess");
        SdkApiRequests.sendGameData(206, "{\"sound\":\"off\"}");
        callback("saveGameConfigDataCallback.onSuccess");
        SdkApiRequests.sendGameData(205, "{}");
        // The stored JSON comes back escaped inside the callback line, so the check looks for
        // backslash-quote around level.
        assertTrue(callback("gameUserDataCallback.onSuccess").contains("\\\"level\\\":5"));
        SdkApiRequests.sendGameData(207, "{}");
        assertTrue(callback("gameConfigDataCallback.onSuccess").contains("\\\"sound\\\":\\\"off\\\""));
    }

    /** A failing answer reaches onFailed; once logged out, naming the account in the game's JSON reads nothing. */
    @Test
    public void gameDataFailuresReachOnFailed() {
        // A 400 on h5/user_custom must reach onFailed, carrying the server's "failure set for"
        // text.
        PlatformServer.FAILURES.put("h5/user_custom", 400);
        SdkApiRequests.sendGameData(206, "{\"sound\":\"off\"}");
        assertTrue(callback("saveGameConfigDataCallback.onFailed").contains("failure set for h5/user_custom"));

        // The account is captured before logout so that it can be named explicitly after the
        // session ends.
        String account = SPUtils.getUserInfo().account;
        SdkApiRequests.sendGameData(204, "{\"level\":5}");
        callback("saveUserGameDataCallback.onSuccess");
        SdkApiRequests.logout(Constants.LogoutType.FROM_GAME);
        callback("loginListener.onLogout");
        SdkApiRequests.sendGameData(205, "{\"account\":\"" + account + "\"}");
        // Even with the old account named in the game's JSON, the read fails and returns none of
        // the saved level data.
        assertFalse(callback("gameUserDataCallback.onFailed").contains("level"));
    }

    @Test
    public void propExchangeReachesItsCallbackAndAFailureIsShown() {
        SdkApiRequests.sendGameData(10090, "{\"prop\":\"sword\",\"count\":2}");
        // The callback line is the prefix followed by a JSON array of the arguments. The first
        // argument is itself a JSON string, so it is parsed twice to reach account and props.
        JSONObject info = JSON.parseObject(JSON.parseArray(callback("exchangeGamePropCallback.onSuccessResult")
                .substring("exchangeGamePropCallback.onSuccessResult".length())).getString(0));
        assertEquals(SPUtils.getUserInfo().account, info.getString("account"));
        assertEquals("sword", info.getJSONObject("props").getString("prop"));

        PlatformServer.FAILURES.put("h5/props_exchange", 400);
        SdkApiRequests.sendGameData(10090, "{\"prop\":\"shield\"}");
        // A failed exchange reaches no callback checked here; the server's message is shown as a
        // toast instead.
        assertTrue(pumpUntil(() -> "failure set for h5/props_exchange".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    @Test
    public void commandAnswersItsListener() {
        // Each outcome is recorded as "ok cmd data" or "fail cmd msg", so that answer() can find
        // it by prefix.
        ExeCmdListener listener = new ExeCmdListener() {
            @Override
            public void onSuccess(String cmd, String data) {
                answers.add("ok " + cmd + " " + data);
            }

            @Override
            public void onFail(String cmd, int type, String msg) {
                answers.add("fail " + cmd + " " + msg);
            }
        };
        SdkApiRequests.exeCmd("addGold", "{\"gold\":50}", listener);
        // The success data is JSON that echoes the command's args together with the logged-in
        // account.
        JSONObject data = JSON.parseObject(answer("ok addGold ").substring("ok addGold ".length()));
        assertEquals(50, data.getJSONObject("args").getIntValue("gold"));
        assertEquals(SPUtils.getUserInfo().account, data.getString("account"));

        PlatformServer.FAILURES.put("sdk-transfer/v1/exec/cmd", 400);
        SdkApiRequests.exeCmd("addGems", "{}", listener);
        assertEquals("fail addGems failure set for sdk-transfer/v1/exec/cmd", answer("fail addGems"));
    }

    /** The invite link goes to AppsFlyer and the Facebook share; a saved inviter id is bound. */
    @Test
    public void inviteIsSharedAndBound() throws Exception {
        SdkApiRequests.inviteShare("code7");
        assertTrue(pumpUntil(() -> loggedEvent("af_invite") != null, 10000));
        assertEquals("code7", loggedEvent("af_invite").get("extraInfo"));
        // The Facebook share is started for a result from the game activity.
        ShadowActivity.IntentForResult share = shadowOf(game).getNextStartedActivityForResult();
        assertEquals("com.facebook.share.SHARE", share.intent.getAction());

        String inviter = serverUser("device_id=inviter");
        // inviteBind reads the inviter id saved under this key and clears it once the bind is
        // done, which is why the test polls until the value is empty.
        SPUtils.save("aw_sdk_sp_af_invite_id", inviter);
        SdkApiRequests.inviteBind();
        assertTrue(pumpUntil(() -> SPUtils.getValue("aw_sdk_sp_af_invite_id").isEmpty(), 10000));
        assertEquals(inviter, PlatformServer.requests("activity-center/v1/share/bind").get(0).params.get("inviter_id"));
        // The bind event reaches event/v3 later than the bind itself, so the wait here is 15000
        // ms.
        assertTrue(pumpUntil(() -> PlatformServer.requests("event/v3").stream()
                .anyMatch(r -> r.body.contains("app_share_bind") && r.body.contains(inviter)), 15000));

        PlatformServer.FAILURES.put("activity-center/v1/share/go", 400);
        SdkApiRequests.inviteShare("code8");
        // A failure on share/go surfaces as the Facebook share error callback, not as a toast.
        assertTrue(callback("facebookShareCallback.onFacebookShareError").contains("failure set for"));
    }

    /** The game list with pictures (a broken one gets the default), a tap opens the store; the share template. */
    @Test
    public void crossPromotionListsGamesOpensTheStoreAndSharesTheTemplate() throws Exception {
        // The second game's picture URL points at a local path that serves nothing, so that entry
        // must fall back to the default picture. That is why the wait requires both games to end
        // up with a non-null image.
        PlatformServer.SETTINGS.put("cross_promotion", Arrays.asList(
                JSON.parseObject("{\"cp_app_id\":\"com.castle\",\"cp_channel_id\":\"1\"}"),
                JSON.parseObject("{\"cp_app_id\":\"com.farm\",\"cp_channel_id\":\"2\",\"img\":\"http://127.0.0.1:18080/none\"}")));
        SdkApiRequests.getCrossPromotionConfig();
        List<GameItem> games = Constants.GAME_ITEM_LIST;
        // GAME_ITEM_LIST fills in asynchronously after the config request, so the test polls it.
        assertTrue(pumpUntil(() -> games.size() == 2 && games.stream().allMatch(g -> g.image != null), 10000));

        GameDialogHolder holder = ShowGamesDialog.show(game);
        // Child 1 is com.farm. The tap logs the click, opens the store and dismisses the dialog.
        holder.recyclerView.getChildAt(1).performClick();
        assertEquals("com.farm", loggedEvent("af_cross_promotion_click").get("af_promoted_app_id"));
        assertEquals("play.google.com", shadowOf(game).getNextStartedActivity().getData().getHost());
        assertFalse(holder.dialog.isShowing());

        CrossPromotionCallback callback = new CrossPromotionCallback() {
            @Override
            public void onSuccess() {
                answers.add("shared");
            }

            @Override
            public void onFail(String msg) {
                answers.add("fail " + msg);
            }
        };
        // A browser activity has to be registered before the share, because the template opens an
        // https view intent that must resolve.
        installBrowser();
        SdkApiRequests.getShareTemplate("com.castle", "1", "extra9", callback);
        answer("shared");
        Intent browser = shadowOf(game).getNextStartedActivity();
        // The extra argument travels in the deep_link_sub5 query parameter of the opened link.
        assertEquals("extra9", browser.getData().getQueryParameter("deep_link_sub5"));
        assertTrue(browser.getData().getPath().contains("tplcom.castle"));

        PlatformServer.FAILURES.put("activity-center/v1/user_import/af", 400);
        SdkApiRequests.getShareTemplate("com.farm", "2", "", callback);
        assertEquals("fail failure set for activity-center/v1/user_import/af", answer("fail"));
    }

    @Test
    public void facebookFriendsAnswerTheCallback() throws Exception {
        // A Facebook-type login on the server creates the user that the friends request then
        // returns.
        String friend = serverUser("login_type=LOGIN_FACEBOOK&session_id=fb123456");
        // The callback receives either a JSON array of friends, found here by its leading "[", or
        // the server's failure text.
        SdkApiRequests.getFacebookFriends(answers::add);
        assertEquals(friend, JSON.parseArray(answer("[")).getJSONObject(0).getString("account"));

        PlatformServer.FAILURES.put("FbUser/friends", 400);
        SdkApiRequests.getFacebookFriends(answers::add);
        answer("failure set for FbUser/friends");
    }

    /**
     * Registers a made-up activity in Robolectric's package manager that accepts ACTION_VIEW with
     * the DEFAULT category on the https scheme.
     */
    void installBrowser() throws Exception {
        ComponentName browser = new ComponentName("com.browser", "com.browser.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(game.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(game.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }
}
