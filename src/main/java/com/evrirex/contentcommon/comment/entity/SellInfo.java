package com.evrirex.contentcommon.comment.entity;

import java.io.Serializable;

/**
 * 评论中的带货信息
 */
public class SellInfo implements Serializable {
    public String sellIcon;
    public String sellName;
    public int sellType;
    public String sellUrl;
}
