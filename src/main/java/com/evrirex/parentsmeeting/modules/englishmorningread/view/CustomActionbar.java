/*
 * Builds a title bar by inflating a layout into this LinearLayout, styling it from four XML
 * attributes (title text, bar background colour, title colour and back icon), and passing
 * back-button taps to an optional listener. The listener field is read only when a tap happens, so
 * setOnClickBack can be called at any time after construction.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.englishmorningread.R;

/**
 * 英语晨读绘制上来actionbar的view
 **/

public class CustomActionbar extends LinearLayout {
    /**
     * Stays null until setOnClickBack is called; taps on the back button before then do nothing.
     */
    private OnClickActionbarBackListener mOnClickBack;

    public CustomActionbar(Context context) {
        this(context, null);

    }

    public CustomActionbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomActionbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot set to true, the inflated children are added to this view and rootView
        // is this view itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_activity_title_enmor, this, true);

        RelativeLayout rlActionbar = (RelativeLayout) rootView.findViewById(R.id.rl_activity_english_morning_read_top);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title_bar_content);
        ImageButton imgBtnBack = (ImageButton) rootView.findViewById(R.id.imgbtn_title_bar_back);

        imgBtnBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so replacing or clearing the listener later takes
                // effect on the next tap.
                if (mOnClickBack != null) {
                    mOnClickBack.onClick(v);
                }
            }
        });

        //获取自定义的属性
        TypedArray type = context.obtainStyledAttributes(attrs, R.styleable.CustomActionbarEnmor);
        String title = type.getString(R.styleable.CustomActionbarEnmor_actionbar_title_enmor);
        // The background and the title colour both fall back to white, so a bar that sets neither
        // shows white text on a white background.
        int bgColor = type.getColor(R.styleable.CustomActionbarEnmor_actionbar_bg_enmor, Color.WHITE);
        int fontColor = type.getColor(R.styleable.CustomActionbarEnmor_actionbar_title_color_enmor, Color.WHITE);
        // When the attribute is absent this is null, and passing null to setImageDrawable leaves
        // the back button with no image.
        Drawable btnResId = type.getDrawable(R.styleable.CustomActionbarEnmor_actionbar_back_ic_enmor);
        // Every value is read out before recycling, because a TypedArray must not be used after
        // recycle.
        type.recycle();

        //设置值
        rlActionbar.setBackgroundColor(bgColor);
        tvTitle.setText(title);
        tvTitle.setTextColor(fontColor);
        imgBtnBack.setImageDrawable(btnResId);

    }

    public void setOnClickBack(OnClickActionbarBackListener mOnClickBack) {
        this.mOnClickBack = mOnClickBack;
    }

    public interface OnClickActionbarBackListener {
        void onClick(View view);
    }
}
