package com.garrora.publish.video.exo.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garrora.publish.lib.img.CustomBackgroundTarget;
import com.garrora.publish.video.exo.R;
import com.garrora.publish.video.exo.ui.RippleView;

/**
 * description : 自定义主题的横版音频控制器
 * 播放控制同 BookDisneyAuControlHorizontalView，布局为 exo_custom_au_view_con_horizontal：
 * 整页背景图可由主题设置，播放时唱臂落下、封面外有波纹动画
 */
public class BookCustomAuControlHorizontalView extends BookDisneyAuControlHorizontalView {
    private View pageLayout;
    private View controlLayout;
    private View rightBg;
    private RippleView rippleView;
    private View iconArm, iconArm2;

    public BookCustomAuControlHorizontalView(Context context) {
        super(context);
    }

    public BookCustomAuControlHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookCustomAuControlHorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.exo_custom_au_view_con_horizontal;
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        pageLayout = findViewById(R.id.page_layout);
        controlLayout = findViewById(R.id.control_layout);
        rightBg = findViewById(R.id.right_bg);
        rippleView = findViewById(R.id.ripple_view);
        iconArm = findViewById(R.id.icon_arm);
        iconArm2 = findViewById(R.id.icon_arm2);
    }

    @Override
    public void updatePlayPause(boolean isPause) {
        super.updatePlayPause(isPause);
        if (rippleView != null) {
            if (isPause) {
                rippleView.stopRippleAnimation();
                rippleView.setVisibility(GONE);
            } else {
                rippleView.startRippleAnimation();
                rippleView.setVisibility(VISIBLE);
            }
        }
        if (iconArm != null && iconArm2 != null) {
            iconArm.setVisibility(isPause ? GONE : VISIBLE);
            iconArm2.setVisibility(isPause ? VISIBLE : GONE);
        }
    }

    /**
     * 设置背景，自定义主题
     *
     * @param playerBgImg bg url
     */
    public void setBackgroundUrl(String playerBgImg) {
        if (pageLayout == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.exo_audio_icon_custom_bg)
                .error(R.drawable.exo_audio_icon_custom_bg);
        Glide.with(getContext())
                .load(playerBgImg)
                .apply(options)
                .into(new CustomBackgroundTarget(pageLayout));
    }

    /**
     * 控制区显示/隐藏：显示立即生效，隐藏延迟 250 毫秒；INVISIBLE 保留占位
     */
    public void setControlLayoutVisible(boolean isVisible) {
        if (controlLayout != null) {
            postDelayed(() -> {
                controlLayout.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
                if (rightBg != null) {
                    rightBg.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
                }
            }, isVisible ? 0 : 250);
        }
    }
}
