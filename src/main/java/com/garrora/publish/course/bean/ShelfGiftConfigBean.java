/*
 * Holds a gift entry's jump URL, display icon and text content.
 */
package com.garrora.publish.course.bean;

public class ShelfGiftConfigBean {
    public String url;		//跳转的URL
    public String icon;		//用户展示的图片
    public String content;	//内容文案
}
