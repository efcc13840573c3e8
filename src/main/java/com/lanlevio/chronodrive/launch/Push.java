/*
 * Mutable holder for a push notification's redirection URL and its campaign attributes.
 * PushHandler fills it and serializes it with Gson into shared preferences. Gson maps fields by
 * their declared names, so the stored JSON keys are url, utm_content and the other field names
 * exactly as written. Renaming a field changes what is written and what a reader of that JSON
 * finds.
 */
package com.lanlevio.chronodrive.launch;

public class Push {
    private String url;
    private String utm_content;
    private String utm_campaign;
    private String utm_medium;
    private String utm_source;
    private String utm_gclid;
    private String referrer;

    public String getReferrer() {
        return referrer;
    }

    public String getUrl() {
        return url;
    }

    public String getUtm_campaign() {
        return utm_campaign;
    }

    public String getUtm_content() {
        return utm_content;
    }

    public String getUtm_gclid() {
        return utm_gclid;
    }

    public String getUtm_medium() {
        return utm_medium;
    }

    public String getUtm_source() {
        return utm_source;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUtm_campaign(String utm_campaign) {
        this.utm_campaign = utm_campaign;
    }

    public void setUtm_content(String utm_content) {
        this.utm_content = utm_content;
    }

    public void setUtm_gclid(String utm_gclid) {
        this.utm_gclid = utm_gclid;
    }

    public void setUtm_medium(String utm_medium) {
        this.utm_medium = utm_medium;
    }

    public void setUtm_source(String utm_source) {
        this.utm_source = utm_source;
    }

    /**
     * Builds a readable dump for logging. Fields never set print as null, though PushHandler
     * always sets every field to a string, possibly empty.
     */
    @Override
    public String toString() {
        return "Push{" +
                "url='" + url + '\'' +
                ", utm_content='" + utm_content + '\'' +
                ", utm_campaign='" + utm_campaign + '\'' +
                ", utm_medium='" + utm_medium + '\'' +
                ", utm_source='" + utm_source + '\'' +
                ", utm_gclid='" + utm_gclid + '\'' +
                ", referrer='" + referrer + '\'' +
                '}';
    }
}
