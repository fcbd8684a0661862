/*
 * Holds one purchase option; type is a String, so duration codes compare as text, and price is a
 * BigDecimal to keep the amount exact.
 */
package com.example.administrator.picturetransliteration2.Bean;

import java.math.BigDecimal;

/**
 * 会员价格：type 时长（0 单次，1 月，6 半年，12 一年，24 两年，9999 永久），price 单位分
 */
public class BuyingMembersBean {
    private String type;
    private BigDecimal price;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
