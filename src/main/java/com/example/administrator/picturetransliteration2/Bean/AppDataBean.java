/*
 * Plain holder for the app profile; Constants keeps one instance, empty until it is replaced, and
 * AboutUsActivity reads every one of these fields from it.
 */
package com.example.administrator.picturetransliteration2.Bean;

/**
 * app 信息（关于我们）
 */
public class AppDataBean {
    private String companyName;
    private String appName;
    /**
     * Image URL; AboutUsActivity skips loading the logo entirely when this is null or empty.
     */
    private String logo;
    /**
     * HTML text rendered with Html.fromHtml on the about page, where null is shown as an empty
     * body.
     */
    private String content;
    private String tel;
    private String email;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
