/*
 * Defines the event objects that the English morning-read module posts to carry server results and
 * audio playback state. Most nested classes extend the outer EnglishMorningReadEvent, so one type
 * covers the module's events while each subclass marks one case. The result events pair a parsed
 * entity with the raw ResponseEntity. The playback events carry an index or number plus display
 * flags. Each constructor stores its arguments as passed, and the receiver tells the cases apart
 * by the event's class.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.event;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.entity.BaseEvent;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EnglishReadListEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EnglishReadPagerInfoEntity;

/**
 * Description:英语晨读相关事件
 */

public class EnglishMorningReadEvent extends BaseEvent {


    /**
     * 上传作业成功时接收的状态
     */
    public static class OnUploadEnglishMorningReadEvent extends EnglishMorningReadEvent{

        /**
         * The constructor sets all four values together, and the setters let any holder of the
         * event change them afterwards, so every receiver of the same instance sees those changes.
         */
        private int mSignCount;
        private String mShareTitle;
        private String mShareDescribe;
        private String mShareUrl;

        public int getmSignCount() {
            return mSignCount;
        }

        public void setmSignCount(int mSignCount) {
            this.mSignCount = mSignCount;
        }

        public String getmShareTitle() {
            return mShareTitle;
        }

        public void setmShareTitle(String mShareTitle) {
            this.mShareTitle = mShareTitle;
        }

        public String getmShareDescribe() {
            return mShareDescribe;
        }

        public void setmShareDescribe(String mShareDescribe) {
            this.mShareDescribe = mShareDescribe;
        }

        public String getmShareUrl() {
            return mShareUrl;
        }

        public void setmShareUrl(String mShareUrl) {
            this.mShareUrl = mShareUrl;
        }

        /**
         * 分享打卡成功事件
         *
         * @param signCount
         */
        public OnUploadEnglishMorningReadEvent(int signCount,
                                               String shareTitle, String shareDescribe, String shareUrl) {
            // The arguments are stored as given, with no null or range check, so signCount may be
            // zero or negative and the share strings may be null.
            this.mSignCount = signCount;
            this.mShareTitle = shareTitle;
            this.mShareDescribe = shareDescribe;
            this.mShareUrl = shareUrl;
        }
    }


    /**
     * 加载背诵界面时候传递的数据
     */
    public static class OnGetEnglishMorningReadResultEvent extends EnglishMorningReadEvent {

        /**
         * The entity is held next to the ResponseEntity it came from. That lets a receiver read
         * both the parsed data and the raw response, for example when data is null.
         */
        private EnglishReadPagerInfoEntity data;
        private ResponseEntity responseEntity;

        public ResponseEntity getResponseEntity() {
            return responseEntity;
        }


        public EnglishReadPagerInfoEntity getData(){
            return data;
        }

        /**
         * 获取背诵界面数据
         *
         */
        public OnGetEnglishMorningReadResultEvent(EnglishReadPagerInfoEntity data,ResponseEntity responseEntity) {
            // Both values are assigned directly, and the two getters return these same references.
            this.data = data;
            this.responseEntity = responseEntity;
        }
    }


    /**
     * 加载背诵界面时候传递的数据
     */
    public static class OnGetEnglishMorningReadTaskDeatilEvent extends EnglishMorningReadEvent {

        /**
         * This has the same shape as OnGetEnglishMorningReadResultEvent. Only the class type lets
         * a receiver tell a task-detail result from a recitation result.
         */
        private EnglishReadPagerInfoEntity data;
        private ResponseEntity responseEntity;

        public ResponseEntity getResponseEntity() {
            return responseEntity;
        }


        public EnglishReadPagerInfoEntity getData(){
            return data;
        }

        /**
         * 获取详情
         *
         */
        public OnGetEnglishMorningReadTaskDeatilEvent(EnglishReadPagerInfoEntity data, ResponseEntity responseEntity) {
            this.data = data;
            this.responseEntity = responseEntity;
        }
    }

    /**
     * 传递服务器获取的数据
     */
    public static class OnGetEnglishMorningReadListEvent extends EnglishMorningReadEvent {

        /**
         * The first item is the home-list entity, and the second is its raw ResponseEntity,
         * exposed through getResponseEntity.
         */
        private EnglishReadListEntity data;
        private ResponseEntity  responseEntity;

        public ResponseEntity getResponseEntity() {
            return responseEntity;
        }


        public EnglishReadListEntity getData(){
            return data;
        }

        /**
         * 获取首页数据
         *
         */
        public OnGetEnglishMorningReadListEvent(EnglishReadListEntity data,ResponseEntity responseEntity) {
            // Neither argument is checked, so either getter can return null if null was passed.
            this.data = data;
            this.responseEntity = responseEntity;
        }
    }



    /**
     * 刷新任务列表
     */
    public static class OnFreshEnglishMorningReadListEvent extends EnglishMorningReadEvent {

    }




    /**
     * 获取领取学币界面，标准界面发音成功
     */
    public static class OnMaterialVoicePlayStatusEvent extends EnglishMorningReadEvent {

        /**
         * 字词id
         */
        int playVoiceIndex;


        /**
         * 显示播放
         */
        boolean isShowPlay;
        /**
         * 显示播放结束动画
         */
        boolean isPlaying;

        /**
         * 领取学币音频播放状态
         *
         */
        public OnMaterialVoicePlayStatusEvent(int playVoiceIndex, boolean isShowPlay,boolean isPlaying ) {
            // These fields are package-private and have no getters, so only code in this package
            // can read them. The index picks the item, isShowPlay drives the play display and
            // isPlaying drives the end animation.
            this.playVoiceIndex = playVoiceIndex;
            this.isShowPlay = isShowPlay;
            this.isPlaying = isPlaying;
        }
    }



    /**
     * 获取字词单词界面，标准界面发音成功
     */
    public static class OnWordVoicePlayStatusEvent extends EnglishMorningReadEvent {

        /**
         * 字词id
         */
        int playVoiceIndex;


        /**
         * 显示播放
         */
        boolean isShowPlay;
        /**
         * 显示播放结束动画
         */
        boolean isPlaying;

        /**
         * 单词角标,音频播放状态
         *
         */
        public OnWordVoicePlayStatusEvent(int playVoiceIndex,boolean isShowPlay,boolean isPlaying) {
            // This stores the same three values as the material event, but for the word screen. A
            // receiver subscribed to one class does not get the other.
            this.playVoiceIndex = playVoiceIndex;
            this.isShowPlay = isShowPlay;
            this.isPlaying = isPlaying;
        }
    }


    /**
     * 我的记录界面录音音频单次播放状态
     */
    public static class OnMyRecordVoicePlayStatusEvent extends EnglishMorningReadEvent {

        /**
         * 录音角标
         */
        int playVoiceIndex;


        /**
         * 显示播放
         */
        boolean isShowPlay;
        /**
         * 显示播放结束动画
         */
        boolean isPlaying;

        /**
         * 单词角标,音频播放状态
         *
         */
        public OnMyRecordVoicePlayStatusEvent(int playVoiceIndex,boolean isShowPlay,boolean isPlaying) {
            // This has the same three fields as the word and material events. Here the index
            // refers to a recording on the my-record screen.
            this.playVoiceIndex = playVoiceIndex;
            this.isShowPlay = isShowPlay;
            this.isPlaying = isPlaying;
        }
    }


    /**
     * 音频播放的当前进度
     */
    public static class OnVoicePlayingCurrentProgressEvent extends EnglishMorningReadEvent {

        /**
         * The one int passed to the constructor is held here and exposed through getDuration and
         * setDuration. No unit is defined in this class.
         */
        private int mDuration;

        public int getDuration() {
            return mDuration;
        }

        public void setDuration(int mDuration) {
            this.mDuration = mDuration;
        }
        /**
         * The value is stored without a range check, so zero or negative values pass through
         * unchanged.
         */
        public OnVoicePlayingCurrentProgressEvent(int duration) {
            this.mDuration = duration;
        }
    }





    /**
     * 获取音频播放完成后继续录音的播放状态
     */
    public static class OnContinueSpeechRecordEvent extends EnglishMorningReadEvent {

        /**
         * The event holds a reference to the player instance itself, so the receiver acts on the
         * same player that the sender uses.
         */
        SimpleExoPlayer mSimpleExoPlayer;

        public SimpleExoPlayer getSimpleExoPlayer() {
            return mSimpleExoPlayer;
        }

        public OnContinueSpeechRecordEvent(SimpleExoPlayer simpleExoPlayer) {
            this.mSimpleExoPlayer = simpleExoPlayer;
        }
    }




    /**
     * 获取原音音频播放的状态
     */
    public static class OnYuanyinPlayingEvent extends BaseEvent {

        /**
         * The two constants give the playback stages the type field can hold, 1 for start and 2
         * for auto-play complete. This class extends BaseEvent directly instead of the outer
         * class.
         */
        public static final int TYPE_VEDIO_AUTO_PLAY_COMPLETE = 2;
        public static final int TYPE_VEDIO_START_PLAY         = 1;

        private int type;

        /**
         * The constructor accepts any int, not only the two constants, and getType returns it
         * unchanged.
         */
        public OnYuanyinPlayingEvent(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
