package com.evrirex.contentcommon.comment.entity;

import java.io.Serializable;

/**
 * 图文详情的分享和点赞信息
 */
public class TextInformationBean implements Serializable {
    public String actionUrl;
    public String agentKey;
    public String businessId;
    public String description;
    public String iconUrl;
    public int isLiked;
    public boolean isOneKeyShare;
    public String itemId;
    public String likeNum;
    public int shareScence;
    public int shareType;
    public String title;
}
