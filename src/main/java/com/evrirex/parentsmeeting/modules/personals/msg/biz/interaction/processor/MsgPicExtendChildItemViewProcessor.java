/*
 * Renders one image message in a chat item and drives its upload and moderation lifecycle.
 * initItemEntity stores the context, item layout and message. initView then binds the child views
 * and wires the click handlers through initEvent, and initData shows the status overlay and loads
 * the picture. That order is required because each step reads fields the previous one set. The
 * retry button either restarts a failed upload through MsgUploadBusiness or re-queries moderation,
 * and results leave through EventBus UpdateImageStatusEvent posts rather than by redrawing this
 * view directly.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.processor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.resources.GlideApp;
import com.evrirex.common.util.BlurTransformation;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.util.ImageBusinessUtils;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.frameutils.image.XesImageUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.event.ClickPreImageEvent;
import com.evrirex.parentsmeeting.modules.personals.activity.event.UpdateImageStatusEvent;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgImageEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgVerifyImageEntity;
import com.evrirex.parentsmeeting.modules.personals.msg.core.MsgBusinessUtils;
import com.evrirex.parentsmeeting.modules.personals.utils.MsgUploadBusiness;
import com.evrirex.parentsmeeting.modules.personals.utils.MsgUploadTask;
import com.evrirex.parentsmeeting.modules.personals.utils.PersonalsUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 图片消息的处理
 */
public class MsgPicExtendChildItemViewProcessor extends MsgCardItemProcessor {
    //每个item的总布局
    private ViewGroup view;
    //安卓context
    private Context mContext;
    //图片的控件
    private ImageView mIvPic;
    //底部浮层模糊
    private ImageView ivFloat;
    //中心区域的布局
    private LinearLayout mLlCenter;
    //成功失败的图片
    private ImageView mIvVerifyIcon;
    //文案
    private TextView mTvVerifyTrip;
    //进度的图片
    private ProgressBar mpbUploading;
    //重试和加载图片
    private ImageView mIvRequestUploading;
    //等待审核的图片
    private TextView mIvWaitingTrips;
    //图片消息的对象
    private MsgImageEntity mMsgImageInfo;
    //点击重试按钮进行图片上传
    private MsgUploadBusiness mMsgUploadBusiness;


    /**
     * The business may be null; the retry handler then still flips the status to uploading but
     * starts no upload and queries nothing.
     */
    public MsgPicExtendChildItemViewProcessor(MsgUploadBusiness msgUploadBusiness) {
        this.mMsgUploadBusiness = msgUploadBusiness;
    }


    /**
     * Must run before initView and initData, which dereference mItemMsgEntity, mMsgImageInfo and
     * the layout set here without null checks.
     */
    public void initItemEntity(Context context, ViewGroup view, MsgItemEntity entity) {
        mItemMsgEntity = entity;
        mContext = context;
        this.view = view;
        mMsgImageInfo = mItemMsgEntity.getImageEntity();
    }


    @Override
    protected void initView() {
        mIvPic = view.findViewById(R.id.iv_msg_pic);
        ivFloat = view.findViewById(R.id.iv_msg_pic_float);
        mLlCenter = view.findViewById(R.id.ll_image_center);
        mIvVerifyIcon = view.findViewById(R.id.iv_verify_icon);
        mTvVerifyTrip = view.findViewById(R.id.tv_verify_trip);
        mpbUploading = view.findViewById(R.id.pb_uploading);
        mIvRequestUploading = view.findViewById(R.id.iv_request);
        mIvWaitingTrips = view.findViewById(R.id.iv_verify_waiting_trips);
        initEvent();
    }

    /**
     * The overlay state is applied first, then the picture load, which uses the audit status to
     * choose size, blur and whether the float layer shows.
     */
    @Override
    protected void initData() {
        changeStatus();
        loadImage();
    }



    /**
     * 根据审核状态进行页面处理
     * 1审核中 2审核通过 3审核不通过
     * <p>
     * 1上传中 2上传成功 3上传失败
     */
    private void changeStatus() {
        //上传状态
        int uploadStatus = mMsgImageInfo.getUploadStatus();
        //审核状态
        int auditStatus = mItemMsgEntity.getAuditStatus();
        // Upload status is checked before audit status, so a pending or failed upload hides the
        // moderation state entirely; audit status is only consulted once uploadStatus is 2. Values
        // outside 1 to 3 in either field change no visibility, so whatever a previous binding of
        // this layout set stays on screen.
        if (uploadStatus == 1) {//处于上传中的状态
            mLlCenter.setVisibility(View.GONE);
            mpbUploading.setVisibility(View.VISIBLE);
            mIvRequestUploading.setVisibility(View.GONE);
            mIvWaitingTrips.setVisibility(View.GONE);
        } else if (uploadStatus == 3) {//上传失败的状态
            mIvVerifyIcon.setVisibility(View.VISIBLE);
            mIvVerifyIcon.setImageResource(R.drawable.ic_msg_image_uploading_fail);
            mLlCenter.setVisibility(View.VISIBLE);
            mpbUploading.setVisibility(View.GONE);
            mTvVerifyTrip.setText("发送失败\n请重试");
            // Only this branch and the pending-audit branch show the retry button, matching the
            // two cases the retry handler in initEvent acts on.
            mIvRequestUploading.setVisibility(View.VISIBLE);
            mIvRequestUploading.setImageResource(R.drawable.ic_msg_image_request_fail);
            mIvWaitingTrips.setVisibility(View.GONE);
        } else if (uploadStatus == 2) { //上传成功状态
            //审核中
            if (auditStatus == 1) {
                mLlCenter.setVisibility(View.VISIBLE);
                mpbUploading.setVisibility(View.GONE);
                mIvVerifyIcon.setVisibility(View.VISIBLE);
                mTvVerifyTrip.setText("等待审核");
                mIvVerifyIcon.setImageResource(R.drawable.ic_msg_image_verifying);
                mIvWaitingTrips.setVisibility(View.VISIBLE);
                mIvRequestUploading.setVisibility(View.VISIBLE);
                mIvRequestUploading.setImageResource(R.drawable.ic_msg_image_request_verify);
            } else if (auditStatus == 3) {//审核失败
                mLlCenter.setVisibility(View.VISIBLE);
                mpbUploading.setVisibility(View.GONE);
                mIvVerifyIcon.setVisibility(View.VISIBLE);
                mTvVerifyTrip.setText("包含敏感内容\n请重新选择");
                mIvVerifyIcon.setImageResource(R.drawable.ic_msg_image_verify_fail);
                mIvRequestUploading.setVisibility(View.GONE);
                mIvWaitingTrips.setVisibility(View.GONE);
            } else if (auditStatus == 2) {
                //审核成功
                mLlCenter.setVisibility(View.GONE);
                mIvRequestUploading.setVisibility(View.GONE);
                mpbUploading.setVisibility(View.GONE);
                mIvWaitingTrips.setVisibility(View.GONE);
            }


        }
    }

    private void loadImage() {
        // Unapproved images are always shown in a fixed square of 150dp, e.g. 300x300 px at a
        // screen density of 2.
        int normalSide = XesDensityUtils.dp2px(150); // 默认显示的图片高宽
        int height = mMsgImageInfo.getHeight();
        int width = mMsgImageInfo.getWidth();
        int status = mItemMsgEntity.getAuditStatus();
        String imgUrl = mMsgImageInfo.getUrl();
        String filePath = mMsgImageInfo.getFilePath();
        // A local file path wins over the remote url, so an image sent from this device is drawn
        // from disk; the retry success handler copies filePath into the new entity to keep it that
        // way.
        if (!TextUtils.isEmpty(filePath)) {
            imgUrl = filePath;
        }


        // isFitSide records whether the target size is known before loading; it is false only for
        // an approved image without width or height, whose size is then taken from the decoded
        // bitmap in the callback below.
        boolean isFitSide;
        if (status == 2) {  // 审核通过则需要对宽高屏幕适配
            if (width != 0 && height != 0) {
                // calculationSize returns the display size as [width, height]; the same helper
                // sizes the decoded bitmap in the callback below, so both paths size the view the
                // same way.
                int[] sizeArray = PersonalsUtil.calculationSize(width, height);
                width = sizeArray[0];
                height = sizeArray[1];
                isFitSide = true;
            } else {
                isFitSide = false;
            }
        } else {
            width = normalSide; // 默认的宽高150dp
            height = normalSide;
            isFitSide = true;
        }

        //获取云后的url
        String cloudUrl = ImageBusinessUtils.getCloudUrl(imgUrl, width, height);
        // The same LayoutParams object is applied to both the picture and the float layer so the
        // overlay matches the image size; the callback below captures and mutates this same
        // object.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mIvPic.getLayoutParams();
        if (isFitSide) {
            lp.width = width;
            lp.height = height;
            mIvPic.setLayoutParams(lp);
            ivFloat.setLayoutParams(lp);
        }

        // Marks which message the view now shows, so a late load for an earlier one is dropped.
        mIvPic.setTag(R.id.iv_msg_pic, mMsgImageInfo);
        if (status == 2) {
            if (isFitSide) {
                // Known size: the shared ImageLoader rounds, crops and scales the image into the
                // view that was already sized above.
                ImageLoader.with(mContext)
                        .rectRoundCorner(10)
                        .placeHolder(R.drawable.shape_emoji_default_bg)
                        .error(R.drawable.shape_emoji_default_bg)
                        .override(width, height)
                        .scaleType(ImageView.ScaleType.CENTER_CROP)
                        .load(cloudUrl).into(mIvPic);
            } else {
                MultiTransformation multiTrans = new MultiTransformation<>(new CenterCrop(), new RoundedCorners(XesDensityUtils.dp2px(10)));
                // Unknown size: Glide decodes a bitmap into a custom target so the bitmap's real
                // dimensions can size the view.
                GlideApp.with(mContext).asBitmap()
                        .load(cloudUrl)
                        .apply(new RequestOptions().override(width, height).placeholder(R.drawable.shape_emoji_default_bg).error(R.drawable.shape_emoji_default_bg))
                        .apply(RequestOptions.bitmapTransform(multiTrans))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                                // The tag check drops a result when the view has since been bound
                                // to another message, as happens when list rows are reused while a
                                // load is still running.
                                if (resource != null && mIvPic.getTag(R.id.iv_msg_pic) == mMsgImageInfo) {
                                    int[] sizeArray = PersonalsUtil.calculationSize(resource.getWidth(), resource.getHeight());
                                    Bitmap bitmap = XesImageUtils.createScaledBitmap(resource, sizeArray[0], sizeArray[1], 1);
                                    if (bitmap != null) {
                                        mIvPic.setImageBitmap(bitmap);
                                        lp.width = sizeArray[0];
                                        lp.height = sizeArray[1];
                                        // Writing the computed size back into the message gives a
                                        // later binding of it non-zero dimensions, so it can size
                                        // the view up front instead of waiting for the decode.
                                        mMsgImageInfo.setWidth(sizeArray[0]);
                                        mMsgImageInfo.setHeight(sizeArray[1]);
                                    } else {
                                        // If scaling returns null, the original bitmap is shown in
                                        // the default 150dp square and the message dimensions stay
                                        // unchanged.
                                        lp.width = normalSide;
                                        lp.height = normalSide;
                                        mIvPic.setImageBitmap(resource);
                                    }
                                    mIvPic.setLayoutParams(lp);
                                    ivFloat.setLayoutParams(lp);
                                }

                            }
                        });
            }
            // Approved images get no float layer, and returning here skips the blurred load below.
            ivFloat.setVisibility(View.INVISIBLE);
            return;
        }
        //加载图片
        MultiTransformation multiTrans = new MultiTransformation<>(new BlurTransformation(5), new CenterCrop(), new RoundedCorners(XesDensityUtils.dp2px(10)));

        // Pending, rejected and any other non-approved images are loaded blurred, centre-cropped
        // and rounded at the fixed square, with the float layer shown over them. Loading straight
        // into the ImageView lets Glide cancel an earlier request on it, so no tag check is needed
        // here.
        Glide.with(mContext)
                .asBitmap()
                .load(cloudUrl)
                .apply(new RequestOptions().override(normalSide, normalSide).placeholder(R.drawable.shape_emoji_default_bg).error(R.drawable.shape_emoji_default_bg))
                .apply(RequestOptions.bitmapTransform(multiTrans))
                .into(mIvPic);

        ivFloat.setVisibility(View.VISIBLE);
    }


    /**
     * 初始化事件
     */
    private void initEvent() {
        // Both statuses are read at tap time, so this handler follows changes made after initEvent
        // ran.
        mIvRequestUploading.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                //根据状体切换
                int uploadStatus = mMsgImageInfo.getUploadStatus();
                int auditStatus = mItemMsgEntity.getAuditStatus();
                //上传失败进行重新上传
                if (uploadStatus == 3) { //上传失败状态
                    //进行上传
                    BuryUtil.click4("click_05_119_001",
                            getBuryMessageEvent("3", "",
                                    MsgBusinessUtils.getMessageType(mItemMsgEntity), "", "1", mItemMsgEntity.getBatchId())
                    );
                    // Marking the upload as in progress and redrawing at once swaps the retry
                    // button for the spinner before the upload starts.
                    mMsgImageInfo.setUploadStatus(1);
                    changeStatus();
                    // The upload task is described by these string keys; width and height are the
                    // message's stored dimensions, which are 0 when they were never known.
                    Map<String, String> uploadMap = new HashMap<>();
                    uploadMap.put("userId", mItemMsgEntity.getToUserId());
                    uploadMap.put("msgId", mItemMsgEntity.getMsgId());
                    uploadMap.put("width", String.valueOf(mMsgImageInfo.getWidth()));
                    uploadMap.put("height", String.valueOf(mMsgImageInfo.getHeight()));
                    uploadMap.put("filePath", mMsgImageInfo.getFilePath());

                    if (null != mMsgUploadBusiness) {
                        MsgUploadTask task = mMsgUploadBusiness.createTask(uploadMap, new XesStsUploadListener() {
                            @Override
                            public void onSuccess(XesCloudResult result) {
                                Map extra = result.getExtra();
                                // A missing or empty extra ends here with nothing posted, so the
                                // message keeps the uploading status set before the upload.
                                if (null == extra || extra.size() <= 0) {
                                    return;
                                }
                                // The server's item arrives as JSON under imageInfo and is posted
                                // as the replacement; it is marked uploaded and given the local
                                // file path so the image keeps loading from disk.
                                MsgItemEntity newItemMsgEntity = JsonUtil.GsonToBean((String) extra.get("imageInfo"), MsgItemEntity.class);
                                if (null == newItemMsgEntity || newItemMsgEntity.getImageEntity() == null) {
                                    return;
                                }

                                newItemMsgEntity.getImageEntity().setUploadStatus(2);
                                newItemMsgEntity.getImageEntity().setFilePath(mMsgImageInfo.getFilePath());
                                UpdateImageStatusEvent event = new UpdateImageStatusEvent(UpdateImageStatusEvent.STATUS_UPLOAD);
                                // The event carries the local message id next to the new entity so
                                // that subscribers can match it to the existing item.
                                event.setLocalMsgId(mItemMsgEntity.getMsgId());
                                event.setMsgItemEntity(newItemMsgEntity);
                                EventBus.getDefault().post(event);
                            }

                            @Override
                            public void onProgress(XesCloudResult request, int currentSize) {

                            }

                            @Override
                            public void onError(XesCloudResult errorResult) {
                                // Failure sets status 3 again and posts the existing item; this
                                // handler does not call changeStatus, so the spinner stays until
                                // the item is bound again.
                                mMsgImageInfo.setUploadStatus(3);
                                UpdateImageStatusEvent event = new UpdateImageStatusEvent(UpdateImageStatusEvent.STATUS_UPLOAD);
                                event.setLocalMsgId(mItemMsgEntity.getMsgId());
                                event.setMsgItemEntity(mItemMsgEntity);
                                EventBus.getDefault().post(event);
                            }
                        });
                        mMsgUploadBusiness.startUpload(task);
                    }
                } else if (auditStatus == 1) {  //审核中的状态 重新查询审核
                    // A failed upload takes precedence; the moderation re-query runs only when the
                    // upload has not failed and the audit is still pending.
                    BuryUtil.click4("click_05_119_001",
                            getBuryMessageEvent("3", mItemMsgEntity.getMsgId(), MsgBusinessUtils.getMessageType(mItemMsgEntity),
                                    "", "2", mItemMsgEntity.getBatchId())
                    );
                    if (null != mMsgUploadBusiness) {
                        mMsgUploadBusiness.getMsgVerify(mItemMsgEntity.getMsgId(), new AbstractBusinessDataCallBack() {
                            @Override
                            public void onDataSucess(Object... objData) {
                                // The first callback argument is cast to MsgVerifyImageEntity; a
                                // null result ends the handler with nothing posted.
                                MsgVerifyImageEntity verifyImageEntity = (MsgVerifyImageEntity) objData[0];
                                if (null == verifyImageEntity) {
                                    return;
                                }
                                int auditStatus = verifyImageEntity.getAuditStatus();
                                // The new audit status is stored on the item before the toast and
                                // the post; as with upload failure, redrawing is left to whoever
                                // handles the STATUS_VERIFY event.
                                mItemMsgEntity.setAuditStatus(auditStatus);
                                if (auditStatus == 1) {
                                    XesToastUtils.showToast("审核中,请耐心等待");
                                } else if (auditStatus == 2) {
                                    XesToastUtils.showToast("审核通过,已发送");
                                } else if (auditStatus == 3) {
                                    XesToastUtils.showToast("审核未通过");
                                }


                                UpdateImageStatusEvent event = new UpdateImageStatusEvent(UpdateImageStatusEvent.STATUS_VERIFY);
                                event.setLocalMsgId(mItemMsgEntity.getMsgId());
                                event.setMsgItemEntity(mItemMsgEntity);
                                EventBus.getDefault().post(event);
                            }
                        });
                    }
                }
            }
        });

        // The audit status is captured once here, so the tap and long-press behaviour keep the
        // status from binding time until initView runs again.
        final int verifyStatus = mItemMsgEntity.getAuditStatus();
        mIvPic.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Only approved images open the preview; taps on other images are ignored.
                if (verifyStatus != 2) {
                    return;
                }

                BuryUtil.click4("click_05_119_001",
                        getBuryMessageEvent("3", mItemMsgEntity.getMsgId(), MsgBusinessUtils.getMessageType(mItemMsgEntity),
                                "", "", mItemMsgEntity.getBatchId())
                );
                Rect mRect = new Rect();
                // The on-screen rect of the picture travels with the event, so the receiver knows
                // where the thumbnail sits on screen.
                mIvPic.getGlobalVisibleRect(mRect);//获取到控件view的坐标，并保存在Rect对象中
                ClickPreImageEvent clickPreImageEvent = new
                        ClickPreImageEvent(mItemMsgEntity.getMsgId(), mRect);
                clickPreImageEvent.setBuryId("click_05_119_001");
                clickPreImageEvent.setBuryParams((HashMap) getBuryMessageEvent("3", mItemMsgEntity.getMsgId(), MsgBusinessUtils.getMessageType(mItemMsgEntity),
                        "", "3", mItemMsgEntity.getBatchId()));
                EventBus.getDefault().post(clickPreImageEvent);
            }
        });

        // Setting null for images that are not approved removes any long-press listener left on
        // this ImageView by an earlier binding.
        if (verifyStatus == 2) {
            mIvPic.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // view here is the item layout field, not the long-pressed picture, so the
                    // whole item layout is passed on for reporting.
                    reportMsg(view);
                    return true;
                }
            });
        } else {
            mIvPic.setOnLongClickListener(null);
        }
    }


    /**
     * Unlike the quote processor, this checks only for a non-null item, not for a report url,
     * before reporting.
     */
    private void reportMsg(View view) {
        if (null != mItemMsgEntity) {
            // 点击举报按钮
            reportCardContent(view, mItemMsgEntity);
        }
    }
}
