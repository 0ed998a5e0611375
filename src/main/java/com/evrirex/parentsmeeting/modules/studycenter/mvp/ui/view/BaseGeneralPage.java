/*
 * Provides a fallback page: one image, a tip line and a button row, plus a loading container. The
 * constructor inflates the layout and applies default texts, colours and sizes. setAttrByConfig
 * then overrides only the fields the config sets, with -1 or null meaning keep the current value.
 * Subclasses implement initData and can chain the listener setters. showLeftButton adds at most
 * one extra button at the front of the row, and showView reports the page to an optional listener
 * when it becomes visible.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.GeneralPageConfig;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;

public abstract class BaseGeneralPage extends RelativeLayout {

    protected RelativeLayout rlLoadingPage;
    protected ConstraintLayout rlGeneralPage;
    private ImageView ivGeneralPicture;
    private TextView tvGeneralTip;
    private TextView tvGeneralButton;
    private LinearLayout llButtonList;
    private TextView tvLeftButton;
    private ShowViewListener showViewListener;
    /**
     * Stored for callers to read back; nothing in this class reads it.
     */
    private int status;

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public BaseGeneralPage(Context context) {
        this(context, null);
    }

    public BaseGeneralPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before initDefaultData, because the defaults write into the views it
     * finds.
     */
    public BaseGeneralPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initDefaultData();
    }

    /**
     * 初始化 View 控件
     */

    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_general_page, this);
        rlLoadingPage = findViewById(R.id.rl_loading_page);
        rlGeneralPage = findViewById(R.id.rl_general_page);
        ivGeneralPicture = findViewById(R.id.iv_general_picture);
        tvGeneralTip = findViewById(R.id.tv_general_tip);
        tvGeneralButton = findViewById(R.id.tv_general_button);
        llButtonList = findViewById(R.id.ll_button_list);
    }

    private void initDefaultData() {
        //显示文本默认数据
        setTipText("兜底页面Tip");
        setTipTextSize(14);
        // Colour arguments are resource ids resolved through UIUtil.getColor, not ARGB values.
        setTipTextColor(R.color.studycenter_color_858c96);

        // Width is set before height: each call replaces the layout params, and setButtonHeight
        // keeps the width already converted to px.
        setButtonWidth(140);
        setButtonHeight(40);

        //按钮文本默认数据
        setButtonText("确定");
        setButtonVisible(VISIBLE);
        setButtonTextSize(14);
        setButtonTextColor(R.color.COLOR_FFFFFF);
        setButtonBackground(R.drawable.shape_corners_45dp_solid_eb002a);

    }

    /**
     * 根据传入的 config 初始化 View
     */
    public void setAttrByConfig(GeneralPageConfig config) {
        if (config == null) {
            return;
        }
        // -1 for numeric fields and null for text mean leave the current value, so a config only
        // lists what differs from the defaults.
        if (config.getImage() != -1) {
            setImage(config.getImage());
        }
        if (config.getTipText() != null) {
            setTipText(config.getTipText());
        }
        if (config.getTipTextSize() != -1) {
            setTipTextSize(config.getTipTextSize());
        }
        if (config.getTipTextColor() != -1) {
            setTipTextColor(config.getTipTextColor());
        }
        if (config.getButtonText() != null) {
            setButtonText(config.getButtonText());
        }
        if (config.getButtonVisible() != -1) {
            setButtonVisible(config.getButtonVisible());
        }
        if (config.getButtonTextSize() != -1) {
            setButtonTextSize(config.getButtonTextSize());
        }
        if (config.getButtonTextColor() != -1) {
            setButtonTextColor(config.getButtonTextColor());
        }
        if (config.getButtonBackground() != -1) {
            setButtonBackground(config.getButtonBackground());
        }
        // Unlike the other fields this has no skip value, so every config decides whether the
        // whole button row is shown.
        setHideButton(config.isHideButton());
    }

    public BaseGeneralPage setButtonClickListener(OnClickListener clickListener) {
        tvGeneralButton.setOnClickListener(clickListener);
        return this;
    }

    private void setImage(int image) {
        ivGeneralPicture.setImageResource(image);
    }

    private void setTipText(String tipText) {
        tvGeneralTip.setText(tipText);
    }

    private void setTipTextSize(int size) {
        tvGeneralTip.setTextSize(size);
    }

    private void setTipTextColor(int color) {
        tvGeneralTip.setTextColor(UIUtil.getColor(color));
    }

    private void setButtonText(String buttonText) {
        tvGeneralButton.setText(buttonText);
    }

    public void setButtonVisible(int buttonVisible) {
        tvGeneralButton.setVisibility(buttonVisible);
    }

    private void setButtonTextColor(int buttonTextColor) {
        tvGeneralButton.setTextColor(UIUtil.getColor(buttonTextColor));
    }

    private void setButtonTextSize(int size) {
        tvGeneralButton.setTextSize(size);
    }

    private void setButtonWidth(int width) {
        // The height is carried over unchanged and only the new width is converted from dp, so a
        // 140 argument becomes dp2px(140) px.
        int height = tvGeneralButton.getLayoutParams().height;
        tvGeneralButton.setLayoutParams(new LinearLayout.LayoutParams(XesDensityUtils.dp2px(width), height));
    }

    private void setButtonHeight(int height) {
        int width = tvGeneralButton.getLayoutParams().width;
        // The width read back is already in px, for example from setButtonWidth, so only the
        // height is converted.
        tvGeneralButton.setLayoutParams(new LinearLayout.LayoutParams(width, XesDensityUtils.dp2px(height)));
    }

    private void setButtonBackground(int background) {
        tvGeneralButton.setBackgroundResource(background);
    }

    private void setHideButton(boolean isHideButton) {
        if (llButtonList != null) {
            llButtonList.setVisibility(isHideButton ? GONE : VISIBLE);
        }
    }

    /**
     * Subclasses apply their own config here and return the page for chaining.
     */
    public abstract BaseGeneralPage initData(GeneralPageConfig config);

    //为页面增加左按钮，如果左按钮已存在则不再生成
    public void showLeftButton(GeneralPageConfig config, boolean isHaveRightButton) {
        // Only the first call creates the button; later calls ignore their config and flag.
        if (tvLeftButton != null) {
            return;
        }
        tvLeftButton = new TextView(getContext());
        if (config.getButtonText() != null) {
            tvLeftButton.setText(config.getButtonText());
        }
        if (config.getButtonTextSize() != -1) {
            tvLeftButton.setTextSize(config.getButtonTextSize());
        }
        if (config.getButtonTextColor() != -1) {
            tvLeftButton.setTextColor(UIUtil.getColor(config.getButtonTextColor()));
        }
        if (config.getButtonBackground() != -1) {
            tvLeftButton.setBackgroundResource(config.getButtonBackground());
        }
        tvLeftButton.setGravity(Gravity.CENTER);
        // The left button is always 140 by 40 dp, whatever width the main button was given.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(XesDensityUtils.dp2px(140), XesDensityUtils.dp2px(40));
        if (isHaveRightButton) {
            // A 20dp right margin separates it from the main button when both are shown.
            layoutParams.setMargins(0, 0, XesDensityUtils.dp2px(20), 0);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        tvLeftButton.setLayoutParams(layoutParams);
        // Index 0 places it before the existing button in the row.
        llButtonList.addView(tvLeftButton, 0);
    }

    public BaseGeneralPage setLeftButtonClickListener(OnClickListener clickListener) {
        // Has no effect if showLeftButton has not been called yet.
        if (tvLeftButton != null)
            tvLeftButton.setOnClickListener(clickListener);
        return this;
    }

    public BaseGeneralPage setShowListener(ShowViewListener showViewListener) {
        this.showViewListener = showViewListener;
        return this;
    }

    public void showView() {
        // Already visible pages return early, so the listener fires only on a hidden-to-visible
        // change.
        if (getVisibility() == VISIBLE) {
            return;
        }
        if (showViewListener != null) {
            showViewListener.OnShowView(this);
        }
        this.setVisibility(VISIBLE);
    }

    public void hideView() {
        this.setVisibility(GONE);
    }

    /**
     * 设置显示View的背景颜色
     */
    public void setGeneralPageBackground(int color) {
        // The argument is a colour resource id applied to the loading container; -1 skips it, and
        // a lookup failure is printed rather than thrown.
        if (color != -1) {
            try {
                rlLoadingPage.setBackgroundColor(getResources().getColor(color));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface ShowViewListener {
        void OnShowView(View view);
    }
}
