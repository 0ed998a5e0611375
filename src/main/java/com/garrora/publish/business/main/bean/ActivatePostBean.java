/*
 * Carries one public code string and nothing else; it has no logic and does not check the value.
 */
package com.garrora.publish.business.main.bean;

public class ActivatePostBean {
    public String code;
}
