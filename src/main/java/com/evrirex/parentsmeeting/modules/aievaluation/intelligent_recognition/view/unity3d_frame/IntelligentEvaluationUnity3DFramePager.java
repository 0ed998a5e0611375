/*
 * Drives a Unity character view from shared view-model state. Once the frame action content has
 * been downloaded, it loads that content into the controller. It then plays an action sequence
 * chosen by a status number and reacts to interrupt and cancel signals. The static tables map each
 * status to its action names and matching loop flags. The status observer records the current
 * status and starts the sequence, and interruptAction later uses that recorded status to pick a
 * follow-up action. Status playback starts only after loading succeeded and while the screen-on
 * flag from the recognition view model is true.
 */
package com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.view.unity3d_frame;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.evrirex.common.base.BasePager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.aievaluation.R;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.utils.LogUtils;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.view.IntelligentLifecycleObserver;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.viewmodel.IntelligentRecognitionViewModel;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.viewmodel.Unity3DViewModel;
import com.evrirex.ui.widget.unity.OnPlayListener;
import com.evrirex.ui.widget.unity.UnityControler;
import com.evrirex.ui.widget.unity.UnityFrameList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntelligentEvaluationUnity3DFramePager extends BasePager implements IntelligentLifecycleObserver {
    private UnityControler ivUnityController;
    private FragmentActivity mActivity;
    private boolean isLoadSuccess = false;
    private Unity3DViewModel viewModel;
    private IntelligentRecognitionViewModel recognitionViewModel;
    private View referenceView;
    private ConstraintLayout rootView;
    private ImageView ivBackground;
    private boolean screenOn = true;

    //    action
    static final Map<Integer, List<String>> map = new HashMap<>();
    /**
     * Loop flags paired by index with the action lists in map, one flag per action. For example,
     * status 4 has five actions and five flags: LH_U at index 2 plays once, and the SPEEK_LOOP
     * after it loops.
     */
    static final Map<Integer, List<Boolean>> loopMap = new HashMap<>();

    static {
        // Statuses 1, 2 and 3 share one sequence; they differ only in which interrupt number
        // interruptAction answers.
        map.put(1, Arrays.asList(ActionConfig.A_MON_T_U, ActionConfig.SPEEK_LOOP, ActionConfig.A_MON_RH_E));
        loopMap.put(1, Arrays.asList(false, true, true));
        map.put(2, Arrays.asList(ActionConfig.A_MON_T_U, ActionConfig.SPEEK_LOOP, ActionConfig.A_MON_RH_E));
        loopMap.put(2, Arrays.asList(false, true, true));
        map.put(3, Arrays.asList(ActionConfig.A_MON_T_U, ActionConfig.SPEEK_LOOP, ActionConfig.A_MON_RH_E));
        loopMap.put(3, Arrays.asList(false, true, true));
        map.put(4, Arrays.asList(ActionConfig.A_MON_T_U, ActionConfig.SPEEK_LOOP, ActionConfig.A_MON_LH_U, ActionConfig.SPEEK_LOOP, ActionConfig.A_MON_RH_E));
        loopMap.put(4, Arrays.asList(false, true, false, true, true));
        map.put(5, Arrays.asList(ActionConfig.A_MON_BH_C, ActionConfig.SPEEK_LOOP, ActionConfig.A_MON_RH_E));
        loopMap.put(5, Arrays.asList(false, true, true));
        map.put(6, Arrays.asList(ActionConfig.A_MON_T_U, ActionConfig.SPEEK_LOOP));
        loopMap.put(6, Arrays.asList(false, true));
        map.put(7, Arrays.asList(ActionConfig.A_MON_BH_C, ActionConfig.SPEEK_LOOP));
        loopMap.put(7, Arrays.asList(false, true));
        map.put(8, Arrays.asList(ActionConfig.A_MON_T_U, ActionConfig.SPEEK_LOOP));
        loopMap.put(8, Arrays.asList(false, true));
        map.put(9, Arrays.asList(ActionConfig.A_MON_BH_C, ActionConfig.SPEEK_LOOP, ActionConfig.A_MON_RH_E));
        loopMap.put(9, Arrays.asList(false, true, true));
        map.put(10, Arrays.asList(ActionConfig.A_MON_T_U, ActionConfig.SPEEK_LOOP));
        loopMap.put(10, Arrays.asList(false, true));
        map.put(11, Arrays.asList(ActionConfig.A_MON_BH_C, ActionConfig.SPEEK_LOOP));
        loopMap.put(11, Arrays.asList(false, true));
        map.put(12, Arrays.asList(ActionConfig.A_MON_RH_W, ActionConfig.SPEEK_LOOP));
        loopMap.put(12, Arrays.asList(false, true));
        map.put(13, Arrays.asList(ActionConfig.A_MON_RH_W, ActionConfig.SPEEK_LOOP));
        loopMap.put(13, Arrays.asList(false, true));
        map.put(14, Arrays.asList(ActionConfig.A_MON_RH_W, ActionConfig.SPEEK_LOOP));
        loopMap.put(14, Arrays.asList(false, true));
    }

    /**
     * The recognition view model is fetched before initListener, which observes its screenOn.
     * initView runs first because the listeners and initData use the views it finds.
     */
    public IntelligentEvaluationUnity3DFramePager(FragmentActivity activity) {
        super(activity, false);
        recognitionViewModel = ViewModelProviders.of(activity).get(IntelligentRecognitionViewModel.class);
        initView();
        initListener();
    }

    @Override
    public View initView() {
        mView = View.inflate(mContext, R.layout.page_livevideo_english_intelligent_recognition_unity_3d,
                null);
        ivUnityController = mView.findViewById(R.id.uc_livevideo_intelligent_evaluation_unity_controller);
        referenceView = mView.findViewById(R.id.view_livevideo_intelligent_recognition_barrier);
        ivBackground = mView.findViewById(R.id.iv_livevideo_intelligent_evaluation_unity3d_background);
        rootView = mView.findViewById(R.id.layout_livevideo_unity3d_root_view);
        return mView;
    }

    @Override
    public void initListener() {
        super.initListener();
        mActivity = (FragmentActivity) mContext;
        // The view model is scoped to the activity, so every component fetching Unity3DViewModel
        // from the same activity shares these LiveData values.
        viewModel = ViewModelProviders.of((FragmentActivity) mContext).get(Unity3DViewModel.class);
        // Any change resets the character to the looping default action, whatever the Boolean
        // value is. Changes are ignored until the actions have loaded.
        viewModel.getCanAllNum().observe(mActivity, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean canAll) {
                if (!isLoadSuccess) {
                    return;
                }
                playCancel();
            }
        });
        // The interrupt number only picks a follow-up action relative to the status last recorded
        // by the status observer.
        viewModel.getCancelActionNum().observe(mActivity, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                logger.i("" + integer);
                if (!isLoadSuccess) {
                    return;
                }
                interruptAction(integer);
            }
        });
        // observeForever has no lifecycle owner, so this observer keeps firing while the activity
        // is stopped; onDestroy removes it.
        viewModel.getPlayActionStatus().observeForever(playActionObsever);
        // If the content was already downloaded, load it now; otherwise wait for the first emitted
        // value.
        if (!TextUtils.isEmpty(viewModel.getFrameDownLoadSuccess().getValue())) {
            initData();
        } else {
            viewModel.getFrameDownLoadSuccess().observe(mActivity, new Observer<String>() {
                @Override
                public void onChanged(@Nullable String s) {
                    initData();
                }
            });
        }
        // screenOn gates the status observer and both playAction(String, ...) overloads;
        // playCancel calls the controller directly and is not gated.
        recognitionViewModel.screenOn.observe(mActivity, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean on) {
                screenOn = on;
            }
        });
    }

    @Override
    public void initData() {
        // Empty or null content leaves isLoadSuccess false, which keeps the status, cancel and
        // interrupt observers inert. The flag is set only after loadActions returns.
        String content = viewModel.getFrameDownLoadSuccess().getValue();
        logger.i("content:" + content);
        if (!TextUtils.isEmpty(content)) {
            ivUnityController.loadActions(content);
            isLoadSuccess = true;
        }
        // If the right position is not known yet, the reference view is positioned on the first
        // non-null value instead.
        Integer marge = viewModel.frameRightPos.getValue();
        if (marge != null) {
            adjustmentView(marge);
        } else {
            viewModel.frameRightPos.observe(mActivity, new Observer<Integer>() {
                @Override
                public void onChanged(@Nullable Integer integer) {
                    if (integer != null) adjustmentView(integer);
                }
            });
        }
    }

    private void adjustmentView(int marge) {
        int offset = SizeUtils.Dp2Px(mActivity, 220F);
        int width = SizeUtils.Dp2Px(mActivity, 160F + 60);
        logger.i("integer:" + marge + " width:" + width);
        ConstraintSet set = new ConstraintSet();
        set.clone(rootView);
        // place the reference view's left edge at the given margin from the parent's left edge
        set.connect(referenceView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, marge);
        set.applyTo(rootView);
        // Each listener removes itself on its first layout change, so the resulting left edge is
        // logged once per call.
        ivUnityController.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                logger.i("ivUnityController marge left:" + left);
                ivUnityController.removeOnLayoutChangeListener(this);
            }
        });
        referenceView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                logger.i("referenceView marge left:" + left);
                referenceView.removeOnLayoutChangeListener(this);
            }
        });

    }

    /**
     * Plays the sequence for each new status, unless the actions are not loaded or the screen is
     * off. Exceptions are logged so the observer keeps receiving updates.
     */
    private class PlayActionObsever implements Observer<Integer> {

        @Override
        public void onChanged(@Nullable Integer integer) {
            try {
                // The status is recorded before the gate, so interruptAction follows the latest
                // status even when that sequence was not played.
                nowStatus = integer;
                if (!isLoadSuccess || !screenOn) {
                    return;
                }

                playAction(integer);
            } catch (Exception e) {
                logger.e(Log.getStackTraceString(e));
                e.printStackTrace();
                LogUtils.logException(mContext, e);
            }
        }

    }

    /**
     * Both string overloads drop the request while the screen is off.
     */
    public void playAction(String action, boolean isloop) {
        logger.i("playAction: " + action);
        if (!screenOn) return;
        ivUnityController.playAction(action, isloop, null);
    }

    public void playAction(String action, boolean isloop, OnPlayListener onPlayListener) {
        if (!screenOn) return;
        ivUnityController.playAction(action, isloop, onPlayListener);
    }

    /**
     * Rebuilt on every playAction(int) from the frames found for that status's actions, each with
     * its loop mode set.
     */
    List<UnityFrameList> lists = new ArrayList<>();
    private int nowStatus;

    /**
     * status must be one of the keys 1 to 14 in map. Names whose frame is not found are logged and
     * skipped. Only the first action is started here, playing once; its finish then switches to a
     * looping SPEEK_LOOP. For example, status 6 plays T_U once, then loops SPEEK_LOOP. Later
     * entries such as RH_E are reached through interruptAction.
     */
    public void playAction(int status) {
        logger.i("status:" + status);
        lists.clear();
        List<String> strings = map.get(status);
        List<Boolean> booleans = loopMap.get(status);
        for (int i = 0; i < strings.size(); i++) {
            String s = strings.get(i);
            logger.i("List action(" + i + "):" + s);
            UnityFrameList first = ivUnityController.queryFrame(s);
            if (first != null) {
                // The list returned by setLoopMode is what gets stored.
                UnityFrameList actionLoop = first.setLoopMode(booleans.get(i));
                lists.add(actionLoop);
            } else {
                LogUtils.logNull(mContext, "playAction Error,unityFrameList is null i = " + i + " action:" + s);
            }

        }
        logger.i("play action:" + strings.get(0));
        ivUnityController.playAction(strings.get(0), false, new OnPlayListener() {

            @Override
            public void onCancle(String actionName) {
                super.onCancle(actionName);
                logger.i("cancel:actionName=" + actionName);
            }

            @Override
            public void onFinish(String actionName) {
                super.onFinish(actionName);
                logger.i("onFinish actionName:" + actionName);
                // For statuses 12 to 14, the finish of any action starts SPEEK_LOOP, not only the
                // four intro actions.
                if (actionName.equals(ActionConfig.A_MON_T_U)
                        || actionName.equals(ActionConfig.A_MON_BH_C)
                        || actionName.equals(ActionConfig.A_MON_RH_W)
                        || actionName.equals(ActionConfig.A_MON_LH_U)
                        || isByeBye(status)) {
                    playAction(ActionConfig.SPEEK_LOOP, true);
                }
            }
        });
    }

    /**
     * Chooses a follow-up based on nowStatus. Status 4 answers num 0 with LH_U once and then
     * SPEEK_LOOP, and num 1 with a looping RH_E, matching map entries 2 to 4. Statuses 1 and 2
     * answer only num 0, and statuses 3, 5 and 9 answer only num 1; other numbers do nothing.
     * Statuses 6, 7, 8, 10, 11 and 12 to 14 return to DEFAULT for any num. Any other status,
     * including 0 before any status arrives, loops RH_E.
     */
    public void interruptAction(int num) {
        logger.i("num:" + num + " status:" + nowStatus);
        if (nowStatus == 4) {
            if (num == 0) {
                playAction(ActionConfig.A_MON_LH_U, false, new OnPlayListener() {
                    @Override
                    public void onCancle(String actionName) {
                        super.onCancle(actionName);
                    }

                    @Override
                    public void onFinish(String actionName) {
                        super.onFinish(actionName);
                        playAction(ActionConfig.SPEEK_LOOP, true);
                    }
                });
            } else if (num == 1) {
                playAction(ActionConfig.A_MON_RH_E, true);
            }
        } else if (nowStatus == 6 || nowStatus == 7 || nowStatus == 8
                || nowStatus == 10 || nowStatus == 11 || isByeBye(nowStatus)) {
            playAction(ActionConfig.DEFAULT, true);
        } else if (nowStatus == 2 || nowStatus == 1) {
            if (num == 0) {
                playAction(ActionConfig.A_MON_RH_E, true);
            }
        } else if (nowStatus == 3) {
            if (num == 1) {
                playAction(ActionConfig.A_MON_RH_E, true);
            }
        } else if (nowStatus == 5) {
            if (num == 1) {
                playAction(ActionConfig.A_MON_RH_E, true);
            }
        } else if (nowStatus == 9) {
            if (num == 1) {
                playAction(ActionConfig.A_MON_RH_E, true);
            }
        } else {
            playAction(ActionConfig.A_MON_RH_E, true);
        }

    }

    /**
     * Calls the two-argument controller method directly, so the default action plays even while
     * screenOn is false.
     */
    public void playCancel() {
        logger.i("play Cancel() default");
        ivUnityController.playAction(ActionConfig.DEFAULT, true);
    }

    /**
     * Action names are looked up in the loaded content through queryFrame and passed to the
     * controller's playAction.
     */
    static class ActionConfig {
        static final String DEFAULT = "default";
        static final String A_MON_T_U = "a_mon_t_u";
        static final String A_MON_RH_E = "a_mon_rh_e";
        static final String A_MON_BH_C = "a_mon_bh_c";
        static final String A_MON_RH_W = "a_mon_rh_w";
        static final String SPEEK_LOOP = "speek_loop";
        static final String A_MON_LH_U = "a_mon_lh_u";
    }

    /**
     * Instance initializers run before the constructor body, so this observer exists by the time
     * initListener registers it.
     */
    private PlayActionObsever playActionObsever = new PlayActionObsever();

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the observeForever observer needs manual removal; the others are tied to the
        // activity's lifecycle.
        if (viewModel != null) {
            viewModel.getPlayActionStatus().removeObserver(playActionObsever);
        }
    }

    private boolean isByeBye(int status) {
        // Statuses 12 to 14 all play RH_W and then SPEEK_LOOP.
        return status == 12 || status == 13 || status == 14;
    }
}
