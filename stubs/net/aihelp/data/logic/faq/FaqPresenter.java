// Stand-in for the AIHelp customer-service kit (net.aihelp.data.logic.faq.FaqPresenter): loads a FAQ page.
package net.aihelp.data.logic.faq;

import net.aihelp.data.localize.data.FaqHelper;
import net.aihelp.data.model.faq.FaqContentEntity;
import net.aihelp.data.model.faq.FaqListEntity;
import net.aihelp.ui.faq.BaseFaqFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches a FAQ and its related FAQs (the others of its section) from {@link FaqHelper} for a FAQ page.
 */
public class FaqPresenter {
    private final BaseFaqFragment<?> view;
    private List<FaqListEntity> recommendedList = new ArrayList<>();

    public FaqPresenter(BaseFaqFragment<?> view) {
        this.view = view;
    }

    /** The page was opened from a FAQ notification: it counts as read. */
    public void prepareFAQNotification() {
    }

    public void goFetchQuestionContent(String sectionId, String faqMainId, String searchMatch) {
        FaqContentEntity faq = FaqHelper.INSTANCE.getFaq(faqMainId, searchMatch);
        recommendedList = faq == null ? new ArrayList<>() : FaqHelper.INSTANCE.getSectionFaqs(
                sectionId != null && !sectionId.isEmpty() ? sectionId : faq.getSectionId(), faq.getFaqMainId());
        view.refreshQuestionContent(faq, faqMainId, faq == null ? null : faq.getFaqContentId());
    }

    /** The related FAQs fetched with the last content. */
    public List<FaqListEntity> getRecommendedList() {
        return recommendedList;
    }

    /** The footer is shown until this version of the FAQ is rated. */
    public boolean shouldShowQuestionFooter(String faqMainId, long lastUpdateTime) {
        return !FaqHelper.INSTANCE.isFaqEvaluated(faqMainId, lastUpdateTime);
    }
}
