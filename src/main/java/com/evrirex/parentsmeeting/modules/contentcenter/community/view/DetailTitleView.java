/*
 * Title bar for a community detail screen, inflated with back, title text and option controls over
 * a background image, a mask and a blank spacer. Taps go to a DetailCallback: back asks to finish
 * the activity, the title text asks to play video, and the option icon asks to show a dialog. The
 * host sets the visibility of the option icon, the title text and the background, and sets the
 * spacer's height.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.community.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.community.callback.DetailCallback;

public class DetailTitleView extends FrameLayout {

    private Context context;
    private DetailCallback callback;

    private RelativeLayout rlTitle;
    private View vBlank;
    private LinearLayout llTitleText;
    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivOption;
    private ImageView ivTitleBackground;
    private View vMask;

    public DetailTitleView(Context context) {
        this(context, null);
    }

    public DetailTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        initEvent();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.view_community_detail_title, this);
        rlTitle = view.findViewById(R.id.rl_title);
        vBlank = view.findViewById(R.id.v_blank);
        llTitleText = view.findViewById(R.id.ll_title_text);
        ivBack = view.findViewById(R.id.iv_back);
        tvTitle = view.findViewById(R.id.tv_title);
        ivOption = view.findViewById(R.id.iv_option);
        ivTitleBackground = view.findViewById(R.id.iv_title_background);
        vMask = view.findViewById(R.id.v_mask);
    }

    private void initEvent() {
        // None of the three handlers checks for a null callback, so setDetailCallback must be
        // called before any of these views is tapped.
        ivBack.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                callback.finishActivity();
            }
        });

        llTitleText.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                callback.playVideo();
            }
        });

        ivOption.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                callback.showValidDialog();
            }
        });
    }

    /**
     * A null drawable is ignored, which leaves the previous background image in place.
     */
    public void setTitleBackgroundDrawable(Drawable drawable) {
        if (drawable != null) {
            ivTitleBackground.setImageDrawable(drawable);
        }
    }

    public void setDetailCallback(DetailCallback detailCallback) {
        this.callback = detailCallback;
    }

    public void setOptionVisibility(int visibility) {
        ivOption.setVisibility(visibility);
    }

    public void setTextVisibility(int visibility) {
        llTitleText.setVisibility(visibility);
    }

    /**
     * The background image and its mask always take the same visibility.
     */
    public void setBackgroundVisibility(int visibility) {
        ivTitleBackground.setVisibility(visibility);
        vMask.setVisibility(visibility);
    }

    public int getTextVisibility() {
        return llTitleText.getVisibility();
    }

    /**
     * Sets the spacer to an exact height in pixels, replacing the height the layout declared; the
     * generic layout params used here work under any parent type.
     */
    public void setBlankHeight(int height) {
        ViewGroup.LayoutParams layoutParams = vBlank.getLayoutParams();
        layoutParams.height = height;
        vBlank.setLayoutParams(layoutParams);
    }
}
