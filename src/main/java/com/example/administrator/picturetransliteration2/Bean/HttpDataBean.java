/*
 * Envelope HttpGo inspects on every response: code picks which toast branch runs and msg is the
 * server's text.
 */
package com.example.administrator.picturetransliteration2.Bean;

/**
 * 接口统一返回：code 0 成功，msg 提示，data 数据
 */
public class HttpDataBean {
    private int code;
    private String msg;
    /**
     * Untyped payload, so each reader casts or converts it to the type it expects.
     */
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
