/*
 * A presenter for the page that shows an in-book scan result, where the user can also mark whether
 * they like it. Each public method sends one request through Api.serviceStudy to CourseAPI or
 * CommonApi. The request passes through BaseChTranformer and is scoped with RxLife.as(this), and
 * results are handed to the view as callbacks. The only state kept is the scan result from
 * getResultData, which getDataBean returns later. The like, watch-time and popup calls send data
 * and ignore both success and failure.
 */
package com.garrora.publish.course.scanResult;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;
import com.garrora.publish.common.api.CommonApi;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.bean.BookScanLikeBean;
import com.garrora.publish.common.bean.PopupSucPostBean;
import com.garrora.publish.common.bean.ShareBean;
import com.garrora.publish.common.bean.TaskInfoBean;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.common.utils.AESUtils;
import com.garrora.publish.course.R;
import com.garrora.publish.course.api.CourseAPI;
import com.garrora.publish.course.bean.BookScanResultBean;
import com.garrora.publish.course.bean.NeedPlanBean;
import com.garrora.publish.course.bean.RazNativeAudioListBean;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.utils.ObjectUtils;

/**
 * @description 描述  书内搜索结果(是否喜欢)的页面
 */
public class BookScanResultActivityPresenter extends BasePresenter<BookScanResultContact.View> implements BookScanResultContact.Presenter {

    /**
     * getSimpleName is taken from the runtime class, so a subclass would log under its own name
     * rather than this one.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Set only by a successful getResultData and replaced by each later success. It stays null
     * until the first success, and a failed request leaves the previous value in place.
     */
    private BookScanResultBean bookScanResultBean;

    /**
     * The lifecycle owner goes to BasePresenter, and the presenter itself is the scope passed to
     * RxLife.as in every request below.
     */
    public BookScanResultActivityPresenter(LifecycleOwner mLifecycleOwner) {
        super(mLifecycleOwner);
    }

    @Override
    public void getResultData(String scanStr,String jump_string) {
        // Both strings are sent unchanged to getScanResultInfo, and this is the only request whose
        // result is cached as well as passed to the view.
        Api.serviceStudy(CourseAPI.class).getScanResultInfo(scanStr,jump_string)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<BookScanResultBean>() {
                    @Override
                    public void onSuccess(BookScanResultBean o) {
                        BookLogger.d(TAG, "onSuccess--o== " + o);
                        bookScanResultBean = o;
                        if (null != mView) {
                            mView.serverDataSuccess(o);
                        }
                    }
                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "onBookFailure--bookException== " + bookException);
                        if (null != mView) {
                            // With an exception present, a failure is shown only when
                            // isHasShowToken is false, as an HTTP failure or a server error
                            // depending on isHttpError. When it is true the view gets no callback
                            // at all.
                            if(null!=bookException){
                                if(!bookException.isHasShowToken()){
                                    if(bookException.isHttpError()){
                                        mView.serverHttpFailure(bookException.getMessage(),bookException.getCode());
                                    }else {
                                        mView.serverErrorFailure(bookException.getMessage(),bookException.getCode());
                                    }
                                }
                            }else{
                                // A null exception still gives the view a failure: the
                                // common_scan_video_null string with the fixed code "1010" is sent
                                // through serverHttpFailure.
                                mView.serverHttpFailure(ContextManager.getApplication().getResources().getString(R.string.common_scan_video_null),String.valueOf(1010));
                            }
                        }
                    }
                });
    }

    @Override
    public void getResultDataForRaz(String listenListId) {
        // The list id is sent with the fixed arguments 1 and 2999. The result goes straight to the
        // view and, unlike getResultData, is not stored.
        Api.serviceStudy(CourseAPI.class).getRazAudioList(listenListId, 1, 2999)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<RazNativeAudioListBean>() {
                    @Override
                    public void onSuccess(RazNativeAudioListBean o) {
                        // An empty result is only logged. The view then gets neither
                        // serverRazDataSuccess nor a failure callback, so any loading state it
                        // shows is left as it is.
                        boolean isNotEmpty= ObjectUtils.isNotEmpty(o);
                        if(isNotEmpty){
                            if (null != mView) {
                                mView.serverRazDataSuccess(o);
                            }
                        }else{
                            BookLogger.e(TAG, "onBookSuccess--bookException== data Null");
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "onBookFailure--bookException== " + bookException);
                        if (null != mView) {
                            if(null!=bookException){
                                if(!bookException.isHasShowToken()){
                                    if(bookException.isHttpError()){
                                        // These failure branches match getResultData, including
                                        // the "1010" fallback for a null exception.
                                        mView.serverHttpFailure(bookException.getMessage(),bookException.getCode());
                                    }else {
                                        mView.serverErrorFailure(bookException.getMessage(),bookException.getCode());
                                    }
                                }
                            }else{
                                mView.serverHttpFailure(ContextManager.getApplication().getResources().getString(R.string.common_scan_video_null),String.valueOf(1010));
                            }
                        }
                    }
                });
    }


    /**
     * Returns whatever the last successful getResultData stored. It is null before then and may
     * belong to an earlier scan if a later request failed.
     */
    @Override
    public BookScanResultBean getDataBean() {
        return bookScanResultBean;
    }

    @Override
    public void scanLike(String content_id, boolean is_like) {
        // The boolean becomes the string "1" for true and "0" for false. Both callbacks are empty,
        // so a failed like is silent and the view is never told.
        Api.serviceStudy(CourseAPI.class).scanLike(content_id, is_like ? "1" : "0")
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                    }
                });
    }

    @Override
    public void learnView(String learn_minute,String content_id) {
        // The method takes learn_minute first, but the API call receives content_id first. Callers
        // must keep to the method's own parameter order.
        Api.serviceStudy(CourseAPI.class).setUserVideoTimeUpload(content_id, learn_minute)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                    }
                });
    }

    @Override
    public void serverDataGetIsLike(String unionid) {
        // Only success reaches the view, through showIsLike. A failure is dropped without a log or
        // a callback, so the like state simply stays unset.
        Api.serviceStudy(CourseAPI.class).getIsLike(unionid)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<BookScanLikeBean>() {
                    @Override
                    public void onSuccess(BookScanLikeBean o) {
                        mView.showIsLike(o);
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                    }
                });
    }

    @Override
    public void getTaskInfo(String user_task_uuid,String sub_uuid) {
        // TextUtils.isEmpty is true for both null and "", so either value logs and returns before
        // any request. sub_uuid is not checked and is sent as given.
        if(TextUtils.isEmpty(user_task_uuid)){
            BookLogger.e(TAG,"getTaskInfo====user_task_uuid为空，拦截不再请求接口taskapi/v1/user-task/info");
            return;
        }
        Api.serviceStudy(CommonApi.class).getTaskInfo(user_task_uuid,sub_uuid)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<TaskInfoBean>() {
                    @Override
                    public void onSuccess(TaskInfoBean o) {
                        BookLogger.d(TAG, "onSuccess--o== " + o);
                        if (null != mView) {
                            // The task info is passed to the view only when it is attached.
                            // Failures are only logged.
                            mView.showTaskInfo(o);
                        }
                    }
                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "onBookFailure--bookException== " + bookException);
                    }
                });
    }

    @Override
    public void getShareInfo(ShareBean shareBean) {
        // Only unionid is read from the argument, so a null shareBean throws NullPointerException
        // before any request is made. The view receives the ShareBean from the server, not the one
        // passed in.
        Api.serviceStudy(CommonApi.class).getShareInfo(shareBean.unionid)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<ShareBean>() {
                    @Override
                    public void onSuccess(ShareBean o) {
                        BookLogger.d(TAG, "onSuccess--o== " + o);
                        if (null != mView) {
                            // Share info reaches the view only on success and only while it is
                            // attached. Errors are only logged.
                            mView.showShareInfo(o);
                        }
                    }
                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "onBookFailure--bookException== " + bookException);
                    }
                });
    }

    @Override
    public void popupSuccess(PopupSucPostBean popupSucPostBean) {
        // Only user_task_uuid is sent. The response is only logged and nothing is reported to the
        // view either way.
        Api.serviceStudy(CommonApi.class).popupSuccess(popupSucPostBean.user_task_uuid)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        BookLogger.d(TAG, "onSuccess--o== " + o);
                    }
                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "onBookFailure--bookException== " + bookException);
                    }
                });

    }

    @Override
    public void getIsNeedCreatePlan(String bookId) {
        Api.serviceStudy(CourseAPI.class).getIsNeedCreatePlan(bookId)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<NeedPlanBean>() {
                    @Override
                    public void onSuccess(NeedPlanBean result) {
                        // The server result is forwarded as is. Success is the only path that
                        // gives the view a non-null value.
                        mView.showIsNeedCreatePlan(result);
                    }
                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "onBookFailure--bookException== " + bookException);
                        // On failure the view still gets one call, with null. showIsNeedCreatePlan
                        // must therefore treat null as "no answer" and not as a result.
                        mView.showIsNeedCreatePlan(null);
                    }
                });
    }

    private boolean isHasWebUrl() {
        return true;
    }

    private boolean isHasDomainHost() {
        if (!TextUtils.isEmpty(AESUtils.getASEDomain())) {
            return true;
        }
        return false;
    }

}
