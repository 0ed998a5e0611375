/*
 * Builds a full-screen card-star popup from a TaskInfoBean. It picks a two- or three-button
 * layout, makes the window cover the whole screen including the system bars, shows it and records
 * a show event. It then downloads the card's star image and plays a Lottie animation around it.
 * Each button records a click event with its own index before acting. The share button depends on
 * data given earlier through setShareData and on the callback passed to initDialog, and
 * getBackgroundDrawable lets subclasses set the window background.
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

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garrora.publish.common.R;
import com.garrora.publish.common.bean.CardDetailBean;
import com.garrora.publish.common.bean.ShareBean;
import com.garrora.publish.common.bean.TaskInfoBean;
import com.garrora.publish.common.jump.JumpManager;
import com.garrora.publish.common.network.config.UrlConfig;
import com.garrora.publish.common.track.CommonAioTrackUtil;
import com.garrora.publish.common.utils.BitmapUtils;

public class CommonAioNoStarDialog {

    private Context context;
    private BaseDialog dialog;
    private ShareBean shareBean;

    public CommonAioNoStarDialog(Context context) {
        this.context = context;
    }

    /**
     * Must be called before the share button is tapped; the stored bean is changed when sharing.
     */
    public void setShareData(ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    private void showLottie(Bitmap bitmapCard, LottieAnimationView starLottieView) {
        starLottieView.updateBitmap("image_1", bitmapCard);
        starLottieView.playAnimation();
    }

    private void showLottie2(Bitmap bitmapCard, LottieAnimationView starLottieView) {
        // Lottie asks this delegate for each image asset by file name. The three bundled drawables
        // are decoded and scaled to fixed pixel sizes, card.png is served by the downloaded
        // bitmap, and any other name returns null.
        starLottieView.setImageAssetDelegate(asset -> {
            if (asset.getFileName().equals("card_back.png")) {
                return BitmapUtils.zoomBitmap(BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.card_back), 624, 888);
            }
            if (asset.getFileName().equals("light.png")) {
                return BitmapUtils.zoomBitmap(BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.light), 563, 360);
            }
            if (asset.getFileName().equals("shadow.png")) {
                return BitmapUtils.zoomBitmap(BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.shadow), 510, 94);
            }
            if (asset.getFileName().equals("card.png")) {
                return bitmapCard;
            }
            return null;
        });
        // Runs from the image-load callback, so the animation starts only once the card image has
        // arrived and the delegate is in place.
        starLottieView.playAnimation();
    }

    public void disMissDialog() {
        // Does nothing if initDialog has not created a dialog yet.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void initDialog(TaskInfoBean information, String title, String channelName, ShowShareDialog showShareDialog) {
        dialog = new BaseDialog(context, R.style.DialogTheme);
        View view;
        // information, its card_detail and its popup_detail are dereferenced without checks, so
        // all three must be non-null.
        CardDetailBean card_detail = information.card_detail;
        // The three-button layout is used only when the popup has both a button title and a jump
        // URL. For example, a title with an empty URL still gives the two-button layout.
        if (TextUtils.isEmpty(information.popup_detail.popup_button_title) || TextUtils.isEmpty(information.popup_detail.popup_button_jump_url)) {
            view = View.inflate(context, R.layout.common_aio_no_star_dialog, null);
        } else {
            view = View.inflate(context, R.layout.common_aio_no_star_dialog_3btn, null);
            TextView newRightBtn = view.findViewById(R.id.noStarRightBtnNew);
            newRightBtn.setText(information.popup_detail.popup_button_title);
            newRightBtn.setOnClickListener(v -> {
                // Click index 3 identifies this extra button in tracking, alongside 0 for close, 1
                // for left and 2 for right.
                CommonAioTrackUtil.starDialogClickTrack(channelName, card_detail.card_name, "pop_up_button", "3", card_detail.card_type, card_detail.column_unionid);
                JumpManager.Companion.getInstance().jumpDefault(information.popup_detail.popup_button_jump_url);
                dialog.dismiss();
            });
        }
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // -1 is MATCH_PARENT, so the window fills the screen; the decor padding is zeroed so the
        // content reaches the edges.
        window.setLayout(-1, -1);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();

        // The base method returns null, so the window background changes only when a subclass
        // supplies a drawable.
        if (getBackgroundDrawable() != null) {
            window.setBackgroundDrawable(getBackgroundDrawable());
        }


        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;


        //Android P 支持刘海屏等等。以下竖屏模式设置（当需要对刘海屏处理时）
        window.setNavigationBarColor(Color.TRANSPARENT); //底部状态栏透明
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);

        // From Android P onward, the layout extends into display-cutout areas on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // Below KitKat the window is made fullscreen; from KitKat onward, the status and
        // navigation bars are made translucent instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // The changed attributes, including the MATCH_PARENT size and the cutout mode, take effect
        // only once they are written back here.
        window.setAttributes(attributes);

        dialog.show();
        // The show event reports the card's star count as a string.
        CommonAioTrackUtil.starDialogShowTrack(channelName, card_detail.card_name, "star_win_pop_up", String.valueOf(card_detail.user_card_star), card_detail.card_type, card_detail.column_unionid);

        LottieAnimationView starLottieView = view.findViewById(R.id.noStarLottieView);

        // The composition is set now but played only after the star image loads, in
        // onResourceReady.
        starLottieView.setAnimation("aio_no_star.json");

        RequestOptions requestOptions = new RequestOptions();
        // The downloaded image is requested at a fixed pixel size before it is handed to the
        // animation.
        requestOptions.override(624, 885);
        if (context != null) {
            Glide.with(context)
                    .asBitmap()
                    .load(card_detail.star_img_url)
                    .apply(requestOptions)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Errors from decoding or playing are caught and printed, so they do
                            // not escape the image-load callback.
                            try {
                                showLottie2(resource, starLottieView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
        }

        TextView noticeText = view.findViewById(R.id.noStarNoticeText);
        noticeText.setText(title);

        TextView leftBtn = view.findViewById(R.id.noStarLeftBtn);

        TextView rightBtn = view.findViewById(R.id.noStarRightBtn);

        ImageView closeIcon = view.findViewById(R.id.noStarCloseIcon);
        closeIcon.setOnClickListener(v -> {
            CommonAioTrackUtil.starDialogClickTrack(channelName, card_detail.card_name, "pop_up_button", "0", card_detail.card_type, card_detail.column_unionid);
            dialog.dismiss();
        });

        leftBtn.setOnClickListener(v -> {
            CommonAioTrackUtil.starDialogClickTrack(channelName, card_detail.card_name, "pop_up_button", "1", card_detail.card_type, card_detail.column_unionid);
            // A source_location parameter set to channelName is added to the card's jump_url
            // before it is opened in the web view route.
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity").withString("web_url_load_key", UrlConfig.urlAddValue("source_location", channelName, card_detail.jump_url)).navigation();
            dialog.dismiss();
        });

        rightBtn.setOnClickListener(v -> {
            CommonAioTrackUtil.starDialogClickTrack(channelName, card_detail.card_name, "pop_up_button", "2", card_detail.card_type, card_detail.column_unionid);
            // Without share data from setShareData or a callback, this button only records the
            // click and leaves the dialog open.
            if (shareBean != null && showShareDialog != null) {
                // The channel is written into the stored bean itself, so the caller's object
                // carries it afterwards.
                shareBean.channelName = channelName;
                showShareDialog.showShare(shareBean);
                dialog.dismiss();
            }
        });
    }

    /**
     * Override hook; the base version leaves the window background unchanged.
     */
    protected Drawable getBackgroundDrawable() {
        return null;
    }

    public interface ShowShareDialog {
        void showShare(ShareBean shareBean);
    }
}
