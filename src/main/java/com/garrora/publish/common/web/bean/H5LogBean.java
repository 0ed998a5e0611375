/*
 * Carries one log entry from the web page as an untyped log_content value.
 */
package com.garrora.publish.common.web.bean;

public class H5LogBean {

    public Object log_content;
}
