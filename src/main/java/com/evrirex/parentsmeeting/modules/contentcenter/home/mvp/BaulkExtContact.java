package com.evrirex.parentsmeeting.modules.contentcenter.home.mvp;

import android.app.Activity;

import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.BaseBaulkBean;
import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.BaulkBeanList;

import java.util.List;

/**
 * Contract of the board extension page (MainExtBaulkActivity and BaulkExtPresenter).
 */
public interface BaulkExtContact {

    interface View {
        boolean isAlive();

        void onFillData(List<BaseBaulkBean> beanList);

        void onShowLoading();

        void onHideLoading();

        void onShowNetError();

        void onHideNetError();

        Activity getActivity();
    }

    interface Presenter {
        View getView();

        void attachView(View view);

        void detachView();

        void requestMainData(String params);

        void requestMainData(String provinceId, String gradeId);

        List<BaseBaulkBean> getMainData();

        BaulkBeanList getSourceData();

        String getPvBuryParams();
    }
}
