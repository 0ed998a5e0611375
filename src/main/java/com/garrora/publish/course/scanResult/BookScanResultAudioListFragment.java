/*
 * Plays a list of audio tracks in a fragment, using either a scan-result bean or a RAZ audio list
 * as the source, and shows the tracks as rows in a RecyclerView. Playback runs through a
 * BkExoAuManager. setData or setRAZData must store the data before initEventAndData runs.
 * initEventAndData builds the URL list and start index, creates the adapter, and then either asks
 * for mobile-data consent or prepares playback. Player callbacks for item changes, progress and
 * discontinuities update the selected row, check locked items and feed the play-time and
 * listen-timer reports. onDestroy sends the last report and releases the player and the dialogs.
 */
package com.garrora.publish.course.scanResult;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rxjava.rxlife.RxLife;
import com.garrora.publish.common.base.BaseFragment;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.bean.CourseInfoBean;
import com.garrora.publish.common.dialog.BaseCommonActionListener;
import com.garrora.publish.common.dialog.CommonMsgTwoBtnDialog;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.course.R;
import com.garrora.publish.course.adapter.BookAudioListAdapter;
import com.garrora.publish.course.api.CourseAPI;
import com.garrora.publish.course.bean.AudioInfo;
import com.garrora.publish.course.bean.BookScanResultBean;
import com.garrora.publish.course.bean.RazNativeAudioListBean;
import com.garrora.publish.course.dialog.BookLinkDialog;
import com.garrora.publish.course.manager.videoPlayTime.VideoPlayTimeManager;
import com.garrora.publish.course.track.AudioTrackUtil;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.third.sensorsdata.BookTrackUtil;
import com.garrora.publish.video.exo.audio.BkExoAuManager;
import com.garrora.publish.video.exo.audio.BkExoAuNetWorkManager;
import com.garrora.publish.video.exo.bean.BookAuSpeedBean;
import com.garrora.publish.video.exo.control.BookAuControlVerticalView;
import com.garrora.publish.video.exo.core.BKVpPlaybackException;
import com.garrora.publish.video.exo.dialog.BookAuSpeedSelectDialog;
import com.garrora.publish.video.exo.listener.BookAuControlExternalListener;
import com.garrora.publish.video.exo.listener.BookAuFunctionControlListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BookScanResultAudioListFragment extends BaseFragment {
    /**
     * Log tag taken from the runtime class's simple name.
     */
    private final String TAG = getClass().getSimpleName();
    private RecyclerView mRecyclerView;
    private BookAudioListAdapter audioListAdapter;
    private BkExoAuManager exoAuManager;
    private BookAuSpeedSelectDialog auSpeedSelectDialog;
    /**
     * Stays "0" unless setData gets a non-empty value; it is sent with the page-view report in
     * audioPvTrack.
     */
    private String pageFrom = "0";
    private BookScanResultBean mBookScanResultBean;
    private BookAuControlVerticalView auControlVerticalView;

    //用于定时上报音频播放数据
    private boolean isTrackEnd = true;
    /**
     * Last speed picked in the speed dialog, sent with every listen-time report; it is 1.0 until
     * the user picks another.
     */
    private float speed = 1.0f;
    /**
     * Adapter index whose listen time is reported next. It stays -1 until the first item
     * transition, so the end-of-timer methods skip their report before any item has played.
     */
    private int needUploadPosition = -1;
    /**
     * Progress fraction position/duration from the latest progress update or discontinuity. It is
     * reset to 0 on manual previous/next, and a value of 1 or more picks the show(1) variant of
     * the lock dialog.
     */
    private float offset;
    /**
     * Duration from the most recent progress update. It is used as the old item's duration when a
     * discontinuity arrives, and it is the duration sent in listen-time reports.
     */
    private long oldDuration;
    private CommonMsgTwoBtnDialog netChangeDialog;
    /**
     * Filled asynchronously by getBookCourseInfo and stays null in RAZ mode or when the request
     * fails. CheckAudioIsLocked only blocks a click once this is non-null.
     */
    private CourseInfoBean infoBean = null;
    private BookLinkDialog dialog;
    /**
     * Track URLs in row order, so the player's media item index also indexes this list and the
     * adapter rows.
     */
    private List<String> playUrlList;
    /**
     * Row and media item index where playback starts; 0 when no matching content id or audio id is
     * found.
     */
    private int firstMediaItemPosition;
    /**
     * RAZ entries converted into scan-result rows, plus a trailing placeholder, so that one
     * adapter type serves both modes.
     */
    private List<BookScanResultBean.List> mBookRazRcyAudioList;
    private RazNativeAudioListBean mBookRazResultBean;
    private String razTargetId;
    /**
     * Set when progress reaches 0.95 but is still below 1, and cleared on each item transition;
     * endTrackTimerEndForBack reports it as "1" or "0".
     */
    private boolean isAudioFinish;
    /**
     * Counts item transitions that found an adapter row. The first one only starts the play-time
     * count; later ones flush the previous item's time first.
     */
    private int updateMediaItemTransitionCount;
    /**
     * Last transitioned index that was not locked; a locked transition falls back to it.
     */
    private int oldPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_audio_list;
    }

    @Override
    protected void createView(@NonNull View rootView) {
        // initView must run first: initAudioManager hands the control view to the player, and
        // initControlVerticalView registers the control listener on that same view.
        initView(rootView);
        initAudioManager();
        initControlVerticalView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends a page-view report on every resume, but only in scan mode; RAZ mode sends none.
        audioPvTrack();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    private void audioPvTrack() {
        if (mBookScanResultBean != null) {
            AudioTrackUtil.hmkPvAudioDisPlayBlankBlank(mBookScanResultBean.column_id, mBookScanResultBean.content_id, this.pageFrom);
        }
    }

    @Override
    protected void initEventAndData() {
        if (mBookScanResultBean != null) {
            // checkPlayListData also appends the placeholder row to the bean's list. The start
            // index computed next still matches the real rows, because the placeholder has no
            // content id.
            playUrlList = checkPlayListData();
            firstMediaItemPosition = checkPlayPositionData();
            initRecyclerView(mBookScanResultBean.list, firstMediaItemPosition);
            if (exoAuManager != null) {
                // On mobile data without stored consent, nothing is prepared yet. The dialog gets
                // -1, so accepting it prepares the whole list through audioPlay.
                if (exoAuManager.is4GConnected() && !exoAuManager.isAgress4G()) {
                    showNetChangeTipView(-1);
                } else {
                    audioPlay(playUrlList);
                }
            }
            // Course info is fetched only in scan mode, so infoBean stays null for RAZ lists.
            getBookCourseInfo(mBookScanResultBean.book_grade_unionid);
        } else if (mBookRazResultBean != null) {
            playUrlList = checkPlayRazAudioListData();
            firstMediaItemPosition = checkRazPlayPositionData(razTargetId);
            // If the RAZ list is empty, checkPlayRazAudioListData leaves mBookRazRcyAudioList at
            // its previous value, which is null on first use.
            initRecyclerView(mBookRazRcyAudioList, firstMediaItemPosition);
            if (exoAuManager != null) {
                if (exoAuManager.is4GConnected() && !exoAuManager.isAgress4G()) {
                    showNetChangeTipView(-1);
                } else {
                    audioPlay(playUrlList);
                }
            }
        }
    }

    public void setData(BookScanResultBean bookScanResultBean, String currentPageIndex, String pageFrom) {
        // A null bean is only logged, and the earlier state is kept.
        if (bookScanResultBean != null) {
            if (ObjectUtils.isNotEmpty(pageFrom)) {
                this.pageFrom = pageFrom;
            }
            mBookScanResultBean = bookScanResultBean;
            // Gives the play-time manager the whole bean before any item plays. Each item
            // transition in scan mode replaces it with a per-item bean.
            VideoPlayTimeManager.getInstance.initConfig(500, mBookScanResultBean);
        } else {
            BookLogger.e(TAG, "data is no has audio url");
        }
    }

    public void setRAZData(RazNativeAudioListBean data, String audioId) {
        // Clearing mBookScanResultBean forces the RAZ branch in initEventAndData. audioId selects
        // the start item through checkRazPlayPositionData.
        if (data != null) {
            mBookRazResultBean = data;
            razTargetId = audioId;
            mBookScanResultBean = null;
        } else {
            BookLogger.e(TAG, "data is no has audio url");
        }
    }

    private void initView(@NonNull View rootView) {
        auControlVerticalView = rootView.findViewById(R.id.audio_list_vertical_view);
        auControlVerticalView.setRepeatMode(4, 1, 2);
        mRecyclerView = rootView.findViewById(R.id.audio_list_vertical_recycler);
    }

    private void initAudioManager() {
        // Creates the player for the host activity and wires the control view so the manager
        // drives the playback controls.
        exoAuManager = new BkExoAuManager(mActivity);
        exoAuManager.setControlView(auControlVerticalView);
        exoAuManager.setDebugTvShowData(false);
        exoAuManager.setNetConnectedListener(new BkExoAuNetWorkManager.NetConnectedListener() {
            @Override
            public void onNetConnected() {
                BookLogger.d(TAG, "网络已经连接");
            }

            @Override
            public void onNetUnConnected() {
                BookLogger.d(TAG, "网络断开");
                ToastUtils.show(mContext.getResources().getString(R.string.common_net_off_2));
            }

            @Override
            public void networkWifiTo4G() {
                BookLogger.e(TAG, "wifi 切 4G");
                // Pauses and asks for consent only when something is loaded and the user has not
                // agreed to mobile data. Otherwise the user just gets a toast about using mobile
                // data.
                if (exoAuManager != null && !exoAuManager.playStateIsIdle() && !exoAuManager.isAgress4G()) {
                    exoAuManager.pause();
                    BookLogger.e(TAG, "wifi 切 4G--show net dialog");
                    showNetChangeTipView(-1);
                } else {
                    ToastUtils.show(mContext.getResources().getString(R.string.common_net_use_4g_flow));
                }
            }

            @Override
            public void network4GToWifi() {
                BookLogger.e(TAG, "4g 切 wifi");
                ToastUtils.show(mContext.getResources().getString(R.string.common_net_use_wifi_flow));
            }
        });
        exoAuManager.setBookAuFunctionControlListener(new BookAuFunctionControlListener() {
            @Override
            public void viewPlayPauseClick(boolean isPlay) {
                BookLogger.d(TAG, "暂停统计音频学习时长");
                BookTrackUtil.trackTimerPause("show_musicdisplay_blank_end");
            }

            @Override
            public void viewSeekToPrevious() {
                // Clearing the progress fraction means that a manual skip into a locked item shows
                // the default lock dialog, not the show(1) variant.
                offset = 0;
            }

            @Override
            public void viewSeekToNext() {
                offset = 0;
            }

            @Override
            public void viewSeekForward() {
                BookLogger.d(TAG, "快进15s");
                AudioTrackUtil.hmkClickAudioAdvance();
            }

            @Override
            public void viewSeekBack() {
                BookLogger.d(TAG, "快退15s");
                AudioTrackUtil.hmkClickAudioRetreat();
            }

            @Override
            public void viewRepeatClick() {
                BookLogger.d(TAG, "循环播放");
                AudioTrackUtil.hmkClickAudioLoop();
            }
        });
        // Called after both listeners are registered, so no player event arrives before they are
        // in place.
        exoAuManager.initParameter();
    }

    private void initControlVerticalView() {
        // 为音频控制视图设置监听器
        if (auControlVerticalView != null) {
            auControlVerticalView.setBookAuControlClickListener(new BookAuControlExternalListener() {
                @Override
                public void viewSpeedClick() {
                    showAuSpeedSelectDialog();
                    BookLogger.d(TAG, "倍速按钮点击");
                    AudioTrackUtil.hmkClickAudioSpeed();
                }

                @Override
                public void updateMediaItemTransition(int currentPosition, boolean isFirstItem, boolean isLastItem) {
                    BookLogger.d(TAG, "updateMediaItemTransition--currentPosition== " + currentPosition);
                    //检测当前播放的音频是否锁定
                    checkPlayingAudioIsLock(currentPosition);
                    //状态 currentPosition是当前位置
                    endTrackTimerEnd();
                    // Each new item starts as not finished, so finish status never carries over
                    // from the previous track.
                    isAudioFinish = false;
                    needUploadPosition = currentPosition;
                    startTrackTimer();
                    if (exoAuManager != null) {
                        exoAuManager.setLastMediaItemRepeatToOff();
                    }
                    if (audioListAdapter != null) {
                        audioListAdapter.setSelectItemPosition(currentPosition);
                        // RAZ rows are converted into the same row type, so cover and title come
                        // from the adapter in both modes.
                        BookScanResultBean.List item = audioListAdapter.getItem(currentPosition);
                        if (auControlVerticalView != null && item != null) {
                            auControlVerticalView.setCoverImg(item.good_imgX);
                            auControlVerticalView.setNameIvText(item.titleX);
                            updateMediaItemTransitionCount++;
                            BookLogger.d(TAG, "updateMediaItemTransition--updateMediaItemTransitionCount== " + updateMediaItemTransitionCount);
                            // Example: the first transition raises the count to 1, and it only
                            // configures the manager. Moving to the next track raises it to 2, and
                            // resultTime flushes the first track's play time before the new config
                            // is set.
                            if (updateMediaItemTransitionCount > 1) {
                                VideoPlayTimeManager.getInstance.resultTime();
                            }
                            // The per-item play-time config exists only in scan mode; RAZ mode
                            // keeps whatever config was set before.
                            if (ObjectUtils.isNotEmpty(mBookScanResultBean)) {
                                VideoPlayTimeManager.getInstance.initConfig(500, createReportTimeBean(mBookScanResultBean, item.content_idX));
                            }
                        }
                    }
                    AudioTrackUtil.audioPlayAllCount();
                }

                @Override
                public void updateMediaItemPositionDiscontinuity(int oldMediaItemIndex, long oldMediaPosition,
                                                                 int newMediaItemIndex, long newMediaPosition) {
                    // Progress updates stop for the old item once the index changes, so its read
                    // status is settled here. This uses the position at the jump and the last
                    // known duration. Example: old position 58800 of 60000 gives offset 0.98 and
                    // marks the row read.
                    if (oldMediaItemIndex != newMediaItemIndex) {
                        if (audioListAdapter != null && oldMediaItemIndex < audioListAdapter.getItemCount()) {
                            BookScanResultBean.List item = audioListAdapter.getItem(oldMediaItemIndex);
                            updateRecyclerViewItem(item, oldMediaPosition, oldDuration);
                        }
                    }
                }

                @Override
                public void onPlayError(BKVpPlaybackException exoPlaybackException) {
                    BookLogger.d(TAG, "onPlayError");
                    ToastUtils.show(mActivity.getResources().getString(R.string.main_audio_play_error));
                    if (exoAuManager != null) {
                        int repeatMode = exoAuManager.getRepeatMode();
                        BookLogger.d(TAG, "onPlayError--repeatMode== " + repeatMode);
                        // Only in repeat mode 2, and only with a connection, does an error move on
                        // to the next track; otherwise the player stays on the failed item.
                        if (repeatMode == 2 && exoAuManager.hasNet()) {
                            exoAuManager.seekToNext();
                        }
                    }
                    if (exoPlaybackException != null) {
                        String errorCode = String.valueOf(exoPlaybackException.getCode());
                        String errorMsg = exoPlaybackException.getMsg();
                        // The URL comes from the player's current index; it is an empty string
                        // when that index is outside playUrlList.
                        String url = getCurrPlayUrl();
                        BookLogger.d(TAG, "onPlayError--errorCode== " + errorCode + "   errorMsg== " + errorMsg + "   url== " + url);
                        AudioTrackUtil.audioPlayErrorCount(url, errorCode, errorMsg);
                    }
                }

                @Override
                public void onClickViewNeedAgree4G() {
                    showNetChangeTipView(-1);
                }

                @Override
                public void onProgressUpdate(long position, long bufferedPosition, long duration) {
                    // Order: count play time, keep the duration for later discontinuity and report
                    // use, then update the row and the listen timer from this position.
                    VideoPlayTimeManager.getInstance.computeTime(position, duration);
                    oldDuration = duration;
                    updateRecyclerViewItem(position, bufferedPosition, duration);
                }
            });
        }
    }

    /**
     * Applies only in scan mode, to rows whose isLock is "2". The player is stopped and the link
     * dialog is built with infoBean, which may still be null. The player is then put back on the
     * last unlocked index without auto-play. Example: track 3 plays to the end and the player
     * advances to locked track 4. The offset is at least 1, so show(1) is used and track 3 is
     * selected again, paused.
     */
    private void checkPlayingAudioIsLock(int currentPosition) {
        if (ObjectUtils.isNotEmpty(mBookScanResultBean) && ObjectUtils.isNotEmpty(mBookScanResultBean.list)
                && mBookScanResultBean.list.size() > currentPosition
                && "2".equals(mBookScanResultBean.list.get(currentPosition).isLock)) {
            if (exoAuManager != null) {
                exoAuManager.stop();
            }
            dialog = new BookLinkDialog(requireContext(), infoBean, true);
            if (offset >= 1) {
                dialog.show(1);
            } else {
                dialog.show();
            }
            setAudioItem(oldPosition);
        } else {
            oldPosition = currentPosition;
        }
    }

    /**
     * Rebuilds the layout manager and the adapter on every call. The scroll is skipped for index 0
     * because a new list already starts at the top.
     */
    private void initRecyclerView(List<BookScanResultBean.List> list, int scrollToPosition) {
        if (mRecyclerView != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            audioListAdapter = new BookAudioListAdapter(list);
            mRecyclerView.setAdapter(audioListAdapter);
            if (scrollToPosition > 0) {
                mRecyclerView.scrollToPosition(scrollToPosition);
            }
            audioListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    if (audioListAdapter != null) {
                        // 是否锁定
                        if (CheckAudioIsLocked(position)) {
                            return;
                        }
                        int itemViewType = audioListAdapter.getItemViewType(position);
                        // Only rows of view type 0 start playback; other rows, such as the
                        // trailing placeholder whose itemType is -1, do nothing.
                        if (itemViewType == 0) {//不是占位button item
                            if (exoAuManager != null) {
                                if (exoAuManager.is4GConnected() && !exoAuManager.isAgress4G()) {
                                    // The row index goes to the dialog, so accepting it selects
                                    // this row and does not restart the list.
                                    showNetChangeTipView(position);
                                } else {
                                    exoAuManager.selectMediaItem(position);
                                    audioListAdapter.setSelectItemPosition(position);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    private void setAudioItem(int currentPosition) {
        // Selects the item without auto-play and highlights its row, leaving the player paused on
        // it.
        if (exoAuManager == null || audioListAdapter == null) return;
        exoAuManager.selectMediaItemWithAutoPlay(currentPosition, false);
        audioListAdapter.setSelectItemPosition(currentPosition);
    }

    /**
     * Unlike checkPlayingAudioIsLock, this only pauses, needs infoBean to be loaded, and ignores
     * the offset. A true result tells the click handler to stop.
     */
    private boolean CheckAudioIsLocked(int position) {
        if (ObjectUtils.isNotEmpty(mBookScanResultBean) && ObjectUtils.isNotEmpty(mBookScanResultBean.list)) {
            if (mBookScanResultBean.list.size() > position) {
                BookScanResultBean.List bean = mBookScanResultBean.list.get(position);
                if ("2".equals(bean.isLock)) {
                    if (ObjectUtils.isNotEmpty(infoBean)) {
                        if (exoAuManager != null) {
                            exoAuManager.pause();
                        }
                        dialog = new BookLinkDialog(requireContext(), infoBean, true);
                        dialog.show();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void getBookCourseInfo(String skuid) {
        // Runs only in scan mode. RxLife ties the subscription to this fragment's lifecycle, so
        // the result is not delivered after the fragment is gone.
        if (ObjectUtils.isNotEmpty(mBookScanResultBean)) {
            Api.serviceStudy(CourseAPI.class).getBookCourseInfo(skuid)
                    .compose(new BaseChTranformer<CourseInfoBean>())
                    .as(RxLife.as(this))
                    .subscribe(new BookCallback<CourseInfoBean>() {
                        @Override
                        public void onSuccess(CourseInfoBean o) {
                            // A null result or a failure only logs, and infoBean keeps its earlier
                            // value.
                            if (o == null) {
                                BookLogger.e(TAG, "onSuccess--o== resultBean is null");
                                return;
                            }
                            infoBean = o;
                            BookLogger.e(TAG, "onSuccess--o== " + GsonUtil.getInstance().objToJson(o));
                        }

                        @Override
                        public void onBookFailure(@NonNull BookException bookException) {
                            BookLogger.e(TAG, "onBookFailure--bookException== " + bookException.toString());
                        }
                    });
        }
    }

    /**
     * 音频播放时间上报
     */
    private void startTrackTimer() {
        // Runs on every progress update and every item transition. After a report, the first call
        // starts a new timer; later calls resume it, undoing any pause from a play/pause click.
        if (isTrackEnd) {
            BookLogger.d(TAG, "音频播放Timer：重新开始计时");
            //开始计时
            BookTrackUtil.trackTimerStart("show_musicdisplay_blank_end");
            isTrackEnd = false;
        } else {
            //继续计时
            BookLogger.d(TAG, "音频播放Timer：继续计时");
            BookTrackUtil.trackTimerResume("show_musicdisplay_blank_end");
        }
    }

    /**
     * Reports at most once per timer. It skips before the first transition and when a report was
     * already sent for this timer.
     */
    private void endTrackTimerEnd() {
        try {
            if (needUploadPosition == -1) {
                BookLogger.d(TAG, "第一条，开始先不上报");
                return;
            }
            if (isTrackEnd) {
                BookLogger.d(TAG, "已上报统计学习时长,不再上报");
                return;
            }
            BookLogger.d(TAG, "结束统计，上报统计时长 角标：" + needUploadPosition + " 时长：" + oldDuration);

            // The report carries the row's own view_status, which progress updates set to "1" at
            // 0.95.
            if (audioListAdapter != null && needUploadPosition < audioListAdapter.getItemCount()) {
                BookScanResultBean.List item = audioListAdapter.getItem(needUploadPosition);
                if (ObjectUtils.isNotEmpty(item)) {
                    if (ObjectUtils.isNotEmpty(mBookScanResultBean)) {
                        AudioTrackUtil.hmkShowAudioTimeEnd(mBookScanResultBean.getColumn_id(), item.content_idX, oldDuration, item.view_status, speed);
                    }
                }
            }
            // Set even when no report was sent, such as in RAZ mode or for an index outside the
            // adapter, so the same timer is never reported later.
            isTrackEnd = true;
        } catch (Exception e) {
            BookLogger.e(TAG, e.toString());
        }
    }

    /**
     * Used when the fragment is destroyed. It has the same guards as endTrackTimerEnd, but the
     * finish flag comes from isAudioFinish, not from the row's status.
     */
    private void endTrackTimerEndForBack() {
        try {
            if (needUploadPosition == -1) {
                BookLogger.d(TAG, "第一条，开始先不上报");
                return;
            }
            if (isTrackEnd) {
                BookLogger.d(TAG, "已上报统计学习时长,不再上报");
                return;
            }
            BookLogger.d(TAG, "结束统计，上报统计时长 角标：" + needUploadPosition + " 时长：" + oldDuration);

            if (audioListAdapter != null && needUploadPosition < audioListAdapter.getItemCount()) {
                BookScanResultBean.List item = audioListAdapter.getItem(needUploadPosition);
                if (ObjectUtils.isNotEmpty(item)) {
                    if (ObjectUtils.isNotEmpty(mBookScanResultBean)) {
                        AudioTrackUtil.hmkShowAudioTimeEnd(mBookScanResultBean.getColumn_id(), item.content_idX, oldDuration, isAudioFinish ? "1" : "0", speed);
                    }
                }
            }
            isTrackEnd = true;
        } catch (Exception e) {
            BookLogger.e(TAG, e.toString());
        }
    }

    private void updateRecyclerViewItem(long position, long bufferedPosition, long duration) {
        if (exoAuManager != null) {
            // Each progress tick keeps the listen timer running, and the player's current index
            // selects the row to update.
            startTrackTimer();
            int currentMediaItemIndex = exoAuManager.getCurrentMediaItemIndex();
            if (currentMediaItemIndex < audioListAdapter.getItemCount()) {
                BookScanResultBean.List item = audioListAdapter.getItem(currentMediaItemIndex);
                updateRecyclerViewItem(item, position, duration);
            }
        }
    }

    private void updateRecyclerViewItem(BookScanResultBean.List item, long position, long duration) {
        if (item == null) {
            return;
        }
        // Non-positive positions or durations are ignored, which also keeps the division from
        // using a zero duration.
        if (position <= 0 || duration <= 0) {
            return;
        }
        offset = (float) position / (float) duration;
        BookLogger.d(TAG, "updateRecyclerViewItem--offset== " + offset);
        // At 1 or more the track counts as ended and its listen time is reported. Between 0.95 and
        // 1 it is only flagged as finished for the destroy report.
        if (offset >= 1) {
            endTrackTimerEnd();
        } else if (offset >= 0.95) {
            isAudioFinish = true;
        }
        // Example: position 58800 of 60000 gives 0.98, so an unread row gets view_status "1" and
        // isAudioFinish becomes true.
        if (offset >= 0.95f && !item.isReadFinish()) {
            item.view_status = "1";
            BookLogger.d(TAG, "updateRecyclerViewItem--item.view_status     " + item.view_status + "==item.view_text   " + item.view_text);
        }
    }

    /**
     * Marks each row as type 0, fills its nativeSrc and collects that URL. Null rows are skipped.
     * The placeholder goes into the bean's own list, so the adapter shows it after the real rows.
     */
    private List<String> checkPlayListData() {
        List<String> playUrlList = new ArrayList<>();
        if (mBookScanResultBean != null) {
            if (mBookScanResultBean.list != null && !mBookScanResultBean.list.isEmpty()) {
                for (BookScanResultBean.List list : mBookScanResultBean.list) {
                    if (list != null) {
                        list.itemType = 0;
                        list.setNativeSrc();
                        playUrlList.add(list.nativeSrc);
                    }
                }
                //添加空
                BookScanResultBean.List nullBean = new BookScanResultBean.List();
                nullBean.itemType = -1;
                mBookScanResultBean.list.add(nullBean);
            } else if (mBookScanResultBean.isHasAudioPlayUrl()) {
                mBookScanResultBean.setAudioSrc();
                playUrlList.add(mBookScanResultBean.audioSrc);
            } else {
                BookLogger.e(TAG, "audioPlay-- data is no has audio url");
            }
        }
        return playUrlList;
    }

    /**
     * Converts each RAZ entry into a row in its original order, so the row index, URL index and
     * source index all match.
     */
    private List<String> checkPlayRazAudioListData() {
        List<String> playUrlList = new ArrayList<>();
        int index = 1; // 初始化从1开始的index值
        List<BookScanResultBean.List> bookRazRcyAudioList = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(mBookRazResultBean) && ObjectUtils.isNotEmpty(mBookRazResultBean.getList())) {
            for (AudioInfo info : mBookRazResultBean.getList()) {
                BookScanResultBean.List bookRazRcyAudio = new BookScanResultBean.List();
                bookRazRcyAudio.content_idX = info.getAudio_id();
                bookRazRcyAudio.titleX = info.getTitle();
                bookRazRcyAudio.itemType = 0;
                bookRazRcyAudio.nativeSrc = info.getResource_src();
                // Every converted row shares the list's single cover image.
                bookRazRcyAudio.good_imgX = mBookRazResultBean.getCover();
                // Numbers rows from 1 with three zero-padded digits; for example index 1 gives
                // "001" and index 12 gives "012".
                bookRazRcyAudio.index = String.format("%03d", index);
                // 将转换后的对象添加到目标列表中
                bookRazRcyAudioList.add(bookRazRcyAudio);
                playUrlList.add(info.getResource_src());
                index++; // 每次循环后，index值加1
            }
            //添加空
            BookScanResultBean.List nullBean = new BookScanResultBean.List();
            nullBean.itemType = -1;
            bookRazRcyAudioList.add(nullBean);
        } else {
            BookLogger.e(TAG, "audioPlay-- data is no has audio url");
        }
        if (ObjectUtils.isNotEmpty(bookRazRcyAudioList)) {
            mBookRazRcyAudioList = bookRazRcyAudioList;
        }
        return playUrlList;
    }

    /**
     * 计算播放下标 rcy滚动位置
     *
     * @return int
     */
    private int checkPlayPositionData() {
        // Returns the index of the first row whose content_idX equals the bean's content_id; rows
        // with an empty id are skipped.
        if (mBookScanResultBean != null) {
            if (mBookScanResultBean.list != null && !mBookScanResultBean.list.isEmpty()) {
                for (BookScanResultBean.List data : mBookScanResultBean.list) {
                    if (data != null) {
                        if (!TextUtils.isEmpty(data.content_idX)) {
                            //找出 第一条播放音频位置 富标签位置
                            if (data.content_idX.equals(mBookScanResultBean.content_id)) {
                                return mBookScanResultBean.list.indexOf(data);
                            }
                        }
                    }
                }
            }
        }
        return 0;
    }

    /**
     * 计算播放下标 rcy滚动位置
     *
     * @return int
     */
    private int checkRazPlayPositionData(String targetAudioId) {
        // The index is taken from the source RAZ list, and it matches the converted row index
        // because the conversion keeps the same order one to one.
        if (mBookRazResultBean != null && ObjectUtils.isNotEmpty(targetAudioId) && ObjectUtils.isNotEmpty(mBookRazResultBean.getList())) {
            for (AudioInfo data : mBookRazResultBean.getList()) {
                if (data != null) {
                    if (!TextUtils.isEmpty(data.getAudio_id())) {
                        //找出 第一条播放音频位置 富标签位置
                        if (Objects.equals(data.getAudio_id(), targetAudioId)) {
                            return mBookRazResultBean.getList().indexOf(data);
                        }
                    }
                }
            }
        }
        return 0;
    }

    private void audioPlay(List<String> playUrlList) {
        if (exoAuManager != null) {
            // The start index is passed only when it is above 0; otherwise the two-argument
            // prepare starts from the first item.
            if (firstMediaItemPosition > 0) {
                exoAuManager.prepare(playUrlList, true, firstMediaItemPosition);
            } else {
                exoAuManager.prepare(playUrlList, true);
            }
        }
    }

    private void showAuSpeedSelectDialog() {
        // The dialog is created once and reused. speed changes only when a speed was chosen and
        // the player still exists.
        if (auSpeedSelectDialog == null) {
            auSpeedSelectDialog = new BookAuSpeedSelectDialog(mActivity);
            auSpeedSelectDialog.setCanceledOnTouchOutsideAndKeyBack(true, true);
            auSpeedSelectDialog.setBookAuSpeedSelectDialogListener(new BookAuSpeedSelectDialog.BookAuSpeedSelectDialogListener() {
                @Override
                public void onItemClick(@Nullable BookAuSpeedBean bookAuSpeedBean, @NonNull Dialog dialog) {
                    if (bookAuSpeedBean != null) {
                        if (exoAuManager != null) {
                            speed = bookAuSpeedBean.speedNum;
                            exoAuManager.setPlaybackParameters(bookAuSpeedBean);
                        }
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onCancelClick(@NonNull Dialog dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

            });
        }
        auSpeedSelectDialog.show();
    }

    /**
     * 网络改变的view
     */
    public void showNetChangeTipView(final int selectPosition) {
        // The dialog is built once and can only be closed by its buttons.
        if (netChangeDialog == null) {
            netChangeDialog = new CommonMsgTwoBtnDialog(
                    getContext(),
                    getResources().getString(R.string.common_net_no_wifi),
                    getResources().getString(R.string.common_cancel),
                    getResources().getString(R.string.common_net_use_4g));
            netChangeDialog.setCanceledOnTouchOutsideAndKeyBack(false, false);
        }
        // The listener is replaced on every show, so the captured selectPosition is always the one
        // from the latest request.
        netChangeDialog.setBaseCommonActionListener(new BaseCommonActionListener() {
            @Override
            public void onClickLeft(@NonNull Dialog dialog) {
                // Cancel only closes the dialog and leaves the player paused or unprepared.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onClickRight(@NonNull Dialog dialog) {
                dialog.dismiss();
                BookLogger.d(TAG, "showNetChangeTipView--onClickRight== " + selectPosition);
                if (exoAuManager != null) {
                    // Records the consent time with the manager before any playback starts.
                    exoAuManager.saveAgress4GTime();
                    // selectPosition -1 means there is no specific row: a player that is not idle
                    // resumes, and an idle one prepares the whole list from the computed start item.
                    if (selectPosition != -1) {
                        exoAuManager.selectMediaItem(selectPosition);
                        if (audioListAdapter != null) {
                            audioListAdapter.setSelectItemPosition(selectPosition);
                        }
                    } else {
                        if (!exoAuManager.playStateIsIdle()) {
                            exoAuManager.startPlay();
                        } else {
                            if (exoAuManager != null) {
                                audioPlay(playUrlList);
                            }
                        }
                    }
                }
            }
        });
        netChangeDialog.show();
    }

    //根据 content_id 创建 统计时长 bean
    private BookScanResultBean createReportTimeBean(BookScanResultBean bookScanResultBean, String content_id) {
        BookScanResultBean bean = new BookScanResultBean();
        bean.content_id = content_id;
        bean.column_id = bookScanResultBean.getColumn_id();
        bean.min_column_id = bookScanResultBean.getMin_column_id();
        bean.type = bookScanResultBean.getContent_type();
        return bean;
    }

    public String getCurrPlayUrl() {
        if (exoAuManager != null) {
            int currentMediaItemIndex = exoAuManager.getCurrentMediaItemIndex();
            BookLogger.d(TAG, "getCurrPlayUrl--currentMediaItemIndex== " + currentMediaItemIndex);
            // Returns an empty string when there is no player, no URL list, or an index past its
            // end.
            if (playUrlList != null && !playUrlList.isEmpty() && currentMediaItemIndex < playUrlList.size()) {
                String url = playUrlList.get(currentMediaItemIndex);
                BookLogger.d(TAG, "getCurrPlayUrl--url== " + url);
                return url;
            }
        }
        return "";
    }

    // 停止播放
    public void clickFinish() {
        // This only pauses playback, so onDestroy still sends the back report. Stop and release
        // happen in onDestroy.
        if (exoAuManager != null) {
            exoAuManager.pause();
            BookLogger.e(TAG, "音频列表关闭");
        }
    }

    /**
     * The final play-time flush and listen report run only when something is loaded. The player is
     * then stopped, its listener is detached, the player is released and the field is nulled. Both
     * dialogs are released or dismissed, and super.onDestroy runs last.
     */
    @Override
    public void onDestroy() {
        if (exoAuManager != null) {
            BookLogger.e(TAG, "音频列表销毁");
            if (!exoAuManager.playStateIsIdle()) {
                VideoPlayTimeManager.getInstance.resultTime();
                endTrackTimerEndForBack();
            }
            // 停止音频播放
            exoAuManager.stop();
            // 把监听事件清空
            exoAuManager.setBookAuFunctionControlListener(null);
            exoAuManager.release();  // 释放 ExoPlayer 资源
            exoAuManager = null;  // 释放 ExoPlayer 对象
        }
        if (auSpeedSelectDialog != null) {
            auSpeedSelectDialog.release();
            auSpeedSelectDialog = null;
        }
        if (netChangeDialog != null) {
            netChangeDialog.dismiss();
            netChangeDialog = null;
        }
        super.onDestroy();
    }

}
