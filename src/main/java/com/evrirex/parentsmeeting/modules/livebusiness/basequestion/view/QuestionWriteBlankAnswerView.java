package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.view;
import cn.dreamtobe.kpswitch.util.KeyboardUtilR;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.livebasics.R;
import com.evrirex.parentsmeeting.modules.livebusiness.basepager.CommenFunction;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.QuestionInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.ViewSizeEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.interfaces.KeyboardListener;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.interfaces.QuestionAnswerListener;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.interfaces.QuestionNativeAnswer;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.view.adapter.QuestionWriteBlankAdapter;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.view.adapter.WriteBlankHolder;
import com.evrirex.parentsmeeting.modules.livebusiness.util.BusinessLiveUtil;
import com.evrirex.parentsmeeting.modules.livebusiness.util.LayoutParamsUtil;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 写空题
 */
public class QuestionWriteBlankAnswerView extends QuestionBaseView implements QuestionNativeAnswer, KeyboardUtil.OnKeyboardShowingListener {
    private static final String TAG = "QuestionWriteBlankAnswerView";
    private KPSwitchFSPanelLinearLayout kpSwitchFSPanelLinearLayout;
    private String[] userAnswer;
    private QuestionWriteBlankAdapter questionWriteBlankAdapter;
    private boolean isH5LoadPage = false;
    private KeyboardListener keyboardListener;
    protected boolean isPlayBack;
    private ILiveRoomProvider liveRoomProvider;
    private String radio;

    public QuestionWriteBlankAnswerView(Context mContext, QuestionInfo questionInfo, ViewSizeEntity viewSizeEntity, boolean isPlayBack, KPSwitchFSPanelLinearLayout kpSwitchFSPanelLinearLayout, boolean isH5LoadPage, String radio, DLLoggerToDebug logtf, ILiveRoomProvider liveRoomProvider) {
        super(mContext, questionInfo, viewSizeEntity, logtf);
        this.kpSwitchFSPanelLinearLayout = kpSwitchFSPanelLinearLayout;
        this.isPlayBack = isPlayBack;
        this.isH5LoadPage = isH5LoadPage;
        this.radio = radio;
        this.liveRoomProvider = liveRoomProvider;
    }

    @Override
    public View initView() {
        if (view == null) {
            view = View.inflate(mContext, R.layout.live_business_question_answer_recyclerview_layout, null);
            rvQuestionOption = view.findViewById(R.id.rvQuestionOption);
            if (isPlayBack) {
                KeyboardUtilR.attach((Activity) mContext, kpSwitchFSPanelLinearLayout, this);
            } else {
                KeyboardUtilR.registKeyboardShowingListener(this);
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            rvQuestionOption.setLayoutManager(linearLayoutManager);
            setItemDecoration();
            userAnswer = new String[questionInfo.getNum()];
            questionWriteBlankAdapter = new QuestionWriteBlankAdapter(userAnswer, () -> {
                String[] userAnswers = questionWriteBlankAdapter.getUserAnswers();
                int count = 0;
                for (String ua : userAnswers) {
                    if (!TextUtils.isEmpty(ua)) {
                        count++;
                    }
                }
                if (questionAnswerListener != null) {
                    questionAnswerListener.submitButtonEnable(count > 0);
                }
            }, editText -> {
                //写空题点击了答案后，弹出键盘
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) kpSwitchFSPanelLinearLayout.getLayoutParams();
                int keyboardHeight = KeyboardUtil.getValidPanelHeight(mContext);
                if (layoutParams.bottomMargin != keyboardHeight) {
                    kpSwitchFSPanelLinearLayout.setLayoutParams(layoutParams);
                }
                kpSwitchFSPanelLinearLayout.setVisibility(View.VISIBLE);
                KPSwitchConflictUtil.showKeyboard(kpSwitchFSPanelLinearLayout, editText);
            }, kpSwitchFSPanelLinearLayout, liveRoomProvider.getDLLogger());
            rvQuestionOption.setAdapter(questionWriteBlankAdapter);
        }
        return view;
    }

    @Override
    public void onKeyboardShowing(boolean isShowing) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) kpSwitchFSPanelLinearLayout.getLayoutParams();
        Rect pptRect = liveRoomProvider.getAnchorPointViewRect("ppt");
        Rect videoRect = liveRoomProvider.getAnchorPointViewRect("live_video");
        int defaultLeftMargin = pptRect.left - videoRect.left;
        int defaultRightMargin = 0;
        if (isH5LoadPage) {
            if (BusinessLiveUtil.isCourseSize4_3(radio)) {
                defaultRightMargin = videoRect.right - pptRect.right;
            }
        } else {
            defaultRightMargin = videoRect.right - pptRect.right;
        }
        ValueAnimator leftAnimator;
        ValueAnimator rightAnimator;
        int keyboardHeight = 0;
        if (isShowing) {
            kpSwitchFSPanelLinearLayout.setVisibility(View.VISIBLE);
            keyboardHeight = KeyboardUtil.getValidPanelHeight(mContext) - (videoRect.bottom - pptRect.bottom);
            leftAnimator = ValueAnimator.ofInt(defaultLeftMargin, 0).setDuration(500);
            rightAnimator = ValueAnimator.ofInt(defaultRightMargin, 0).setDuration(500);
        } else {
            kpSwitchFSPanelLinearLayout.setVisibility(View.GONE);
            leftAnimator = ValueAnimator.ofInt(0, defaultLeftMargin).setDuration(500);
            rightAnimator = ValueAnimator.ofInt(0, defaultRightMargin).setDuration(500);
        }
        if (keyboardHeight != layoutParams.height) {
            layoutParams.height = keyboardHeight;
            LayoutParamsUtil.setViewLayoutParams(kpSwitchFSPanelLinearLayout, layoutParams);
        }
        if (keyboardListener != null) {
            keyboardListener.change(leftAnimator, rightAnimator);
        }
    }

    @Override
    public JSONObject getAnswer() {
        JSONObject jsonObject = new JSONObject();
        int optionCount = userAnswer.length;
        if (optionCount <= 0) {
            BigLiveToast.showTopToast("题目配置错误", true);
            return jsonObject;
        }
        for (int i = 0; i < optionCount; i++) {
            if (userAnswer[i] == null) {
                userAnswer[i] = "";
            }
            String key = CommenFunction.getFilterAnswer(userAnswer[i]);
            if (!TextUtils.isEmpty(key)) {
                try {
                    jsonObject.put(String.valueOf(i), key);
                } catch (JSONException e) {
                    e.printStackTrace();
                    LiveCrashReport.postCatchedException(TAG, e);
                }
            }
        }
        return jsonObject;
    }

    @Override
    public boolean isChooseQuestion() {
        return false;
    }

    @Override
    public void setQuestionAnswerListener(QuestionAnswerListener questionAnswerListener) {
        this.questionAnswerListener = questionAnswerListener;
    }

    @Override
    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    @Override
    public void requestFocus() {
        if (rvQuestionOption == null) {
            return;
        }
        LiveMainHandler.postDelayed(() -> {
            WriteBlankHolder writeBlankHolder = (WriteBlankHolder) rvQuestionOption.findViewHolderForAdapterPosition(0);
            if (writeBlankHolder != null && writeBlankHolder.itemView != null) {
                writeBlankHolder.itemView.requestFocus();
                mLogtf.d("填空题获取焦点成功");
            }
        }, 50);
    }

    @Override
    public void onDestroy() {
        Loger.d(TAG, "释放资源");
        KeyboardUtilR.unRegistKeyboardShowingListener(this);
    }
}
