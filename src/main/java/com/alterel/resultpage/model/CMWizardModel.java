package com.alterel.resultpage.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A wizard card's deep link, given as JSON such as {@code {"type":6,"url":"..."}}: its type says
 * what the card does, and the url is the page it opens.
 */
public class CMWizardModel {

    private final int type;
    private final String url;

    private CMWizardModel(int type, String url) {
        this.type = type;
        this.url = url;
    }

    /**
     * The model of the deep link, or null when it is not a JSON object with a type.
     */
    public static CMWizardModel parse(String deepLink) {
        try {
            JSONObject json = new JSONObject(deepLink);
            // A missing or non-numeric type throws JSONException and yields null; a missing url
            // gives "" rather than null.
            return new CMWizardModel(json.getInt("type"), json.optString("url"));
        } catch (JSONException e) {
            return null;
        }
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
