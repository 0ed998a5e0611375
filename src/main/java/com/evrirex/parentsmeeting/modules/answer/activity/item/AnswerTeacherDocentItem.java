/*
 * Chat row for a teacher's docent message. It shows the send time, the sender's avatar and name,
 * and tapping the message body opens AnswerQuestionDocentActivity for that message. The click
 * handler is attached once in initViews, while updateViews refreshes the shown data on each bind
 * through the base AnswerChatItem helpers.
 */
package com.evrirex.parentsmeeting.modules.answer.activity.item;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.answer.R;
import com.evrirex.parentsmeeting.modules.answer.activity.AnswerQuestionDocentActivity;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerMessageEntity;
import com.evrirex.ui.widget.CircleImageView;

public class AnswerTeacherDocentItem extends AnswerChatItem {

    private TextView tvSendTime;
    private TextView tvNickName;
    private CircleImageView civHeadView;
    private LinearLayout llDocentMain;

    public AnswerTeacherDocentItem(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_chat_teacher_docent_text;
    }

    @Override
    public void initViews(View parentView) {
        tvSendTime = (TextView) parentView.findViewById(R.id.tv_chat_message_sendtime);
        civHeadView = (CircleImageView) parentView.findViewById(R.id.civ_chat_message_user_head);
        llDocentMain = (LinearLayout) parentView.findViewById(R.id.ll_answer_message_docent_item);
        tvNickName = (TextView) parentView.findViewById(R.id.tv_chat_message_username);
        // The listener is set once here rather than in bindListener. It reads mEntity at tap time,
        // so it opens the question id, message id and content of whichever entity the row holds
        // when tapped.
        llDocentMain.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AnswerQuestionDocentActivity.openActivity(mContext, mEntity.getQuestionId(), mEntity.getMessageId(), mEntity.getContent());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void updateViews(AnswerMessageEntity entity, int position, Object ojb) {
        super.updateViews(entity, position, ojb);
        showDisplayTime(entity, tvSendTime);
        // A head image value of "manager" selects a local drawable instead of a loaded avatar. Any
        // other value, including null, goes to updateUserHeadImage together with the extra value.
        if (entity.getHeadImage() != null && entity.getHeadImage().equals("manager")) {
            civHeadView.setImageResource(R.drawable.ic_mokey_book);
        } else {
            updateUserHeadImage(civHeadView, entity.getHeadImage(), entity.getExtraValue());
        }
        updateComeMsgOnPreExcute(tvNickName, civHeadView, entity);
    }
}
