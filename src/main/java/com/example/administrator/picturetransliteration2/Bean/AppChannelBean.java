/*
 * Plain holder with one int status field and its getter and setter.
 */
package com.example.administrator.picturetransliteration2.Bean;

/**
 * 渠道信息：status 不为 0 时非会员需要购买
 */
public class AppChannelBean {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
