/*
 * Builds a title bar from an inflated layout with a back control, a title, two right-hand controls
 * (all TextViews) and a content container whose background can be replaced. The two-argument
 * constructor reads the TitleAttrs styleable once to set text, size, visibility, compound
 * drawables and colors. The one-argument constructor passes no attributes, so only the layout's
 * defaults apply. After construction the public setters change the same child views at run time,
 * and several return the view they touched so callers can attach listeners or style it further.
 */
package com.evrirex.parentsmeeting.modules.studycenter.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;

public class CrossDifficultyTitleView extends LinearLayout {
    /**
     * Kept so the image setters can load drawables by resource id.
     */
    private Context mContext;
    private TextView ivLeft;
    private TextView tvTitle;
    private TextView ivRight1;
    private TextView ivRight2;
    /**
     * Public so callers can reach the container whose background the titleBg attribute replaces.
     */
    public View rlContent;

    public CrossDifficultyTitleView(Context context) {
        this(context, null);
        mContext = context;
    }

    public CrossDifficultyTitleView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflates into this view itself, so the lookups below must follow it; the setters assume
        // these five fields are set.
        LayoutInflater.from(context).inflate(R.layout.studycenter_utils_title_crossdifficulty, this);
        ivLeft = findViewById(R.id.ivTitleBack_crossdifficulty);
        tvTitle = findViewById(R.id.tvTitleName_crossdifficulty);
        ivRight1 = findViewById(R.id.ivTitleRightImg1_crossdifficulty);
        ivRight2 = findViewById(R.id.ivTitleRightImg2_crossdifficulty);
        rlContent = findViewById(R.id.rlContent_crossdifficulty);

        //样式取值
        if (attrs != null) {
            // Attributes are read only when the view is inflated from XML; the array is recycled
            // after the last read at the end of this block.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleAttrs);
            String title = typedArray.getString(R.styleable.TitleAttrs_titleName);
            int titleSize = typedArray.getColor(R.styleable.TitleAttrs_titleSize, 17);
            tvTitle.setText(title);
            // The one-argument setTextSize uses scaled pixels, so 17 gives 17 sp, unlike
            // setTitleNameSize below, which uses dp.
            tvTitle.setTextSize(titleSize);
            // Only value 1 wires the back control to the Activity's back handling; the default 2
            // or any other value leaves it without a listener unless setLeftClick is called. The
            // cast requires this view's context to be an Activity.
            int ivLeftClose = typedArray.getInt(R.styleable.TitleAttrs_titleLeftClose, 2);
            if (ivLeftClose == 1) {
                ivLeft.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Activity) getContext()).onBackPressed();
                    }
                });
            }
            // Visibility codes for the three side controls: 1 visible, 2 invisible (keeps its
            // space), 3 gone; any other value keeps the layout's own visibility.
            int leftVisibility = typedArray.getInt(R.styleable.TitleAttrs_titleLeftVisibility, 1);
            switch (leftVisibility) {
                case 1:
                    ivLeft.setVisibility(VISIBLE);
                    break;
                case 2:
                    ivLeft.setVisibility(INVISIBLE);
                    break;
                case 3:
                    ivLeft.setVisibility(GONE);
                    break;
            }

            int rightVisibility = typedArray.getInt(R.styleable.TitleAttrs_titleRightVisibility, 1);
            switch (rightVisibility) {
                case 1:
                    ivRight1.setVisibility(VISIBLE);
                    break;
                case 2:
                    ivRight1.setVisibility(INVISIBLE);
                    break;
                case 3:
                    ivRight1.setVisibility(GONE);
                    break;
            }
            int right2Visibility = typedArray.getInt(R.styleable.TitleAttrs_titleRight2Visibility, 1);
            switch (right2Visibility) {
                case 1:
                    ivRight2.setVisibility(VISIBLE);
                    break;
                case 2:
                    ivRight2.setVisibility(INVISIBLE);
                    break;
                case 3:
                    ivRight2.setVisibility(GONE);
                    break;
            }
            Drawable titleRightImg = typedArray.getDrawable(R.styleable.TitleAttrs_titleRightImg);
            if (titleRightImg != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // Puts the image on the start side at its intrinsic size, so it follows
                    // right-to-left layouts.
                    ivRight1.setCompoundDrawablesRelativeWithIntrinsicBounds(titleRightImg, null, null, null);
                } else {
                    ivRight1.setCompoundDrawables(null, null, null, null);
                }
            }

            Drawable titleRightImg2 = typedArray.getDrawable(R.styleable.TitleAttrs_titleRightImg2);
            if (titleRightImg2 != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    ivRight2.setCompoundDrawablesRelativeWithIntrinsicBounds(titleRightImg2, null, null, null);
                } else {
                    ivRight2.setCompoundDrawables(null, null, null, null);
                }
            }
            Drawable titleBg = typedArray.getDrawable(R.styleable.TitleAttrs_titleBg);
            if (titleBg != null) {
                // setBackground exists from API 16; older releases use the deprecated equivalent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    rlContent.setBackground(titleBg);
                } else {
                    rlContent.setBackgroundDrawable(titleBg);
                }
            }
            // Custom left text clears the left drawables so only the text shows; titleLeftImg is
            // read afterwards, so setting both gives the text with the image at its start.
            String titleLeftTxt = typedArray.getString(R.styleable.TitleAttrs_titleLeftTxt);
            if (!TextUtils.isEmpty(titleLeftTxt)) {
                ivLeft.setText(titleLeftTxt);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    ivLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                } else {
                    ivLeft.setCompoundDrawables(null, null, null, null);
                }
            }
            Drawable titleLeftImg = typedArray.getDrawable(R.styleable.TitleAttrs_titleLeftImg);
            if (titleLeftImg != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    ivLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(titleLeftImg, null, null, null);
                } else {
                    ivLeft.setCompoundDrawables(null, null, null, null);
                }
            }
            String rightTxt = typedArray.getString(R.styleable.TitleAttrs_titleRightTxt);
            // An absent attribute falls back to the resolved COLOR_333333 value.
            int colorId = typedArray.getColor(R.styleable.TitleAttrs_titleRightTxtColor, ContextCompat.getColor(context, R.color.COLOR_333333));
            if (!TextUtils.isEmpty(rightTxt)) {
                ivRight1.setText(rightTxt);
            }
            // Applies the color only when it differs from that default, so an XML value equal to
            // it leaves the right control's layout color in place.
            if (colorId != ContextCompat.getColor(context, R.color.COLOR_333333)) {
                ivRight1.setTextColor(colorId);
            }

            typedArray.recycle();
        }

        if (isInTouchMode()) {
        }
    }

    public void setTitle(CharSequence item) {
        tvTitle.setText(item);
    }

    /**
     * 设置特殊的title
     *
     * @param title
     */
    public void setSpecialTitle(CharSequence title) {

        // Replaces the title's layout params outright: width fixed at 250 dp converted by
        // XesDensityUtils.dp2px, height wrap-content, centered. This requires the title's parent
        // to be a RelativeLayout, and any rules or margins from XML are dropped.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(XesDensityUtils.dp2px(250), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        tvTitle.setLayoutParams(params);
        tvTitle.setText(title);
    }

    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    /**
     * Loads the drawable through mContext and puts it at the start of the back control, replacing
     * any start image set from XML.
     */
    public void setLeftImg(int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ivLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(mContext, resId), null, null, null);
        } else {
            ivLeft.setCompoundDrawables(ContextCompat.getDrawable(mContext, resId), null, null, null);
        }
    }

    /**
     * Forces the first right control visible and sets its start drawable; the control is returned
     * so the caller can attach a listener.
     */
    public View setRight1Img(int resId) {
        ivRight1.setVisibility(VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ivRight1.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(mContext, resId), null, null, null);
        } else {
            ivRight1.setCompoundDrawables(ContextCompat.getDrawable(mContext, resId), null, null, null);
        }
        return ivRight1;
    }

    /**
     * The argument is set as literal text; drawables are cleared first so the control shows text
     * only, and it is forced visible.
     */
    public View setRight1Text(String resId) {
        ivRight1.setVisibility(VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ivRight1.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        } else {
            ivRight1.setCompoundDrawables(null, null, null, null);
        }
        ivRight1.setText(resId);
        return ivRight1;
    }

    /**
     * Returns the trimmed text only while the control is VISIBLE; if it is invisible or gone the
     * result is an empty string, so text hidden by setRight1Hide can't be read.
     */
    public String getRight1Text() {
        if (ivRight1 != null && ivRight1.getVisibility() == VISIBLE) {
            return ivRight1.getText().toString().trim();
        }
        return "";
    }

    public View setRight1TextColor(int color) {
        ivRight1.setTextColor(color);
        return ivRight1;
    }

    /**
     * Same steps as setRight1Text, applied to the second right control.
     */
    public View setRight2Text(String resId) {
        ivRight2.setVisibility(VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ivRight2.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        } else {
            ivRight2.setCompoundDrawables(null, null, null, null);
        }
        ivRight2.setText(resId);
        return ivRight2;
    }

    /**
     * Expects a View visibility constant (VISIBLE, INVISIBLE, GONE), not the 1 to 3 codes used by
     * the XML attributes.
     */
    public void setLeftHide(int int_faded) {
        ivLeft.setVisibility(int_faded);
    }

    public void setRight1Hide(int int_faded) {
        ivRight1.setVisibility(int_faded);
    }

    public void setLeftClick(OnClickListener l) {
        ivLeft.setOnClickListener(l);
    }

    /**
     * Returns the first right control so the caller can keep a reference for later styling.
     */
    public TextView setRightClick(OnClickListener l) {
        ivRight1.setOnClickListener(l);
        return ivRight1;
    }

    public TextView setRight2Click(OnClickListener l) {
        ivRight2.setOnClickListener(l);
        return ivRight2;
    }

    public void setTitleNameColor(int color) {
        tvTitle.setTextColor(color);
    }

    /**
     * Swaps in the default bold typeface, which discards any custom font family set earlier.
     */
    public void setTitleNameBold() {
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Size is in dp, not sp, so it ignores the user's font scale; setTitleNameSize below works the
     * same way.
     */
    public void setRightTxtSize(int size) {
        ivRight1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void setTitleNameSize(int size) {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }
}
