package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.controller;

import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.workentity.CommWorkEntity;

/**
 * Result of a topic page request (ServicePersenter.requestTopicList): the page, or a failure of
 * the topic's configuration or of its work list.
 */
public interface TopicResqLis {
    void onSuccess(CommWorkEntity entity);

    void onDataFailed(String err);

    void onConfigFailed(String err);
}
