/*
 * Shows a full-width promotional advert dialog whose picture comes from the first entry of the
 * advert's detail list, and reports exposure, click and close events for it. The constructor must
 * run its steps in order: it reads the display mode, inflates the layout, builds the window, then
 * fills in the image and statistics. A touch listener on the picture decides whether a tap falls
 * in the active area. A tap then either jumps straight away or first sends the user through login,
 * and it closes the dialog after posting an EventBus message.
 */
package com.evrirex.parentsmeeting.module.advertmanager.Dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.ActivityJumpEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.module.advertmanager.R;
import com.evrirex.parentsmeeting.module.advertmanager.business.AdvertUmsManager;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertDetailEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertEntity;
import com.evrirex.parentsmeeting.share.business.advert.AdvertSourceUtils;
import com.evrirex.ui.dialog.BaseAlertDialog;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 秋季招生活动广告页
 */
public class AutumnCampaignAlertDialog extends BaseAlertDialog {

    Logger logger = LoggerFactory.getLogger("AutumnCampaignAlertDialog");
    /**
     * 全屏展示、非全屏展示类型
     */
    int fullscreen = -1;

    /**
     * 页面广告
     */
    AdvertEntity mEntity;
    /**
     * 用户行为统计关键词
     */
    String gradeCode;
    /**
     * 用户行为统计关键词
     */
    String advertiseId;
    ShareDataManager mShareDataManager;
    ImageView ivAction;
    ImageView btnClose;
    /**
     * 第一条广告的图片资源Drawable
     */
    SoftReference<Drawable> mBitmap;

    private AutumnCampaignAlertDialog(Context context, BaseApplication application, boolean isSystem) {
        super(context, application.getApplication(), isSystem);
    }

    /**
     * Steps run in a fixed order: fullscreen must be known before createDialog reads it, and
     * ivAction must exist from initDialogLayout before initData fills it.
     */
    public AutumnCampaignAlertDialog(Context context, BaseApplication application, boolean isSystem,
                                     AdvertEntity entity, Drawable bitmap, ShareDataManager shareDataManager) {
        super(context, application.getApplication(), isSystem, 0, false);
        mEntity = entity;
        mShareDataManager = shareDataManager;
        // A null bitmap leaves mBitmap null, so initData loads the image from its URL instead.
        if (bitmap != null) {
            mBitmap = new SoftReference<>(bitmap);
        }
        if (mEntity != null) {
            List<AdvertDetailEntity> mDetailEntities = mEntity.getDetailList();
            if (mDetailEntities != null && mDetailEntities.size() > 0) {
                fullscreen = mDetailEntities.get(0).getFullscreen();
            }
        }
        View view = initDialogLayout(0);
        //创建dialog
        createDialog(view, isSystem);

        initData();

    }

    public AutumnCampaignAlertDialog(Context context, BaseApplication application, boolean isSystem,
                                     AdvertEntity entity, ShareDataManager shareDataManager) {
        this(context, application, isSystem, entity, null, shareDataManager);

    }

    @Override
    protected void createDialog(View alertView, boolean isSystem) {
        // Full width always; full height only for the fullscreen mode, and after the base call the
        // window height is forced to MATCH_PARENT anyway, which needs mAlertDialog to have been
        // created by super.createDialog.
        mDialogWidth = 1f;
        if (fullscreen == 1) {
            //全屏
            mIsFillHeight = true;
        }
        super.createDialog(alertView, isSystem);
        // 窗口高度铺满
        Window window = mAlertDialog.getWindow();
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Override
    protected View initDialogLayout(int type) {
        logger.d("initDialogLayout:type=" + type);
        View alertView = mInflater.inflate(R.layout.dialog_autumn_campaign, null);
        ivAction = (ImageView) alertView.findViewById(R.id.iv_dialog_autumn_campaign_image);
        btnClose = (ImageView) alertView.findViewById(R.id.btn_dialog_autumn_campaign_cancel);

        // The empty listener makes the image clickable, while the actual action is decided in the
        // touch listener below.
        ivAction.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
            }
        });

        ivAction.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // 点击的位置
                    float x = event.getX();
                    // y is measured up from the image view's bottom edge, so a touch at getY 750
                    // in an 800px-high view gives y = 50.
                    float y = ivAction.getHeight() - event.getY();
                    Rect mRect = new Rect();
                    ivAction.getGlobalVisibleRect(mRect);

                    // Real Image size
                    Drawable drawable = ivAction.getDrawable();
                    int w = drawable.getIntrinsicWidth();
                    int h = drawable.getIntrinsicHeight();

                    // Calculate the displayed hotspot
                    Matrix matrix = ivAction.getImageMatrix();
                    // The drawable's intrinsic bounds are mapped through the image matrix into
                    // view coordinates, reusing the two RectF fields so that no objects are
                    // allocated per touch.
                    mTempSrc.set(0, 0, w, h);
                    matrix.mapRect(mTempDst, mTempSrc);
                    // 这里的距离是根据设计人员设计的，不是根据显示的大小设定的
                    if (y > 0 && y < XesDensityUtils.dp2px(100) && mTempDst.contains(x, y)) {
                        onImageClick();
                    }
                }
                // Returning false lets the event continue to the view's normal touch handling.
                return false;
            }
        });
        btnClose.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // gradeCode and advertiseId used in the report were filled in by initData during
                // construction.
                closeCampaign();
                // 上报用户行为
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.advertise_09904002), gradeCode, advertiseId);
                AdvertUmsManager.umsAgent(mContext, "close", mEntity.getAdvertUmsEntity());
            }
        });

        return alertView;
    }

    /**
     * Jump type -2 on the first detail marks an advert that needs login. This method reads
     * getDetailList without a null check, relying on initData having shown the image only for a
     * non-empty list.
     */
    private void onImageClick() {
        boolean isLoginJump = false;
        if (mEntity.getDetailList().size() > 0 && mEntity.getDetailList().get(0) != null) {
            isLoginJump = mEntity.getDetailList().get(0).getJumpType() == -2;
        }
        if (isLoginJump) {
            if (!AppBll.getInstance().isAlreadyLogin()) {
                //添加到任务栈
                LoginEnter.getTaskList().add(new Runnable() {
                    @Override
                    public void run() {
                        onAdvClick();
                    }
                });
                Bundle bundle = new Bundle();
                if (mEntity.getDetailList().size() > 0 && !TextUtils.isEmpty(mEntity.getDetailList().get(0).getActionUrl())) {
                    bundle.putString("source_url", mEntity.getDetailList().get(0).getActionUrl());
                }
                //需要登录
                LoginEnter.openLogin(mContext, false, bundle);
            } else {
                onAdvClick();
            }
        } else {
            onAdvClick();
        }
        // The dialog closes immediately in every branch, including while login is still pending.
        closeCampaign();
    }

    private void onAdvClick() {
        // Nothing happens, and no click is reported, unless the first detail has a non-empty
        // action URL.
        if (mEntity.getDetailList().size() > 0 && !TextUtils.isEmpty(mEntity.getDetailList().get(0).getActionUrl())) {
            AdvertSourceUtils sourceUtils = AdvertSourceUtils.getInstance();
            sourceUtils.setAdvertid(mEntity.getDetailList().get(0).getId());
            sourceUtils.setSourceid(mEntity.getDetailList().get(0).getActionUrl());
            String targetUrl = mEntity.getDetailList().get(0).getActionUrl();
            if (TextUtils.isEmpty(targetUrl)) {
                return;
            }
            Uri uri = Uri.parse(mEntity.getDetailList().get(0).getActionUrl());
            // Any URL starting with "http", https included, opens the Browser module with the
            // grade appended. Other URLs are parsed into a jump entity and are silently ignored
            // when none can be built.
            if (targetUrl.startsWith("http")) {
                Intent intent = new Intent();
                intent.setData(uri);
                Bundle bundle = new Bundle();
                bundle.putString("url", addGradeParam(mEntity.getDetailList().get(0).getActionUrl()));
                EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
            } else {
                ActivityJumpEntity jumpEntity = JumpBll.getInstance(mContext).createJumpEntity(uri);
                if (jumpEntity != null) {
                    JumpBll.getInstance(mContext).jump2TargetActivity(jumpEntity);
                }
            }
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.advertise_09904001), gradeCode, advertiseId);
            AdvertUmsManager.umsAgent(mContext, "click", mEntity.getAdvertUmsEntity());
        }
    }

    /**
     * 加年级
     */
    private String addGradeParam(String url) {
        // For example, "a.html" becomes "a.html?grade=3", and "a.html?x=1" becomes
        // "a.html?x=1&grade=3"; the grade value is appended without encoding.
        if (url.contains("?")) {
            url += "&grade=" + UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
        } else {
            url += "?grade=" + UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
        }
        return url;
    }


    /**
     * 页面数据初始化
     */
    private void initData() {
        // Does nothing when there are no details or the image view is missing, so no exposure is
        // reported and gradeCode and advertiseId stay null.
        if (mEntity != null && mEntity.getDetailList() != null && mEntity.getDetailList().size() > 0 && ivAction != null) {

            if (mBitmap != null && mBitmap.get() != null) {
                /**
                 * 显示图片
                 */
                ivAction.setImageDrawable(mBitmap.get());
            } else {
                // The default push background serves both as placeholder and as error image when
                // the URL load fails.
                ImageLoader.with(mBaseApplication)
                        .load(mEntity.getDetailList().get(0).getImageUrl())
                        //加载出错的显示图片
                        .error(R.drawable.bg_push_default)
                        //占位符图片
                        .placeHolder(R.drawable.bg_push_default)
                        .into(ivAction);
            }
            Map<String, String> mUmsMap = new HashMap<>();
            AdvertDetailEntity entity = mEntity.getDetailList().get(0);

            // 获取关键词
            gradeCode = UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
            advertiseId = entity.getId();
            // 上报用户行为
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.advertise_09904004), gradeCode, entity.getId());
            // 广告展示统计
            // 统计广告ID
            mUmsMap.put("advertisementId", entity.getId() + "");
            mUmsMap.put("actionUrl", entity.getActionUrl());
            mUmsMap.put("imageUrl", entity.getImageUrl());
            mUmsMap.put("title", entity.getTitle());
            UmsAgentManager.umsAgentEvent(mContext, "pop_advertisement", "pop_advertisement_android", mUmsMap);
            // The shared statistics entity is filled with the ad and material ids before the
            // exposure report, and the later click and close reports send the same entity.
            mEntity.getAdvertUmsEntity().setAd_id(entity.getId() + "");
            mEntity.getAdvertUmsEntity().setMaterial_id(entity.getImageId() + "");
            AdvertUmsManager.umsAgent(mContext, "exposure", mEntity.getAdvertUmsEntity());
        }
    }

    private void closeCampaign() {
        // Listeners receive a Message with what = 1004 before the dialog is cancelled.
        Message activity = Message.obtain();
        activity.what = 1004;
        EventBus.getDefault().post(activity);
        cancelDialog();
    }

    /**
     * 图片原始尺寸的区域
     */
    private RectF mTempSrc = new RectF();
    /**
     * 图片经显示矩阵变换后的区域
     */
    private RectF mTempDst = new RectF();

}
