/*
 * Drives the speech-recording interaction of a live class. Once the live info arrives, it builds a
 * SuperSpeakerBll from the properties of plugin module 186. A recording flow then starts from
 * either notice 135 or a topic update carrying slide_speaker. Both triggers copy their payload
 * into shared fields and run the same Rx chain, which checks upload and storage state off the main
 * thread, shows an animation, waits two seconds when the item is published and then opens the
 * recording camera. Every handler does nothing until onLiveInited has created the bll, and
 * onDestroy disposes pending chains while other lifecycle events are forwarded to the bll.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.driver;

import android.app.Activity;
import android.text.TextUtils;

import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.RecordAndUploadService;
import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.SuperSpeakerBll;
import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.config.SuperSpeechLog;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.graycontrol.entity.LivePlugin;
import com.evrirex.parentsmeeting.modules.livevideo.business.superspeaker.utils.StorageUtils;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveException;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.TopicAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class SuperSpeakerDriver extends LiveBaseBll implements NoticeAction, TopicAction {

    /**
     * Null until onLiveInited finds the plugin with properties; every callback checks it first, so
     * without the plugin the whole driver stays inactive.
     */
    private SuperSpeakerBll mSuperSpeakerBll;
    /**
     * Holds every pending show chain so onDestroy can cancel them, including chains still waiting
     * inside the two-second delay.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * These fields are overwritten by each notice or topic and read again when a chain emits, so a
     * newer trigger arriving within the delay changes the courseware id and gold seen by an older
     * pending chain.
     */
    private String mCourseWareId;
    private int mGold;
    private int mPackageId;
    private String mPageIds;

    public SuperSpeakerDriver(Activity activity, LiveBll2 liveBll2) {
        super(activity, liveBll2);
    }

    @Override
    public void onLiveInited(LiveGetInfo data) {
        super.onLiveInited(data);
        LivePlugin livePlugin = mGetInfo.getLivePluginByModuleId(186);
        if (livePlugin != null && livePlugin.properties != null) {
            String speechSubmit = livePlugin.properties.get("speechSubmit");
            String reportOpenCamera = livePlugin.properties.get("reportOpenCamera");
            String tipContent = livePlugin.properties.get("tipContent");
            String maxVideoTimeStr = livePlugin.properties.get("maxVideoTime");
            String scoreWeights = livePlugin.properties.get("scoreWeight");
            String baseScore = livePlugin.properties.get("baseScore");
            // A missing or empty maxVideoTime counts as 0, so "" gives 0 and "90" gives 90; a
            // non-numeric value such as "abc" is reported as a caught exception and also leaves 0.
            int maxVideoTime = 0;
            try {
                if (TextUtils.isEmpty(maxVideoTimeStr)) {
                    maxVideoTimeStr = "0";
                }
                maxVideoTime = Integer.parseInt(maxVideoTimeStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                LiveCrashReport.postCatchedException(new LiveException("SuperSpeech",e));
            }
            // Created only when the plugin and its properties exist; the other property strings
            // are passed exactly as read, so any absent key arrives as null.
            mSuperSpeakerBll = new SuperSpeakerBll(mContext, contextLiveAndBackDebug, speechSubmit, reportOpenCamera, scoreWeights, baseScore, maxVideoTime, tipContent, liveViewAction, mGetInfo, mLiveBll, getLiveHttpAction());
        }
    }

    /**
     * Returned by getNoticeFilter so that only this code is delivered here; onNotice still
     * compares the code before acting.
     */
    private int[] noticeCodes = new int[]{135};

    @Override
    public void onNotice(String sender, String target, JSONObject data, int noticeCode) {
        if (data == null || mSuperSpeakerBll == null) {
            return;
        }
        if (noticeCode == 135) {
            final String interactId = data.optString("interactId");
            mPackageId = data.optInt("packageId");
            mPageIds = data.optString("pageIds");
            mCourseWareId = data.optString("coursewareId");
            mGold = data.optInt("gold");
            final int recordTime = data.optInt("recordTime");
            final int time = data.optInt("time");
            logger.i(" courseWareId:" + mCourseWareId + " recordVideoTotalTime:" + recordTime);
            // packageId and pageIds are passed as values here, but the courseware id and gold are
            // read from the fields only when the chain emits.
            compositeDisposable.add(getObservable(data, recordTime, time, interactId, mPackageId, mPageIds));
        }
    }

    private Disposable getObservable(JSONObject data, final int recordVideoTotalTime, final int answerTime, final String interactId, final int packageId, final String pageIds) {
        return createObserValbeDelay(data.optBoolean("pub"), interactId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // False means the item is not published, an upload is running or the
                        // stored value is nonzero; in that case the bridge, if one exists, is told
                        // that time is up.
                        if (aBoolean) {
                            mSuperSpeakerBll.performShowRecordCamera(recordVideoTotalTime, answerTime, interactId, mCourseWareId, mGold, packageId, pageIds);
                        } else {
                            if (mSuperSpeakerBll.superSpeakerBridge != null) {
                                mSuperSpeakerBll.superSpeakerBridge.timeUp();
                            }
                        }
                    }
                });
    }

    /**
     * Published items log a start and are delayed two seconds after the check and animation, so
     * the animation appears before the camera opens; unpublished items log an end and emit at
     * once.
     */
    private Observable createObserValbeDelay(boolean publicFlag, String interactId) {
        if (publicFlag) {
            SuperSpeechLog.snoStart(getLiveAndBackDebug(), interactId);
            return createObservable(publicFlag).delay(2, TimeUnit.SECONDS);
        } else {
            SuperSpeechLog.snoEnd(getLiveAndBackDebug(), interactId);
            return createObservable(publicFlag);
        }
    }

    // Emits true only when published, no upload of the video is running and nothing was stored for this courseware yet
    private Observable createObservable(final boolean publicFlag) {
        // The map runs on an io thread, and its result returns on the main thread, where doOnNext
        // shows the animation before any delay added downstream.
        return Observable.just(publicFlag).map(new Function<Boolean, Boolean>() {
            @Override
            public Boolean apply(Boolean aBoolean) throws Exception {
                // Compares the single path returned by StorageUtils with the upload service's
                // list, so any upload of that path blocks the flow.
                boolean isUploading = RecordAndUploadService.getUploadingList().contains(StorageUtils.getVideoPath());
                if (isUploading) {
                    XESToastUtils.showToast("正在上传中");
                }
                // The key is the courseware id concatenated with the package id, so "cw1" and 5
                // give "cw15"; the check passes only when the value stored for that key under this
                // live id is 0.
                boolean hasVideo = 0 == StorageUtils.getStorageSPValue(mGetInfo.getId(), mCourseWareId + mPackageId);
                return aBoolean && !isUploading && hasVideo;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            mSuperSpeakerBll.showAnima();
                        }
                    }
                });
    }

    @Override
    public int[] getNoticeFilter() {
        return noticeCodes;
    }

    @Override
    public void onTopic(LiveTopic liveTopic, JSONObject data, boolean isUpdate) {
        // Skips updates without slide_speaker, and also any that arrive while the bridge already
        // holds its view, so repeated topic updates do not reopen the camera.
        if (data != null && mSuperSpeakerBll != null && data.has("slide_speaker") && (mSuperSpeakerBll.superSpeakerBridge == null || !mSuperSpeakerBll.superSpeakerBridge.containsView())) {
            JSONObject slide_speaker = data.optJSONObject("slide_speaker");
            if (slide_speaker == null) {
                return;
            }
            final String interactionId = slide_speaker.optString("interactId");
            mCourseWareId = slide_speaker.optString("coursewareId");
            mGold = slide_speaker.optInt("gold");
            final int recordVideoTotalTime = slide_speaker.optInt("recordTime");
            final int answerTime = slide_speaker.optInt("time");
            mPackageId = slide_speaker.optInt("packageId");
            // pageIds stays local here and is not stored in mPageIds, unlike in onNotice.
            final String pageIds = slide_speaker.optString("pageIds");
            // This start log is written even when pub is false, and in that case
            // createObserValbeDelay also logs an end.
            SuperSpeechLog.snoStart(getLiveAndBackDebug(),interactionId);
            compositeDisposable.add(createObserValbeDelay(slide_speaker.optBoolean("pub"), interactionId).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            // Unlike onNotice, a false result does nothing here, so time-up is not
                            // signalled.
                            if (aBoolean) {
                                mSuperSpeakerBll.performShowRecordCamera(recordVideoTotalTime, answerTime, interactionId, mCourseWareId, mGold, mPackageId, pageIds);
                            }
                        }
                    }));
        }
    }

    @Override
    public void onModeChange(String oldMode, String mode, boolean isPlayBack) {
        if (mSuperSpeakerBll != null) {
            // Any mode other than "in-class", including null, is passed as true.
            mSuperSpeakerBll.onModeChange(!"in-class".equals(mode));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSuperSpeakerBll != null) {
            mSuperSpeakerBll.onActivityDestroy();
        }
        if (compositeDisposable != null) {
            // Disposing cancels pending delayed shows, and any chain added afterwards is disposed
            // at once by the composite.
            compositeDisposable.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mSuperSpeakerBll != null) {
            mSuperSpeakerBll.onActivityResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mSuperSpeakerBll != null) {
            mSuperSpeakerBll.onActivityStop();
        }
    }
}
