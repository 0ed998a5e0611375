/*
 * Chat row for a message a teacher receives: text with emoji and tappable links, a send time, a
 * long press that offers to copy the text, and a tap that calls amplificationText on the bound
 * entity. bindListener caps the bubble width and attaches both handlers once, while updateViews
 * rebuilds the text on each bind.
 */
package com.evrirex.parentsmeeting.modules.answer.activity.item;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.listener.LinkMovementClickMethod;
import com.evrirex.lib.framework.utils.string.RegexUtils;
import com.evrirex.lib.framework.utils.string.SpannableStringUtils;
import com.evrirex.parentsmeeting.modules.answer.R;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerMessageEntity;
import com.evrirex.parentsmeeting.widget.expressionView.util.EmojiParser;
import com.evrirex.ui.dialog.ChooseListAlertDialog;

/**
 * 老师接收消息item
 */
public class AnswerTeacherReceiveItem extends AnswerChatItem {

    private TextView tvSendTime;
    private TextView tvMessageContent;

    public AnswerTeacherReceiveItem(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_chat_teacher_revice_text;
    }

    @Override
    public void initViews(View parentView) {
        tvSendTime = parentView.findViewById(R.id.tv_chat_message_sendtime);
        tvMessageContent = parentView.findViewById(R.id.tv_chat_message_content);
    }

    @Override
    public void bindListener() {
        // The bubble can grow to 70% of the screen width, for example 756 px on a screen 1080 px
        // wide.
        tvMessageContent.setMaxWidth((int) (ScreenUtils.getScreenWidth() * 0.7f));
        tvMessageContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A new dialog is built on each long press and stored in the inherited
                // mChooseDialog field, with copy as its only entry. Returning true consumes the
                // long press, so the tap handler does not also run.
                mChooseDialog = new ChooseListAlertDialog(mContext, ContextManager.getApplication(), false);
                mChooseDialog.initInfo(new ChooseListAlertDialog.OnChooseItemClickImpl() {
                    @Override
                    public void onItemClick(int position) {
                        // The chosen value is compared with the string resource id
                        // R.string.dialog_choose_chat_copy, the same id passed to initInfo, not
                        // with a list index.
                        if (position == R.string.dialog_choose_chat_copy) {
                            copyText(mEntity.getContent());
                        }
                    }
                }, R.string.dialog_choose_chat_copy).showDialog();
                return true;
            }
        });
        tvMessageContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                amplificationText(mEntity);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public void updateViews(AnswerMessageEntity entity, int position, Object ojb) {
        super.updateViews(entity, position, ojb);
        showDisplayTime(entity, tvSendTime);
        // Content is cleaned by RegexUtils.chatSendContentDeal and then converted by EmojiParser
        // with a size argument of one sixteenth of the screen width, for example 67 at 1080 px.
        tvMessageContent.setText(EmojiParser.convertToHtml(RegexUtils.chatSendContentDeal(entity.getContent()), mContext, ScreenUtils.getScreenWidth() / 16));
        Intent intent = new Intent();
        // Link spans are built from the text already set, so this step must follow the emoji
        // conversion. A null result leaves the converted text in place.
        SpannableStringBuilder stringBuilder = SpannableStringUtils.urlClick(tvMessageContent.getText(), mContext, "android.intent.action.VIEWXUEERSIJZH", intent);
        if (stringBuilder != null) {
            tvMessageContent.setText(stringBuilder);
        }
        // This movement method lets the link spans respond to taps.
        tvMessageContent.setMovementMethod(LinkMovementClickMethod.getInstance());
    }
}
