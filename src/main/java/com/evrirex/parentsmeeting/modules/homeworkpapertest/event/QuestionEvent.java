/*
 * Groups the value objects that the homework paper test screens pass around as nested subclasses
 * of QuestionEvent, so a receiver can tell the cases apart by type alone. Result events pair a
 * parsed payload with the ResponseEntity it came from. Upload outcome events also hand back the
 * HomeWorkPaperTestUploadingDialog given by the sender. Voice playback events carry an index, a
 * duration, a URL or a position, and empty subclasses are bare signals. Only the playback progress
 * event derives values; every other class stores its constructor arguments as given, and several
 * expose setters or public fields, so any holder of an instance can change it.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.event;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.framework.entity.BaseEvent;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.dialog.HomeWorkPaperTestUploadingDialog;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.EnglishWordErrorBookEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeWorkPaperTestEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;

import java.util.List;

public class QuestionEvent extends BaseEvent {

    public static class OnGetQuestionListEvent extends QuestionEvent {
        /**
         * The raw response travels next to the parsed list, and neither is checked for null here.
         */
        private ResponseEntity responseEntity;

        public ResponseEntity getResponseEntity() {
            return responseEntity;
        }

        private List<QuestionEntity> data;

        public List<QuestionEntity> getData() {
            return data;
        }

        /**
         * The argument order is payload first, response second; OnUploadObjectHomeWorkEvent takes
         * the response first, so check the order when building these.
         */
        public OnGetQuestionListEvent(List<QuestionEntity> entity, ResponseEntity responseEntity) {
            this.data = entity;
            this.responseEntity = responseEntity;
        }
    }

    public static class OnGetHomeWorkCorrectedQuestionListEvent extends QuestionEvent {
        private ResponseEntity responseEntity;

        public ResponseEntity getResponseEntity() {
            return responseEntity;
        }

        private HomeWorkPaperTestEntity data;

        public HomeWorkPaperTestEntity getData() {
            return data;
        }

        public OnGetHomeWorkCorrectedQuestionListEvent(HomeWorkPaperTestEntity entity, ResponseEntity responseEntity) {
            this.data = entity;
            this.responseEntity = responseEntity;
        }
    }

    /**
     * Both the image path and the question id can be replaced after construction through the
     * setters.
     */
    public static class OnQuestionTakePhotoFinishEvent extends QuestionEvent {
        private String mImagePath;
        private String mQuestionId;

        public OnQuestionTakePhotoFinishEvent(String imagePath, String questionId) {
            this.mImagePath = imagePath;
            this.mQuestionId = questionId;
        }

        public String getmQuestionId() {
            return mQuestionId;
        }

        public void setmQuestionId(String mQuestionId) {
            this.mQuestionId = mQuestionId;
        }

        public String getImagePath() {
            return mImagePath;
        }

        public void setImagePath(String imagePath) {
            this.mImagePath = imagePath;
        }
    }

    /**
     * Carries no data; receiving this type is the whole message.
     */
    public static class OnQuestionReTakePhotoEvent extends QuestionEvent {
    }

    public static class OnUploadObjectHomeWorkEvent extends QuestionEvent {
        private ResponseEntity responseEntity;
        private HomeWorkPaperTestUploadingDialog mUpLoadingDialog;

        public HomeWorkPaperTestUploadingDialog getmUpLoadingDialog() {
            return mUpLoadingDialog;
        }

        public void setmUpLoadingDialog(HomeWorkPaperTestUploadingDialog mUpLoadingDialog) {
            this.mUpLoadingDialog = mUpLoadingDialog;
        }

        public ResponseEntity getResponseEntity() {
            return responseEntity;
        }

        /**
         * The dialog reference is stored as passed and can be swapped later with
         * setmUpLoadingDialog.
         */
        public OnUploadObjectHomeWorkEvent(ResponseEntity responseEntity, HomeWorkPaperTestUploadingDialog upLoadingDialog) {
            this.responseEntity = responseEntity;
            this.mUpLoadingDialog = upLoadingDialog;
        }
    }

    public static class OnUploadObjectFailEvent extends QuestionEvent {
        private String mMessage;

        private HomeWorkPaperTestUploadingDialog mUpLoadingDialog;

        public HomeWorkPaperTestUploadingDialog getmUpLoadingDialog() {
            return mUpLoadingDialog;
        }

        public void setmUpLoadingDialog(HomeWorkPaperTestUploadingDialog mUpLoadingDialog) {
            this.mUpLoadingDialog = mUpLoadingDialog;
        }

        public String getmMessage() {
            return mMessage;
        }

        /**
         * Same shape as the success event, with a message string in place of the response.
         */
        public OnUploadObjectFailEvent(String message, HomeWorkPaperTestUploadingDialog upLoadingDialog) {
            this.mMessage = message;
            this.mUpLoadingDialog = upLoadingDialog;
        }
    }

    public static class OnUploadObjectEnableSubmitEvent extends QuestionEvent {
    }

    public static class OnVoicePlayStatusEvent extends QuestionEvent {
        public int playVoiceIndex;
        public boolean isShowPlay;
        public boolean isPlaying;

        /**
         * The fields are public and the index is stored without any range check.
         */
        public OnVoicePlayStatusEvent(int playVoiceIndex, boolean isShowPlay, boolean isPlaying) {
            this.playVoiceIndex = playVoiceIndex;
            this.isShowPlay = isShowPlay;
            this.isPlaying = isPlaying;
        }
    }

    /**
     * Has the same three fields as OnVoicePlayStatusEvent; as a separate type, its updates stay
     * distinct from the general and student playback updates.
     */
    public static class OnTeacherVoicePlayStatusEvent extends QuestionEvent {
        public int playVoiceIndex;
        public boolean isShowPlay;
        public boolean isPlaying;

        public OnTeacherVoicePlayStatusEvent(int playVoiceIndex, boolean isShowPlay, boolean isPlaying) {
            this.playVoiceIndex = playVoiceIndex;
            this.isShowPlay = isShowPlay;
            this.isPlaying = isPlaying;
        }
    }

    public static class OnStudentVoicePlayStatusEvent extends QuestionEvent {
        public int playVoiceIndex;
        public boolean isShowPlay;
        public boolean isPlaying;

        public OnStudentVoicePlayStatusEvent(int playVoiceIndex, boolean isShowPlay, boolean isPlaying) {
            this.playVoiceIndex = playVoiceIndex;
            this.isShowPlay = isShowPlay;
            this.isPlaying = isPlaying;
        }
    }

    public static class OnVoicePlayingCurrentProgressEvent extends QuestionEvent {
        private int mDuration;

        public int getDuration() {
            return mDuration;
        }

        public void setDuration(int duration) {
            mDuration = duration;
        }

        public OnVoicePlayingCurrentProgressEvent(int duration) {
            this.mDuration = duration;
        }
    }

    /**
     * The meaning of each state value is not defined in this class; it is an int passed through
     * untouched.
     */
    public static class OnUploadPagerTestEvaluationEvent extends QuestionEvent {
        private long total;
        private long current;
        private int state;
        private String errorMsg;

        public String getErrorMsg() {
            return errorMsg;
        }

        public long getTotal() {
            return total;
        }

        public long getCurrent() {
            return current;
        }

        public int getState() {
            return state;
        }

        /**
         * Arguments come in the order state, total, current, message, which differs from the field
         * order, so callers must pass state first.
         */
        public OnUploadPagerTestEvaluationEvent(int state, long total, long current, String msg) {
            this.total = total;
            this.current = current;
            this.state = state;
            this.errorMsg = msg;
        }
    }

    public static class OnVoicePlayingCurrentsProgressEvent extends QuestionEvent {
        /**
         * Progress is kept on a 0 to 1000 scale instead of a percentage, giving finer steps for a
         * progress bar.
         */
        private int currentProgress = 0;

        /**
         * Public and never set by the constructor, so it stays true unless a holder changes it.
         */
        public boolean isUpdateProgress = true;

        public int currentPosition = 0;

        private String playRestTime;
        private String playCurrentTime;
        private String playTotalTime;

        /**
         * All derived values are computed once here; the getters return fixed results and later
         * changes to currentPosition do not update them.
         */
        public OnVoicePlayingCurrentsProgressEvent(int current, int duration) {
            currentPosition = current;
            // Guards the division below against a zero duration.
            if (duration == 0) {
                currentProgress = 0;
            } else if ((duration - current) < 1000) {
                currentProgress = 1000;
            } else {
                // Integer division truncates; current 30000 and duration 120000 give 1000 * 30000
                // / 120000 = 250.
                currentProgress = 1000 * current / duration;
            }


            // The remaining time uses duration minus current, so it is negative when current runs
            // past duration.
            playRestTime = XesTimerUtils.generateTime(duration - current);
            playCurrentTime = XesTimerUtils.generateTime(current);
            playTotalTime = XesTimerUtils.generateTime(duration);
        }

        public int getCurrentProgress() {
            return currentProgress;
        }


        public String getPlayRestTime() {
            return playRestTime;
        }


        public String getPlayCurrentTime() {
            return playCurrentTime;
        }


        public String getPlayTotalTime() {
            return playTotalTime;
        }

    }

    /**
     * Pairs an audio URL with a duration; the student variant below has the identical shape.
     */
    public static class OnTeacherVoicePlayingCurrentsProgressEvent extends QuestionEvent {
        private int mDuration;
        public String audioUrl;

        public int getDuration() {
            return mDuration;
        }

        public void setDuration(int duration) {
            mDuration = duration;
        }

        public OnTeacherVoicePlayingCurrentsProgressEvent(String url, int duration) {
            this.mDuration = duration;
            this.audioUrl = url;
        }
    }

    public static class OnStudentVoicePlayingCurrentsProgressEvent extends QuestionEvent {
        private int mDuration;
        public String audioUrl;

        public int getDuration() {
            return mDuration;
        }

        public void setDuration(int duration) {
            mDuration = duration;
        }

        public OnStudentVoicePlayingCurrentsProgressEvent(String url, int duration) {
            this.mDuration = duration;
            this.audioUrl = url;
        }
    }

    /**
     * Mirrors OnUploadObjectFailEvent in fields and constructor order: message first, then dialog.
     */
    public static class OnUploadEnglishWordPassTestRecordFailEvent extends QuestionEvent {
        private String mMessage;

        private HomeWorkPaperTestUploadingDialog mUpLoadingDialog;

        public HomeWorkPaperTestUploadingDialog getmUpLoadingDialog() {
            return mUpLoadingDialog;
        }

        public void setmUpLoadingDialog(HomeWorkPaperTestUploadingDialog mUpLoadingDialog) {
            this.mUpLoadingDialog = mUpLoadingDialog;
        }

        public String getmMessage() {
            return mMessage;
        }

        public OnUploadEnglishWordPassTestRecordFailEvent(String message, HomeWorkPaperTestUploadingDialog upLoadingDialog) {
            this.mMessage = message;
            this.mUpLoadingDialog = upLoadingDialog;
        }
    }

    public static class OnCloseEnglishWordPageEvent extends QuestionEvent {
    }

    public static class OnGetEnglishWordErrorBookListEvent extends QuestionEvent {
        private ResponseEntity responseEntity;

        public ResponseEntity getResponseEntity() {
            return responseEntity;
        }

        private List<EnglishWordErrorBookEntity> data;

        public List<EnglishWordErrorBookEntity> getData() {
            return data;
        }

        public OnGetEnglishWordErrorBookListEvent(List<EnglishWordErrorBookEntity> entity, ResponseEntity responseEntity) {
            this.data = entity;
            this.responseEntity = responseEntity;
        }
    }

    public static class OnOpenEnglishWordPageEvent extends QuestionEvent {
    }

    /**
     * Holds the list reference as passed, so changes made to that list elsewhere are visible to
     * every receiver.
     */
    public static class OnCloseQuestionRefreshMyAnswerEvent extends QuestionEvent {
        private List<QuestionEntity> mQuestionEntityList;

        public OnCloseQuestionRefreshMyAnswerEvent(List<QuestionEntity> questionEntityList) {
            this.mQuestionEntityList = questionEntityList;
        }

        public List<QuestionEntity> getmQuestionEntityList() {
            return mQuestionEntityList;
        }

        public void setmQuestionEntityList(List<QuestionEntity> mQuestionEntityList) {
            this.mQuestionEntityList = mQuestionEntityList;
        }
    }

    public static class OnCloseQuestionPage extends QuestionEvent {
    }
}
