/*
 * Holds one feedback record from the server; FeedbackRecordActivity appends these page by page to
 * its list.
 */
package com.example.administrator.picturetransliteration2.Bean;

/**
 * 意见反馈记录：status 0 待处理；imgs 为逗号分隔的图片地址
 */
public class feedbackListBean {
    private String id;
    /**
     * Only the meaning of 0 is given in the class comment; other values are not checked here.
     */
    private int status;
    private String content;
    /**
     * Comma-separated image addresses, e.g. "x.png,y.png" holds two.
     */
    private String imgs;
    private String gmtCreate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
