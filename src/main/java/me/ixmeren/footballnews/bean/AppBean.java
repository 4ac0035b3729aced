/*
 * Mutable holder for an app id and an app URL. Both are plain strings, null until set, and nothing
 * is checked here.
 */
package me.ixmeren.footballnews.bean;

public class AppBean {

    private String appID;
    private String appUrl;

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }
}
