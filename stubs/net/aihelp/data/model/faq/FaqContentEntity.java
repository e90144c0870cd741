// Stand-in for the AIHelp customer-service kit (net.aihelp.data.model.faq.FaqContentEntity): one FAQ answer.
package net.aihelp.data.model.faq;

/**
 * One FAQ: its ids, section, title, HTML content, optional form and last update time.
 */
public class FaqContentEntity {
    private final String sectionId;
    private final String faqMainId;
    private final String faqContentId;
    private final String faqDisplayId;
    private final String faqTitle;
    private final String faqContent;
    private final long lastUpdateTime;
    private String formTitle;
    private String formUrl;

    public FaqContentEntity(String sectionId, String faqMainId, String faqContentId, String faqDisplayId,
                            String faqTitle, String faqContent, long lastUpdateTime) {
        this.sectionId = sectionId;
        this.faqMainId = faqMainId;
        this.faqContentId = faqContentId;
        this.faqDisplayId = faqDisplayId;
        this.faqTitle = faqTitle;
        this.faqContent = faqContent;
        this.lastUpdateTime = lastUpdateTime;
    }

    /** Attaches a form (button title and URL) to this FAQ. */
    public FaqContentEntity setForm(String formTitle, String formUrl) {
        this.formTitle = formTitle;
        this.formUrl = formUrl;
        return this;
    }

    public String getSectionId() {
        return sectionId;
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

    public String getFaqContent() {
        return faqContent;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getFormTitle() {
        return formTitle;
    }

    public String getFormUrl() {
        return formUrl;
    }
}
