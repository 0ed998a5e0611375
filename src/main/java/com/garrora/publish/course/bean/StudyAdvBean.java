/*
 * Holds one benefit entry: its int type, image link and jump link.
 */
package com.garrora.publish.course.bean;

public class StudyAdvBean {
    public int type;	//权益类型
    public String img;	//权益图片链接(104宽)
    public String url;	//权益跳转链接
}
