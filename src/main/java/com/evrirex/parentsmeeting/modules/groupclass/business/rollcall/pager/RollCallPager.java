/*
 * Shows the roll-call character through a UnityControler that loads its actions from the english
 * resource path, pairing each animation with audio clips chosen by RollCallUtils. The main
 * sequence plays bottom_in and then the business action. When its audio finishes, playBottomOut
 * plays bottom_out and reports completion through RollCallBack. The side sequence plays left_in
 * then left_out, and it clears isPlayBottomOut so that the end of its audio does not trigger
 * bottom_out. Audio is started on LiveThreadPoolExecutor, each new clip list cancelling the
 * previous player, and any animation error also reports completion.
 */
package com.evrirex.parentsmeeting.modules.groupclass.business.rollcall.pager;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.modules.groupclass.R;
import com.evrirex.parentsmeeting.modules.groupclass.business.rollcall.config.RollCallConfig;
import com.evrirex.parentsmeeting.modules.groupclass.business.rollcall.listener.RollCallBack;
import com.evrirex.parentsmeeting.modules.groupclass.business.rollcall.utils.AudioRollCallPlay;
import com.evrirex.parentsmeeting.modules.groupclass.business.rollcall.utils.RollCallUtils;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveThreadPoolExecutor;
import com.evrirex.ui.widget.unity.OnPlayListener;
import com.evrirex.ui.widget.unity.UnityControler;

import java.util.List;

/**
 * 课堂点名主界面视图
 */

public class RollCallPager extends BasePager {
    UnityControler ivUnityController;
    RollCallBack rollCallBack;
    List<String> audioList;
    AudioRollCallPlay audioRollCallPlay;
    public RollCallPager(Context context) {
        super(context);
    }

    @Override
    public void initData() {

    }

    /**
     * 初始化View
     */
    @Override
    public View initView() {
        // The layout must contain uc_groupclass_live_roll_call_view and tv_action. Tapping
        // tv_action starts the side sequence with 0, the same value a -10005 notice or a 2003
        // action passes.
        mView = View.inflate(mContext, R.layout.pager_groupclass_live_roll_call, null);
        ivUnityController = (UnityControler) mView.findViewById(R.id.uc_groupclass_live_roll_call_view);
        TextView tvAction = (TextView) mView.findViewById(R.id.tv_action);
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playInOrOut(0);
            }
        });
        return mView;
    }

    public void setRollCallBack(RollCallBack rollCallBack) {
        this.rollCallBack = rollCallBack;
    }

    /**
     * 初始化数据
     */
    public void fillData(){
        // Relies on ivUnityController set in initView. The path matches the directory where
        // RollCallBusiness unpacks the resources.
        ivUnityController.loadActions(RollCallConfig.LIVE_UNITI_NET_PATH_L + "/english");
    }

    /**
     * bottom_in plays first, and the business action starts only when it finishes. An error ends
     * the sequence by reporting completion instead.
     */
    private void playDefaultAction(final int action){
        ivUnityController.playAction("bottom_in", false, new OnPlayListener() {
            @Override
            public void onFinish(String actionName) {
                super.onFinish(actionName);
                playBusinessAction(action);
            }

            @Override
            public void onError(int errCode, String actionName) {
                if(rollCallBack!=null){
                    rollCallBack.onComplete();
                }
            }

        });
    }

    public void playBusinessAction(int action) {
        // Audio is started before the animation. This sequence does not end in the onFinish below
        // but when the audio listener calls playBottomOut.
        String actionString = RollCallUtils.getActionString(action);
        audioList = RollCallUtils.getAudioPath(action);
        playAudio(audioList);
        ivUnityController.playAction(actionString, true, new OnPlayListener() {
            @Override
            public void onFinish(String actionName) {
                super.onFinish(actionName);
            }

            @Override
            public void onError(int errCode, String actionName) {
                if(rollCallBack!=null){
                    rollCallBack.onComplete();
                }
            }

        });
    }

    public void playInOrOut(int action){
        audioList = RollCallUtils.getAudioPath(action);
        playAudio(audioList);
        // Clearing the flag makes the next audio-finish call to playBottomOut only reset it, so
        // the side sequence ends through left_out rather than bottom_out.
        setPlayBottomOut(false);
        ivUnityController.playAction("left_in", false, new OnPlayListener() {
            @Override
            public void onFinish(String actionName) {
                super.onFinish(actionName);
                playLeftOutAction();
            }

            @Override
            public void onError(int errCode, String actionName) {
                if(rollCallBack!=null){
                    rollCallBack.onComplete();
                }
            }

        });
    }

    public void playLeftOutAction(){
        // Last step of the side sequence; completion is reported whether left_out finishes or
        // fails.
        ivUnityController.playAction("left_out", false, new OnPlayListener() {
            @Override
            public void onFinish(String actionName) {
                super.onFinish(actionName);
                if(rollCallBack!=null){
                    rollCallBack.onComplete();
                }
            }

            @Override
            public void onError(int errCode, String actionName) {
                if(rollCallBack!=null){
                    rollCallBack.onComplete();
                }
            }

        });
    }

    public void playBottomOut(){
        // Acts as a one-shot skip: when the flag is false it is set back to true and nothing
        // plays. For example, after playInOrOut the first audio finish is swallowed, and a later
        // main sequence plays bottom_out as usual.
        if(!isPlayBottomOut()){
            setPlayBottomOut(true);
            return;
        }
        ivUnityController.playAction("bottom_out", false, new OnPlayListener() {
            @Override
            public void onFinish(String actionName) {
                super.onFinish(actionName);
                if(rollCallBack!=null){
                    rollCallBack.onComplete();
                }
            }

            @Override
            public void onError(int errCode, String actionName) {
                if(rollCallBack!=null){
                    rollCallBack.onComplete();
                }
            }
        });
    }


    public void playAction(int typeRollcall){
        playDefaultAction(typeRollcall);
    }

    Thread thread;
    /**
     * The list is stored before the task runs and read back through getAudioList inside it, so if
     * a later call replaces the list first, the pending task plays the newer list.
     */
    private void playAudio(List<String> audioList) {
        setAudioList(audioList);
        LiveThreadPoolExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                destroySoundPlayer();
                createSoundPlayer(getAudioList());
            }
        });

    }

    /**
     * True means an audio finish should play bottom_out. It starts true so the main sequence works
     * without any setup.
     */
    boolean isPlayBottomOut = true;

    // With two clips, wait for the second one before leaving; otherwise leave after the first
    AudioRollCallPlay.SoundPlayListener listener = new AudioRollCallPlay.SoundPlayListener() {

        @Override
        public void onSoundFinish(int position, int length) {
            // audioList is read when the callback fires, so a list replaced by a newer play call
            // decides here. A null list falls to the else branch and leaves after the first
            // finish.
            if(audioList!=null && audioList.size()==2){
                if(position==1){
                    playBottomOut();
                }
            }else{
                playBottomOut();
            }
        }
    };


    protected synchronized AudioRollCallPlay createSoundPlayer(List<String> drlist) {
        // The pool task calls destroySoundPlayer and then this method, so the same player is
        // cancelled twice. Both methods are synchronized on the pager, so one task's cancel and
        // replace cannot interleave with another's.
        if (audioRollCallPlay != null) {
            audioRollCallPlay.cancle();
        }
        // The listener is set before start so that each clip's finish reaches onSoundFinish.
        audioRollCallPlay = AudioRollCallPlay.getInstance(drlist);
        audioRollCallPlay.setPlayListener(listener);
        audioRollCallPlay.start();
        return audioRollCallPlay;
    }

    protected synchronized void destroySoundPlayer() {
        if (audioRollCallPlay != null) {
            audioRollCallPlay.cancle();
        }
    }

    public boolean isPlayBottomOut() {
        return isPlayBottomOut;
    }

    public void setPlayBottomOut(boolean playBottomOut) {
        isPlayBottomOut = playBottomOut;
    }

    public List<String> getAudioList() {
        return audioList;
    }

    public void setAudioList(List<String> audioList) {
        this.audioList = audioList;
    }
}
