/*
 * Builds and shows a full-screen, non-cancelable dialog with a title, tips, a medal and three
 * stars for a star count, and plays a Lottie animation when the count is two or more. Callers set
 * the values through the chained setters and then call start(), which inflates the layout, binds
 * the views, fills them, shows the dialog and schedules a dismiss() three seconds later. dismiss()
 * closes the dialog only on its second call since the last start(), so the timer's call alone does
 * not close it. When the dialog closes, the internal listener detaches itself, stops the animation
 * and calls the caller's OnDismissListener.
 */
package com.evrirex.contentcommon.readers;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.contentcommon.R;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

public class UploadDialog {
    private final Context context;
    /**
     * Only 1 to 3 choose a medal; zero or negative values leave the medal images as they are and
     * show three grey stars, and values above 3 show three yellow stars with no medal change.
     */
    private int starNum;
    private String title;
    private String tips;
    private View contentView;
    private AlertDialog alertDialog;
    private TextView tvTitle;
    private TextView tvTips;
    private TextView tvAudioTips;
    private ImageView ivMedal;
    private ImageView ivMedalBg;
    private View vCenterCard;
    private LottieAnimationView lottie;
    private ImageView ivStar1;
    private ImageView ivStar2;
    private ImageView ivStar3;
    private final Logger logger = LoggerFactory.getLogger(this.getClass().getSimpleName());
    /**
     * Counts dismiss() calls since the last start(); the dialog closes only once this passes 1.
     */
    private int dismissConfirm;

    public UploadDialog(Context context) {
        this.context = context;
    }

    /**
     * 设置星星数量
     */
    public UploadDialog setStar(int starNum) {
        this.starNum = starNum;
        return this;
    }

    public UploadDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public UploadDialog setTips(String tips) {
        this.tips = tips;
        return this;
    }

    private OnDismissListener outerDismissListener;

    public UploadDialog setOuterDismissListener(OnDismissListener outerDismissListener) {
        this.outerDismissListener = outerDismissListener;
        return this;
    }

    /**
     * Setter values are read only here, so setter calls made after start() do not change a dialog
     * already shown.
     */
    public void start() {
        contentView = LayoutInflater.from(context).inflate(R.layout.widget_readers_upload, null);
        lottie = contentView.findViewById(R.id.iv_lottie);
        ivMedal = contentView.findViewById(R.id.iv_medal);
        ivMedalBg = contentView.findViewById(R.id.iv_medal_bg);
        vCenterCard = contentView.findViewById(R.id.v_center_card);
        ivStar1 = contentView.findViewById(R.id.iv_star1);
        ivStar2 = contentView.findViewById(R.id.iv_star2);
        ivStar3 = contentView.findViewById(R.id.iv_star3);
        tvTips = contentView.findViewById(R.id.tv_tips);
        tvTitle = contentView.findViewById(R.id.tv_title);
        tvAudioTips = contentView.findViewById(R.id.tv_audio_tips);

        // Reset on each start so every shown dialog again needs two dismiss() calls before it
        // closes.
        dismissConfirm = 0;

        setContent();
        setMedalByStarNum();
        setStars();
        // setCancelable(false) stops the back key and outside taps from closing the dialog,
        // leaving dismiss() as the way to close it.
        alertDialog = new AlertDialog.Builder(context, R.style.FullScreenAlertDialog)
                .setView(contentView).setCancelable(false).create();
        // Showing, starting the animation and attaching the listener share one guarded block, so
        // if show() throws, the exception is logged and reported and the later two steps are
        // skipped.
        runSafely(new Runnable() {
            @Override
            public void run() {
                alertDialog.show();
                startLottieByStarNum();
                alertDialog.setOnDismissListener(dismissListener);
            }
        });
    }

    private final DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // Clearing the listener makes this callback run once per dialog.
            if (alertDialog != null) {
                alertDialog.setOnDismissListener(null);
            }
            if (lottie != null) {
                lottie.cancelAnimation();
            }
            if (outerDismissListener != null) {
                outerDismissListener.onDismiss();
            }
        }
    };

    public void dismiss() {
        // Example: the three-second timer calls this, the count goes from 0 to 1 and nothing
        // happens; a second call makes it 2 and, if the dialog is still showing, it closes.
        dismissConfirm++;
        if (alertDialog != null && alertDialog.isShowing()
                && dismissConfirm > 1) {
            runSafely(new Runnable() {
                @Override
                public void run() {
                    alertDialog.dismiss();
                }
            });
        }
    }

    private void setContent() {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        if (tvTips != null) {
            tvTips.setText(tips);
        }
    }

    private void setMedalByStarNum() {
        // Cases 1 to 3 pick a matching medal and background pair; the default branch leaves
        // whatever the layout already shows.
        switch (starNum) {
            case 1:
                setMedalAndBgRes(R.drawable.ic_readers_medal_one_star, R.drawable.ic_readers_medal_one_star_bg);
                break;
            case 2:
                setMedalAndBgRes(R.drawable.ic_readers_medal_two_star, R.drawable.ic_readers_medal_two_star_bg);
                break;
            case 3:
                setMedalAndBgRes(R.drawable.ic_readers_medal_three_star, R.drawable.ic_readers_medal_three_star_bg);
                break;
            default:
                break;
        }
    }

    private void setStars() {
        if (ivStar1 != null) {
            // Star n turns yellow when starNum is at least n; for example, starNum 2 gives yellow,
            // yellow, grey.
            ivStar1.setImageResource(starNum > 0 ? R.drawable.ic_readers_star_yellow :
                    R.drawable.ic_readers_star_grey);
        }
        if (ivStar2 != null) {
            ivStar2.setImageResource(starNum > 1 ? R.drawable.ic_readers_star_yellow :
                    R.drawable.ic_readers_star_grey);
        }
        if (ivStar3 != null) {
            ivStar3.setImageResource(starNum > 2 ? R.drawable.ic_readers_star_yellow :
                    R.drawable.ic_readers_star_grey);
        }
    }

    private void setMedalAndBgRes(int medalRes, int medalBgRes) {
        if (ivMedal != null) {
            ivMedal.setImageResource(medalRes);
        }
        if (ivMedalBg != null) {
            ivMedalBg.setImageResource(medalBgRes);
        }
    }

    private void startLottieByStarNum() {
        // 两星及以上才有动画
        if (starNum > 1) {
            if (lottie != null) {
                lottie.cancelAnimation();
                lottie.setAnimation("xtoast/toast.json");
                lottie.playAnimation();
            }
        }

        // The delayed call counts as one of the two dismiss() calls needed; without a content view
        // the call is made at once instead.
        if (contentView != null) {
            contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 3000);
        } else {
            dismiss();
        }
    }

    /**
     * Only Exception subclasses are caught; each is written to the logger and sent as a
     * "readers_upload_error" warning event with the exception text.
     */
    private void runSafely(Runnable runnable) {
        try {
            runnable.run();
        } catch (Exception e) {
            logger.e(e);
            UmsAgentManager.warningLog("readers_upload_error", e.toString());
        }
    }

    /**
     * Called from the dialog's dismiss listener, after the animation has been cancelled.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

}
