/*
 * Shows one FAQ article in a web view, with an optional attached-form button, an evaluation
 * footer, a customer-service entrance and related-article cards. getBundleAfterDataPrepared passes
 * the bundle's section id, FAQ id and search match to the presenter, and refreshQuestionContent
 * receives the loaded entity, fills the widgets and rewrites the article HTML before loading it.
 * The rewrite gives the body a transparent background and the configured text color, adds a start
 * time to video links and multiplies each font-size by the configured scale factor. onResume
 * reacts to state that changed while the page was away: it shows the entrance again after an
 * evaluation and hides the form once a ticket has become active. Back presses step through the web
 * view history first.
 */
package net.aihelp.ui.faq;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.aihelp.common.API;
import net.aihelp.common.CustomConfig;
import net.aihelp.core.net.http.AIHelpRequest;
import net.aihelp.core.util.bus.EventBus;
import net.aihelp.data.event.PageHoppingEvent;
import net.aihelp.data.localize.data.FaqHelper;
import net.aihelp.data.logic.cs.TicketStatusTracker;
import net.aihelp.data.logic.cs.rpa.helper.ResponseHelper;
import net.aihelp.data.logic.faq.FaqPresenter;
import net.aihelp.data.model.faq.FaqContentEntity;
import net.aihelp.data.model.faq.FaqListEntity;
import net.aihelp.data.model.rpa.msg.bot.FormUrl;
import net.aihelp.data.track.event.EventTracker;
import net.aihelp.ui.adapter.faq.FaqCardLayoutAdapter;
import net.aihelp.ui.webkit.AIHelpWebChromeClient;
import net.aihelp.ui.webkit.AIHelpWebProgress;
import net.aihelp.ui.webkit.AIHelpWebView;
import net.aihelp.ui.webkit.AIHelpWebViewClient;
import net.aihelp.ui.webkit.WebViewInjector;
import net.aihelp.ui.webkit.client.bridge.BridgeUtil;
import net.aihelp.ui.widget.AIHelpButton;
import net.aihelp.ui.widget.AIHelpEvaluateView;
import net.aihelp.ui.widget.AIHelpFaqCardLayout;
import net.aihelp.ui.widget.AIHelpServiceEntrance;
import net.aihelp.ui.wrapper.FaqSelectedListenerWrapper;
import net.aihelp.utils.AppInfoUtil;
import net.aihelp.utils.DomainSupportHelper;
import net.aihelp.utils.ListUtil;
import net.aihelp.utils.ResResolver;
import net.aihelp.utils.Styles;

import org.json.JSONObject;

public class FaqCacheContentFragment extends BaseFaqFragment<FaqPresenter> {

    private AIHelpWebView mWebView;
    private AIHelpWebProgress mProgressBar;
    private AIHelpFaqCardLayout mRecommendedFaqs;
    private AIHelpButton mAttachedForm;
    private AIHelpEvaluateView mEvaluateView;
    private AIHelpServiceEntrance mServiceEntrance;
    private List<FaqListEntity> recommendedList;
    private boolean showEntranceAfterEvaluated;

    public static FaqCacheContentFragment newInstance(Bundle bundle) {
        FaqCacheContentFragment fragment = new FaqCacheContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initEventAndData(View view) {
        FrameLayout frameLayout = get("aihelp_ll_root");
        frameLayout.setBackgroundColor(Styles.getColorWithAlpha(CustomConfig.CommonSetting.upperBackgroundColor, CustomConfig.CommonSetting.upperBackgroundAlpha));

        mProgressBar = get("aihelp_progress_bar");
        mAttachedForm = get("aihelp_btn_form");
        mRecommendedFaqs = get("aihelp_rv_recommend");
        mEvaluateView = get("aihelp_evaluate_faq");
        mServiceEntrance = get("aihelp_cs_entrance");
        mWebView = get("aihelp_web_view");
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        // The same client object is set on the web view and handed to WebViewInjector, and it
        // shares the progress bar with the chrome client.
        AIHelpWebViewClient webViewClient = new AIHelpWebViewClient(getContext(), mWebView, mProgressBar, true);
        mWebView.setWebViewClient(webViewClient);
        WebViewInjector.getInstance().setHostFragment(this).inject(mWebView, webViewClient);
        mWebView.setWebChromeClient(new AIHelpWebChromeClient(this, mProgressBar));
        if (intentMode == 4) {
            mPresenter.prepareFAQNotification();
        }
    }

    @Override
    protected void getBundleAfterDataPrepared(Bundle bundle) {
        // The search match goes to the presenter together with both ids.
        String sectionId = bundle.getString("section_id");
        String faqMainId = bundle.getString("faq_main_id");
        String searchMatch = bundle.getString("search_match");
        mPresenter.goFetchQuestionContent(sectionId, faqMainId, searchMatch);

        // The app name becomes the title only when the bundle has neither a section id nor a
        // search match.
        if (TextUtils.isEmpty(sectionId) && TextUtils.isEmpty(searchMatch)) {
            titleText = AppInfoUtil.getAppName(getContext());
        }
    }

    @Override
    protected int getLayout() {
        return ResResolver.getLayoutId("aihelp_fra_faq_cache_content");
    }

    @Override
    protected int getLoadingTargetViewId() {
        return ResResolver.getViewId("aihelp_faq_content");
    }

    @Override
    public void refreshQuestionContent(FaqContentEntity faq, String faqMainId, String faqContentId) {
        // A null entity skips every widget below and shows the empty state instead.
        super.refreshQuestionContent(faq, faqMainId, faqContentId);
        if (faq != null) {
            // The form button appears only while no ticket is active and both the form title and
            // URL are non-empty; onResume hides it if a ticket becomes active later.
            if (!TicketStatusTracker.isTicketActive && !TextUtils.isEmpty(faq.getFormTitle()) && !TextUtils.isEmpty(faq.getFormUrl())) {
                mAttachedForm.setVisibility(View.VISIBLE);
                mAttachedForm.setText(faq.getFormTitle());
                mAttachedForm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A click posts page event 1009 with the formatted form URL, then sends
                        // the login parameters to API.LOGIN with no callback.
                        Bundle bundle = getMergedBundle();
                        String formUrl = FormUrl.getFormattedFormUrl(faq.getFormUrl());
                        bundle.putString("intent_url", formUrl);
                        EventBus.getDefault().post(new PageHoppingEvent(1009, bundle));
                        JSONObject json = ResponseHelper.getLoginParams();
                        AIHelpRequest.getInstance().requestPostByJson(API.LOGIN, json, null);
                    }
                });
            } else {
                mAttachedForm.setVisibility(View.GONE);
            }

            mEvaluateView.setFaqData(faq.getFaqTitle(), faq.getFaqMainId(), faq.getFaqContentId());
            // State 1 needs both the config flag and the presenter's check on this FAQ id and
            // update time; any other case gets state 2.
            if (CustomConfig.InitSetting.isEvaluationForAnswerPageEnable
                    && mPresenter.shouldShowQuestionFooter(faq.getFaqMainId(), faq.getLastUpdateTime())) {
                mEvaluateView.setEvaluateState(1);
            } else {
                mEvaluateView.setEvaluateState(2);
            }
            mEvaluateView.setOnAIHelpEvaluateViewCallback(new AIHelpEvaluateView.OnAIHelpEvaluateViewCallback() {
                @Override
                public void onEvaluated(boolean showTalkToAgent) {
                    // The entrance is shown only when the callback says not to show talk-to-agent
                    // and faq_support_moment contains "4"; the flag lets onResume show it again.
                    if (!showTalkToAgent && getArguments() != null && getArguments().getString("faq_support_moment", "")
                            .contains("4")) {
                        mServiceEntrance.setVisibility(View.VISIBLE);
                        showEntranceAfterEvaluated = true;
                    }
                    // The evaluation is recorded for this FAQ id and update time on every
                    // callback, whichever branch ran above.
                    FaqHelper.INSTANCE.afterFaqEvaluated(faq.getFaqMainId(), faq.getLastUpdateTime());
                }
            });

            recommendedList = mPresenter.getRecommendedList();
            if (!ListUtil.isListEmpty(recommendedList)) {
                prepareSectionList(recommendedList);
            }

            String content = DomainSupportHelper.getAdjustedUrl(faq.getFaqContent());
            int[] rgb = Styles.getColorRGB(CustomConfig.CommonSetting.textColor);
            // Both strings use the text color's RGB, e.g. 51, 51, 51 gives "color: rgba(51, 51,
            // 51, 1)" and an alpha of 0.3 for the second.
            String color = String.format("color: rgba(%s, %s, %s, %s)", rgb[0], rgb[1], rgb[2], 1);
            String opacityColor = String.format("color: rgba(%s, %s, %s, %s)", rgb[0], rgb[1], rgb[2], 0.3);

            // Replace the body tag and color style.
            content = content.replace("<body>",
                    String.format("<body style=\"background-color: transparent; %s\">", color));
            // String.replace is literal, so only a div with exactly this style text, spaces and
            // quotes included, gets the dimmed color.
            content = content.replace("<div style='font-size:14px;color:#CCCCCC;'>",
                    String.format("<div style='font-size:14px; %s'>", opacityColor));

            // Append a start time to video links.
            content = content.replaceAll("(?i)(\\.(mp4|mov))", "$1#t=0.01");

            // Adapt font size for the content.
            content = scaleFaqContent(content, "font-size");
            // A null base URL loads the rewritten HTML as inline data in UTF-8.
            if (mWebView != null) {
                mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            }
        } else {
            showEmpty();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (showEntranceAfterEvaluated) {
            mServiceEntrance.setVisibility(View.VISIBLE);
        }

        // When a ticket became active while the page was away, the form is hidden and, if
        // csEntrance is set, the flow moves to customer service.
        if (mAttachedForm != null && mAttachedForm.getVisibility() == View.VISIBLE && TicketStatusTracker.isTicketActive) {
            mAttachedForm.setVisibility(View.GONE);
            if (csEntrance != null) {
                csEntrance.onIntentToCustomerService(getMergedBundle(), getFaqFlowListener(), this);
            }
        }
    }

    /**
     * Multiplies each numeric value after the given CSS property by the configured scale factor.
     * With factor 1.5, "font-size: 14px;" gives groups "font-size:", "14" and "px", and becomes
     * "font-size:21.0px;": the space after the colon is dropped and the number is written as a
     * float. The optional third group takes everything up to the next semicolon. Any exception
     * returns the input unchanged.
     */
    private String scaleFaqContent(String feedback, String property) {
        StringBuffer buffer = new StringBuffer();
        try {
            String regex = String.format("(%s:)\\s*(\\d+(?:\\.\\d+)?)([^;]+)?", property);
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(feedback);
            while (matcher.find()) {
                String prefix = matcher.group(1);
                String number = matcher.group(2);
                String suffix = matcher.group(3);
                if (!TextUtils.isEmpty(prefix) && !TextUtils.isEmpty(number)) {
                    // Group 2 always holds at least one digit, so the parse can only fail on a
                    // malformed match, which the catch handles.
                    Float scaled = Float.parseFloat(number) * CustomConfig.CommonSetting.scaleFactor;
                    // Quoted, so a $ or \ in the suffix is kept as text.
                    matcher.appendReplacement(buffer, Matcher.quoteReplacement(String.format("%s%s%s", prefix, scaled, TextUtils.isEmpty(suffix) ? "" : suffix)));
                }
            }
            // Copies the text after the last match, so input with no matches comes back whole.
            matcher.appendTail(buffer);
        } catch (Exception e) {
            e.printStackTrace();
            return feedback;
        }
        return buffer.toString();
    }

    /**
     * A new adapter is built on each call, and nothing happens while the list is empty or the card
     * layout is missing.
     */
    private void prepareSectionList(List<FaqListEntity> faqList) {
        if (!ListUtil.isListEmpty(faqList)) {
            if (mRecommendedFaqs != null) {
                mRecommendedFaqs.setVisibility(View.VISIBLE);
                FaqCardLayoutAdapter faqCardLayoutAdapter = new FaqCardLayoutAdapter(getContext(), false);
                faqCardLayoutAdapter.setup(getMergedBundle(), getFaqFlowListener(), this);
                faqCardLayoutAdapter.setOnFaqSelectedListener(new FaqSelectedListenerWrapper() {
                    // Built once per listener, so every click overwrites the same bundle's three
                    // ids before opening the chosen article.
                    final Bundle bundle = getMergedBundle();

                    @Override
                    public void onIntentToQuestionContent(FaqListEntity faq) {
                        bundle.putString("faq_main_id", faq.getFaqMainId());
                        bundle.putString("faq_content_id", faq.getFaqContentId());
                        bundle.putString("faq_display_id", faq.getFaqDisplayId());
                        getFaqFlowListener().onIntentToQuestionContent(bundle, true);
                    }
                });
                // The title shows no icon and the localized "aihelp_related_articles" text.
                mRecommendedFaqs.updateTitleIcon(false, null);
                mRecommendedFaqs.updateTitleText(true, ResResolver.getString("aihelp_related_articles"));
                mRecommendedFaqs.setup(true, faqCardLayoutAdapter);
                faqCardLayoutAdapter.update(faqList);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mProgressBar != null) {
            // Hides the progress bar so it is not left showing when the page comes back.
            mProgressBar.hide();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the event bus, clears the web view's local storage and logs tracking
        // event 205.
        EventBus.getDefault().unregister(this);
        BridgeUtil.clearLocalStorage(mWebView);
        EventTracker.INSTANCE.log(205);
    }

    /**
     * Returns false after the web view steps back one page, and true only when it has no history
     * left to go back to.
     */
    public boolean onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            return true;
        }
        return false;
    }
}
