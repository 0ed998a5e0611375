/*
 * Gives empty bodies for the four GeneralPageClickCallBack methods it overrides, so a subclass can
 * override only the clicks it handles.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.interf;

import android.view.View;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyCenterResponse;

/**
 * @Description:通用页面点击处理
 */
public class SimpleGeneralPageClickCallBack implements GeneralPageClickCallBack {

    @Override
    public void onAdvertisementClick(StudyCenterResponse.Advert advert) {

    }

    @Override
    public void onHasCourseClick() {

    }

    @Override
    public void onErrorRetryClick() {

    }

    @Override
    public void showViewCallback(View view, int type, Object obje) {

    }
}
