/*
 * Loads the video anthology list and the course info from the study service and caches the first
 * non-null result of each in a field. Only the list result is pushed to the registered callbacks.
 * Requests are bound to this scope through RxLife. Register observers before calling
 * getAnthologyList, because a response reaches only the callbacks present when it arrives. Later
 * readers use the getters.
 */
package com.garrora.publish.course.anthology;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.BaseScope;
import com.rxjava.rxlife.RxLife;
import com.garrora.publish.common.bean.CourseInfoBean;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.course.api.CourseAPI;
import com.garrora.publish.course.bean.VideoPlayListBean;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.video.player.dot.IDotViewCallback;

import java.util.HashSet;
import java.util.Iterator;

public class VideoAnthologyViewModel extends BaseScope {
    private static final String TAG = "VideoAnthologyViewModel";
    /**
     * A set, so the same callback object is held once at most and is notified in no fixed order.
     */
    private  HashSet<VideoAnthologyListCallback> mCallbacks = new HashSet<>();
    /**
     * Stays null until a non-null list arrives. Once set, getAnthologyList skips the network.
     */
    VideoPlayListBean bean = null;
    CourseInfoBean infoBean = null;

    public VideoAnthologyViewModel(LifecycleOwner owner) {
        super(owner);
    }


    /**
     * Does not replay a response that has already arrived; read getListBean for that.
     */
    public void registerObserver(VideoAnthologyListCallback o) {
        if (mCallbacks != null && !mCallbacks.contains(o)) {
            mCallbacks.add(o);
        }
    }

    /**
     * Responses still in flight after this update the cache but notify no one.
     */
    public void clearObservers() {
        if (mCallbacks != null) {
            mCallbacks.clear();
        }
    }

    public void unRegisterObserver(IDotViewCallback o) {
        if (mCallbacks == null) {
            return;
        }
        if (mCallbacks != null) {
            mCallbacks.remove(o);
        }
    }

    /**
     * 获取视频选集列表
     */
    public void getAnthologyList(String chapterId, int resourceId) {
        BookLogger.e(TAG, "getVideoAnthologyList: chapterId: " + chapterId + " resourceId " + resourceId);
        // Once a list is cached, later calls return here, so their chapterId and resourceId are
        // ignored.
        if (getListBean() != null) {
            return;
        }
        Api.serviceStudy(CourseAPI.class)
                .getVideoAnthologyList(chapterId, resourceId)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<VideoPlayListBean>() {
                    @Override
                    public void onSuccess(VideoPlayListBean resultBean) {
                        // A null result neither caches nor notifies, so the next call requests
                        // again.
                        if (resultBean == null) {
                            BookLogger.e(TAG, "onSuccess--o== " + "resultBean is null");
                            return;
                        }
                        // The list is cached before notifying, so callbacks that call getListBean
                        // see it.
                        bean = resultBean;
                        BookLogger.e(TAG, "onSuccess--o== " + GsonUtil.getInstance().objToJson(resultBean));
                        if (mCallbacks != null) {
                            Iterator<VideoAnthologyListCallback> iterator = mCallbacks.iterator();
                            while (iterator.hasNext()) {
                                VideoAnthologyListCallback callback = iterator.next();
                                if (callback != null) {
                                    callback.NotifyUpdateVideoList(resultBean);
                                }
                            }
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "onBookFailure--bookException== " + bookException.toString());
                        // On failure each callback gets null, and the cache is left unchanged.
                        if (mCallbacks != null) {
                            Iterator<VideoAnthologyListCallback> iterator = mCallbacks.iterator();
                            while (iterator.hasNext()) {
                                VideoAnthologyListCallback callback = iterator.next();
                                if (callback != null) {
                                    callback.NotifyUpdateVideoList(null);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 根据 skuId 获取课程信息
     */
    public void getBookCourseInfo(String skuId) {
        // Skips the request once ObjectUtils.isNotEmpty reports cached info.
        if (ObjectUtils.isNotEmpty(getBookInfoBean())) {
            return;
        }
        Api.serviceStudy(CourseAPI.class)
                .getBookCourseInfo(skuId)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<CourseInfoBean>() {
                    @Override
                    public void onSuccess(CourseInfoBean resultBean) {
                        if (resultBean == null) {
                            BookLogger.e(TAG, "onSuccess--o== " + "resultBean is null");
                            return;
                        }
                        infoBean = resultBean;
                        BookLogger.e(TAG, "onSuccess--o== " + GsonUtil.getInstance().objToJson(resultBean));
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        // Failures are only logged; callers keep seeing a null getBookInfoBean.
                        BookLogger.e(TAG, "onBookFailure--bookException== " + bookException.toString());
                    }
                });
    }

    public VideoPlayListBean getListBean() {
        return bean;
    }

    public CourseInfoBean getBookInfoBean() {
        return infoBean;
    }
}
