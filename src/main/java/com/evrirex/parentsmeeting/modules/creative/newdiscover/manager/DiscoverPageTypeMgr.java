/*
 * Integer codes naming which discover page produced a response; CtAttainmentStore stamps the
 * literacy code.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.manager;

public class DiscoverPageTypeMgr {
    public static final int DISCOVER_MAIN =1;//发现主页
    public static final int LITERACY_CLASS =2;//素养课程
    public static final int PRACTICE_ENGLISH =3;//英语能力提升
    public static final int SUBJECT =4;//学科能力提升
}
