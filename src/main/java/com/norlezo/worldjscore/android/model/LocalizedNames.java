/*
 * Holds a team's SNS link and widget id for each app language, and picks the link that matches the
 * device language.
 */
package com.norlezo.worldjscore.android.model;

import java.util.Locale;

/**
 * A team's SNS page links and widget ids, one per app language ("snsUrlEn", "snsWidgetIdEn" ...).
 */
public class LocalizedNames {
    public String snsUrlEn;
    public String snsUrlKo;
    public String snsUrlEs;
    public String snsUrlIt;
    public String snsUrlDe;
    public String snsUrlFr;
    public String snsUrlJp;
    public String snsUrlTr;
    public String snsUrlPt;
    public String snsWidgetIdEn;
    public String snsWidgetIdKo;
    public String snsWidgetIdEs;
    public String snsWidgetIdIt;
    public String snsWidgetIdDe;
    public String snsWidgetIdFr;
    public String snsWidgetIdJp;
    public String snsWidgetIdTr;
    public String snsWidgetIdPt;

    /** The link for the device language, the English one when that language has none. */
    public String getSnsUrl() {
        // Uses the two-letter language of the default locale, for example "ja" for Japanese. The
        // Jp fields store that language.
        String language = Locale.getDefault().getLanguage();
        String url = null;
        if ("ko".equals(language)) {
            url = snsUrlKo;
        } else if ("es".equals(language)) {
            url = snsUrlEs;
        } else if ("it".equals(language)) {
            url = snsUrlIt;
        } else if ("de".equals(language)) {
            url = snsUrlDe;
        } else if ("fr".equals(language)) {
            url = snsUrlFr;
        } else if ("ja".equals(language)) {
            url = snsUrlJp;
        } else if ("tr".equals(language)) {
            url = snsUrlTr;
        } else if ("pt".equals(language)) {
            url = snsUrlPt;
        }
        // Any language not listed, or a blank link for a listed one, falls back to the English
        // link. For example, Korean with snsUrlKo set to "  " returns snsUrlEn.
        return url == null || url.trim().length() == 0 ? snsUrlEn : url;
    }

    public boolean hasSns() {
        String url = getSnsUrl();
        // False only when the fallback English link is blank or null as well.
        return url != null && url.trim().length() > 0;
    }
}
