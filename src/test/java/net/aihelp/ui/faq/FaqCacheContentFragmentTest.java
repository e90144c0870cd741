/*
 * Sets up the AIHelp kit, renders FaqCacheContentFragment inside an activity and inspects its
 * views. FAQs are written through FaqHelper.INSTANCE.saveFaq. open() adds the page for a main id
 * and support moment, view() finds a view by its resource name, and html() reads what the page
 * last loaded into its WebView. The first test launches the game so the config sets the kit's
 * appKey and appId, then checks the rewritten HTML, the form button's page hop, the rating footer
 * and the related-articles card. The second calls initAIHelpDefault directly and checks when those
 * parts stay hidden.
 */
package net.aihelp.ui.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.zalnovio.example.ExampleHost;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.Constants;

import net.aihelp.common.CustomConfig;
import net.aihelp.core.util.bus.EventBus;
import net.aihelp.data.event.PageHoppingEvent;
import net.aihelp.data.localize.data.FaqHelper;
import net.aihelp.data.model.faq.FaqContentEntity;
import net.aihelp.ui.widget.AIHelpEvaluateView;
import net.aihelp.ui.widget.AIHelpFaqCardLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import aihelp.AIHelpInitializer;

/**
 * The config's ai_help sets up the customer-service kit; the FAQ answer page shows the
 * content, the form button, the rating footer and related articles.
 */
@RunWith(RobolectricTestRunner.class)
public class FaqCacheContentFragmentTest {

    /**
     * commitNow runs the transaction at once, so getView is ready for the checks that follow.
     */
    static FaqCacheContentFragment open(Activity activity, String mainId, String moment) {
        Bundle bundle = new Bundle();
        bundle.putString("faq_main_id", mainId);
        bundle.putString("faq_support_moment", moment);
        FaqCacheContentFragment page = FaqCacheContentFragment.newInstance(bundle);
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T view(FaqCacheContentFragment page, String idName) {
        // Looks the id up by name in the activity's package; the cast is unchecked, so a wrong T
        // fails only where the view is used.
        return (T) page.getView().findViewById(page.getResources().getIdentifier(idName, "id", page.getActivity().getPackageName()));
    }

    static String html(FaqCacheContentFragment page) {
        // Reads the data of the last loadDataWithBaseURL call from the shadow WebView.
        return shadowOf((WebView) view(page, "aihelp_web_view")).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void configSetsUpTheKitAndTheAnswerPageShowsContentFormRatingAndRelatedArticles() throws Exception {
        // Cleared first, so the wait below can end only once the launch has set it.
        CustomConfig.InitSetting.appId = null;
        Activity game = ExampleHost.launch();
        assertTrue(ExampleHost.pumpUntil(() -> CustomConfig.InitSetting.appId != null, 20000));
        assertEquals("gm" + Constants.APP_ID, CustomConfig.InitSetting.appKey);
        assertEquals("gm-android-" + Constants.APP_ID, CustomConfig.InitSetting.appId);

        // The body carries an inline font size and colour and a video file name, which are
        // rewritten as checked below; the form makes the form button visible.
        FaqHelper.INSTANCE.saveFaq(new FaqContentEntity("s1", "m1", "c1", "d1", "How to pay",
                "<body><div style='font-size:14px;color:#CCCCCC;'>Use the shop</div> clip.mp4</body>", 5L)
                .setForm("Ask us", "http://127.0.0.1:18080/page/form"));
        // A second FAQ in section s1 becomes the related article.
        FaqHelper.INSTANCE.saveFaq(new FaqContentEntity("s1", "m2", "c2", "d2", "Refunds", "<p>Within 14 days</p>", 5L));
        FaqCacheContentFragment page = open(game, "m1", "4");

        String html = html(page);
        // The page wraps the content in a transparent body with its own text colour.
        assertTrue(html, html.contains("<body style=\"background-color: transparent; color: rgba(51, 51, 51, 1)\">"));
        // 14px becomes 14.0px, and the declared colour is replaced by the page's colour at 0.3
        // alpha.
        assertTrue(html, html.contains("<div style='font-size:14.0px; color: rgba(51, 51, 51, 0.3)'>Use the shop"));
        // The video link gets #t=0.01 appended.
        assertTrue(html, html.contains("clip.mp4#t=0.01"));

        List<Object> events = new ArrayList<>();
        // Collects every event the bus delivers, so the first one after the click is the page hop.
        EventBus.getDefault().register((EventBus.Subscriber) events::add);
        Button form = view(page, "aihelp_btn_form");
        assertEquals(View.VISIBLE, form.getVisibility());
        assertEquals("Ask us", form.getText().toString());
        form.performClick();
        PageHoppingEvent hop = (PageHoppingEvent) events.get(0);
        assertEquals(1009, hop.getPageCode());
        // The form URL is passed on with the kit's appId added as a query parameter.
        assertEquals("http://127.0.0.1:18080/page/form?appId=gm-android-" + Constants.APP_ID, hop.getBundle().getString("intent_url"));

        AIHelpEvaluateView footer = view(page, "aihelp_evaluate_faq");
        assertEquals(View.VISIBLE, footer.getVisibility());
        // With support moment "4", a helpful rating shows the customer-service entrance.
        footer.helpfulButton.performClick();
        assertEquals(View.VISIBLE, view(page, "aihelp_cs_entrance").getVisibility());

        AIHelpFaqCardLayout related = view(page, "aihelp_rv_recommend");
        assertEquals(View.VISIBLE, related.getVisibility());
        assertEquals("Related articles", related.title.getText().toString());
        assertEquals(2, related.getChildCount());
        // Clicking the second child loads the m2 answer into this same page.
        related.getChildAt(1).performClick();
        assertTrue(html(page).contains("Within 14 days"));
    }

    @Test
    public void footerFormAndEntranceFollowTheirRules() {
        AwInSDK.mApplication = RuntimeEnvironment.getApplication();
        // Initialises the kit directly, with no game launch or config.
        AIHelpInitializer.initAIHelpDefault("key", "127.0.0.1", "app");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FaqHelper.INSTANCE.saveFaq(new FaqContentEntity("s9", "n1", "c1", "d1", "Lost account", "<p>a</p>", 1L));

        // n1 has no form and section s9 holds no other FAQ, so the form button and the related
        // card stay hidden; with support moment "1", a helpful rating shows no entrance.
        FaqCacheContentFragment page = open(activity, "n1", "1");
        assertEquals(View.GONE, view(page, "aihelp_btn_form").getVisibility());
        assertEquals(View.GONE, view(page, "aihelp_rv_recommend").getVisibility());
        ((AIHelpEvaluateView) view(page, "aihelp_evaluate_faq")).helpfulButton.performClick();
        assertEquals(View.GONE, view(page, "aihelp_cs_entrance").getVisibility());

        // rated: no footer for this version, again once the FAQ is updated
        assertEquals(View.GONE, view(open(activity, "n1", "4"), "aihelp_evaluate_faq").getVisibility());
        // The same FAQ is saved again with its last argument raised from 1L to 2L.
        FaqHelper.INSTANCE.saveFaq(new FaqContentEntity("s9", "n1", "c1", "d1", "Lost account", "<p>b</p>", 2L));
        FaqCacheContentFragment updated = open(activity, "n1", "4");
        AIHelpEvaluateView footer = view(updated, "aihelp_evaluate_faq");
        assertEquals(View.VISIBLE, footer.getVisibility());
        // With moment "4", an unhelpful rating leaves the entrance hidden.
        footer.unhelpfulButton.performClick();
        assertEquals(View.GONE, view(updated, "aihelp_cs_entrance").getVisibility());

        // A main id with no saved FAQ hides the content view.
        FaqCacheContentFragment missing = open(activity, "none", "4");
        assertEquals(View.GONE, view(missing, "aihelp_faq_content").getVisibility());
    }
}
