/*
 * Renders one incoming image message in a chat list. Once a row view exists, initViews looks up
 * the sender header, the send time and the image view; bindListener then makes a tap on the image
 * open a full-screen photo view. For each bound message, updateViews fills the header and time
 * through helpers inherited from AnswerChatItem and loads the image. The message entity's content
 * is used as the image address in two places: the load into the row and the photo view opened on
 * tap. bindListener reads ivImage, so initViews has to run before it.
 */
package com.evrirex.parentsmeeting.modules.answer.activity.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.answer.R;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerMessageEntity;
import com.evrirex.parentsmeeting.widget.PhotoDetailActivity;
import com.evrirex.ui.widget.CircleImageView;

public class AnswerImageComeItem extends AnswerChatItem {

    private CircleImageView civUserHead;

    private TextView tvUserLevelName;

    private TextView tvUserNickName;

    private TextView tvSendTime;

    private ImageView ivImage;

    private int mVoicePosition;

    public AnswerImageComeItem(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_question_come_image;
    }

    @Override
    public void initViews(View convertView) {
        civUserHead = (CircleImageView) convertView.findViewById(R.id.civ_chat_message_user_head);
        tvUserLevelName = (TextView) convertView.findViewById(R.id.tv_chat_message_user_levelname);
        tvUserNickName = (TextView) convertView.findViewById(R.id.tv_chat_message_username);
        tvSendTime = (TextView) convertView.findViewById(R.id.tv_chat_message_sendtime);
        ivImage = (ImageView) convertView.findViewById(R.id.iv_chat_message_image_main);
    }

    @Override
    public void bindListener() {
        // The listener is bound once per view. It reads mEntity when the tap happens, not when the
        // listener is bound, so it uses whatever entity the inherited field holds at that moment.
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The same content string that updateViews loads into ivImage is handed to the
                // photo view, so both show the same image address.
                PhotoDetailActivity.openPhotoDetailActivity(mContext, mEntity.getContent());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void updateViews(AnswerMessageEntity entity, int position, Object imagePresenter) {
        // The parent's updateViews runs first, so any state it sets is in place before the time
        // and header helpers below use it.
        super.updateViews(entity, position, imagePresenter);
        showDisplayTime(entity, tvSendTime);
        updateUserHeadImage(civUserHead, entity.getHeadImage(), entity.getExtraValue());
        updateComeMsgOnPreExcute(tvUserNickName, civUserHead, entity);
        this.mVoicePosition = position;
        // The placeholder drawable is what the loader is told to show in ivImage while the content
        // address loads.
        ImageLoader.with(mContext).load(entity.getContent()).placeHolder(R.drawable.bg_default_image).into(ivImage);
    }
}
