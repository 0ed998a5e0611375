/*
 * Reuses the incoming text-message layout to stand in for message kinds that this client cannot
 * render. The bubble width is capped once in initViews, and updateViews fills the sender name and
 * avatar through the inherited helper. It then always writes a fixed update notice in place of the
 * entity's content. bindListener attaches nothing, so the row does not react to taps.
 */
package com.evrirex.parentsmeeting.modules.answer.activity.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.parentsmeeting.modules.answer.R;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerMessageEntity;
import com.evrirex.ui.widget.CircleImageView;

/**
 * 其他类型消息
 * 该条消息提示客户端版本
 */
public class AnswerOtherItem extends AnswerChatItem {

    private CircleImageView civUserHead;

    private TextView tvUserLevelName;

    private TextView tvUserNickName;

    private TextView tvMessageContent;

    public AnswerOtherItem(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_question_come_text;
    }

    @Override
    public void initViews(View convertView) {
        civUserHead = (CircleImageView) convertView.findViewById(R.id.civ_chat_message_user_head);
        tvUserLevelName = (TextView) convertView.findViewById(R.id.tv_chat_message_user_levelname);
        tvUserNickName = (TextView) convertView.findViewById(R.id.tv_chat_message_username);
        tvMessageContent = (TextView) convertView.findViewById(R.id.tv_chat_message_content);
        // The cap depends only on the screen width, so it is set once per view rather than on each
        // bind. For example, a 1080 px wide screen gives a maximum of 648 px, and the cast drops
        // any fraction.
        tvMessageContent.setMaxWidth((int) (ScreenUtils.getScreenWidth() * 0.6));
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void updateViews(AnswerMessageEntity entity, int position, Object imagePresenter) {
        super.updateViews(entity, position, imagePresenter);
        updateComeMsgOnPreExcute(tvUserNickName, civUserHead, entity);
        // The text is the same for every entity; entity.getContent() is never read here.
        tvMessageContent.setText("[当前版本不能显示该消息，请立刻更新至最新版 http://app.example/down.html ]");
    }
}
