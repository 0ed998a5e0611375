/*
 * Return-link data: a scheme, plan id and type, plus a live-class flag that bars course detail.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.bean;

public class BackUnitySchemeBean {
    public boolean isClassLiving;//true 则退出后不能进入课程详情
    public String backUnityScheme;//回讲读链接
    public String type;
    public String planId;
}
