/*
 * Serializable, read-only order record with an id, an order code, a payment end time as a long,
 * and the package it refers to, reusing OrderTypeResBean.ResultDataBean.
 */
package com.example.feng.mybabyonline.bean;

import java.io.Serializable;

/**
 * 订单记录
 */
public class OrderRecordBean implements Serializable {
    private int id;
    private String orderCode;
    private long payEndTime;
    private OrderTypeResBean.ResultDataBean orderType;

    public int getId() {
        return id;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public long getPayEndTime() {
        return payEndTime;
    }

    public OrderTypeResBean.ResultDataBean getOrderType() {
        return orderType;
    }
}
