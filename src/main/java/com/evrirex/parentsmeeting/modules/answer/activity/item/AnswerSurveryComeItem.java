/*
 * Chat row that asks the user to rate a teacher's answering service with stars and submit the
 * rating. The rating bar callback keeps the chosen count in mTeacherStar, and the commit button
 * posts it with the bound entity as an AnswerEvent.OnAnswerTeacherSurveryTeacher on the default
 * EventBus. updateViews switches the row between a read-only rated state, taken from the entity
 * content, and an open state for a new rating.
 */
package com.evrirex.parentsmeeting.modules.answer.activity.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.answer.R;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerMessageEntity;
import com.evrirex.parentsmeeting.modules.answer.event.AnswerEvent;
import com.evrirex.ui.widget.RatingBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 教师答疑服务评价item
 */
public class AnswerSurveryComeItem extends AnswerChatItem {

    private RatingBar rbEvaluateStar;
    private TextView tvSurveryTip;
    private Button btnSurveryCommit;
    /**
     * The button label is read from the layout in initViews and restored when a recycled row goes
     * back to the unrated state.
     */
    private CharSequence mCommitText;

    private int mTeacherStar;

    public AnswerSurveryComeItem(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_chat_come_survery;
    }

    @Override
    public void initViews(View parentView) {
        rbEvaluateStar = parentView.findViewById(R.id.rb_chat_message_survery_evaluate_star);
        tvSurveryTip = parentView.findViewById(R.id.tv_chat_message_survery_tip);
        btnSurveryCommit = parentView.findViewById(R.id.btn_chat_message_survery_commit);
        mCommitText = btnSurveryCommit.getText();
    }

    @Override
    public void bindListener() {
        rbEvaluateStar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int ratingStar) {
                // Zero here and after the reset in updateViews means no star has been chosen yet.
                mTeacherStar = ratingStar;
            }
        });

        btnSurveryCommit.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A zero rating is refused with a toast and no event is posted; the click is still
                // passed to SensorsDataAutoTrackHelper before returning.
                if (mTeacherStar == 0) {
                    XESToastUtils.showToast(mContext,
                            "请选择合适的评价");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                EventBus.getDefault().post(new AnswerEvent.OnAnswerTeacherSurveryTeacher(mEntity, mTeacherStar));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void updateViews(AnswerMessageEntity entity, int position, Object lastEntity) {
        super.updateViews(entity, position, lastEntity);
        tvSurveryTip.setText("请为" + mEntity.getNickName() + "教师的答疑服务进行点评：");
        // Stars are reset to zero first so a recycled row never shows the previous entity's
        // rating.
        rbEvaluateStar.setStar(0);
        // Non-empty content marks the survey as already rated and holds the star count, which must
        // be a decimal integer string or Integer.parseInt throws NumberFormatException; for
        // example, "4" shows four locked stars and a disabled button.
        if (!TextUtils.isEmpty(mEntity.getContent())) {
            btnSurveryCommit.setText("已评价");
            btnSurveryCommit.setEnabled(false);
            rbEvaluateStar.setStar(Integer.parseInt(mEntity.getContent()));
            rbEvaluateStar.setmClickable(false);
        } else {
            mTeacherStar = 0;
            btnSurveryCommit.setText(mCommitText);
            btnSurveryCommit.setEnabled(true);
            rbEvaluateStar.setmClickable(true);
        }
    }
}
