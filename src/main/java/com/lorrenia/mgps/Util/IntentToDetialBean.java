package com.lorrenia.mgps.Util;

import java.io.Serializable;

/**
 * A game's icon and name that the opener of its detail page already has; the page shows them
 * while the detail loads (IntentDateBean.object).
 */
public class IntentToDetialBean implements Serializable {

    private String iconUrl;
    private String appName;

    public IntentToDetialBean(String iconUrl, String appName) {
        this.iconUrl = iconUrl;
        this.appName = appName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAppName() {
        return appName;
    }
}
