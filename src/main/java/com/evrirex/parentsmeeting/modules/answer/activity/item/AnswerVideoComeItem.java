package com.evrirex.parentsmeeting.modules.answer.activity.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.common.config.FileConfig;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.lib.framework.utils.listener.OnAlphaTouchListener;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.module.videoplayer.media.AppAloneVideoActivity;
import com.evrirex.parentsmeeting.modules.answer.R;
import com.evrirex.parentsmeeting.modules.answer.business.AndroidMediaMetadataRetriever;
import com.evrirex.parentsmeeting.modules.answer.business.XesMediaMetadataRetriever;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerMessageEntity;
import com.evrirex.parentsmeeting.modules.answer.event.AnswerEvent;
import com.evrirex.ui.widget.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.greenrobot.eventbus.EventBus;

/**
 * Chat row for an incoming video message. It shows the saved thumbnail if the file exists;
 * otherwise it shows a placeholder and grabs a frame from the video on a background thread.
 */
public class AnswerVideoComeItem extends AnswerChatItem {

    private CircleImageView civUserHead;
    private TextView tvUserLevelName, tvUserNickName, tvSendTime;
    private ImageView ivVideoPlay, ivSmalImage, ivVideoDefault;
    private int mVoicePosition;
    /**
     * Set while a frame grab is running, so that repeated binds do not start a second thread for
     * the same row.
     */
    private boolean mIsDownloadThumImg = false;

    public AnswerVideoComeItem(Context mContext) {
        super(mContext);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_chat_come_video;
    }

    @Override
    public void initViews(View root) {
        civUserHead = root.findViewById(R.id.civ_chat_message_user_head);
        tvUserLevelName = root.findViewById(R.id.tv_chat_message_user_levelname);
        tvUserNickName = root.findViewById(R.id.tv_chat_message_username);
        tvSendTime = root.findViewById(R.id.tv_chat_message_sendtime);
        ivVideoPlay = root.findViewById(R.id.iv_chat_message_video_play);
        ivSmalImage = root.findViewById(R.id.iv_chat_message_image);
        ivVideoDefault = root.findViewById(R.id.iv_chat_message_image);
    }

    @Override
    public void bindListener() {
        ivVideoPlay.setOnTouchListener(new OnAlphaTouchListener());
        ivVideoPlay.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.discovery_1207008));
                AppAloneVideoActivity.openAppAloneVideoActivity(mContext, mEntity.getContent(), true);
            }
        });
    }

    @Override
    public void updateViews(AnswerMessageEntity entity, int position, Object object) {
        super.updateViews(entity, position, object);
        showDisplayTime(entity, tvSendTime);
        //更新用户头像
        updateUserHeadImage(civUserHead, entity.getHeadImage(), entity.getExtraValue());
        //更新用户昵称、等级
        updateComeMsgOnPreExcute(tvUserNickName, civUserHead, entity);
        mVoicePosition = position;

        // An empty path or a deleted file both count as no thumbnail, and both lead to a new frame
        // grab.
        if (TextUtils.isEmpty(entity.getVideoThumbmail()) || !new File(mEntity.getVideoThumbmail()).exists()) {
            showDealImg(R.drawable.bg_push_default, ivSmalImage, null, R.drawable.bg_push_default, false);
            if (!mIsDownloadThumImg) {
                mIsDownloadThumImg = true;
                final AnswerMessageEntity target = entity;
                // 在后台线程中截取视频帧作为缩略图
                new Thread() {
                    @Override
                    public void run() {
                        Bitmap bitmap = null;
                        XesMediaMetadataRetriever retriever = null;
                        try {
                            retriever = new AndroidMediaMetadataRetriever();
                            retriever.setDataSource(target.getContent());
                            // The time and option values go to the retriever unchanged.
                            bitmap = retriever.getFrameAtTime(2000000, 3);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // Cleared on failure so a later bind can try again.
                            mIsDownloadThumImg = false;
                        } finally {
                            if (retriever != null) {
                                // Released in finally so the retriever is freed whether or not the
                                // grab threw.
                                retriever.release();
                            }
                        }
                        if (bitmap != null) {
                            try {
                                // The current time in milliseconds serves as the file name, so
                                // each grab writes a new JPEG.
                                File file = new File(FileUtils.createOrExistsSDCardDirForFile(FileConfig.savePathImageDir), System.currentTimeMillis() + ".jpg");
                                FileOutputStream fileOutputStream = new FileOutputStream(file);
                                try {
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                                    fileOutputStream.flush();
                                } finally {
                                    fileOutputStream.close();
                                }
                                // Storing the path and saving it to the database lets later binds
                                // find the file and skip the grab.
                                target.setVideoThumbmail(file.getAbsolutePath());
                                EventBus.getDefault().post(new AnswerEvent.AnswerChatMessageSaveDBEvent(target));
                                // The rebind touches views, so it runs on the main thread.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mIsDownloadThumImg = false;
                                        // The file now exists, so this rebind takes the branch
                                        // that shows the thumbnail.
                                        updateViews(mEntity, mVoicePosition, null);
                                    }
                                });
                            } catch (Exception ex) {
                                mIsDownloadThumImg = false;
                                ex.printStackTrace();
                            }
                        }
                    }
                }.start();
            }
        } else {
            showDealImg(entity.getVideoThumbmail(), ivSmalImage, null, R.drawable.bg_push_default, false);
        }
    }
}
