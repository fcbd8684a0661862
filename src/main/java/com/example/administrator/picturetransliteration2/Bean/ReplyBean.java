/*
 * Holds one feedback item with its reply; FeedbackRecordActivity shows reply, or a placeholder
 * when it is empty, followed by replyTime when that is present.
 */
package com.example.administrator.picturetransliteration2.Bean;

/**
 * 意见反馈及回复
 */
public class ReplyBean {
    private String content;
    private String imgs;
    private String gmtCreate;
    /**
     * May be null or empty, so readers check it before showing it.
     */
    private String reply;
    private String replyTime;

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

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }
}
