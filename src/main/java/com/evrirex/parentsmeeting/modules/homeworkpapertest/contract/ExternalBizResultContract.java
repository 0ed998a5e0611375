/*
 * Declares the result screen for external business data. The presenter fetches a result from a
 * parameter map with a DataLoadEntity and loads a share image into an ExternalBizShareView from
 * two count strings. detachView releases memory. The view receives the result entity, a failure
 * with no details, or the filled share view.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.contract;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeWorkPaperTestEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.ExternalBizShareView;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.Map;

public interface ExternalBizResultContract {
    interface View {
        /**
         * 获取结果 success
         *
         * @param entity
         */
        void onGetResultSuccess(HomeWorkPaperTestEntity entity);

        /**
         * 获取结果 failure
         */
        void onGetResultFailure();

        /**
         * 加载分享图片 success
         */
        void onLoadShareImageSuccess(ExternalBizShareView shareView);
    }

    /**
     * loadShareImage takes both counts as strings, so any number formatting happens before the
     * call.
     */
    interface Presenter {
        /**
         * 加载分享图片
         */
        void loadShareImage(ExternalBizShareView shareView, String errorReCountStr, String recordWrongPeopleNumStr);

        /**
         * 获取结果
         *
         * @param argument
         * @param dataLoadEntity
         */
        void getResult(Map<String, Object> argument, DataLoadEntity dataLoadEntity);

        /**
         * 释放内存
         */
        void detachView();
    }
}
