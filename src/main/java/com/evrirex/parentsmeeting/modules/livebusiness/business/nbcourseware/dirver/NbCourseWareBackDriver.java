/*
 * Replays experiment questions during playback. Each question the player hands over is parsed from
 * its raw JSON into an NbExperimentEntity. A posted task then lazily creates one NbCourseWareBll
 * and opens the experiment with it. The parsed end time is kept so that onPositionChanged makes a
 * single closing call once playback reaches it. A half-body mode switch tears the helper down so
 * the next question builds a new one.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.dirver;

import android.app.Activity;

import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.bll.NbCourseWareBll;
import com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.entity.NbExperimentEntity;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;
import com.evrirex.base.live.framework.utils.LiveMainHandler;

import org.json.JSONObject;

/**
 * 纳笔实验
 */
public class NbCourseWareBackDriver extends LiveBackBaseBll {

    public NbCourseWareBackDriver(Activity context, LiveBackBll mLiveBackBll) {
        super(context, mLiveBackBll);
    }

    /**
     * Created on first use by initNbCourseBll and reset to null after a half-body mode change;
     * null means no experiment has been opened yet.
     */
    private NbCourseWareBll mNbcourseWareBll;

    /**
     * End time read from the question JSON and compared with playback positions; 0 means nothing
     * is pending, either because the JSON lacked it or because the close already ran.
     */
    private long questionStopTime;
    private NbExperimentEntity currentQuestion;

    @Override
    public int[] getCategorys() {
        // Only questions of this single category are routed to this driver.
        return new int[]{108};
    }

    @Override
    public void showQuestion(VideoQuestionEntity lastVideoQuestionLiveEntity, final VideoQuestionEntity videoQuestionLiveEntity, final LiveBackBll.ShowQuestion showQuestion) {
        if (videoQuestionLiveEntity!=null){
            // A new entity replaces the previous one before parsing, so if parsing throws, the
            // field holds a blank entity and nothing is posted.
            currentQuestion = new NbExperimentEntity();

            try {
                String str = videoQuestionLiveEntity.getOrgDataStr();
                JSONObject object = new JSONObject(str);
                // getJSONObject throws when properties is absent, which ends in the catch; the opt
                // calls below fall back to 0 or an empty string instead.
                JSONObject properties = object.getJSONObject("properties");
                questionStopTime = object.optInt("endTime");
                int experiType = properties.optInt("experiType");
                int packageId = properties.optInt("packageId");
                String pageIds = properties.optString("pageIds");
                int coursewareId = properties.optInt("coursewareId");
                String interactId = properties.optString("interactionId");
                currentQuestion.setPackageId(packageId);
                currentQuestion.setExperitype(experiType);
                currentQuestion.setCoursewareId(coursewareId);
                currentQuestion.setInteractId(interactId);
                currentQuestion.setPageIds(pageIds);
                currentQuestion.setLiveId(liveGetInfo.getId());
                currentQuestion.setPlanSTime(liveGetInfo.getsTime());
                // The runnable reads the currentQuestion field when it runs, not when it is
                // posted, so it opens whatever question is current at that moment.
                post(new Runnable() {
                    @Override
                    public void run() {
                        initNbCourseBll();
                        mNbcourseWareBll.doNbExperiment(currentQuestion,true,"liveback_show_question");
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void initNbCourseBll(){
        if (mNbcourseWareBll==null){
            mNbcourseWareBll = new NbCourseWareBll(mContext,getLiveViewAction(),getmHttpManager(),liveGetInfo,getLiveHttpAction(),true);
        }
    }

    @Override
    public void onPositionChanged(long position) {
        // Example: with endTime 120 and positions 119 then 121, the second call passes the check,
        // clears the time and closes the experiment, and later positions do nothing.
        if (questionStopTime>0 && position>=questionStopTime){
            questionStopTime = 0;
            // If the helper does not exist yet, this stop is skipped and, because the time was
            // already cleared, it is not retried.
            if (mNbcourseWareBll!=null){
                mNbcourseWareBll.doNbExperiment(currentQuestion,false,"");
            }
        }
    }

    @Override
    public void onModeChange(String oldMode, String newMode, String typeChange) {
        super.onModeChange(oldMode, newMode, typeChange);
        // Only a real mode change while isHalfBody() is true closes the experiment; oldMode must
        // not be null.
        if (isHalfBody() && !oldMode.equals(newMode)){
            LiveMainHandler.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (mNbcourseWareBll!=null){
                        mNbcourseWareBll.colseExperitment();
                        // Dropping the helper makes the next showQuestion build a fresh one.
                        mNbcourseWareBll = null;
                    }
                }
            });
        }
    }
}
