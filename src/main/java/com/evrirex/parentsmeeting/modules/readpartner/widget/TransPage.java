/*
 * A transition overlay that shows a name and an icon over a looping Lottie background while a PAG
 * progress animation loaded from assets plays once. It hides only after two signals have both
 * arrived: the end of the PAG animation and an outside call to stop(). Whichever comes first sets
 * needStop, and the second one hides the view and cancels the Lottie animation. Each showTrans
 * call resets needStop, so every showing again needs both signals. The PAG listener is kept in a
 * field so a later showTrans can remove it before adding a new one.
 */
package com.evrirex.parentsmeeting.modules.readpartner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.parentsmeeting.modules.livebusiness.utils.ViewScaleUtil;
import com.evrirex.parentsmeeting.modules.readpartner.R;

import org.libpag.PAGFile;
import org.libpag.PAGView;

/**
 * desc: 转场效果
 */
public class TransPage extends ConstraintLayout {

    private Context mContext;
    private TextView tvName;
    private ImageView ivIcon;
    private LottieAnimationView lottieAnimationView;
    private XesPAGView pagProgress;
    /**
     * False after showTrans. It becomes true on the first of the two signals (PAG end or stop()),
     * and the second signal hides the page.
     */
    private boolean needStop = false;
    /**
     * Kept so the next showTrans can detach it from pagProgress before attaching a fresh one.
     */
    private PAGView.PAGViewListener progressListener;

    public TransPage(Context context) {
        super(context);
        initView(context);
    }

    public TransPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TransPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public TransPage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        mContext = context;
        tvName = findViewById(R.id.iv_trans_name);
        ivIcon = findViewById(R.id.trans_icon);
        ViewScaleUtil.adaptHeight(mContext, this);
        pagProgress = findViewById(R.id.pag_progressbar);
        lottieAnimationView = findViewById(R.id.pag_game_main_loading_view);
        // The empty listener makes the Lottie view clickable, so taps on it stop there.
        lottieAnimationView.setOnClickListener(view -> {

        });
        // The Lottie animation is configured once here; showTrans only starts it.
        initLottieView();
    }

    private int getLayoutId() {
        return R.layout.layout_trans_page;
    }

    public void showTrans(String name, String img) {
        // Resetting the flag means a stop() that arrived during an earlier showing does not count
        // for this one.
        needStop = false;
        setVisibility(VISIBLE);
        tvName.setText(name);
        ImageLoader.with(mContext).load(img).into(ivIcon);
        // play lottie
        lottieAnimationView.playAnimation();

        // The PAG file is loaded from assets again on every showTrans call.
        PAGFile pagFile = XesPAGFile.Load(mContext.getAssets(), "read_trans_progress.pag");
        pagProgress.setComposition(pagFile);
        // Without this removal, repeated showTrans calls would stack listeners, and one animation
        // end would run the stop logic once per listener.
        if (progressListener != null) {
            pagProgress.removeListener(progressListener);
        }
        progressListener = new PAGView.PAGViewListener() {
            @Override
            public void onAnimationStart(PAGView pagView) {

            }

            @Override
            public void onAnimationEnd(PAGView pagView) {
                // Example: if stop() is called while the PAG animation is still playing, needStop
                // is already true here, so stop() runs again and hides the page. If the animation
                // ends first, only the flag is set and the later stop() call hides the page.
                if (needStop) {
                    stop();
                } else {
                    needStop = true;
                }
            }

            @Override
            public void onAnimationCancel(PAGView pagView) {

            }

            @Override
            public void onAnimationRepeat(PAGView pagView) {

            }

            @Override
            public void onAnimationUpdate(PAGView pagView) {

            }
        };
        pagProgress.addListener(progressListener);
        pagProgress.play();
    }

    public void stop() {
        XesLog.d("transpagetest","调用stop===");
        // The first signal only records itself. This way the page neither disappears before the
        // progress animation finishes nor stays up after the caller asks to stop.
        if (!needStop) {
            needStop = true;
            return;
        }
        // INVISIBLE keeps the page's layout space, unlike GONE.
        setVisibility(INVISIBLE);
        hideLottieView();
    }

    private void initLottieView() {
        lottieAnimationView.setAnimation("loading/study_done_BG_lottie.json");
        lottieAnimationView.setImageAssetsFolder("loading/images");
        //执行循环次数，LottieDrawable.INFINITE为一直执行
        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        lottieAnimationView.setMaxProgress(0.5f);
    }

    // 隐藏 lottie
    private void hideLottieView() {
        lottieAnimationView.cancelAnimation();
    }
}
