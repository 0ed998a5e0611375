/*
 * A settings row view that inflates its own layout into itself, fills a label and an optional
 * right-hand text from XML attributes, and exposes setters for those texts and the arrow icon. The
 * child views are looked up only when attributes are supplied, so every setter does nothing for an
 * instance built with the single-argument constructor.
 */
package com.evrirex.parentsmeeting.modules.personals.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.personals.R;

public class SettingItemRelative extends RelativeLayout {
    private Logger logger = LoggerFactory.getLogger("SettingItemRelative");
    private TextView textView;
    private TextView tvSettingRight;
    private ImageView ivSettingArrow;

    public SettingItemRelative(Context context) {
        super(context);
        initView(null);
    }

    public SettingItemRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    /**
     * Inflates the row layout with this view as parent, then, only for XML-inflated instances,
     * caches the label, right text and arrow views and applies the two styled attributes; passing
     * null leaves all three fields null.
     */
    public void initView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.item_setting_layout, this);
        if (attrs != null) {
            textView = findViewById(R.id.tv_setting_lable);
            TypedArray jsonObject = getContext().obtainStyledAttributes(attrs, R.styleable.SettingItemRelative);
            CharSequence lable = jsonObject.getString(R.styleable.SettingItemRelative_setting_lable);
            CharSequence right = jsonObject.getString(R.styleable.SettingItemRelative_setting_right_text);
            logger.d("initView:lable=" + lable + ",right=" + right);
            textView.setText(lable);
            tvSettingRight = (TextView) findViewById(R.id.tv_setting_right);
            ivSettingArrow = (ImageView) findViewById(R.id.iv_setting_arrow);
            // Goes through setRightText so that a missing setting_right_text attribute hides the
            // right text, rather than leaving an empty view taking space.
            setRightText(right);
            jsonObject.recycle();
        }
    }

    public void setLable(CharSequence lable) {
        if (textView != null) {
            textView.setText(lable);
        }
    }


    public void setLable(int resId) {
        if (textView != null) {
            textView.setText(resId);
        }
    }


    public void setRightText(CharSequence right) {
        logger.d("setRightText:right=" + right);
        if (tvSettingRight != null) {
            tvSettingRight.setText(right);
            // Null and empty text both count as empty here, so either one collapses the view with
            // GONE rather than keeping its space.
            if (!TextUtils.isEmpty(right)) {
                tvSettingRight.setVisibility(VISIBLE);
            } else {
                tvSettingRight.setVisibility(GONE);
            }
        }
    }

    /**
     * @param visibility View.VISIBLE or View.GONE
     */
    public void hideArrow(int visibility) {
        if (ivSettingArrow != null) {
            ivSettingArrow.setVisibility(visibility);
        }
    }
}
