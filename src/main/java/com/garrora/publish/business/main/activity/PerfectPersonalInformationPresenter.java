/*
 * Supplies grade data to the personal information screen and sends the user's choices to the
 * server. requestData prefers cached grade info and falls back to a server fetch, reporting
 * through updateDataAndView or showErrorView. commitGradeData and uploadInterestTags send requests
 * whose subscriptions are tied to this presenter's lifecycle through RxLife.
 */
package com.garrora.publish.business.main.activity;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;
import com.garrora.publish.business.main.api.MainAPI;
import com.garrora.publish.business.main.contact.PerfectMessageContract;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.bean.BookGradeInfoBean;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.common.user.listener.OnGetUserGradeConfigCallBack;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;

public class PerfectPersonalInformationPresenter extends BasePresenter<PerfectMessageContract.View> implements PerfectMessageContract.Presenter {

    public PerfectPersonalInformationPresenter(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void requestData() {
        // Cached data is delivered at once when a view is attached; with no view attached the code
        // still goes on to the server request.
        BookGradeInfoBean gradeInfoBean = BookUserManager.getInstance().getUserCacheDataProvider().getUserGradeInfo();
        if (gradeInfoBean != null) {
            if (mView != null) {
                mView.updateDataAndView(gradeInfoBean);
                return;
            }
        }
        BookUserManager.getInstance().getUserServerProvider().getUserGradeInfoSetting(new OnGetUserGradeConfigCallBack() {
            @Override
            public void onSuccess(BookGradeInfoBean result) {
                // With a view attached, a null result is handled like a failure, so the view gets
                // either data or the error path, which finishes the screen.
                if (mView != null) {
                    if (result != null) {
                        mView.updateDataAndView(result);
                    } else {
                        mView.showErrorView();
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (mView != null) {
                    mView.showErrorView();
                }
            }
        });
    }


    @Override
    public void commitGradeData(String gradeId, String gradeName) {
        Api.service(MainAPI.class)
                .modifyUserGrade(gradeId)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // On success the locally cached user info takes the new grade id and name,
                        // then a user info refresh is requested with no callback.
                        BookUserManager.getInstance().getCurrentUserInfo().setGradeId(gradeId);
                        BookUserManager.getInstance().getCurrentUserInfo().setGradeName(gradeName);
                        BookUserManager.getInstance().getUserServerProvider().getUserInfo(null);
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        // Failures get only the default BookCallback handling, and the local grade
                        // stays unchanged.
                        super.onBookFailure(e);
                    }
                });
    }

    @Override
    public void uploadInterestTags(BookGradeInfoBean.InterestTagsUploadListBean listBean) {
        Api.service(MainAPI.class)
                .uploadInterestTags(listBean)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        BookLogger.e(TAG, "兴趣标签上报成功！");
                        // A successful tag upload is followed by setting a fixed settings key to
                        // "1".
                        uploadInterestTagFlag();
                    }

                    @Override
                    public void onBookFailure(BookException e) {
                        super.onBookFailure(e);
                        BookLogger.e(TAG, e.toString());
                    }
                });
    }

    /**
     * Sets that settings key; a failure falls to the default callback handling, and nothing
     * retries it.
     */
    private void uploadInterestTagFlag() {
        Api.service(MainAPI.class)
                .changeSettingConfig("interest_tag_20221210", "1")
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        BookLogger.e(TAG, "兴趣标签设置成功！");
                    }
                });
    }
}
