/*
 * Event sent over EventBus between fragments. Receivers switch on page (the sender), then on
 * subject (the action), with data as payload.
 */
package com.evrirex.parentsmeeting.modules.englishbook.entity;

/**
 *  fragment 之间的交互
 */

public class SubscribeEventBean {

    public String page;

    public String subject;

    public String data;

    public SubscribeEventBean(String page, String subject, String data) {
        this.page = page;
        this.subject = subject;
        this.data = data;
    }
}
