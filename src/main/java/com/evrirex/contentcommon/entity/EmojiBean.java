package com.evrirex.contentcommon.entity;

import java.io.Serializable;

/**
 * 一个表情：本地表情用 pic/text，表情包表情用网络地址
 */
public class EmojiBean implements Serializable {
    public String dynamicUrl;
    public int faceId;
    public int memeId;
    public String name;
    public String pic;
    public String staticUrl;
    public String text;
}
