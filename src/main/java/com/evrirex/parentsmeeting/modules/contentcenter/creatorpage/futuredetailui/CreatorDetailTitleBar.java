/*
 * Title bar for the creator detail page that inflates a back icon, a centred title, a right-hand
 * share icon and a background view, and passes icon clicks to a FutureDetailTitleClickListenre.
 * The host calls setStatusBarHeight to push all three children below the status bar and calls
 * setTitleData to show the creator name. onScroll fades the title and background in over the first
 * 500 px of scroll and hides them entirely at offset zero.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.futuredetailui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorDetailInfoEntity;

/**
 * 带有{ back button, 标题 and more button } 的Title bar.
 * <p>
 * 左右图标和标题距离顶部为 Status bar 高度 + 11dp; 标题和背景随滑动渐显.
 */
public class CreatorDetailTitleBar extends RelativeLayout {

    /**
     * Scroll distance in pixels at which the title and background reach full opacity; for example,
     * scrollY 250 gives alpha 0.5.
     */
    private static final float SCROLL_TOP_THRESHOLD = 500;
    // 左侧 图标
    private ImageView mBackBtn;
    // 右侧 图标
    private ImageView mShareBtn;
    // 中间 标题
    public TextView mTitleTv;
    public View viewBg;

    // 子item的点击回调
    private FutureDetailTitleClickListenre mChildClickListener;
    private boolean isNetError;
    private CreatorDetailInfoEntity.BaseInfo mBaseInfo;

    public CreatorDetailTitleBar(Context context) {
        super(context);
        init();
    }

    public CreatorDetailTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CreatorDetailTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from every constructor; the layout is inflated with this view as root, so the ids
     * below resolve to direct children.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.title_future_detail, this, true);
        mBackBtn = findViewById(R.id.mall_teacher_detail_title_back_bt);
        mShareBtn = findViewById(R.id.mall_teacher_detail_title_share_bt);
        mTitleTv = findViewById(R.id.mall_teacher_detail_title_tv);
        viewBg = findViewById(R.id.view_content_creator_bg);

        mBackBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks that arrive before setChildClickListener has been called are dropped by
                // this null check.
                if (mChildClickListener != null) {
                    mChildClickListener.onLeftClickListener(mBackBtn);
                }
            }
        });

        mShareBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChildClickListener != null) {
                    mChildClickListener.onRightClickListener(mShareBtn);
                }
            }
        });
    }

    /**
     * 设置StatusBar 高度.
     *
     * @param statusBarHeight 高度;
     */
    public void setStatusBarHeight(int statusBarHeight) {

        // All three children get the same top offset so they stay on one line; for example, a 60
        // px status bar on a 3.0-density screen gives 60 + 33 = 93 px.
        int iconTopMargin = XesDensityUtils.dp2px(11);

        // The cast to RelativeLayout.LayoutParams holds because the children were inflated into
        // this RelativeLayout.
        LayoutParams backLp = (LayoutParams) mBackBtn.getLayoutParams();
        backLp.topMargin = statusBarHeight + iconTopMargin;

        LayoutParams titleLp = (LayoutParams) mTitleTv.getLayoutParams();
        titleLp.topMargin = statusBarHeight + iconTopMargin;

        LayoutParams rightLp = (LayoutParams) mShareBtn.getLayoutParams();
        rightLp.topMargin = statusBarHeight + iconTopMargin;
    }

    public void setTitleData(CreatorDetailInfoEntity.BaseInfo baseInfo) {
        this.mBaseInfo = baseInfo;
        fillUi();
    }

    private void fillUi() {
        // A null baseInfo leaves whatever title text was already set.
        if (mBaseInfo == null) {
            return;
        }
        mTitleTv.setText(mBaseInfo.creatorName);
    }

    private int scrollY;

    public void onScroll(int scrollY) {
        this.scrollY = scrollY;
        // Math.abs makes negative offsets fade the same way; for example, -100 gives 0.2, and
        // anything beyond ±500 is clamped to 1.
        float alpha = Math.abs(scrollY) / SCROLL_TOP_THRESHOLD;
        if (alpha > 1) {
            alpha = 1f;
        }
        viewBg.setAlpha(alpha);
        mTitleTv.setAlpha(alpha);

        // Alpha is 0 only when scrollY is 0; GONE then also takes the title and background out of
        // layout and touch handling.
        if (alpha <= 0) {
            mTitleTv.setVisibility(View.GONE);
            viewBg.setVisibility(View.GONE);
        } else {
            mTitleTv.setVisibility(View.VISIBLE);
            viewBg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置子item的回调
     *
     * @param childClickListener 子item的回调监听:{@link FutureDetailTitleClickListenre}
     */
    public void setChildClickListener(FutureDetailTitleClickListenre childClickListener) {
        this.mChildClickListener = childClickListener;
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setRightButtonVisibility(int visibility) {
        if (mShareBtn != null) {
            mShareBtn.setVisibility(visibility);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // setY(0) sets translationY so the bar's drawn top sits at its parent's top edge after
        // every size change.
        setY(0);
    }

    public interface FutureDetailTitleClickListenre {
        /**
         * 左边点击回调
         */
        void onLeftClickListener(View view);

        /**
         * 右边点击回调
         */
        void onRightClickListener(View view);
    }

    /**
     * res must be a drawable resource id, because it is resolved through
     * ContextCompat.getDrawable.
     */
    public void setRightButtonDrawable(int res) {
        if (mShareBtn != null) {
            mShareBtn.setImageDrawable(ContextCompat.getDrawable(getContext(), res));
        }
    }

    public void setLeftButtonDrawable(int res) {
        if (mBackBtn != null) {
            mBackBtn.setImageDrawable(ContextCompat.getDrawable(getContext(), res));
        }
    }
}
