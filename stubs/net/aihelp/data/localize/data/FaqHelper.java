// Stand-in for the AIHelp customer-service kit (net.aihelp.data.localize.data.FaqHelper): the local FAQ store.
package net.aihelp.data.localize.data;

import net.aihelp.data.model.faq.FaqContentEntity;
import net.aihelp.data.model.faq.FaqListEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the FAQs in memory (filled through {@link #saveFaq}) and which FAQ versions were rated.
 */
public class FaqHelper {
    public static final FaqHelper INSTANCE = new FaqHelper();

    private final Map<String, FaqContentEntity> faqs = new LinkedHashMap<>();
    private final Map<String, Long> evaluated = new LinkedHashMap<>();

    public synchronized void saveFaq(FaqContentEntity faq) {
        faqs.put(faq.getFaqMainId(), faq);
    }

    /** The FAQ with this main id, else the first whose title contains searchMatch, else null. */
    public synchronized FaqContentEntity getFaq(String faqMainId, String searchMatch) {
        FaqContentEntity faq = faqMainId == null ? null : faqs.get(faqMainId);
        for (FaqContentEntity f : faqs.values()) {
            if (faq == null && searchMatch != null && !searchMatch.isEmpty() && f.getFaqTitle().contains(searchMatch)) {
                faq = f;
            }
        }
        return faq;
    }

    /** The other FAQs of a section. */
    public synchronized List<FaqListEntity> getSectionFaqs(String sectionId, String exceptMainId) {
        List<FaqListEntity> list = new ArrayList<>();
        for (FaqContentEntity f : faqs.values()) {
            if (sectionId != null && sectionId.equals(f.getSectionId()) && !f.getFaqMainId().equals(exceptMainId)) {
                list.add(new FaqListEntity(f));
            }
        }
        return list;
    }

    public synchronized void afterFaqEvaluated(String faqMainId, long lastUpdateTime) {
        evaluated.put(faqMainId, lastUpdateTime);
    }

    /** Whether this version (update time) of the FAQ was rated. */
    public synchronized boolean isFaqEvaluated(String faqMainId, long lastUpdateTime) {
        Long time = evaluated.get(faqMainId);
        return time != null && time == lastUpdateTime;
    }
}
