package com.evrirex.parentsmeeting.modules.xesmall.entity;

/**
 * The coupon an order product comes with: its discount, the threshold it needs, the receive window
 * and the validity text, as sent.
 */
public class ExpandCoupon {

    public String discount;

    public String threshold;

    public String receiveStime;

    public String receiveEtime;

    public String validTimeDesc;
}
