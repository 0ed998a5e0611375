/*
 * Loads one page of the study history list and passes it to the contract view. getStudyTrack sends
 * page and limit, and BaseChTranformer unwraps the response while RxLife binds the request to the
 * lifecycle owner. BookCallback routes the result to success or failure, and both branches check
 * mView before any view call.
 */
package com.garrora.publish.course.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.course.api.CourseAPI;
import com.garrora.publish.course.bean.StudyTrackListBean;
import com.garrora.publish.course.contact.StudyTrackContract;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;

/**
 * 学习历史界面 Presenter
 */
public class StudyTrackActivityPresenter extends BasePresenter<StudyTrackContract.View> implements StudyTrackContract.Presenter {

    private final String TAG = getClass().getSimpleName();

    public StudyTrackActivityPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void getStudyTrack(String page, String limit) {
        Api.serviceStudy(CourseAPI.class).getStudyTrackList(page,limit)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<StudyTrackListBean>(){
                    @Override
                    public void onSuccess(StudyTrackListBean  studyTrackListBean) {
                        // The whole bean is logged through toString before the view check.
                        BookLogger.d(TAG, "successs--------" + studyTrackListBean.toString());
                        if(mView != null){
                            mView.serverStudyTrackListDataSuccess(studyTrackListBean);
                        }
                    }
                    @Override
                    public void onBookFailure(BookException bookException) {
                         super.onBookFailure(bookException);
                        // After super.onBookFailure, the view is told only when it exists and
                        // isHasShowToken is false. HTTP errors carry their message and code to
                        // serverHttpFailure, and any other failure calls
                        // serverStudyTrackListFailure.
                        if (mView != null&&!bookException.isHasShowToken()) {
                            if(bookException.isHttpError()){
                                mView.serverHttpFailure(bookException.getMessage(),bookException.getCode());
                            }else {
                                mView.serverStudyTrackListFailure();
                            }
                        }
                        // Logged whether or not the view was notified, using the exception's
                        // toString rather than only its message.
                        BookLogger.e(TAG, "接口获取失败了" + bookException.toString());
                    }
                });
    }
}
