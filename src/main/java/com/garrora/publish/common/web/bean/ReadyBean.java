/*
 * Holds a single page-readiness status, kept as text rather than a number.
 */
package com.garrora.publish.common.web.bean;

public class ReadyBean {
    public String status;//0:页面未准备好，1:页面准备好


}
