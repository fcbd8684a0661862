/*
 * Holds the current user's profile; Constants starts with an instance whose vipType is "0" before
 * any server data arrives.
 */
package com.example.administrator.picturetransliteration2.Bean;

/**
 * 用户信息：vipType 0 普通，1 会员，3 永久
 */
public class UserDataBean {
    private String id;
    private String nickname;
    private String headPic;
    /**
     * A String, so checks compare text such as "1", not numbers.
     */
    private String vipType;
    /**
     * Kept as the server's string, not parsed.
     */
    private String vipTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public String getVipTime() {
        return vipTime;
    }

    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
    }
}
