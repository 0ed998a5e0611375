/*
 * Offers three static overloads that take nothing, a preload entity or a list of notice entities;
 * their bodies are empty, so each call returns without effect.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.utils;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.LiveNoticeEntity;
import com.evrirex.parentsmeeting.share.business.biglive.entity.NoticePreLoadLiveVideoEntity;

import java.util.List;

public class OtherMoudleUtil {


    public static void startLiveVideoService() {
    }

    public static void startLiveVideoService(NoticePreLoadLiveVideoEntity entity) {
    }

    public static void startLiveVideoServiceByLiveNoticeEntitys(List<LiveNoticeEntity> sourceList) {
    }
}
