/*
 * Binds one video message card: it takes either a whole message item or just its video entity,
 * looks up the thumbnail, play-button and duration views, and loads a rounded thumbnail sized from
 * the video's stored dimensions. A tap stops voice playback and opens the video player, and a long
 * press reports the message. An initItemEntity overload must run first, because initView reads the
 * stored root view and initData reads the video entity. initView must also run before initData,
 * because initData writes into the duration and thumbnail views that initView looks up.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.processor;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.evrirex.common.resources.GlideApp;
import com.evrirex.common.util.ImageBusinessUtils;
import com.evrirex.lib.frameutils.image.XesImageUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgVideoEntity;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.video.VCVideoActivity;
import com.evrirex.parentsmeeting.modules.personals.msg.core.MsgBusinessUtils;
import com.evrirex.parentsmeeting.modules.personals.utils.MsgUploadBusiness;
import com.evrirex.parentsmeeting.modules.personals.utils.PersonalsUtil;

public class MsgVideoExtendChildItemViewProcessor extends MsgCardItemProcessor {

    private ViewGroup view;
    private Context mContext;

    /**
     * The video's dimensions as stored before any scaling; the player receives these rather than
     * the display size.
     */
    private int rawHeight;
    private int rawWidth;
    private MsgVideoEntity msgVideoEntity;
    private TextView tvTime;
    private ImageView ivPic;
    private ImageView ivPlay;
    private MsgUploadBusiness mMsgUploadBusiness;

    public MsgVideoExtendChildItemViewProcessor(MsgUploadBusiness msgUploadBusiness) {
        this.mMsgUploadBusiness = msgUploadBusiness;
    }

    /**
     * Only this overload sets mItemMsgEntity, which the long-press report needs.
     */
    public void initItemEntity(Context context, ViewGroup view, MsgItemEntity entity) {
        this.mContext = context;
        this.view = view;
        this.mItemMsgEntity = entity;
        msgVideoEntity = mItemMsgEntity.getVideoEntity();
    }

    /**
     * Leaves mItemMsgEntity untouched, so a long press reports nothing while it is still null.
     */
    public void initItemEntity(Context context, ViewGroup view, MsgVideoEntity entity) {
        this.mContext = context;
        this.view = view;
        msgVideoEntity = entity;
    }

    @Override
    protected void initView() {
        ivPic = view.findViewById(R.id.iv_msg_video_pic);
        ivPlay = view.findViewById(R.id.iv_msg_video_play_btn);
        tvTime = view.findViewById(R.id.iv_msg_video_time);
        // Listeners are attached here, so they are bound once per initView rather than on every
        // data bind.
        initEvent();
    }

    @Override
    protected void initData() {
        loadVideoImage();
        // Formats the duration as minutes and seconds with the "mm:ss" pattern.
        tvTime.setText(PersonalsUtil.getTime(msgVideoEntity.getDuration(), "mm:ss"));
    }

    private void loadVideoImage() {
        int defaultSize = XesDensityUtils.dp2px(150);
        int videoHeight = msgVideoEntity.getHeight();
        int videoWidth = msgVideoEntity.getWidth();
        rawWidth = msgVideoEntity.getWidth();
        rawHeight = msgVideoEntity.getHeight();
        String url = msgVideoEntity.getUrl();
        String filePath = msgVideoEntity.getFilePath();
        // A non-empty local file path takes precedence over the remote url as the thumbnail
        // source.
        if (!TextUtils.isEmpty(filePath)) {
            url = filePath;
        }
        boolean isSize = false;
        // 视频宽度高度合法
        if (videoWidth != 0 && videoHeight != 0) {
            int[] calculationSize = PersonalsUtil.calculationSize(videoWidth, videoHeight);
            videoWidth = calculationSize[0];
            videoHeight = calculationSize[1];
            isSize = true;
        }
        String cloudVideoUrl = ImageBusinessUtils.getCloudVideoUrl(
                url, videoWidth, videoHeight);
        // The cast assumes the thumbnail sits directly in a ConstraintLayout.
        ConstraintLayout.LayoutParams ivPicParam = (ConstraintLayout.LayoutParams) ivPic.getLayoutParams();
        if (isSize) {
            ivPicParam.width = videoWidth;
            ivPicParam.height = videoHeight;
            ivPic.setLayoutParams(ivPicParam);
        }
        if (isSize) {
            // Cancels any load still pending on this view, so an earlier custom-target load cannot
            // overwrite the new thumbnail.
            GlideApp.with(mContext).clear(ivPic);
            ImageLoader.with(mContext)
                    .rectRoundCorner(10)
                    .placeHolder(R.drawable.shape_emoji_default_bg)
                    .error(R.drawable.shape_emoji_default_bg)
                    .override(videoWidth, videoHeight)
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .load(cloudVideoUrl)
                    .into(ivPic);
        } else {
            // 尺寸未知时居中裁剪并加圆角
            MultiTransformation multiTransformation =
                    new MultiTransformation<>(new CenterCrop(),
                            new RoundedCorners(XesDensityUtils.dp2px(10)));
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(cloudVideoUrl)
                    .apply(new RequestOptions()
                            .override(videoWidth, videoHeight)
                            .placeholder(R.drawable.shape_emoji_default_bg)
                            .error(R.drawable.shape_emoji_default_bg))
                    .apply(RequestOptions.bitmapTransform(multiTransformation))
                    .into(new BitmapImageViewTarget(ivPic) {
                        @Override
                        public void getSize(SizeReadyCallback cb) {
                            // Reports the original size so Glide decodes the bitmap at full
                            // resolution instead of waiting for the view to be measured.
                            cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                        }

                        @Override
                        public void onResourceReady(Bitmap resource,
                                                    Transition<? super Bitmap> transition) {
                            if (resource != null) {
                                int width = resource.getWidth();
                                int height = resource.getHeight();
                                // The display size is computed from the decoded bitmap's real
                                // dimensions, by the same rule used for known sizes.
                                int[] size = PersonalsUtil.calculationSize(width, height);
                                // The final argument of 1 is passed as given; a null result leads
                                // to the fallback branch below.
                                Bitmap scaledBitmap = XesImageUtils.createScaledBitmap(resource, size[0], size[1], 1);
                                if (scaledBitmap != null) {
                                    ivPic.setImageBitmap(scaledBitmap);
                                    ivPicParam.width = size[0];
                                    ivPicParam.height = size[1];
                                    // Stores the scaled size on the entity, so a later bind of the
                                    // same entity takes the known-size branch and skips the custom
                                    // target.
                                    msgVideoEntity.setWidth(size[0]);
                                    msgVideoEntity.setHeight(size[1]);
                                } else {
                                    // If scaling fails, the unscaled bitmap is shown in a 150dp by
                                    // 150dp box (the defaultSize).
                                    ivPicParam.width = defaultSize;
                                    ivPicParam.height = defaultSize;
                                    ivPic.setImageBitmap(resource);
                                }
                                // The width and height are written into the same params object
                                // taken earlier, so they must be reapplied here for the view to
                                // lay out again.
                                ivPic.setLayoutParams(ivPicParam);
                            }
                        }
                    });
        }
    }

    private void initEvent() {
        ivPic.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Stops voice broadcast before the player starts, so the two audio sources do not
                // overlap.
                MsgBusinessUtils.sendStopVoiceBroadcast(mContext);
                // Always opens the remote url, even when the thumbnail came from a local file. It
                // passes the raw dimensions, which stay 0 when the size was unknown at bind time.
                VCVideoActivity.start(mContext, msgVideoEntity.getUrl(),
                        rawWidth, rawHeight);
            }
        });
        ivPic.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                reportMsg(view);
                // Returning true consumes the long press, so no tap is delivered afterwards.
                return true;
            }
        });
    }

    /**
     * Simulates a tap, and so opens the player, only when click is true and initView has already
     * found the thumbnail.
     */
    public void autoPlay(boolean click) {
        if (null != ivPic && click) {
            ivPic.performClick();
        }
    }

    /**
     * 消息举报
     *
     * @param view
     */
    private void reportMsg(View view) {
        // Reporting needs the full message item; a card bound only from a video entity skips it.
        if (mItemMsgEntity != null) {
            reportCardContent(view, mItemMsgEntity);
        }
    }

}
