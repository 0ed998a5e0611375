/*
 * Shows a full-screen popup after a task card earns stars. It plays a Lottie animation chosen by
 * the star count and injects the card image loaded by Glide into it. initDialog builds the window,
 * fires an exposure track, starts the image load and wires the close, web, share and optional
 * extra buttons; each button tracks its code and dismisses. The share button only tracks unless
 * setShareData supplied a bean and a ShowShareDialog callback was given; if both are present, the
 * bean is tagged with the source and passed on. taskInfoBean.popup_detail and its card_detail must
 * be non-null.
 */
package com.garrora.publish.common.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garrora.publish.common.R;
import com.garrora.publish.common.bean.ShareBean;
import com.garrora.publish.common.bean.TaskInfoBean;
import com.garrora.publish.common.jump.JumpManager;
import com.garrora.publish.common.network.config.UrlConfig;
import com.garrora.publish.common.track.CommonAioTrackUtil;
import com.garrora.publish.common.utils.BitmapUtils;

public class CommonAioStarDialog {
    /**
     * Set by setShareData. The right button passes it on only when it is non-null, and overwrites
     * its channelName first.
     */
    private ShareBean shareBean;
    private Context context;
    /**
     * Created anew on every initDialog call.
     */
    private BaseDialog dialog;

    public CommonAioStarDialog(Context context) {
        this.context = context;
    }

    /**
     * Hook for subclasses; when it returns null, the window keeps its theme background.
     */
    protected Drawable getBackgroundDrawable() {
        return null;
    }

    private void showLottie(Bitmap bitmapCard, LottieAnimationView starLottieView) {

        starLottieView.updateBitmap("image_1", bitmapCard);
        starLottieView.playAnimation();
    }

    /**
     * Supplies bitmaps for the animation's image assets by file name. The three decorative assets
     * are decoded from resources and scaled to fixed sizes on every fetch, "card.png" gets the
     * loaded card, and any other name gets null. The delegate is set before playAnimation so the
     * frames use these bitmaps.
     */
    private void showLottie2(Bitmap card, LottieAnimationView lottieAnimationView) {
        lottieAnimationView.setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                if (asset.getFileName().equals("card_back.png")) {
                    return BitmapUtils.zoomBitmap(BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.card_back), 624, 888);
                } else if (asset.getFileName().equals("light.png")) {
                    return BitmapUtils.zoomBitmap(BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.light), 563, 360);
                } else if (asset.getFileName().equals("shadow.png")) {
                    return BitmapUtils.zoomBitmap(BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.shadow), 510, 94);
                } else if (asset.getFileName().equals("card.png")){
                    return card;
                }
                return null;
            }
        });

        lottieAnimationView.playAnimation();
    }


    public void disMissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Uses the three-button layout only when popup_button_title and popup_button_jump_url are both
     * non-empty; that extra button tracks code "3" and jumps through JumpManager. Button codes are
     * 0 for close, 1 for left, 2 for right and 3 for the extra button.
     */
    public void initDialog(TaskInfoBean taskInfoBean, String source, ShowShareDialog showShareDialog) {
        dialog = new BaseDialog(context, R.style.DialogTheme);
        View view;
        if (!TextUtils.isEmpty(taskInfoBean.popup_detail.popup_button_title)
                && !TextUtils.isEmpty(taskInfoBean.popup_detail.popup_button_jump_url)) {
            view = View.inflate(context, R.layout.common_aio_star_dialog_3btn, null);
            TextView rightBtnNew = view.findViewById(R.id.rightBtnNew);
            rightBtnNew.setText(taskInfoBean.popup_detail.popup_button_title);
            rightBtnNew.setOnClickListener(v -> {
                CommonAioTrackUtil.starDialogClickTrack(source,
                        taskInfoBean.popup_detail.card_detail.card_name,
                        "pop_up_button", "3",
                        taskInfoBean.popup_detail.card_detail.card_type,
                        taskInfoBean.popup_detail.card_detail.column_unionid);
                JumpManager.Companion.getInstance().jumpDefault(taskInfoBean.popup_detail.popup_button_jump_url);
                dialog.dismiss();
            });
        } else {
            view = View.inflate(context, R.layout.common_aio_star_dialog, null);
        }
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Lays content out under the status and navigation bars, which are made transparent below.
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(flag);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setPadding(0, 0, 0, 0);
        // p is edited in place and applied only by setAttributes after the flags, so any new edits
        // to it must stay before that call.
        WindowManager.LayoutParams p = window.getAttributes();
        if (getBackgroundDrawable() != null) {
            window.setBackgroundDrawable(getBackgroundDrawable());
        }
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.setType(1000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On Android P and later, content may extend into display cutout areas on the short
            // edges.
            p.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // 沉浸式状态栏、导航栏
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        window.setAttributes(p);
        dialog.show();
        // 任务卡收获星星提示弹窗曝光
        CommonAioTrackUtil.starDialogShowTrack(source,
                taskInfoBean.popup_detail.card_detail.card_name,
                "star_win_pop_up",
                String.valueOf(taskInfoBean.popup_detail.card_detail.user_card_star),
                taskInfoBean.popup_detail.card_detail.card_type,
                taskInfoBean.popup_detail.card_detail.column_unionid);
        LottieAnimationView starLottieView = view.findViewById(R.id.starLottieView);
        // Star counts 2 and 3 pick their own animation; 1 and any other value, such as 0 or 5, use
        // the default file.
        switch (taskInfoBean.popup_detail.card_detail.user_card_star) {
            case 2:
                starLottieView.setAnimation("aio_star_alert_2.json");
                break;
            case 3:
                starLottieView.setAnimation("aio_star_alert_3.json");
                break;
            case 1:
            default:
                starLottieView.setAnimation("aio_star_alert.json");
                break;
        }


        RequestOptions options = new RequestOptions();
        // 624x888 matches the size the asset delegate scales card_back to.
        options.override(624, 888);

        if (context != null) {
            // The animation starts only once the card image arrives. If the load fails, nothing
            // plays and the popup shows without it. Exceptions from showLottie2 are printed and
            // swallowed.
            Glide.with(context)
                    .asBitmap()
                    .load(taskInfoBean.popup_detail.card_detail.star_img_url)
                    .apply(options)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            try {
                                showLottie2(resource, starLottieView);
                            } catch (Exception e) {

                                e.printStackTrace();
                            }

                        }
                    });
        }


        TextView noticeText = view.findViewById(R.id.noticeText);
        noticeText.setText(taskInfoBean.popup_detail.title);
        TextView leftBtn = view.findViewById(R.id.leftBtn);
        TextView rightBtn = view.findViewById(R.id.rightBtn);
        ImageView closeIcon = view.findViewById(R.id.closeIcon);

        closeIcon.setOnClickListener(v -> {
            CommonAioTrackUtil.starDialogClickTrack(source,
                    taskInfoBean.popup_detail.card_detail.card_name,
                    "pop_up_button", "0",
                    taskInfoBean.popup_detail.card_detail.card_type,
                    taskInfoBean.popup_detail.card_detail.column_unionid);
            dialog.dismiss();
        });
        // Opens the card's jump_url in the web view route with source added under source_location,
        // then closes the popup.
        leftBtn.setOnClickListener(v -> {
            CommonAioTrackUtil.starDialogClickTrack(source,
                    taskInfoBean.popup_detail.card_detail.card_name,
                    "pop_up_button", "1",
                    taskInfoBean.popup_detail.card_detail.card_type,
                    taskInfoBean.popup_detail.card_detail.column_unionid);
            ARouter.getInstance()
                    .build("/bookcommon/DsWebViewActivity")
                    .withString("web_url_load_key",
                            UrlConfig.urlAddValue("source_location", source, taskInfoBean.popup_detail.card_detail.jump_url))
                    .navigation();
            dialog.dismiss();
        });
        rightBtn.setOnClickListener(v -> {
            CommonAioTrackUtil.starDialogClickTrack(source,
                    taskInfoBean.popup_detail.card_detail.card_name,
                    "pop_up_button", "2",
                    taskInfoBean.popup_detail.card_detail.card_type,
                    taskInfoBean.popup_detail.card_detail.column_unionid);
            // Without share data or a callback, the tap is only tracked and the popup stays open.
            if (shareBean != null && showShareDialog != null) {
                shareBean.channelName = source;
                showShareDialog.showShare(shareBean);
                dialog.dismiss();
            }
        });
    }

    /**
     * Must be called before the share button is tapped for that button to do anything.
     */
    public void setShareData(ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    /**
     * Implemented by the caller to open the share flow with the prepared bean.
     */
    public interface ShowShareDialog {
        void showShare(ShareBean shareBean);
    }
}
