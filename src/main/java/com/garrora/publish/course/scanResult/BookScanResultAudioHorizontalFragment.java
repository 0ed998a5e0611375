/*
 * Plays one audio item from a scan result in a horizontal player and reports listening time and
 * player events to the tracking helpers. setData must run before initEventAndData. setData stores
 * the result bean, and initEventAndData turns it into a URL list and a start index, then either
 * prepares playback or first asks for mobile-data consent. Progress callbacks feed
 * VideoPlayTimeManager, mark the item as listened near its end, and drive a start, resume and end
 * timer cycle guarded by isTrackEnd and needUploadPosition. onDestroy sends any open timer report,
 * then releases the player and both dialogs.
 */
package com.garrora.publish.course.scanResult;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.garrora.publish.common.base.BaseFragment;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.dialog.BaseCommonActionListener;
import com.garrora.publish.common.dialog.CommonMsgTwoBtnDialog;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.BookScanResultBean;
import com.garrora.publish.course.manager.videoPlayTime.VideoPlayTimeManager;
import com.garrora.publish.course.track.AudioTrackUtil;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.third.sensorsdata.BookTrackUtil;
import com.garrora.publish.video.exo.audio.BkExoAuManager;
import com.garrora.publish.video.exo.audio.BkExoAuNetWorkManager;
import com.garrora.publish.video.exo.bean.BookAuSpeedBean;
import com.garrora.publish.video.exo.control.BookAuControlHorizontalView;
import com.garrora.publish.video.exo.core.BKVpPlaybackException;
import com.garrora.publish.video.exo.dialog.BookAuSpeedSelectDialog;
import com.garrora.publish.video.exo.listener.BookAuControlExternalListener;
import com.garrora.publish.video.exo.listener.BookAuFunctionControlListener;

import java.util.ArrayList;
import java.util.List;

public class BookScanResultAudioHorizontalFragment extends BaseFragment {

    private final String TAG = getClass().getSimpleName();
    private BookAuControlHorizontalView auControlVerticalView;
    private BkExoAuManager exoAuManager;
    private BookAuSpeedSelectDialog auSpeedSelectDialog;
    /**
     * Index into both playUrlList and the bean's list of the item whose content_idX matches
     * content_id, or 0 when none matches; progress checks and timer reports always read this index
     * rather than the player's own index.
     */
    private int firstMediaItemPosition;
    private CommonMsgTwoBtnDialog netChangeDialog;
    /**
     * One URL per list item at the same index, with an empty placeholder for null items, or just
     * the bean's audioSrc when it has no list; kept so 4G consent given while idle can still start
     * playback.
     */
    private List<String> playUrlList;
    private BookScanResultBean mBookScanResultBean;
    /**
     * Latest duration from onProgressUpdate, sent as the time value of each end report.
     */
    private long oldDuration;
    /**
     * Set once progress passes 95% and cleared on each item transition; the destroy-time report
     * sends it as "1" or "0".
     */
    private boolean isAudioFinish;
    private int updateMediaItemTransitionCount;
    private String pageFrom = "0";
    /**
     * True while no timer run is open: startTrackTimer then starts a fresh timer instead of
     * resuming, and each end report sets it back so a repeat report is skipped.
     */
    private boolean isTrackEnd = true;
    /**
     * Speed picked in the speed dialog, sent with each time report; stays 1.0 until the user picks
     * one.
     */
    private float speed = 1.0f;
    /**
     * Stays -1 until the first item transition, which makes both end-report methods return early;
     * afterwards holds the index passed to updateMediaItemTransition.
     */
    private int needUploadPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_audio_horizontal;
    }

    @Override
    protected void createView(View mRootView) {
        // The view is looked up first so the manager gets a non-null control view, and the view's
        // click listener is attached only once the manager exists.
        initView(mRootView);
        initAudioManager();
        initControlVerticalView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume but reports nothing until setData has stored a bean.
        audioPvTrack();
    }

    //音频页面展示上报
    private void audioPvTrack() {
        if (mBookScanResultBean != null) {
            AudioTrackUtil.hmkPvAudioDisPlayBlankBlank(mBookScanResultBean.column_id, mBookScanResultBean.content_id, pageFrom);
        }
    }

    @Override
    protected void initEventAndData() {
        if (mBookScanResultBean != null) {
            playUrlList = checkPlayListData();
            firstMediaItemPosition = checkPlayPositionData();
            if (exoAuManager != null) {
                // Playback starts at once off mobile data or when consent is on record; otherwise
                // the consent dialog's right button calls audioPlay later.
                if (!exoAuManager.is4GConnected() || exoAuManager.isAgress4G()) {
                    audioPlay(playUrlList);
                } else {
                    showNetChangeTipView(-1);
                }

            }
        }
    }

    /**
     * A null bean is only logged and leaves earlier data in place; a non-empty fromStr replaces
     * the default page source "0", and the bean is also handed to VideoPlayTimeManager.
     */
    public void setData(BookScanResultBean mBookScanResultBean, String scanStr, String fromStr) {
        if (mBookScanResultBean != null) {
            if (ObjectUtils.isNotEmpty(fromStr)) {
                this.pageFrom = fromStr;
            }
            this.mBookScanResultBean = mBookScanResultBean;
            VideoPlayTimeManager.getInstance.initConfig(500, this.mBookScanResultBean);
        } else {
            String msg = "data is no has audio url";
            BookLogger.e(TAG, msg);
        }
    }

    private void initView(View mRootView) {
        auControlVerticalView = mRootView.findViewById(R.id.audio_list_vertical_view);
        // 2: repeat all
        auControlVerticalView.setRepeatMode(2, 1);
    }

    //初始化音频管理类
    private void initAudioManager() {
        exoAuManager = new BkExoAuManager(mActivity);
        exoAuManager.setControlView(auControlVerticalView);
        exoAuManager.setDebugTvShowData(false);

        //网络变化监听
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
            }

            @Override
            public void viewSeekToNext() {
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


        exoAuManager.initParameter();
    }

    private void initControlVerticalView() {
        if (auControlVerticalView != null) {
            auControlVerticalView.setBookAuControlClickListener(new BookAuControlExternalListener() {

                @Override
                public void viewSpeedClick() {
                    showAuSpeedSelectDialog();
                    BookLogger.d(TAG, "倍速按钮点击");
                    AudioTrackUtil.hmkClickAudioSpeed();
                }


                @Override
                public void updateMediaItemPositionDiscontinuity(int oldItemIndex, long oldMediaPosition, int newItemItem, long newMediaPosition) {
                }

                @Override
                public void updateMediaItemTransition(int currentItemPosition, boolean isPrePlay, boolean isNextPlay) {
                    BookLogger.d(TAG, "updateMediaItemTransition--currentPosition== " + currentItemPosition);
                    endTrackTimerEnd();
                    isAudioFinish = false;
                    needUploadPosition = currentItemPosition;
                    startTrackTimer();
                    if (exoAuManager != null) {
                        exoAuManager.setLastMediaItemRepeatToOff();
                    }
                    //音频播放总数
                    AudioTrackUtil.audioPlayAllCount();
                }

                @Override
                public void onPlayError(BKVpPlaybackException exoPlaybackException) {
                    BookLogger.d(TAG, "onPlayError");
                    ToastUtils.show(mActivity.getResources().getString(R.string.main_audio_play_error));
                    if (exoAuManager != null) {
                        int currentRepeatMode = exoAuManager.getRepeatMode();
                        BookLogger.d(TAG, "onPlayError--repeatMode== " + currentRepeatMode);
                        // 2: repeat all, skip to the next item
                        if (currentRepeatMode == 2 && exoAuManager.hasNet()) {
                            exoAuManager.seekToNext();
                        }
                    }
                    // The failure report carries the error code, message and URL of the current
                    // item, even when no skip happened.
                    if (exoPlaybackException != null) {
                        String errorCode = String.valueOf(exoPlaybackException.getCode());
                        String errorMsg = exoPlaybackException.getMsg();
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
                    VideoPlayTimeManager.getInstance.computeTime(position, duration);
                    oldDuration = duration;
                    updateRecyclerViewItem(position, bufferedPosition, duration);
                }
            });
        }
    }

    /**
     * Called on every progress tick, so after an end report the next tick opens a new timer run.
     */
    private void startTrackTimer() {
        if (isTrackEnd) {
            BookLogger.d(TAG, "音频播放Timer：重新开始计时");
            BookTrackUtil.trackTimerStart("show_musicdisplay_blank_end");
            isTrackEnd = false;
        } else {
            BookLogger.d(TAG, "音频播放Timer：继续计时");
            BookTrackUtil.trackTimerResume("show_musicdisplay_blank_end");
        }
    }

    /**
     * Reports at most once per timer run: skipped before the first transition and again until
     * startTrackTimer runs. It sends the item at firstMediaItemPosition with its view_status, the
     * last duration and the speed; an exception, such as an index outside the list, is logged and
     * leaves isTrackEnd unchanged.
     */
    private void endTrackTimerEnd() {
        try {
            if (needUploadPosition == -1) {
                //第一次，可以先不上报，对应播放第一条
                BookLogger.d(TAG, "第一条，开始先不上报");
                return;
            }
            if (isTrackEnd) {
                BookLogger.d(TAG, "已上报统计学习时长,不再上报");
                return;
            }
            BookLogger.d(TAG, "结束统计，上报统计时长 角标：" + needUploadPosition + " 时长：" + oldDuration);
            BookScanResultBean.List curdItemBean = mBookScanResultBean.list.get(firstMediaItemPosition);
            if (ObjectUtils.isNotEmpty(curdItemBean) && ObjectUtils.isNotEmpty(mBookScanResultBean)) {
                String currViewStatus = curdItemBean.view_status;
                AudioTrackUtil.hmkShowAudioTimeEnd(mBookScanResultBean.getColumn_id(), curdItemBean.content_idX, oldDuration, currViewStatus, speed);
            }
            isTrackEnd = true;
        } catch (Exception e) {
            BookLogger.e(TAG, e.toString());
        }
    }

    /**
     * Same guards and report as endTrackTimerEnd, except the status sent is "1" if progress passed
     * 95% since the last transition and "0" otherwise, instead of the item's view_status.
     */
    private void endTrackTimerEndForBack() {
        try {
            if (needUploadPosition == -1) {
                //第一次，可以先不上报，对应播放第一条
                BookLogger.d(TAG, "第一条，开始先不上报");
                return;
            }
            if (isTrackEnd) {
                BookLogger.d(TAG, "已上报统计学习时长,不再上报");
                return;
            }
            BookLogger.d(TAG, "结束统计，上报统计时长 角标：" + needUploadPosition + " 时长：" + oldDuration);
            BookScanResultBean.List curdItemBean = mBookScanResultBean.list.get(firstMediaItemPosition);
            if (ObjectUtils.isNotEmpty(curdItemBean) && ObjectUtils.isNotEmpty(mBookScanResultBean)) {
                AudioTrackUtil.hmkShowAudioTimeEnd(mBookScanResultBean.getColumn_id(), curdItemBean.content_idX, oldDuration, isAudioFinish ? "1" : "0", speed);
            }
            isTrackEnd = true;
        } catch (Exception e) {
            BookLogger.e(TAG, e.toString());
        }
    }

    private void updateRecyclerViewItem(long position, long bufferedPosition, long duration) {
        if (exoAuManager != null) {
            startTrackTimer();
            exoAuManager.getCurrentMediaItemIndex();
            // The bounds check keeps get() from throwing when no list was supplied or the index
            // lies past its end.
            if (mBookScanResultBean != null && mBookScanResultBean.list != null && firstMediaItemPosition < mBookScanResultBean.list.size()) {
                updateRecyclerViewItem(mBookScanResultBean.list.get(firstMediaItemPosition), position, duration);
            }
        }
    }

    /**
     * @param item
     * @param currentSecond 当前播放位置
     * @param total         总时长
     */
    private void updateRecyclerViewItem(BookScanResultBean.List item, long currentSecond, long total) {
        // A zero or negative position or total skips all checks, so the division never sees a zero
        // total. Example: 58 of 60 gives about 0.967, setting isAudioFinish and marking the item
        // listened; 60 of 60 gives 1.0, which sends the end report instead of setting
        // isAudioFinish, while the status check below still runs.
        if (item != null && currentSecond > 0L && total > 0L) {
            float offset = (float) currentSecond / total;
            BookLogger.d(TAG, "updateRecyclerViewItem--offset== " + offset);
            if (offset >= 1.0f) {
                endTrackTimerEnd();
            } else if (offset >= 0.95) {
                isAudioFinish = true;
            }

            // Only an unread item is changed, so view_status turns "1" once, and the next
            // endTrackTimerEnd sends that status.
            if (offset >= 0.95f && !item.isReadFinish()) {
                item.view_status = "1";
                BookLogger.d(TAG, "updateRecyclerViewItem--item.view_status     " + item.view_status + "==item.view_text   " + item.view_text);
            }
        }
    }

    /**
     * Each item gets itemType 0 and its nativeSrc set, keeping URL and item indices aligned. Then
     * an extra item with itemType -1 is appended to the bean's list only, leaving that list one
     * entry longer than the URL list. Without a list, the bean's single audioSrc is used if
     * present; otherwise the result is empty.
     */
    private List<String> checkPlayListData() {
        List<String> playUrlList = new ArrayList<>();
        if (mBookScanResultBean != null) {
            if (mBookScanResultBean.list != null && !mBookScanResultBean.list.isEmpty()) {
                for (BookScanResultBean.List item : mBookScanResultBean.list) {
                    if (item != null) {
                        item.itemType = 0;
                        item.setNativeSrc();
                        playUrlList.add(item.nativeSrc);
                    } else {
                        playUrlList.add("");
                    }
                }
                //播放列表增加一条控制类型标识
                BookScanResultBean.List item = new BookScanResultBean.List();
                item.itemType = -1;
                mBookScanResultBean.list.add(item);

            } else {
                if (mBookScanResultBean.isHasAudioPlayUrl()) {
                    mBookScanResultBean.setAudioSrc();
                    playUrlList.add(mBookScanResultBean.audioSrc);
                } else {
                    String msg = "audioPlay-- data is no has audio url";
                    BookLogger.e(TAG, msg);
                }

            }
        }

        return playUrlList;
    }

    /**
     * Returns the position of the first item whose content_idX equals the bean's content_id,
     * skipping null items and empty ids; no list or no match yields 0.
     */
    private int checkPlayPositionData() {
        int playPosition = 0;
        if (mBookScanResultBean != null) {
            if (mBookScanResultBean.list != null && !mBookScanResultBean.list.isEmpty()) {
                for (BookScanResultBean.List item : mBookScanResultBean.list) {
                    if (item != null) {
                        if (!TextUtils.isEmpty(item.content_idX)) {
                            if (item.content_idX.equals(mBookScanResultBean.content_id)) {
                                playPosition = mBookScanResultBean.list.indexOf(item);
                                break;
                            }
                        }
                    }
                }
            }
        }
        return playPosition;
    }

    /**
     * Only the URL at firstMediaItemPosition is prepared, as a one-item list; a missing or empty
     * URL returns before anything is prepared or shown. Cover and title come from the same index
     * in the bean's list.
     */
    private void audioPlay(List<String> playUrlList) {
        if (exoAuManager != null) {
            List<String> playListArray = new ArrayList<>();
            String url = firstMediaItemPosition < playUrlList.size() ? playUrlList.get(firstMediaItemPosition) : "";
            if (TextUtils.isEmpty(url)) {
                return;
            }
            playListArray.add(url);
            exoAuManager.prepare(playListArray, true);
            if (mBookScanResultBean.list != null && firstMediaItemPosition < mBookScanResultBean.list.size()) {
                auControlVerticalView.setCoverImg(mBookScanResultBean.list.get(firstMediaItemPosition).good_imgX);
                auControlVerticalView.setNameIvText(mBookScanResultBean.list.get(firstMediaItemPosition).titleX);
            }
        }
    }


    /**
     * Built once and reused; a choice stores its speed for later reports, applies it to the
     * player, then closes the dialog.
     */
    private void showAuSpeedSelectDialog() {
        if (auSpeedSelectDialog == null) {
            auSpeedSelectDialog = new BookAuSpeedSelectDialog(mActivity);
            auSpeedSelectDialog.setCanceledOnTouchOutsideAndKeyBack(true, true);
            auSpeedSelectDialog.setBookAuSpeedSelectDialogListener(new BookAuSpeedSelectDialog.BookAuSpeedSelectDialogListener() {
                @Override
                public void onItemClick(BookAuSpeedBean bean, Dialog dialog) {
                    if (bean != null && exoAuManager != null) {
                        speed = bean.speedNum;
                        exoAuManager.setPlaybackParameters(bean);
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onCancelClick(Dialog dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        }
        auSpeedSelectDialog.show();
    }

    /**
     * 音频列表4G需要同意提示
     */
    public void showNetChangeTipView(final int selectPosition) {
        if (netChangeDialog == null) {
            netChangeDialog = new CommonMsgTwoBtnDialog(getContext(),
                    getResources().getString(R.string.common_net_no_wifi),
                    getResources().getString(R.string.common_cancel),
                    getResources().getString(R.string.common_net_use_4g));

            netChangeDialog.setCanceledOnTouchOutsideAndKeyBack(false, false);
        }

        netChangeDialog.setBaseCommonActionListener(new BaseCommonActionListener() {
            @Override
            public void onClickLeft(Dialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onClickRight(Dialog dialog) {
                dialog.dismiss();
                BookLogger.d(TAG, "showNetChangeTipView--onClickRight== " + selectPosition);
                if (exoAuManager != null) {
                    // Consent is saved first. Then paused playback is resumed, and idle playback
                    // prepares the selected item of playUrlList.
                    exoAuManager.saveAgress4GTime();
                    if (!exoAuManager.playStateIsIdle()) {
                        exoAuManager.startPlay();
                    } else {
                        if (exoAuManager != null && playUrlList != null) {
                            audioPlay(playUrlList);
                        }
                    }
                }
            }
        });

        netChangeDialog.show();

    }

    private BookScanResultBean createReportTimeBean(BookScanResultBean resultBean, String content_id) {
        BookScanResultBean bookScanResultBean = new BookScanResultBean();
        bookScanResultBean.content_id = content_id;
        bookScanResultBean.column_id = resultBean.getColumn_id();
        bookScanResultBean.min_column_id = resultBean.getMin_column_id();
        bookScanResultBean.type = resultBean.getContent_type();
        return bookScanResultBean;
    }

    /**
     * Adds the player's current index to firstMediaItemPosition, because the list handed to the
     * player starts at that entry of playUrlList; returns empty when there is no URL list or the
     * sum is past its end.
     */
    public String getCurrPlayUrl() {
        String currPlayUrl = "";
        if (exoAuManager != null) {
            int currentPlayItemIndex = firstMediaItemPosition + exoAuManager.getCurrentMediaItemIndex();
            BookLogger.d(TAG, "getCurrPlayUrl--currentMediaItemIndex== " + currentPlayItemIndex);
            if (playUrlList != null && !playUrlList.isEmpty() && currentPlayItemIndex < playUrlList.size()) {
                currPlayUrl = playUrlList.get(currentPlayItemIndex);
                BookLogger.d(TAG, "getCurrPlayUrl--url== " + currPlayUrl);
            }
        }
        return currPlayUrl;
    }

    @Override
    public void onDestroy() {
        if (exoAuManager != null) {
            if (!exoAuManager.playStateIsIdle()) {
                //记录当前录播学习时长
                VideoPlayTimeManager.getInstance.resultTime();
                endTrackTimerEndForBack();
            }
            exoAuManager.setBookAuFunctionControlListener(null);
            exoAuManager.release();
            exoAuManager = null;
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

    @Override
    protected BasePresenter getPresenter() {
        // Returns no presenter.
        return null;
    }
}
