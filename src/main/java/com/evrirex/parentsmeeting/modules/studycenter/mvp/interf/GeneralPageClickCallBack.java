package com.evrirex.parentsmeeting.modules.studycenter.mvp.interf;

import android.view.View;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyCenterResponse;

/**
 * @Description:通用页面（无课、出错、广告）点击回调
 */
public interface GeneralPageClickCallBack {

    void onAdvertisementClick(StudyCenterResponse.Advert advert);

    void onHasCourseClick();

    void onErrorRetryClick();

    /**
     * 通用页面显示时回调：显示的 View、页面类型和页面数据（如广告）
     */
    void showViewCallback(View view, int showViewType, Object obj);
}
