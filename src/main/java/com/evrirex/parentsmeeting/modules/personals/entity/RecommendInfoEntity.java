package com.evrirex.parentsmeeting.modules.personals.entity;

/**
 * “我的”页推荐有礼入口：isDisplay 为 1 时展示标题、副标题、图片，点击打开 h5Url
 */
public class RecommendInfoEntity {
    public int isDisplay;
    public String displayName;
    public String subTitle;
    public String h5Url;
    public String pictureUrl;
}
