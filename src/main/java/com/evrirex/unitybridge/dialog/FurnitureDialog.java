/*
 * Shows a full-screen reward dialog that loops PAG animations, places the furniture images from a
 * FurnitureDialogBean into them, and then reveals controls after a delay. Callers construct it and
 * then call initData, which stores the bean and callback, attaches listeners, shows the dialog and
 * starts the animations and sounds. After showCloseIconTime the close button appears. A normal
 * reward also gets a look button and a one-time guide hand, while a live reward gets a
 * three-second auto-close countdown. The close, look, countdown and cancel paths all end in
 * hideDialog, which releases sounds, stops the timer, notifies the CallBack and dismisses.
 */
package com.evrirex.unitybridge.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.view.XesDialogUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.libpag.XesPAGImage;
import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.unitybridge.R;
import com.evrirex.unitybridge.bean.FurnitureDialogBean;
import com.evrirex.unitybridge.util.ActivityUtils;
import com.evrirex.unitybridge.util.CommonBury;
import com.evrirex.unitybridge.util.MediaPlayerManager;
import com.evrirex.unitybridge.util.SoundHelper;
import com.evrirex.unitybridge.util.UnityStatusBarUtils;

import org.libpag.PAGFile;
import org.libpag.PAGView;

public class FurnitureDialog extends Dialog {

    private Context mContext;
    private ImageView ivGameFurnitureClose, btnFurnitureLook;
    private TextView tvFurnitureLookChat, tvFurnitureRemindCountdown;
    private ImageView ivFurniturePlaceHolder;
    private XesPAGView pagGameFurnitureBg, pagGameFurniture, pagFurnitureLookHand;
    private PAGFile labaPagFile;
    private FurnitureDialogBean mFurnitureDialogBean;
    private SoundHelper soundPoolHelper;
    /**
     * Delay in milliseconds before delayUIController reveals the close button and the
     * mode-specific controls.
     */
    private int showCloseIconTime = 2000;//显示关闭按钮时间 ms
    private CallBack mCallBack;
    private CountDownTimer mTimer;
    /**
     * Set in initData when stageFurniture2 is non-empty. It then selects the second PAG file, its
     * image slots, the sounds and the guide flag key.
     */
    private boolean hasUpgrade;// 是否有升级后的家具
    /**
     * ShareDataManager keys, one for each upgrade case, that record a tap on the look button.
     * While a key is unset, delayUIController shows the guide hand for that case.
     */
    private static final String WOW_REWARD_HAND_PAG = "wowRewardHandPag";
    private static final String WOW_REWARD_HAND_PAG_2 = "wowRewardHandPag_2";

    public FurnitureDialog(Context context) {
        this(context, R.style.Translucent_NoTitle_FullScreen);
    }

    public FurnitureDialog(Context cxt, int theme) {
        super(cxt, theme);
        mContext = cxt;
        // A dimAmount of 0 leaves what is behind the translucent window undimmed, and MATCH_PARENT
        // in both directions makes the window cover the screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        setContentView(R.layout.dialog_read_game_furniture);
        XesDialogUtils.setFullScreen(getWindow());
        UnityStatusBarUtils.setFullScreenBar(mContext, getWindow());
        // initView only looks up views. Listeners are attached later in initData because their
        // handlers read mFurnitureDialogBean.
        initView();
    }

    private void initView() {
        ivGameFurnitureClose = findViewById(R.id.iv_game_furniture_close);
        pagGameFurnitureBg = findViewById(R.id.pag_game_furniture_bg);
        pagGameFurniture = findViewById(R.id.pag_game_furniture);
        pagFurnitureLookHand = findViewById(R.id.pag_furniture_look_hand);
        tvFurnitureLookChat = findViewById(R.id.tv_furniture_look_chat);
        btnFurnitureLook = findViewById(R.id.btn_furniture_look);
        tvFurnitureRemindCountdown = findViewById(R.id.tv_furniture_remind_countdown);
        ivFurniturePlaceHolder = findViewById(R.id.btn_furniture_placeholder);
    }

    private void initListener() {
        ivGameFurnitureClose.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                //如果是直播，直接关闭dialog，不需要动画
                if (mFurnitureDialogBean.isLive) {
                    hideDialog();
                } else {
                    driftHideAnim();
                }
            }
        });
        btnFurnitureLook.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The flag for the current case is stored before navigating, so that case's guide
                // hand is not shown again.
                if (hasUpgrade) {
                    ShareDataManager.getInstance().put(WOW_REWARD_HAND_PAG_2, true, 2, true);
                } else {
                    ShareDataManager.getInstance().put(WOW_REWARD_HAND_PAG, true, 2, true);
                }
                // The cast requires the dialog to have been built with an Activity context, and
                // the bean's scheme is the route passed to StartPath.
                StartPath.start((Activity) mContext, mFurnitureDialogBean.scheme);
                hideDialog();
                XrsBury.clickBury4id("reward_click_enterroom", CommonBury.addCommonParam(new ArrayMap<>()));
            }
        });
    }

    public void initData(FurnitureDialogBean furnitureDialogBean, CallBack callBack) {
        // Returns without showing when ActivityUtils reports the context inactive, leaving the
        // dialog untouched.
        if (!ActivityUtils.isActiveted(mContext)) {
            return;
        }
        mFurnitureDialogBean = furnitureDialogBean;
        // A null bean closes the dialog instead of showing it, because every later step and
        // listener reads the bean.
        if (mFurnitureDialogBean == null) {
            hideDialog();
            return;
        }
        initListener();
        show();
        mCallBack = callBack;
        // For example, a null or empty stageFurniture2 gives hasUpgrade false and the single-stage
        // assets, while any non-empty value switches to the upgrade assets.
        hasUpgrade = !(TextUtils.isEmpty(mFurnitureDialogBean.stageFurniture2));
        playMusic(hasUpgrade ? R.raw.wow_get_reward_pag_2 : R.raw.wow_get_reward_pag_1, false);
        pagGameFurnitureBg.setComposition(XesPAGFile.Load(mContext.getAssets(), "pags/wow_get_reward_bg_pag.pag"));
        pagGameFurnitureBg.setRepeatCount(-1);
        pagGameFurnitureBg.setScaleMode(1);
        pagGameFurnitureBg.addListener(new PAGView.PAGViewListener() {
            @Override
            public void onAnimationStart(PAGView pagView) {

            }

            @Override
            public void onAnimationEnd(PAGView pagView) {

            }

            @Override
            public void onAnimationCancel(PAGView pagView) {

            }

            @Override
            public void onAnimationRepeat(PAGView pagView) {
                // Each repeat jumps to progress 0.1, so only the first pass plays the opening
                // tenth of the background.
                pagGameFurnitureBg.setProgress(0.1f);
            }

            @Override
            public void onAnimationUpdate(PAGView pagView) {

            }
        });
        pagGameFurnitureBg.play();

        labaPagFile = XesPAGFile.Load(mContext.getAssets(),
                hasUpgrade ? "pags/wow_reward_pag_2.pag" : "pags/wow_reward_pag_1.pag");
        Bitmap laba_bit = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.icon_gongxi_box);
        XesPAGImage xes_laba_image = XesPAGImage.FromBitmap(laba_bit);
        // The image slot index depends on which PAG file was loaded, so the upgrade file and the
        // single-stage file use different slots.
        labaPagFile.replaceImage(hasUpgrade ? 29 : 3, xes_laba_image);
        pagGameFurniture.setComposition(labaPagFile);
        pagGameFurniture.setRepeatCount(-1);
        pagGameFurniture.setScaleMode(3);

        // Images load asynchronously. Each one is swapped into labaPagFile, which is already set
        // on pagGameFurniture, and the final furniture image also goes into the placeholder that
        // driftHideAnim flies away.
        if (!TextUtils.isEmpty(mFurnitureDialogBean.stageFurniture1)) {
            ImageLoader.with(mContext).load(furnitureDialogBean.stageFurniture1).asBitmap(new SingleConfig
                    .BitmapListener() {
                @Override
                public void onSuccess(Drawable drawable) {
                    // A drawable that is not a BitmapDrawable is ignored, which leaves that PAG
                    // slot and the placeholder unchanged.
                    if (drawable instanceof BitmapDrawable) {
                        Bitmap stageFurniture = ((BitmapDrawable) drawable).getBitmap();
                        XesPAGImage xes_image = XesPAGImage.FromBitmap(stageFurniture);
                        labaPagFile.replaceImage(hasUpgrade ? 25 : 1, xes_image);
                        // With an upgrade, the placeholder is filled from stageFurniture2 instead,
                        // so stage one appears only inside the animation.
                        if (!hasUpgrade) {
                            ivFurniturePlaceHolder.setImageBitmap(stageFurniture);
                        }
                    }
                }

                @Override
                public void onFail() {

                }
            });
        }

        if (hasUpgrade) {
            ImageLoader.with(mContext).load(furnitureDialogBean.stageFurniture2).asBitmap(new SingleConfig
                    .BitmapListener() {
                @Override
                public void onSuccess(Drawable drawable) {
                    if (drawable instanceof BitmapDrawable) {
                        Bitmap stageFurniture = ((BitmapDrawable) drawable).getBitmap();
                        XesPAGImage xes_image = XesPAGImage.FromBitmap(stageFurniture);
                        // The upgrade file receives both stage images, with stage one in slot 25
                        // and stage two here in slot 26.
                        labaPagFile.replaceImage(26, xes_image);
                        ivFurniturePlaceHolder.setImageBitmap(stageFurniture);
                    }
                }

                @Override
                public void onFail() {

                }
            });
        }

        pagGameFurniture.addListener(new PAGView.PAGViewListener() {
            @Override
            public void onAnimationStart(PAGView pagView) {

            }

            @Override
            public void onAnimationEnd(PAGView pagView) {

            }

            @Override
            public void onAnimationCancel(PAGView pagView) {

            }

            @Override
            public void onAnimationRepeat(PAGView pagView) {
                // Each repeat jumps to progress 0.8, so after the first full pass only the last
                // fifth of the animation loops.
                pagGameFurniture.setProgress(0.8f);
            }

            @Override
            public void onAnimationUpdate(PAGView pagView) {

            }
        });
        pagGameFurniture.play();
        delayUIController();
    }

    /**
     * 延时控制相关ui显示时间
     */
    private void delayUIController() {
        // Runs on the main handler after showCloseIconTime. The isShowing check skips the reveal
        // if the dialog was closed during the wait.
        AppMainHandler.postDelayed(() -> {
            if (!isShowing()) {
                return;
            }
            //关闭控制显示
            ivGameFurnitureClose.setVisibility(View.VISIBLE);
            //如果不是直播，显示查看按钮及引导手
            if (!mFurnitureDialogBean.isLive) {
                //如果传值控制，不显示 look按钮
                if (!mFurnitureDialogBean.hideFurnitureLook) {
                    btnFurnitureLook.setVisibility(View.VISIBLE);
                    // The guide hand and its voice clip play only while the flag for the current
                    // case still reads false, which is also the default when it was never stored.
                    if (hasUpgrade) {
                        if (!ShareDataManager.getInstance().getBoolean(WOW_REWARD_HAND_PAG_2, false, 2)) {
                            playMusic(R.raw.read_game_study_collection_upgrade, false);
                            showGuildHand();
                        }
                    } else {
                        if (!ShareDataManager.getInstance().getBoolean(WOW_REWARD_HAND_PAG, false, 2)) {
                            playMusic(R.raw.read_game_study_collection, false);
                            showGuildHand();
                        }
                    }
                } else {
                    btnFurnitureLook.setVisibility(View.GONE);
                }
            } else {
                //直播间有 3s自动关闭时间 显示
                playMusic(R.raw.wow_get_live_award, false);
                tvFurnitureRemindCountdown.setVisibility(View.VISIBLE);
                int duration = 3000;
                int inter = 1000;
                // Counts down 3000 ms in 1000 ms ticks and then closes the dialog, which is the
                // only automatic exit in live mode.
                mTimer = new CountDownTimer(duration, inter) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The remaining time is shown rounded up. A first tick just under 3000 ms
                        // gives 2 + 1 = 3, then about 1999 ms gives 2, and about 999 ms gives 1.
                        tvFurnitureRemindCountdown.setText(String.format("%d后自动关闭", millisUntilFinished / 1000 + 1));
                    }

                    @Override
                    public void onFinish() {
                        hideDialog();
                    }
                };
                mTimer.start();
            }
        }, showCloseIconTime);
    }

    /**
     * 显示引导手
     */
    private void showGuildHand() {
        // The chat bubble and the looping hand animation are made visible together and are hidden
        // together in driftHideAnim.
        tvFurnitureLookChat.setVisibility(View.VISIBLE);
        pagFurnitureLookHand.setVisibility(View.VISIBLE);
        pagFurnitureLookHand.setComposition(XesPAGFile.Load(mContext.getAssets(), "pags/hand_pag.pag"));
        pagFurnitureLookHand.setRepeatCount(-1);
        pagFurnitureLookHand.play();
    }

    /**
     * 执行家具飘走dialog关闭动画
     */
    private void driftHideAnim() {
        // Every other control is hidden and only the placeholder image stays visible, so the
        // fly-away animation runs on a static picture of the furniture.
        ivFurniturePlaceHolder.setVisibility(View.VISIBLE);
        pagGameFurnitureBg.setVisibility(View.GONE);
        pagGameFurniture.setVisibility(View.GONE);
        ivGameFurnitureClose.setVisibility(View.GONE);
        tvFurnitureRemindCountdown.setVisibility(View.GONE);
        pagFurnitureLookHand.setVisibility(View.GONE);
        tvFurnitureLookChat.setVisibility(View.GONE);
        btnFurnitureLook.setVisibility(View.GONE);
        //如果传值的iconFlyX为0，说明不需要执行动画，直接关闭
        if (mFurnitureDialogBean.iconFlyX == 0) {
            hideDialog();
            return;
        }
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(ivFurniturePlaceHolder, "scaleX", 0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(ivFurniturePlaceHolder, "scaleY", 0f);
        // Moves horizontally by iconFlyX minus half the screen width. For example, iconFlyX 900 on
        // a 1080 px screen gives 900 − 540 = 360 px to the right.
        ObjectAnimator animatorTransX = ObjectAnimator.ofFloat(ivFurniturePlaceHolder, "translationX", 0,
                mFurnitureDialogBean.iconFlyX - XesScreenUtils.getScreenWidth() / 2);
        // Rises by half the screen height less 20 dp. For example, a height of 1920 px with 20 dp
        // equal to 60 px gives 960 − 60 = 900, so translationY goes from 0 to −900.
        int icon_fly_high = XesScreenUtils.getScreenHeight() / 2 - XesDensityUtils.dp2px(20f);
        ObjectAnimator animatorTransY = ObjectAnimator.ofFloat(ivFurniturePlaceHolder, "translationY", 0, -icon_fly_high);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY, animatorTransX, animatorTransY);
        // All four animators run together for 1000 ms, so the image shrinks to scale 0 while it
        // moves up and sideways.
        animatorSet.setDuration(1000);
        animatorSet.start();
        animatorSet.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                // The dialog closes only once the set ends, after the image has flown off.
                hideDialog();
            }

            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

            }
        });
    }

    /**
     * 关闭dialog，并且清除相关声音资源
     */
    private void hideDialog() {
        // Releases the MediaPlayerManager entries keyed bgFurnitureGet and guildFurniture, then
        // the dialog's own SoundHelper through releaseSoundRes.
        MediaPlayerManager.getInstance().release("bgFurnitureGet");
        MediaPlayerManager.getInstance().release("guildFurniture");
        releaseSoundRes();
        // The callback fires before dismissal. It can be null when hideDialog runs before initData
        // has stored it, as on the null-bean path.
        if (mCallBack != null) {
            mCallBack.onFinish();
        }

        // Cancelling the countdown stops its onFinish from calling hideDialog again after the
        // dialog has closed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // dismiss is skipped when the dialog is not showing, and any exception it throws is only
        // printed.
        try {
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancel() {
        // A system cancel, such as the back key, also goes through hideDialog, so sounds, the
        // timer and the callback are handled as on the other exit paths.
        super.cancel();
        hideDialog();
    }

    private void playMusic(int resId, boolean playLoop) {
        // SoundHelper is created on the first playback and created again after releaseSoundRes has
        // set it to null.
        if (soundPoolHelper == null) {
            soundPoolHelper = new SoundHelper(mContext, 2, 3);
        }
        soundPoolHelper.playMusic(resId, 1f, playLoop);
    }

    public void releaseSoundRes() {
        if (soundPoolHelper != null) {
            soundPoolHelper.release();
            soundPoolHelper = null;
        }
    }

    /**
     * Notified from hideDialog each time that method runs.
     */
    public interface CallBack {
        void onFinish();
    }
}
