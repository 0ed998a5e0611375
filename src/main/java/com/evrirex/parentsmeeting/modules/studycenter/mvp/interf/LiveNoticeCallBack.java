package com.evrirex.parentsmeeting.modules.studycenter.mvp.interf;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.LiveNoticeEntity;

import java.util.List;

/**
 * Given the notices of the live classes that start soon or are on.
 */
public interface LiveNoticeCallBack {
    void callBackData(List<LiveNoticeEntity> liveNoticeEntities);
}
