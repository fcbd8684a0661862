/*
 * Holds version data from the server: a display version string, an integer inner version and a
 * download URL; the class does no version comparison itself.
 */
package com.example.administrator.picturetransliteration2.Bean;

/**
 * 版本信息：url 为新版本下载地址
 */
public class CheckBean {
    private String appVersion;
    private int innerVersion;
    private String url;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getInnerVersion() {
        return innerVersion;
    }

    public void setInnerVersion(int innerVersion) {
        this.innerVersion = innerVersion;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
