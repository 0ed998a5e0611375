/*
 * Loads the mixture product detail for a product id and publishes it through petDetailLiveData for
 * the page to observe; a failed request only shows the error as a toast. Every request reuses one
 * lazily built load-state descriptor and posts its begin-loading event first.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.evrirex.lib.contentbase.viewmodel.BaseViewModel;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.callback.MixtureDetailsHttpCallBack;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.http.MixtureDetailsHttpManager;
import com.evrirex.ui.dataload.DataLoadEntity;

public class MixtureDetailsViewModel extends BaseViewModel {

    /**
     * 标题透明样式
     */
    public static final int MIXTURE_TITLE_DEFAULT = 1;

    /**
     * 标题显示的是课程
     */
    public static final int MIXTURE_TITLE_COURSE = 3;

    /**
     * 标题显示的是大纲
     */
    public static final int MIXTURE_TITLE_OUTLINE = 4;

    /**
     * 标题显示的是简介
     */
    public static final int MIXTURE_TITLE_SUMMARY = 5;

    public String aggId = "";
    public String sourceId = "";

    private final MixtureDetailsHttpManager mixtureDetailsHttpManager;

    public MixtureDetailsViewModel(Application application) {
        super(application);

        mixtureDetailsHttpManager = new MixtureDetailsHttpManager(application.getApplicationContext());
    }


    /**
     * 网络请求
     */
    public MutableLiveData<MixtureDetailMallEntity> petDetailLiveData = new MutableLiveData<>();

    /**
     * Nothing is posted on failure, so observers receive no new value in that case.
     */
    public void getMixtureDetails(String proId) {
        mixtureDetailsHttpManager.mixtureDetailsInfo(getDataLoadEntity(), proId, new MixtureDetailsHttpCallBack<MixtureDetailMallEntity>() {
            @Override
            public void onDataSuccess(MixtureDetailMallEntity mixtureDetailMallEntity) {
                petDetailLiveData.postValue(mixtureDetailMallEntity);
            }

            @Override
            public void onFail(String errorMessage) {
                XesToastUtils.showToast(errorMessage);
            }
        });


    }

    /**
     * DataLoadEntity
     */
    private DataLoadEntity mDataLoadEntity;

    /**
     * Builds the descriptor once, aimed at the detail content container, with custom error and
     * empty tips and no loading background. Every call also posts a begin-loading event, so
     * calling it starts the loading display even when the descriptor already exists.
     */
    private DataLoadEntity getDataLoadEntity() {
        if (mDataLoadEntity == null) {
            mDataLoadEntity = new DataLoadEntity(R.id.rlDetailMallContent, 1)
                    .setWebErrorTip(R.string.web_error_tip_study_center)
                    .setDataIsEmptyTip(R.string.data_is_empty_tip_default)
                    .setOverrideBackgroundColor()
            ;
            mDataLoadEntity.setShowLoadingBackground(false);
        }
        mixtureDetailsHttpManager.postDataLoadEvent(mDataLoadEntity.beginLoading());
        return mDataLoadEntity;
    }
}
