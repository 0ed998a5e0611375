/*
 * Adds the Unity pager full-size to the given container on construction. It removes the pager once
 * two view-model signals hold together: the speech-finished flag is true and top-3 data has been
 * delivered. Each observer updates its flag and then calls performShowTop3, so the signals can
 * arrive in either order.
 */
package com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.view.unity3d_frame;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.entity.IntelligentEvaluationTop3Entity;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.viewmodel.IntelligentRecognitionViewModel;

/**
 * 控制　流程图--<br/>
 * <p>判断页面隐藏条件<br/>
 * <p>订阅top3 数据与音频播放完成<br/>
 * <p>改变pager视图<br/>
 */
public class Unity3DFrameObserverHelper {

    private FragmentActivity mActivity;
    private IntelligentRecognitionViewModel mViewModel;
    private Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    private boolean isTop3DataSuccess = false;
    private boolean isTop3TimeUp = false;

    private IntelligentEvaluationUnity3DFramePager unityPager;
    private ViewGroup viewGroup;

    public Unity3DFrameObserverHelper(FragmentActivity mActivity, ViewGroup viewGroup) {
        this.mActivity = mActivity;
        this.viewGroup = viewGroup;
        addView();
        observe();
    }

    private void addView() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Constructing the pager registers its own view-model observers on the same activity.
        unityPager = new IntelligentEvaluationUnity3DFramePager(mActivity);
        viewGroup.addView(unityPager.getRootView(), layoutParams);
    }

    public void observe() {
        mViewModel = ViewModelProviders.of(mActivity).get(IntelligentRecognitionViewModel.class);
        mViewModel.getIsSpeechFinish().observe(mActivity, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // The flag follows the latest value, so a false blocks removal until a later true
                // arrives.
                isTop3TimeUp = aBoolean;
                logger.i("getIsSpeechFinish " + isTop3TimeUp);
                performShowTop3();
            }
        });

        mViewModel.getIsTop3DataSuccess().observe(mActivity, new Observer<IntelligentEvaluationTop3Entity>() {
            @Override
            public void onChanged(@Nullable IntelligentEvaluationTop3Entity shortEvaluation) {
                logger.i("getIsTop3DataSuccess success");
                // Any emission counts as success, including a null entity, and the flag never goes
                // back to false.
                isTop3DataSuccess = true;
                performShowTop3();
            }
        });

    }

    private void performShowTop3() {
        if (isTop3DataSuccess && isTop3TimeUp) {
            if (viewGroup != null && unityPager != null) {
                // The parent check makes removal happen once; repeated signals after removal
                // change nothing.
                if (viewGroup == unityPager.getRootView().getParent()) {
                    viewGroup.removeView(unityPager.getRootView());
                }
            } else {
                logger.w("getView() is deDetached");
            }
        } else {
            logger.i("isTop3DataSuccess:" + isTop3DataSuccess + " isTop3TimeUp:" + isTop3TimeUp);
        }
    }


}
