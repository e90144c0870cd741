// Stand-in for the GarriMex customer-service kit (net.garrimex.data.model.faq.FaqListEntity): one FAQ in a list.
package net.garrimex.data.model.faq;

/**
 * A FAQ as a list row: its ids and title.
 */
public class FaqListEntity {
    private final String faqMainId;
    private final String faqContentId;
    private final String faqDisplayId;
    private final String faqTitle;

    public FaqListEntity(FaqContentEntity faq) {
        faqMainId = faq.getFaqMainId();
        faqContentId = faq.getFaqContentId();
        faqDisplayId = faq.getFaqDisplayId();
        faqTitle = faq.getFaqTitle();
    }

    public String getFaqMainId() {
        return faqMainId;
    }

    public String getFaqContentId() {
        return faqContentId;
    }

    public String getFaqDisplayId() {
        return faqDisplayId;
    }

    public String getFaqTitle() {
        return faqTitle;
    }
}
