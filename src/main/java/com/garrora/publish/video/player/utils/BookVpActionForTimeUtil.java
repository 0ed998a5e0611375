/*
 * Watches playback position on a periodic RxJava timer and calls the listener once when playback
 * enters a mark's window in the action list. startActionForTime asks BookVideoPlayerManager's
 * cloudCheck for the period, and startTimer then polls the player every 30 ms; startTime and
 * pauseTime only toggle the isPause flag that each tick reads. Each BookVpActionTimeBean carries
 * an isActioned flag that a tick sets on a hit, so a mark fires again only after seekResetData or
 * clearDotDataTag clears it. seekResetData also records seek flags that are handed to the next
 * callback and then cleared.
 */
package com.garrora.publish.video.player.utils;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.video.player.bean.BookVpActionTimeBean;
import com.garrora.publish.video.player.manager.BookVideoPlayerManager;
import com.garrora.publish.video.player.mode.BookVpALiSeekMode;
import com.garrora.publish.video.player.ui.BookVpVideoPlayer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 类描述：到点监听器
 *
 */

public class BookVpActionForTimeUtil {
    private static final String TAG = "BookVpActionForTimeUtil";
    /**
     * Marks checked on each tick; setActionTimeList stores the caller's reference, so the
     * isActioned flags written here are visible to whoever owns the list.
     */
    private List<BookVpActionTimeBean> actionTimeList;
    private ActionForTimeUtilListener actionTimeListener;
    private BookVpVideoPlayer monkeyVideoPlayer;
    /**
     * Subscription of the running interval; while it is null, startTime and pauseTime do nothing.
     */
    private Disposable actionDisposable;

    /**
     * Cleared when a new timer is requested and set true by the first tick that runs.
     */
    private boolean rxJavaIsRun;
    /**
     * Sums played milliseconds from position changes between ticks, counting only forward steps
     * under 300 ms so seeks and jumps are excluded; old 1000 and new 1030 add 30, while a jump
     * from 1000 to 5000 adds nothing.
     */
    private long playDuration = 0L;
    private long oldPostion = 0L;
    private long newPostion = 0L;
    /**
     * Set by seekResetData, passed to the next callback and cleared after it.
     */
    private boolean isSeek;
    private long lastVideoDotStartTime = 0L;
    private long lastVideoDotEndTime = 0L;

    /**
     * 是否是seek (跳转)到指定位置调用的回调
     */
    private boolean isSeekIndex;
    /**
     * 是否是用户行为导致的seek (跳转)到指定位置调用的回调
     */
    private boolean isSeekIndexForUser;

    /**
     * Read by ticks on the main thread and written by the start, pause and stop calls; it starts
     * true so no tick acts before startActionForTime clears it.
     */
    private volatile boolean isPause = true;


    public BookVpActionForTimeUtil(BookVpVideoPlayer monkeyVideoPlayer, ActionForTimeUtilListener _actionTimeActionListener) {
        this.monkeyVideoPlayer = monkeyVideoPlayer;
        actionTimeListener = _actionTimeActionListener;
    }

    /**
     * 释放资源
     */
    public void release() {
        // The timer is disposed first so no later tick runs against the references cleared below.
        stopTime();
        this.monkeyVideoPlayer = null;
        actionTimeListener = null;
        actionTimeList = null;
    }

    /**
     * 开启定时器
     */
    public void startTime() {
        // Resumes only an existing timer; without one this does nothing, so startActionForTime
        // must have run first.
        if(actionDisposable !=null && isPause ) {
            isPause = false;
        }

    }

    /**
     * 暂停定时器
     */
    public void pauseTime() {
        // The interval keeps running; ticks just skip the position check while isPause is true.
        if(actionDisposable != null){
            isPause = true;
        }

    }

    /**
     * 关闭定时器
     */
    public void stopTime() {
        // Pauses even when no timer exists, then disposes the interval.
        isPause = true;
        if (actionDisposable != null) {
            actionDisposable.dispose();
            actionDisposable = null;
        }

    }

    /**
     * 跳转(播放器拖动) 处理跳转方法
     *
     * @param _seektime
     * @param Isseek 是否是用户行为，不是用户行为是播放器内部操作
     */
    public void seekResetData(long _seektime, boolean Isseek) {
        BookLogger.d("指定位置监听","定时器计时重新开始计算_seekTime== " + _seektime + "  _isSeekFromUser== " + Isseek);
        // Stopping first keeps a tick from firing a mark with the old position while flags are
        // being reset.
        stopTime();
        isSeek = true;
        isSeekIndexForUser = false;
        // Only user seeks (Isseek true) touch the marks; other seeks just restart the timer with
        // isSeek set.
        if (actionTimeList != null && actionTimeList.size() > 0&&Isseek) {
            // First pass re-arms every mark whose window ends after the target, so marks ahead can
            // fire again; for actionTime 5000 and sectionTime 2000, a seek to 6500 re-arms it
            // because 6500 < 7000.
            for (BookVpActionTimeBean map : actionTimeList) {
                if (map != null) {
                    if (_seektime < (map.actionTime + map.sectionTime)) {
                        map.isActioned = false;
                    }
                }
            }
            // If the target lands inside a window, the player jumps to 1000 ms before the mark
            // start (0 when the start is 1000 or less) so a tick reaches the mark and fires it
            // with isSeekIndex set; seeking to 6500 in a 5000–7000 window seeks to 4000.
            for (BookVpActionTimeBean  map: actionTimeList) {
                if (map != null) {
                    if (_seektime >= map.actionTime && _seektime < (map.actionTime + map.sectionTime)) {
                        isSeekIndex = true;
                        isSeekIndexForUser = Isseek;
                        map.isActioned = false;
                        if (monkeyVideoPlayer != null) {
                            long currentPosition =0L;
                            if(map.actionTime >1000L){
                                currentPosition = map.actionTime - 1000L ;
                            }
                            monkeyVideoPlayer.seekTo(currentPosition, BookVpALiSeekMode.Accurate);

                            BookLogger.d("指定位置监听","monkeyVideoPlayer.getPlayerState()："+monkeyVideoPlayer.getPlayerState());
                            // When the state is 6, playback is started again after the seek.
                            if(monkeyVideoPlayer.getPlayerState() == 6){
                                monkeyVideoPlayer.start();
                            }
                            // This path returns without calling startActionForTime, so the timer
                            // stopped above stays stopped here.
                            return;
                        }
                    }
                    if (map != null) {
                        BookLogger.d("指定位置监听","重新开始计算—时间：" + (map.actionTime + map.sectionTime));
                    }
                }
            }
        }
        // For any seek that does not land inside a window, polling restarts from scratch.
        startActionForTime();
    }

    /**
     * 根据播放器当前位置判断是否有打点数据
     *
     * @param _playertime
     * @return
     */
    public boolean isHasTime(long _playertime) {
        // True only when the position lies in some [actionTime, actionTime + sectionTime) window
        // whose mark has not fired; null entries are skipped.
        if (actionTimeList != null && actionTimeList.size() > 0) {
            for (BookVpActionTimeBean map : actionTimeList) {
                if (map != null) {
                    if (_playertime >= map.actionTime && _playertime < (map.actionTime + map.sectionTime)) {
                        if (!map.isActioned) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 播放器右键结束跳转使用
     *
     * @param _playertime
     */

    public void rightOffCallBack(long _playertime) {
        // Sets isActioned on the first unfired mark whose window holds the position, which makes
        // the tick skip that mark.
        if (actionTimeList != null && actionTimeList.size() > 0) {
            for (BookVpActionTimeBean map : actionTimeList) {
                if (map != null) {
                    if (_playertime >= map.actionTime && _playertime < (map.actionTime + map.sectionTime)) {
                        if (!map.isActioned) {
                            map.isActioned = true;
                            return;
                        }
                    }
                }
            }
        }
    }


    /**
     * 定时监听是否到了特定时间
     */
    public void startActionForTime() {
        // Needs a player and a non-empty list; otherwise nothing starts and isPause keeps its
        // value.
        if (monkeyVideoPlayer != null && actionTimeList != null && actionTimeList.size() > 0) {
            // Any earlier interval is disposed before a new one is requested.
            stopTime();
            rxJavaIsRun = false;
            BookVideoPlayerManager.getInstance()
                    .cloudCheck(DOT_PERIOD, "", "", (isExist, isEnable, isPass) -> {
                        BookLogger.i(TAG,"isExist:"+isExist+" isEnable:"+isEnable+" isPass:"+isPass);
                        if (isExist && isEnable && isPass) {
                            startTimer(30L);
                        } else {
                            startTimer(30);
                        }
                        return null;
                    });
            // Cleared right after the request, so ticks act as soon as the interval exists.
            isPause = false;
        }
    }

    private static final String DOT_PERIOD = "android_player_dot_period_new";

    private void startTimer(long periodTime) {
        // Ticks every periodTime ms and is observed on the Android main thread, so player calls
        // and field updates happen there.
        actionDisposable = Observable.interval(periodTime, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        try {
                            if(!isPause) {
                                newPostion = monkeyVideoPlayer.getCurrentPlayPosition();
                                if (newPostion > oldPostion && newPostion - oldPostion < 300) {
                                    playDuration += newPostion - oldPostion;
                                }
                                oldPostion = newPostion;
                                long currPostion = monkeyVideoPlayer.getCurrentPlayPosition();
                                // A stopped player at 0 counts as -200, below every mark, because
                                // marks need orginalTime > 0.
                                if(!monkeyVideoPlayer.isPlaying() && currPostion == 0){
                                    currPostion = -200;
                                }
                                if (monkeyVideoPlayer != null && actionTimeList != null && actionTimeList.size() > 0) {
                                    int videoDuration = monkeyVideoPlayer.getDuration();
                                    // In state 6 the position is taken as the full duration, so a
                                    // mark in the last 500 ms still fires: with duration 60000, a
                                    // mark at 59700 matches because 60000 is in [59700, 60200).
                                    if(monkeyVideoPlayer.getPlayerState() == 6){
                                        currPostion = videoDuration;
                                    }
                                    for (int i = 0; i < actionTimeList.size(); i++) {
                                        BookVpActionTimeBean map = actionTimeList.get(i);
                                        // A mark matches when orginalTime is inside the video and
                                        // the position is in [orginalTime, orginalTime + 500);
                                        // several 30 ms ticks fall in that window, and isActioned
                                        // limits it to one callback, e.g. orginalTime 12000
                                        // matches positions 12000 to 12499.
                                        if (map != null && map.orginalTime > 0 && map.orginalTime < videoDuration && (currPostion >= map.orginalTime && currPostion < (map.orginalTime + 500))) {
                                            if (!map.isActioned) {
                                                map.isActioned = true;
                                                BookLogger.e(TAG, "命中打点，orginalTime:" + map.orginalTime + " currTime:" + currPostion + " videoDuration:" + videoDuration);
                                                if (actionTimeListener != null) {
                                                    // The list index and seek flags go out, then the
                                                    // flags are reset so only the first mark after a
                                                    // seek sees them.
                                                    actionTimeListener.onActionTime(i, currPostion, isSeek, isSeekIndex, isSeekIndexForUser);
                                                }
                                                isSeek = false;
                                                isSeekIndex = false;
                                                isSeekIndexForUser = false;
                                                // At most one mark fires per tick.
                                                break;
                                            } else {
                                                BookLogger.e(TAG,"打点重复命中已经执行过了，跳过");
                                            }
                                        }
                                    }
                                }
                            }

                            if (!rxJavaIsRun) {
                                rxJavaIsRun = true;
                            }
                        } catch (Throwable e) {
                            BookLogger.printErrStackTrace(getClass().getSimpleName(), e, "->startActionForTime");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    public long getPlayDuration() {
        return playDuration;
    }

    /**
     * Re-arms every non-null mark so each can fire again.
     */
    public void clearDotDataTag(){
        if (actionTimeList != null && actionTimeList.size() > 0) {
            int len =actionTimeList.size();
            for (int i = 0; i < len; i++) {
                BookVpActionTimeBean map = actionTimeList.get(i);
                if (map != null) {
                    BookLogger.e(TAG,"清除打点数据");
                    map.isActioned = false;
                }
            }
        }
    }

    public interface ActionForTimeUtilListener {
        /**
         * 监听到了特定的时间
         *
         * @param index    序列索引
         * @param seek     是否是进度进行操作后触发此方法
         * @param isSeek   是否是seekIndex方法触发
         * @param seekUser 是否是用户拖动引起的seekIndex方法触发
         */
        void onActionTime(int index, long currTime, boolean seek, boolean isSeek, boolean seekUser);
    }

    public interface CurrProgressForTimeUtilListener {
        void currProgressListener(long progress);
    }

    public List<BookVpActionTimeBean> getActionTimeList() {
        return actionTimeList;
    }

    /**
     * Must be set before startActionForTime, which does nothing on a null or empty list.
     */
    public void setActionTimeList(List<BookVpActionTimeBean> actionTimeList) {
        this.actionTimeList = actionTimeList;
    }

    /**
     * 定时器是否处于暂停状态
     * @return
     */
    public boolean isPause(){
        return isPause;
    }
}
