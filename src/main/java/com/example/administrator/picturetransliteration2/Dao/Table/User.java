/*
 * Row model and column names for the login table; UserRx uses the constants in its create, query
 * and insert calls and the two fields as row values.
 */
package com.example.administrator.picturetransliteration2.Dao.Table;

/**
 * 登录记录表的一行：userid 为登录的手机号，data 为 token
 */
public class User {

    public static final String TABLE = "user";
    public static final String USERID = "userid";
    public static final String DATA = "data";

    private String userid;
    private String data;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
