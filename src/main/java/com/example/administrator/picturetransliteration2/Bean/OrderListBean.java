/*
 * Plain holder for one purchase record, with accessors only and no validation of any field.
 */
package com.example.administrator.picturetransliteration2.Bean;

import java.math.BigDecimal;

/**
 * 消费记录：payType 1 微信，其他支付宝；payPrice 单位分
 */
public class OrderListBean {
    private String orderNo;
    private String itemName;
    private int type;
    /**
     * Only the value 1 selects the first payment method; 0 and every other value fall to the
     * second.
     */
    private int payType;
    /**
     * BigDecimal keeps the amount exact; e.g. 1990 in the unit above is 19.90 once divided by 100.
     */
    private BigDecimal payPrice;
    /**
     * Kept as the server's string, not parsed into a time.
     */
    private String payTime;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public BigDecimal getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(BigDecimal payPrice) {
        this.payPrice = payPrice;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
}
