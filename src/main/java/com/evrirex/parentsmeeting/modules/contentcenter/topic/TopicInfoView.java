package com.evrirex.parentsmeeting.modules.contentcenter.topic;

/**
 * The topic page as its presenter sees it: loading state, the header title and image, and the
 * loaded page or its failure.
 */
public interface TopicInfoView {
    void showLoading();

    void hideLoading();

    void setTitle(String title, String topicDesc, int fontStyle);

    void setHeadImage(String imageUrl, int fontStyle);

    void onLoadDataSucceed(TopicInfo topicInfo, int isBottom);

    void onLoadDataFailure(String msg);
}
