// Stand-in for the AIHelp customer-service kit (net.aihelp.data.model.faq.FaqListEntity): one FAQ in a list.
package net.aihelp.data.model.faq;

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
