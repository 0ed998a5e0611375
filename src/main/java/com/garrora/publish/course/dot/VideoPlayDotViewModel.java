/*
 * Fetches a video's list of interaction points from the course service, keeps the latest result in
 * `bean`, and pushes it to every registered `IDotViewCallback`. On failure the cache is cleared
 * and the callbacks receive null. `removeDotListDirtyCell` then edits the cached list in place,
 * dropping points too close to either end of the video. The two upload methods post answers, and
 * their replies are only logged. Every request is bound through RxLife to this scope, whose
 * lifecycle comes from the constructor, so observers should be registered before `getDotList` is
 * called.
 */
package com.garrora.publish.course.dot;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.BaseScope;
import com.rxjava.rxlife.RxLife;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.common.web.bean.AnswerPostBean;
import com.garrora.publish.common.web.bean.AnswerPostNewBean;
import com.garrora.publish.course.api.CourseAPI;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.video.player.dot.IDotViewCallback;
import com.garrora.publish.video.player.dot.VideoDotBaseBean;
import com.garrora.publish.video.player.dot.VideoDotListBean;

import java.util.HashSet;

/**
 * Description: 点viewModel
 *
 */
public class VideoPlayDotViewModel extends BaseScope {
    private static final String TAG = "VideoPlayDotViewModel";

    /**
     * Last successful list. It is null before the first success, after any failure, and after
     * `clearBean`. While it is non-null, `getDotList(id, false)` skips the request.
     */
    VideoDotListBean bean = null;
    /**
     * A set, so one callback object is held at most once, as judged by its equals/hashCode.
     * Iteration order is unspecified, so the order in which observers are notified is not defined.
     */
    private HashSet<IDotViewCallback> callbacks = new HashSet<>();

    public VideoPlayDotViewModel(LifecycleOwner lifecycle) {
        super(lifecycle);
    }

    public void registerObserver(IDotViewCallback callback) {
        if (callbacks != null && callbacks != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void clearObservers(){
        if (callbacks != null) {
            callbacks.clear();
        }
    }

    /**
     * After this, `getDotList(unionId, false)` issues a new request instead of returning early.
     */
    public void clearBean() {
        bean = null;
    }

    public void unRegisterObserver(IDotViewCallback callback) {
        if (callbacks != null && callbacks != null) {
            callbacks.remove(callback);
        }
    }

    /**
     * Does nothing when no list is cached or the list is empty. Null entries are skipped and
     * therefore kept.
     */
    public void removeDotListDirtyCell(int duration) {
        if (getBean() != null && getBean() != null && ObjectUtils.isNotEmpty(getBean().getInteractLists())) {
            // Walks from the end, so removing index i never shifts an element that has not been
            // visited yet.
            for (int i = getBean().getInteractLists().size() - 1; i >= 0; i--) {
                VideoDotListBean.InterActData data = getBean().getInteractLists().get(i);
                if (data != null) {
                    // Example with duration 10000: the safe range is 1000..9000 inclusive. A point
                    // at 500 is removed, one at 9000 is kept, and one at 9001 is removed.
                    if (isUnSafeDot(data, duration)) {
                        getBean().getInteractLists().remove(i);
                    }

                }
            }
        }
    }

    private boolean isHalfAnswerDialogStyle(VideoDotListBean.InterActData bean) {
        if (bean != null && bean.answer_type == DotConstant.ANSWER_TYPE_SEMI_CLOSED) {
            return true;
        }
        return false;

    }

    /**
     * Returns false only when the start time lies in [1000, duration - 1000]. A duration below
     * 2000 leaves the range empty, and exactly 2000 admits only a start of 1000.
     */
    private boolean isUnSafeDot(VideoDotListBean.InterActData bean, int duration) {
        if (bean == null) {
            return true;
        }
        // Testing `duration >= 1000` first also keeps `duration - 1000` from wrapping around for
        // very negative durations.
        if (duration >= DotConstant.UNIT_SAFE_DOT && bean.dot_start_time >= DotConstant.UNIT_SAFE_DOT && bean.dot_start_time <= duration - DotConstant.UNIT_SAFE_DOT) {
            return false;
        }
        return true;
    }

    /**
     * Always refreshes, so a request is issued even when a list is cached.
     */
    public void getDotList(String unionId) {
        getDotList(unionId, true);
    }

    //如果取不到，再取一次
    public void getDotList(String unionId, boolean refresh) {
        BookLogger.e(TAG, "getDotList:" + unionId);
        // When this returns early, no callback is notified; the caller must read `getBean()`
        // itself.
        if (!refresh && getBean() != null) {
            return;
        }
        // `RxLife.as` ties the subscription to this scope, so no callback runs once the scope's
        // lifecycle has ended.
        Api.serviceStudy(CourseAPI.class)
                .getVideoDotList(unionId)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(VideoPlayDotViewModel.this))
                .subscribe(new BookCallback<VideoDotListBean>() {
                    @Override
                    public void onSuccess(VideoDotListBean videoDotListBean) {
                        // A null result leaves `bean` unchanged and notifies no one, unlike the
                        // failure path, which sends null.
                        if (videoDotListBean == null) {
                            BookLogger.e(TAG, "onSuccess--o== resultBean is null");
                            return;
                        }
                        // Stored before notifying, so a callback that calls `getBean()` sees the
                        // new list.
                        bean = videoDotListBean;
                        BookLogger.e(TAG, "onSuccess--o== " + videoDotListBean.toString());
                        if (callbacks != null) {
                            for (IDotViewCallback callback : callbacks) {
                                if (callback != null) {
                                    callback.NotifyUpdateDotList(videoDotListBean);
                                }
                            }
                        }

                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "onBookFailure--bookException== " + bookException.toString());
                        // Clearing here lets a later non-refresh call retry, and observers are
                        // told through a null list.
                        clearBean();
                        if (callbacks != null) {
                            for (IDotViewCallback callback : callbacks) {
                                if (callback != null) {
                                    callback.NotifyUpdateDotList(null);
                                }
                            }
                        }

                    }
                });
    }


    //上传点信息
    public void uploadAnswers(AnswerPostBean uploadBean) {
        // A null bean sends no request.
        if (uploadBean == null) {
            return;
        }
        Api.serviceStudy(CourseAPI.class)
                .uploadAnswers(uploadBean)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(VideoPlayDotViewModel.this))
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // The reply is only logged and is not passed to any observer.
                        if (o == null || !(o instanceof VideoDotBaseBean)) {
                            BookLogger.e(TAG, "onSuccess--o== resultBean is null");
                            return;
                        }
                        BookLogger.e(TAG, "onSuccess--o== " + o.toString());
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "onBookFailure--bookException== " + bookException.toString());
                    }
                });

    }

    //上传点信息
    public void uploadAnswersNew(AnswerPostNewBean uploadBean) {
        // Same flow as `uploadAnswers`, but with the newer bean type and endpoint.
        if (uploadBean == null) {
            return;
        }
        Api.serviceStudy(CourseAPI.class)
                .uploadAnswersNew(uploadBean)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(VideoPlayDotViewModel.this))
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        if (o == null || !(o instanceof VideoDotBaseBean)) {
                            BookLogger.e(TAG, "onSuccess--o== resultBean is null");
                            return;
                        }
                        BookLogger.e(TAG, "onSuccess--o== " + o.toString());
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "onBookFailure--bookException== " + bookException.toString());
                    }
                });

    }

    public VideoDotListBean getBean() {
        return bean;
    }
}
