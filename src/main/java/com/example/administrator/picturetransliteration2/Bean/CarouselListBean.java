/*
 * Plain holder for one carousel entry, with a getter and setter per field and no checks on either
 * URL.
 */
package com.example.administrator.picturetransliteration2.Bean;

/**
 * 轮播图：img 图片地址，url 点击打开的页面
 */
public class CarouselListBean {
    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
