package com.ixvatra.security.newmain.card;

/**
 * Content of one home card: icon, title, subtitle and whether it shows the normal (not the
 * warning) look. It is valid once content was set.
 */
public class MainCardItem {

    private int iconRes;
    private String title;
    private String subtitle;
    private boolean normal;

    public void setContent(int iconRes, String title, String subtitle, boolean normal) {
        this.iconRes = iconRes;
        this.title = title;
        this.subtitle = subtitle;
        this.normal = normal;
    }

    /**
     * Only the title decides validity. Icon 0, a null subtitle or normal set to false still count
     * as valid.
     */
    public boolean isValid() {
        return title != null;
    }
}
