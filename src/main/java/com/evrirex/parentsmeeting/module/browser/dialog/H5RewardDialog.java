/*
 * Shows a full-screen translucent dialog that plays a looping PAG reward animation and lists one
 * item view per reward, then closes after three seconds or when tapped. showData shows the dialog
 * and picks the animation source. When the "huodejiangliPag" shared-data value is empty it loads
 * the bundled asset. Otherwise it downloads that value and falls back to the asset if the download
 * yields an empty path. playFile then swaps the title image into the animation, fills the reward
 * row and starts the close timer. hideDialog is the single close path: it stops playback, fires
 * the callback and dismisses. A generation counter keeps stale timers from closing the dialog a
 * second time.
 */
package com.evrirex.parentsmeeting.module.browser.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.view.XesDialogUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.libpag.XesPAGImage;
import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.parentsmeeting.module.browser.R;
import com.evrirex.parentsmeeting.module.browser.readgame.RewardItem;
import com.evrirex.parentsmeeting.module.browser.view.ReadGameJsItemView;
import com.evrirex.unitybridge.util.ActivityUtils;
import com.evrirex.unitybridge.util.PetDownloadUtils;
import com.evrirex.unitybridge.util.UnityStatusBarUtils;

import java.util.ArrayList;

import org.libpag.PAGFile;
import org.libpag.PAGImage;
import org.libpag.PAGView;

public class H5RewardDialog extends Dialog {

    private Context mContext;
    private String rewardPanelType;
    private ArrayList<RewardItem> list;

    private XesPAGView xesPAGView;
    private PAGFile labaPagFile;
    private boolean isExtraReward;
    private LinearLayout llDialogAwardList;
    private ImageView iv;

    /**
     * Builds the views through the one-argument constructor first and stores the callback
     * afterwards. With the one-argument constructor alone, callBack stays null and hideDialog
     * skips it.
     */
    public H5RewardDialog(Context context, boolean isExtraReward, CallBack callBack) {
        this(context);
        this.isExtraReward = isExtraReward;
        this.callBack = callBack;
    }

    public interface CallBack {
        void onFinish();
    }

    public H5RewardDialog(Context context) {
        super(context, R.style.Translucent_NoTitle_FullScreen);
        mContext = context;

        // Makes the window fill the screen in both directions with a light dim of 0.2 behind it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);

        setContentView(R.layout.view_erad_game_parent_layout);

        XesDialogUtils.setFullScreen(getWindow());
        UnityStatusBarUtils.setStatusBar(getWindow(), true);

        llDialogAwardList = (LinearLayout) findViewById(R.id.ll_bottom);

        xesPAGView = (XesPAGView) findViewById(R.id.xes_pag_view);
        iv = (ImageView) findViewById(R.id.iv_acc);

        // Tapping the animation closes the dialog right away without waiting for the timer.
        xesPAGView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                hideDialog();
            }
        });
    }

    private CallBack callBack;
    /**
     * Works as a token. startCountTimer captures the current value, and hideDialog increments it
     * so any timer captured earlier no longer matches.
     */
    private int countTimerGeneration;

    /**
     * The counter is bumped before anything else, so a pending timer cannot run this again. The
     * callback fires even when the dialog is no longer showing or the activity is gone. dismiss
     * runs only when both checks pass.
     */
    private void hideDialog() {
        countTimerGeneration++;
        if (xesPAGView != null) {
            xesPAGView.stop();
        }
        if (callBack != null) {
            callBack.onFinish();
        }
        if (isShowing() && ActivityUtils.isActiveted(mContext)) {
            dismiss();
        }
    }

    private void startCountTimer() {
        // Example: a timer starts with generation 0 and the user taps at one second, which sets it
        // to 1. At three seconds the posted task sees 0 != 1 and does nothing, so onFinish is not
        // called twice.
        final int generation = countTimerGeneration;
        AppMainHandler.postDelayed(() -> {
            if (generation == countTimerGeneration) {
                hideDialog();
            }
        }, 3000L);
    }

    /**
     * If the context is not active, the method returns without showing the dialog. The panel type
     * and list are stored so the download callback can read them later.
     */
    public void showData(String rewardPanelType, ArrayList<RewardItem> list) {
        if (!ActivityUtils.isActiveted(mContext)) {
            return;
        }
        this.rewardPanelType = rewardPanelType;
        this.list = list;
        // The dialog is shown before the animation is loaded, so it is already visible while a
        // download is running.
        show();
        String huodejiangliPag = ShareDataManager.getInstance().getString("huodejiangliPag",
                "", 2);
        try {
            if (TextUtils.isEmpty(huodejiangliPag)) {
                labaPagFile = XesPAGFile.Load(mContext.getAssets(), "readgame/huodejiangli_pag.pag");
                playFile(this.rewardPanelType, this.list);
            } else {
                // The callback receives a local path. An empty path falls back to the bundled
                // asset, so playFile runs on either branch.
                PetDownloadUtils.downloadPag(mContext, huodejiangliPag, false, s -> {
                    if (!TextUtils.isEmpty(s)) {
                        labaPagFile = XesPAGFile.Load(s);
                    } else {
                        labaPagFile = XesPAGFile.Load(mContext.getAssets(), "readgame/huodejiangli_pag.pag");
                    }
                    playFile(this.rewardPanelType, this.list);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playFile(String rewardPanelType, ArrayList<RewardItem> list) {
        //播放pag
        xesPAGView.setComposition(labaPagFile);
        // onAnimationRepeat below restarts each later pass at progress 0.3334, so the first third
        // of the animation plays only on the first pass.
        xesPAGView.setRepeatCount(-1);
        xesPAGView.setProgress(0);
        xesPAGView.play();
        xesPAGView.addListener(new PAGView.PAGViewListener() {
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
                xesPAGView.setProgress(0.3334);
            }

            @Override
            public void onAnimationUpdate(PAGView pagView) {

            }
        });

        // CourseDone 时换用完成奖励的标题图
        int icon_read_game_single_award_title = R.drawable.icon_read_game_single_award_title;

        // Only the exact type "CourseDone" uses the completion image. A null, empty or any other
        // type keeps the single-award title.
        if (!TextUtils.isEmpty(rewardPanelType) && rewardPanelType.equals("CourseDone")) {
            icon_read_game_single_award_title = R.drawable.icon_h5_completion_reward;
        }

        Bitmap sImageBitmap = BitmapFactory.decodeResource(mContext.getResources(), icon_read_game_single_award_title);
        PAGImage sImage = XesPAGImage.FromBitmap(sImageBitmap);
        // Replaces the animation's first editable image with the chosen title. The replacement is
        // skipped if the file or the image failed to load.
        if (labaPagFile != null && sImage != null) {
            labaPagFile.replaceImage(0, sImage);
        }
        iv.setVisibility(View.GONE);
        // The three seconds count from here, after any download has finished, not from show().
        startCountTimer();
        // The row is cleared first so that repeated calls do not stack items. One view is added
        // per reward in list order, and a null or empty list leaves the row empty.
        llDialogAwardList.removeAllViews();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ReadGameJsItemView readGameJsItemView = new ReadGameJsItemView(mContext);
                readGameJsItemView.setData(list.get(i));
                llDialogAwardList.addView(readGameJsItemView);
            }
        }
    }
}
