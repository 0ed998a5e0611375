/*
 * Shows a full-screen, transparent loading dialog with a looping PAG animation, an optional
 * progress view, and optionally a replacement animation and progress styling taken from stored
 * per-subject settings. showDialog shows the window and then runs initView, initListener and
 * initData in that order. initData may swap the composition and starts playback, and setInfo
 * forwards text and progress to the progress view. While loading, the update listener keeps
 * playback inside the first 40% of the file. hideDialog either dismisses at once or, when the bean
 * asks for it, sets isHiding and plays a closing segment before a delayed dismiss.
 */
package com.evrirex.unitybridge.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.lib.frameutils.view.XesDialogUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.unitybridge.R;
import com.evrirex.unitybridge.bean.GameDataLoadBean;
import com.evrirex.unitybridge.bean.LoadingConfig;
import com.evrirex.unitybridge.util.ActivityUtils;
import com.evrirex.unitybridge.util.MediaPlayerManager;
import com.evrirex.unitybridge.util.PetDownloadUtils;
import com.evrirex.unitybridge.util.UnityStatusBarUtils;
import com.evrirex.unitybridge.widget.UnityLoadingView;

import org.libpag.PAGFile;
import org.libpag.PAGView;

/**
 * 数据加载窗
 */
public class GameDataLoadDialog extends Dialog {

    private Context mContext;
    private GameDataLoadBean mGameDataLoadBean; // 对象初始化,数据需要从activity获取
    /****************************************************View************************************************/
    private XesPAGView pagGameLoadingView;
    /**
     * Progress container, kept hidden until initData reveals it 100 ms after setup.
     */
    private FrameLayout flGameLoadingProgress;
    private UnityLoadingView unityLoadingView;
    /**
     * Kept so that a repeated showDialog removes the previous listener instead of stacking another
     * one.
     */
    private PAGView.PAGViewListener loadingListener;

    /*******************boolean*********************/
    private boolean isDismissed;
    /**
     * When true, the update listener stops rewinding at 40%, letting cancelAnim's closing segment
     * play through.
     */
    private boolean isHiding;


    /**
     * dimAmount 0 leaves the content behind undarkened, and the window fills the screen.
     */
    public GameDataLoadDialog(Context context) {
        super(context, R.style.Translucent_NoTitle_FullScreen);
        mContext = context;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0f;//dialog以外区域灰度
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        setContentView(R.layout.dialog_game_loading);
        XesDialogUtils.setFullScreen(getWindow());
        UnityStatusBarUtils.setFullScreenBar(mContext, getWindow());
    }

    public void showDialog() {

        // Uses a bean with default field values.
        GameDataLoadBean mGameDataLoadBean = new GameDataLoadBean();
        showDialog(mGameDataLoadBean);
    }

    public void showDialog(GameDataLoadBean gameDataLoadBean) {
        // Returns silently when the context check fails or the dialog is already showing. The bean
        // is stored before its null check, so a null argument clears the stored bean and
        // hideDialog then falls back to a plain dismiss.
        if(!ActivityUtils.isActiveted(mContext)){
            return;
        }
        if(this.isShowing()){
            return;
        }
        this.mGameDataLoadBean = gameDataLoadBean;
        if (mGameDataLoadBean == null) {
            return;
        }
        setCancelable(true);
        show();
        initView();
        initListener();
        initData();
    }

    private void initView() {
        flGameLoadingProgress = findViewById(R.id.fl_game_loading_progress);
        flGameLoadingProgress.setVisibility(View.GONE);
        pagGameLoadingView = findViewById(R.id.pag_game_loading_view);
        pagGameLoadingView.setVisibility(View.VISIBLE);
        // A fresh composition is loaded on every show and looped indefinitely. isHiding is reset
        // so the 40% loop limit applies again.
        PAGFile dialogView = XesPAGFile.Load(mContext.getAssets(), "pags/pag_full_loading_wangxiao.pag");
        pagGameLoadingView.setComposition(dialogView);
        pagGameLoadingView.setRepeatCount(-1);//设置重复播放到无限次
        isHiding = false;
        pagGameLoadingView.setScaleMode(3);
    }

    private void initListener() {
        if (mGameDataLoadBean.cancelable) {
            // On back-key release, an Activity context is finished unless the bean's dismiss flag
            // is set; otherwise only the dialog is dismissed. Returning true consumes the release,
            // and other keys fall through to default handling.
            setOnKeyListener((dialog, keyCode, event) -> {
                if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_UP) {
                    // whether finish self.
                    if(mContext instanceof Activity && !mGameDataLoadBean.dismiss){
                        ((Activity) mContext).finish();
                    } else {
                        dismiss();
                    }
                    return true;
                }
                return false;
            });
        }
        if (loadingListener != null) {
            pagGameLoadingView.removeListener(loadingListener);
        }
        pagGameLoadingView.addListener(loadingListener = new PAGView.PAGViewListener() {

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

            }

            @Override
            public void onAnimationUpdate(PAGView pagView) {
                // While loading, any progress from 40% jumps back to the start, so the loop only
                // shows the first 40% of the loading file.
                if (!isHiding && pagView.getProgress() >= 0.4) {
                    pagGameLoadingView.setProgress(0);
                }
            }

        });

    }

    private void initData() {
        if (mGameDataLoadBean == null) {
            return;
        }
        if (mGameDataLoadBean.isShowProgress) {
            // Removes any progress view from an earlier show before adding a new one, so the
            // container holds just one.
            flGameLoadingProgress.removeView(unityLoadingView);
            unityLoadingView = new UnityLoadingView(mContext);
            flGameLoadingProgress.addView(unityLoadingView);
        }

        // 需要时获取loading的动态素材
        int shareReadGameSubject = ShareDataManager.getInstance().getInt("readGameSubjectId", 0, 2);
        // Dynamic assets are used only when the bean enables them and a non-zero subject id is
        // stored (0 is the default when none is saved).
        if (mGameDataLoadBean.openDynamic && shareReadGameSubject != 0) {
            // Per-subject settings are stored as JSON under "loadingEffect_" plus the subject id
            // and parsed into LoadingConfig.
            String loadingDymic = ShareDataManager.getInstance().getString("loadingEffect_" + shareReadGameSubject, "", 2);
            if(!TextUtils.isEmpty(loadingDymic)){
                LoadingConfig loadingConfig = GsonUtils.fromJson(loadingDymic, LoadingConfig.class);
                if (loadingConfig != null) {

                    // 下载过场动画
                    if(!TextUtils.isEmpty(loadingConfig.loadingPag)){
                        // The callback stores the downloaded file's local path in localLoadingPag.
                        PetDownloadUtils.downloadPag(BaseApplication.getContext(), loadingConfig.loadingPag, false,
                                localPathes -> localLoadingPag = localPathes);
                    }

                    // 下载宠物效果动画
                    if(loadingConfig.petIcons!=null && loadingConfig.petIcons.size()>0){
                        for(String item: loadingConfig.petIcons){
                            if(!TextUtils.isEmpty(item)){
                                // Each completed icon download only increments petIconsIndex; the
                                // local paths are not kept.
                                PetDownloadUtils.downloadPag(BaseApplication.getContext(), item, false,
                                        localPath -> petIconsIndex++);
                            }
                        }
                    }

                    // The field is set only by the download callback, so this branch runs only
                    // once that callback has set it, during this call or an earlier one.
                    if(!TextUtils.isEmpty(localLoadingPag)){
                        if(!TextUtils.isEmpty(localLoadingPag)){
                            PAGFile dialogDynamic = XesPAGFile.Load(localLoadingPag);
                            pagGameLoadingView.setComposition(dialogDynamic);
                        }

                        if(mGameDataLoadBean.isShowProgress){
                            if(unityLoadingView!=null){
                                // The dynamic styling reaches the progress view only when progress
                                // is shown and that view exists.
                                unityLoadingView.setDynamicData(loadingConfig);
                            }
                        }
                    }
                }
            }
        }

        if(mGameDataLoadBean.isShowProgress){
            if(unityLoadingView!=null){
                unityLoadingView.initData(mGameDataLoadBean.isRead);
            }
            // The container is shown 100 ms after the progress view has been initialised.
            AppMainHandler.postDelayed(() -> flGameLoadingProgress.setVisibility(View.VISIBLE), 100);
        }
        // Playback starts only after any composition swap above.
        pagGameLoadingView.play();
    }

    String localLoadingPag;
    int petIconsIndex = 0;

    /**
     * Does nothing when no progress view was created, for example when isShowProgress was false.
     */
    public void setInfo(String text, int progress) {
        // 设置文本信息
        if (unityLoadingView != null) {
            unityLoadingView.setInfo(text, progress);
        }
    }

    public void setInfo(String text, int progress, String resouceNum) {
        // 设置文本信息
        if (unityLoadingView != null) {
            unityLoadingView.setInfo(text, progress, resouceNum);
        }
    }

    public void hideDialog() {
        // playHideAnim chooses the animated exit; otherwise the dialog is dismissed immediately.
        if(mGameDataLoadBean!=null && mGameDataLoadBean.playHideAnim){
            cancelAnim();
        } else {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        try {
            // Returns early when not showing, already dismissing, or without a window; otherwise
            // isDismissed blocks re-entry during super.dismiss. Exceptions are only printed.
            if (!isShowing() || isDismissed || getWindow() == null)
            {
                return;
            } else {
                isDismissed = true;
                super.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Runs on every path, including the early return. It clears isDismissed on the main
            // handler and calls super.dismiss again if the dialog is still showing.
            AppMainHandler.post(() -> {
                isDismissed = false;
                try {
                    if (isShowing()) {
                        super.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    private void cancelAnim() {
        // Posted to the main handler. Without a loading view it falls back to a plain dismiss.
        AppMainHandler.post(() -> {
            if (pagGameLoadingView == null) {
                dismiss();
                return;
            }
            if (unityLoadingView != null) {
                unityLoadingView.hideView();
            }
            // Setting isHiding first stops the update listener from rewinding once playback passes
            // 40%.
            isHiding = true;
            // Jumps to 58% and plays that stretch once (repeat count 0), then dismisses 830 ms
            // later.
            pagGameLoadingView.setProgress((float) 0.58);
            pagGameLoadingView.setRepeatCount(0);
            pagGameLoadingView.play();
            AppMainHandler.postDelayed(() -> dismiss(), 830);
            // The exit sound plays only when the bean's playSound flag is set.
            if (mGameDataLoadBean != null && mGameDataLoadBean.playSound) {
                AppMainHandler.post(() -> MediaPlayerManager.getInstance().playAudio("hideloadingeffect", R.raw.cut_to_loading_hide, false));
            }
        });
    }
}
