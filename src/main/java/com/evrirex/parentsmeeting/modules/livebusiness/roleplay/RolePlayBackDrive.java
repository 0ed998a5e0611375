/*
 * Handles role-play questions during playback by lazily building a single RolePlayDrive and
 * passing it each question's original JSON to open the role-play page. The player is muted while a
 * page is open. The fields isInQuestion and videoQuestionEntity track the active question.
 * showQuestion sets them at once, before the deferred page setup runs, and they are cleared again
 * either by onQuestionEnd for the same entity or by the close callback given to RolePlayDrive.
 * Both clearing paths restore the volume to 100.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.roleplay;

import android.app.Activity;
import android.util.Log;

import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BasePlayerFragment;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 角色扮演回放
 */

public class RolePlayBackDrive extends LiveBackBaseBll {
    RolePlayDrive rolePlayDrive;
    /**
     * Set synchronously in showQuestion, not inside the posted runnable, so a second showQuestion
     * that arrives before the runnable runs is already rejected.
     */
    private boolean isInQuestion = false;
    private VideoQuestionEntity videoQuestionEntity;

    public RolePlayBackDrive(Activity context, LiveBackBll mLiveBll) {
        super(context, mLiveBll);
    }


    /**
     * The base call runs before any check, so it happens even for a null entity or while another
     * question is active.
     */
    @Override
    public void showQuestion(VideoQuestionEntity mVideoQuestionLiveEntity, final VideoQuestionEntity questionEntity, final LiveBackBll.ShowQuestion showQuestion) {
        super.showQuestion(mVideoQuestionLiveEntity, questionEntity, showQuestion);
        if (questionEntity == null) {
            return;
        }
        //已经进入，返回
        if (isInQuestion) {
            return;
        }
        videoQuestionEntity = questionEntity;
        //标记进入
        isInQuestion = true;
        // Page setup is deferred through post, while the flag and entity were already recorded
        // above.
        post(new Runnable() {
            @Override
            public void run() {
                logger.i("回放进入试题");
                if (rolePlayDrive == null) {
                    // Built only on the first question and reused afterwards. Its close listener
                    // performs the same reset as onQuestionEnd, so a page closed from inside the
                    // drive also unmutes the player and frees the handler for the next question.
                    rolePlayDrive = new RolePlayDrive(activity, null, 1, getLiveHttpAction(), getLiveViewAction(), new ViewListener() {
                        @Override
                        public void close() {
                            setVolume(100.0f, 100.0f);
                            logger.i("回放" + "closePager");
                            logger.i("回放" + "closepager,但是不是这个题目");
                            isInQuestion = false;
                            videoQuestionEntity = null;
                        }
                    });
                }
                // Called for every question, not only after creation, so the reused drive always
                // gets the current liveGetInfo.
                rolePlayDrive.onLiveInited(liveGetInfo);
                try {
                    JSONObject jsonObject = new JSONObject(questionEntity.getOrgDataStr());
                    // Muting happens only after the JSON parses. If parsing throws, neither the
                    // mute nor acceptOpenPager runs.
                    setVolume(0, 0);
                    rolePlayDrive.acceptOpenPager(jsonObject, "liveback_show_question");
                } catch (JSONException e) {
                    e.printStackTrace();
                    logger.i(Log.getStackTraceString(e));
                }
            }
        });
    }

    @Override
    public void onQuestionEnd(VideoQuestionEntity mVideoQuestionLiveEntity) {
        if (rolePlayDrive == null) {
            return;
        }
        // Compares by reference, so an end event carrying a different entity object than the one
        // shown is ignored, even if it describes the same question.
        if (videoQuestionEntity != mVideoQuestionLiveEntity || videoQuestionEntity == null) {
            return;
        }
        logger.i("回放onQuestionEnd");
        rolePlayDrive.closeCurPage();
        isInQuestion = false;
        setVolume(100, 100);
        videoQuestionEntity = null;
    }

    /**
     * 设置音量
     */
    private void setVolume(float left, float right) {
        // Looks up the player fragment registered for this context through ProxUtil. If none is
        // found, nothing happens.
        BasePlayerFragment videoPlayerFragment = ProxUtil.getProxUtil().get(mContext, BasePlayerFragment.class);
        if (videoPlayerFragment != null) {
            logger.i("设置声音为" + left + " " + right);
            videoPlayerFragment.setVolume(left, right);
        }
    }

    @Override
    public void onCreate(VideoLivePlayBackEntity mLiveBackBll, LiveGetInfo liveGetInfo, HashMap<String, Object> data) {
        super.onCreate(mLiveBackBll, liveGetInfo, data);
    }

    /**
     * Returns a single category value, used as given.
     */
    @Override
    public int[] getCategorys() {
        return new int[]{114};
    }


    /**
     * Given to RolePlayDrive when it is created. The implementation in showQuestion resets the
     * question state and restores the volume.
     */
    public interface ViewListener {
        void close();
    }
}
