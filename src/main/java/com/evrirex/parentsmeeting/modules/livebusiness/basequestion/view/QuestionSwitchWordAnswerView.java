package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.livebasics.R;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.interfaces.QuestionSwitchListener;

import java.text.MessageFormat;

/**
 * 上下切题view
 */
public class QuestionSwitchWordAnswerView extends OnUnDoubleClickListener implements IQuestionSwitchAnswer {
    private static final String TAG = "QuestionSwitchAnswerView";
    protected Context mContext;
    private View view;
    private Button btQuestionAnswerPre;
    private Button btQuestionAnswerNext;
    private Button btQuestionAnswerSubmit;
    private QuestionSwitchListener questionSwitchListener;
    private int totalCount;
    private int currentIndex;
    private LinearLayout llSwitchQuestionLayout;
    private TextView tvQuestionAnswerNum;

    public QuestionSwitchWordAnswerView(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    public View initView() {
        view = getLayout();
        llSwitchQuestionLayout = view.findViewById(R.id.ll_live_business_switch_answer_button_layout);
        btQuestionAnswerPre = view.findViewById(R.id.bt_live_business_new_answer_pre);
        btQuestionAnswerNext = view.findViewById(R.id.bt_live_business_new_answer_next);
        tvQuestionAnswerNum = view.findViewById(R.id.tv_live_business_question_answer_number);
        btQuestionAnswerSubmit = view.findViewById(R.id.bt_live_business_question_answer_submit);
        btQuestionAnswerPre.setOnClickListener(this);
        btQuestionAnswerNext.setOnClickListener(this);
        btQuestionAnswerSubmit.setOnClickListener(this);
        return view;
    }


    protected View getLayout() {
        return LayoutInflater.from(mContext).inflate(R.layout.live_business_question_word_switch_answer_button, null);
    }

    @Override
    public void onUnDoubleClick(View v) {
        int i = v.getId();
        if (i == R.id.bt_live_business_new_answer_pre) {
            if (questionSwitchListener != null) {
                questionSwitchListener.switchPreQuestion();
            }

        } else if (i == R.id.bt_live_business_new_answer_next) {
            if (questionSwitchListener != null) {
                questionSwitchListener.switchNextQuestion();
            }

        } else if (i == R.id.bt_live_business_question_answer_submit) {
            if (questionSwitchListener != null) {
                questionSwitchListener.submit();
            }

        }
    }

    /**
     * 切换试题的监听回调
     * @param questionSwitchListener
     */
    @Override
    public void setQuestionSwitchListener(QuestionSwitchListener questionSwitchListener) {
        this.questionSwitchListener = questionSwitchListener;
    }

    /**
     * 总试题数量
     */
    @Override
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * 设置底部按钮是否可见
     */
    @Override
    public void setSwitchButtonVisible() {
        llSwitchQuestionLayout.setVisibility(totalCount == 1 ? View.GONE : View.VISIBLE);
        Loger.d(TAG, "Native答题器 试题数量：" + totalCount);
        if (totalCount == 1) {
            btQuestionAnswerSubmit.setEnabled(false);
            btQuestionAnswerSubmit.setVisibility(View.VISIBLE);
        } else {
            btQuestionAnswerSubmit.setVisibility(View.GONE);
        }
    }

    /**
     * 设置提交按钮是否可用，并显示提交按钮
     * @param enable
     */
    @Override
    public void setQuestionAnswerSubmitButtonEnable(boolean enable) {
        btQuestionAnswerSubmit.setEnabled(enable);
        btQuestionAnswerSubmit.setVisibility(View.VISIBLE);
    }

    /**
     * 当前试题位置
     * @param currentIndex
     */
    @Override
    public void updateQuestionAnswerNum(int currentIndex) {
        this.currentIndex = currentIndex;
        if (totalCount < 2) {
            return;
        }
        tvQuestionAnswerNum.setText(MessageFormat.format("{0}/{1}", currentIndex + 1, totalCount));
    }

    @Override
    public void setViewEnable() {
        if (totalCount == 1) {
            return;
        }
        if (currentIndex == 0) {
            btQuestionAnswerPre.setEnabled(false);
            if (totalCount > 0) {
                btQuestionAnswerNext.setEnabled(true);
                btQuestionAnswerNext.setVisibility(View.VISIBLE);
            }
            btQuestionAnswerSubmit.setVisibility(View.GONE);
        } else if (currentIndex == totalCount - 1) {
            btQuestionAnswerNext.setEnabled(false);
            btQuestionAnswerNext.setVisibility(View.INVISIBLE);
            btQuestionAnswerSubmit.setEnabled(true);
            btQuestionAnswerSubmit.setVisibility(View.VISIBLE);
            if (totalCount > 0) {
                btQuestionAnswerPre.setEnabled(true);
            }
        } else {
            btQuestionAnswerPre.setEnabled(true);
            btQuestionAnswerNext.setVisibility(View.VISIBLE);
            btQuestionAnswerNext.setEnabled(true);
            btQuestionAnswerSubmit.setVisibility(View.GONE);
        }
    }


}
