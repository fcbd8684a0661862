/*
 * Holds one work or draft from the server together with a local selection flag.
 */
package com.example.administrator.picturetransliteration2.Bean;

/**
 * 作品/草稿：imgs 为逗号分隔的图片地址；deleteJudge 为本地的选中状态
 */
public class UserWorkListBean {
    private String id;
    private String type;
    private String name;
    /**
     * Comma-separated; e.g. "a.jpg,b.jpg" split on commas gives two image addresses.
     */
    private String imgs;
    private String gmtCreate;
    /**
     * Defaults to false for each new instance, so every item starts unselected.
     */
    private boolean deleteJudge;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public boolean isDeleteJudge() {
        return deleteJudge;
    }

    public void setDeleteJudge(boolean deleteJudge) {
        this.deleteJudge = deleteJudge;
    }
}
