/*
 * Builds a title bar that sits over scrolling content: init inflates the layout, sizes it to the
 * status bar height plus 44dp and wires the back and share buttons to a PublicTitleClickListener.
 * The host feeds scroll offsets to onScroll, which fades the background and title in over the
 * first 500 of offset and hides them at zero. The title starts hidden, so it only appears once
 * scrolling begins.
 */
package com.evrirex.parentsmeeting.modules.publiclive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.publiclive.R;

public class PublicTitleBar extends RelativeLayout {
    // 标题栏滑动距离渐现的变化距离
    private static final float SCROLL_TOP_THRESHOLD = 500f;
    private Context mContext;
    // 返回按钮
    private ImageView mBackBtn;
    //分享按钮
    private ImageView mShareBtn;
    //标题栏文字
    private TextView mTitleTv;
    //绘制标题栏的图片背景，用于onScroll绘制
    private View viewBg;
    //判断网络是否出错
    private boolean isNetError;
    private PublicTitleClickListener mChildClickListener;
    //当前View的Y轴偏移的长度
    private int scrollY;

    public PublicTitleBar(Context context) {
        super(context);
        init(context);
    }

    public PublicTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PublicTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflated with a null root, so the layout's own root params are ignored and the params
        // built below decide its size.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_public_title_view, null);
        int statusHeight = XesBarUtils.getStatusBarHeight(mContext);
        // The bar's height is the status bar height plus 44dp, so the buttons and title can sit in
        // a band below the status bar.
        int totalHeight = statusHeight + XesDensityUtils.dp2px(44);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, totalHeight);
        addView(view, params);
        mBackBtn = this.findViewById(R.id.iv_public_detail_title_back);
        mShareBtn = this.findViewById(R.id.iv_public_detail_title_share);
        mTitleTv = this.findViewById(R.id.tv_public_detail_title);
        mTitleTv.setVisibility(View.GONE);
        viewBg = this.findViewById(R.id.view_public_title_bg);
        updateStatusHeight(statusHeight);
        mBackBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before setChildClickListener is called are ignored rather than failing.
                if (mChildClickListener != null) {
                    mChildClickListener.onLeftClickListener(mBackBtn);
                }
            }
        });
        mShareBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChildClickListener != null) {
                    mChildClickListener.onRightClickListener(mShareBtn);
                }
            }
        });
    }

    public void updateStatusHeight(int statusHeight) {
        // Pushes the back button, title and share button down by the status bar height plus 11dp,
        // so they line up inside the 44dp band below the status bar.
        int padding = XesDensityUtils.dp2px(11);
        RelativeLayout.LayoutParams backParams = (LayoutParams) mBackBtn.getLayoutParams();
        backParams.topMargin = statusHeight + padding;
        RelativeLayout.LayoutParams shareParams = (LayoutParams) mTitleTv.getLayoutParams();
        shareParams.topMargin = statusHeight + padding;
        RelativeLayout.LayoutParams tvTitleParams = (LayoutParams) mShareBtn.getLayoutParams();
        tvTitleParams.topMargin = statusHeight + padding;
    }

    public void setTitleText(String title) {
        mTitleTv.setText(title);
    }

    public void onScroll(int dy) {
        this.scrollY = dy;
        // Ratio of offset to the threshold, taken by magnitude so upward and downward offsets fade
        // alike: dy 250 gives 0.5, dy -800 gives 1.6, which is clamped to 1 below.
        float scrollRatio = Math.abs(dy) / SCROLL_TOP_THRESHOLD;
        // 透明度最大为1
        if (scrollRatio > 1) {
            scrollRatio = 1;
        }
        viewBg.setAlpha(scrollRatio);
        mTitleTv.setAlpha(scrollRatio);
        // Only an offset of 0 gives a ratio of 0, which hides both views instead of leaving fully
        // transparent ones in place.
        if (scrollRatio <= 0) {
            mTitleTv.setVisibility(View.GONE);
            viewBg.setVisibility(View.GONE);
        } else {
            mTitleTv.setVisibility(View.VISIBLE);
            viewBg.setVisibility(View.VISIBLE);
        }
    }

    public void setChildClickListener(PublicTitleClickListener childClickListener) {
        this.mChildClickListener = childClickListener;
    }

    public void setRightButtonVisibility(int visibility) {
        if (mShareBtn != null) {
            mShareBtn.setVisibility(visibility);
        }
    }

    public interface PublicTitleClickListener {
        void onLeftClickListener(View v);

        void onRightClickListener(View v);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Resets the vertical position to the top of the parent each time the bar's size changes.
        setY(0);
    }

}
