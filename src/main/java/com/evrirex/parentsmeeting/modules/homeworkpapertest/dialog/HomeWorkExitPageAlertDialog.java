/*
 * Builds the confirm-exit dialog for a homework practice or exam page. initDialogLayout inflates
 * the layout and keeps its four text views; initInfo relies on those views, so it must run after
 * the layout is inflated, and it fills in the texts and wires both buttons. The isTest value given
 * at construction picks practice or exam wording by comparing it with the first entry of
 * HomeworkConfig.TYPE_TEST. Exit finishes the given activity and, for a non-negative current
 * question id, also posts an event with the question list. Continue only closes the dialog, and
 * initInfo returns this so calls can be chained.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.constant.HomeworkConfig;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.event.QuestionEvent;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.ui.dialog.BaseAlertDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 作业页面 - 退出弹窗
 *
 */
public class HomeWorkExitPageAlertDialog extends BaseAlertDialog {

    /**
     * 标题
     */
    private TextView tv_noticeTitle;

    /**
     * 退出
     */
    private TextView tvExit;

    /**
     * 继续答题
     */
    private TextView tvContinueTopic;

    /**
     * 提示内容
     */
    private TextView tv_noticeContent;

    /**
     * 练习 考试
     */
    private int isTest;

    public HomeWorkExitPageAlertDialog(Context mContext, BaseApplication mApplication, boolean isVertical, int isTest) {
        super(mContext, null, isVertical);
        this.isTest = isTest;
    }

    @Override
    protected View initDialogLayout(int screenOrien) {
        //弹窗View
        View view = mInflater.inflate(R.layout.dialog_homework_exitpage_alert, null);
        //标题
        tv_noticeTitle = view.findViewById(R.id.tv_dialog_homework_exitpage_alert);
        //退出
        tvExit = view.findViewById(R.id.tv_dialog_homework_exitpage_alert_exit);
        //继续答题
        tvContinueTopic = view.findViewById(R.id.tv_dialog_homework_exitpage_alert_continue_topic);
        //提示内容
        tv_noticeContent = view.findViewById(R.id.tv_dialog_notice_exit_homeworkpapertest);

        return view;
    }

    /**
     * 初始化 控件配置
     *
     * @param activity
     * @param currentQuestionId
     * @param questionEntityList
     * @return
     */
    public HomeWorkExitPageAlertDialog initInfo(final Activity activity, final int currentQuestionId, final List<QuestionEntity> questionEntityList) {
        String paperTestType, paperTestType2;
        // Any value other than TYPE_TEST[0] takes the exam wording, including values outside the
        // known types.
        if (isTest == HomeworkConfig.TYPE_TEST[0]) {
            //判断 练习 还是 考试
            paperTestType = mContext.getResources().getString(R.string.practice_homeworkpapertest);
        } else {
            paperTestType = mContext.getResources().getString(R.string.examination_homeworkpapertest);
        }
        if (isTest == HomeworkConfig.TYPE_TEST[0]) {
            //判断 练习 还是 考试
            paperTestType2 = mContext.getResources().getString(R.string.test_homeworkpapertest);
        } else {
            paperTestType2 = mContext.getResources().getString(R.string.exam_homeworkpapertest);
        }

        // The content line uses the first word choice and the title uses the second; both format
        // patterns are inline Chinese literals, not string resources.
        tv_noticeContent.setText(String.format("未提交的%s会自动为你保留", paperTestType));
        tv_noticeTitle.setText(String.format("确定要退出%s吗？", paperTestType2));

        //退出
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-negative id posts the refresh event; for example, -1 just finishes
                // the activity.
                if (currentQuestionId >= 0) {
                    //关闭会题刷新 我的答案
                    activity.finish();
                    // Finish is requested before the event is posted, so subscribers get the
                    // question list after the activity has been asked to close.
                    EventBus.getDefault().post(new QuestionEvent.OnCloseQuestionRefreshMyAnswerEvent(questionEntityList));
                } else {
                    activity.finish();
                }
            }
        });
        //继续答题
        tvContinueTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only the dialog and leaves the activity and its answers as they are.
                cancelDialog();
            }
        });
        return this;
    }
}
