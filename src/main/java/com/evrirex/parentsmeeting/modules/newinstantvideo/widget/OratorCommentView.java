/*
 * Shows a title above content held in an MTextView, which accepts plain text or a list of
 * MutuallyTextEntity parts. The constructor inflates the layout, clears the content with an empty
 * list, then applies XML attributes for sizes, colours, texts and the gap above the content.
 * Outside landscape, the title is then replaced with a fixed heading, shifted right and given left
 * and right icons. The public setters forward straight to the two text views or the root.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationPlanEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ActivityUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.richtext.MTextView;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.richtext.entity.MutuallyTextEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 批注 && 详解 && 参考答案 ....等
 */
public class OratorCommentView extends RelativeLayout {


    private OrationPlanEntity data;

    protected TextView tvTitle;
    protected MTextView tvContent;
    protected View rootView;

    public OratorCommentView(@NonNull Context context) {
        this(context, null);
    }

    public OratorCommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OratorCommentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        // Starting from an empty list means the content is blank unless the contentText attribute
        // or a setComment call supplies it.
        this.setComment(new ArrayList<MutuallyTextEntity>());
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.OratorCommentView);
        if (t != null) {
            // When the attribute is absent, the defaults 16 and 14 are returned unchanged, so they
            // act as pixels, not dp.
            int titleTextSizePx = t.getDimensionPixelOffset(R.styleable.OratorCommentView_titleTextSize, 16);
            int titleTextColor = t.getColor(R.styleable.OratorCommentView_titleTextColor, Color.BLACK);
            int contentTextSizePx = t.getDimensionPixelOffset(R.styleable.OratorCommentView_contentTextSize, 14);
            int contentTextColor = t.getColor(R.styleable.OratorCommentView_contentTextColor, Color.BLACK);
            String commentText = t.getString(R.styleable.OratorCommentView_contentText);
            String titleText = t.getString(R.styleable.OratorCommentView_titleText);
            // Integer.MIN_VALUE marks an absent contentDistance, so an explicit 0 still sets a
            // zero top margin.
            int contentDistancePix = t.getDimensionPixelOffset(R.styleable.OratorCommentView_contentDistance, Integer.MIN_VALUE);
            if (contentDistancePix != Integer.MIN_VALUE) {
                setContentDistance(contentDistancePix);
            }
            if (commentText != null) {
                tvContent.setMText(commentText);
            }
            if (titleText != null) {
                tvTitle.setText(titleText);
            }
            // Sizes are applied in px because getDimensionPixelOffset has already converted any dp
            // or sp value.
            tvContent.setTextColor(contentTextColor);
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSizePx);
            tvTitle.setTextColor(titleTextColor);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSizePx);
            // Runs after titleText is applied, so in portrait the fixed heading replaces the XML
            // title.
            TitleisLand();//竖屏时调整标题样式
            // Recycled last, after every attribute has been read.
            t.recycle();
        }
    }

    private void setContentDistance(int contentDistancePix) {
        // If the content view has no params yet, new MATCH_PARENT by WRAP_CONTENT params are
        // created; only the top margin is changed.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvContent.getLayoutParams();
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        lp.topMargin = contentDistancePix;
        tvContent.setLayoutParams(lp);
    }

    private void initView(Context context) {
        inflate(context, R.layout.orator_layout_comment_title_and_content, this);
        rootView = findViewById(R.id.orator_comment_root);
        tvTitle = findViewById(R.id.orator_layout_comment_title);
        tvContent = findViewById(R.id.orator_layout_comment_content);
    }


    /**
     * TextView.setTextSize(float) uses sp, unlike the px sizes applied from attributes; for
     * example, 16 here means 16sp.
     */
    public void setTitleTextSize(int titleTextSize) {
        tvTitle.setTextSize(titleTextSize);
    }

    public void setTitleTextColor(int titleTextColor) {
        tvTitle.setTextColor(titleTextColor);
    }

    // 非横屏时设置标题文字、左右图标和左边距
    public void TitleisLand() {
        Drawable left = getResources().getDrawable(R.drawable.xxyjj_result_ai_left);
        Drawable right = getResources().getDrawable(R.drawable.xxyjj_result_ai_right);
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) tvTitle.getLayoutParams();

        if (!isLandscape()) {
            // The new margin is the title's current left edge plus 80dp converted to px.
            layoutParams.leftMargin = tvTitle.getLeft() + XesDensityUtils.dp2px(80);
            tvTitle.setLayoutParams(layoutParams);
            tvTitle.setText("题目解析");
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
        }
    }

    private boolean isLandscape() {
        // If the activity check fails, this returns false and the portrait styling is applied.
        return ActivityUtils.isActiveted(getContext()) && getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void setContentTextSize(int contentTextSize) {
        tvContent.setTextSize(contentTextSize);
    }

    public void setContentTextColor(int contentTextColor) {
        tvContent.setTextColor(contentTextColor);
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setComment(CharSequence comment) {
        tvContent.setMText(comment);
    }

    public void setComment(List<MutuallyTextEntity> contents) {
        tvContent.setMutuallyText(contents);
    }

    public void setRootPadding(int left, int top, int right, int bottom) {
        rootView.setPadding(left, top, right, bottom);
    }

    public void setCommentPadding(int left, int top, int right, int bottom) {
        tvContent.setPadding(left, top, right, bottom);
    }

    public void setMaxImageWidth(int maxImageWidth) {
        tvContent.setMaxImageWidth(maxImageWidth);
    }

    /**
     * Clears the movement method set on the content text view.
     */
    public void release() {
        tvContent.setMovementMethod(null);
    }
}
