/*
 * A title bar that inflates a layout with a left back button, a title and two right-hand buttons,
 * all TextViews, into this LinearLayout. The two-argument constructor does the inflation and view
 * lookup, then applies the TitleAttrs XML attributes for text, size, visibility, icons, background
 * and right-text colour. The one-argument constructor delegates with null attributes, so only the
 * layout's own defaults apply. After construction, the public setters change the same four views
 * at runtime. Several setters return the changed view so callers can configure it further.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.widget;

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
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;

/**
 * 自定义的标题
 */

public class HomeworkTitleView extends LinearLayout {
    /**
     * Holds the layout's root content view, which gets the titleBg background; it is public so
     * callers can reach it directly.
     */
    public View rlContent;
    private TextView ivLeft;
    private TextView ivRight1;
    private TextView ivRight2;
    private TextView tvTitle;
    private Context mContext;




    public HomeworkTitleView(Context context) {
        this(context, null);
        mContext = context;
    }

    /**
     * Every other member depends on this constructor: the four TextViews are only non-null after
     * the inflate and findViewById calls below.
     */
    public HomeworkTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        LayoutInflater.from(context).inflate(R.layout.utils_title_homework, this);

        ivLeft = (TextView) findViewById(R.id.ivTitleBack_homework);
        tvTitle = (TextView) findViewById(R.id.tvTitleName_homework);
        ivRight1 = (TextView) findViewById(R.id.ivTitleRightImg1_homework);
        ivRight2 = (TextView) findViewById(R.id.ivTitleRightImg2_homework);
        rlContent = findViewById(R.id.rlContent_homework);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleAttrs);

            String title = a.getString(R.styleable.TitleAttrs_titleName);
            // Falls back to 17 when the attribute is absent; the one-argument setTextSize below
            // treats the value as scaled pixels, so it follows the user's font-size setting.
            int titleSize = a.getColor(R.styleable.TitleAttrs_titleSize, 17);

            tvTitle.setText(title);
            tvTitle.setTextSize(titleSize);

            // Only the value 1 wires the back behaviour; the default 2 or any other value leaves
            // the left button without a listener until setLeftClick is called.
            int ivTitleClose = a.getInt(R.styleable.TitleAttrs_titleLeftClose, 2);
            if (ivTitleClose == 1) {
                ivLeft.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click requires the view's context to be an Activity; any other
                        // context makes this cast throw when the button is tapped.
                        Activity act = (Activity) HomeworkTitleView.this.getContext();
                        act.onBackPressed();
                    }
                });
            }
            // Codes 1, 2 and 3 map to VISIBLE, INVISIBLE and GONE; any other number leaves the
            // visibility declared in the layout unchanged. The same mapping is used for both right
            // buttons below.
            int leftVisibility = a.getInt(R.styleable.TitleAttrs_titleLeftVisibility, 1);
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

            int right1Visibility = a.getInt(R.styleable.TitleAttrs_titleRightVisibility, 1);
            switch (right1Visibility) {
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

            int right2Visibility = a.getInt(R.styleable.TitleAttrs_titleRight2Visibility, 1);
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

            //右边第一个icon背景
            Drawable drawableRight1 = a.getDrawable(R.styleable.TitleAttrs_titleRightImg);
            // The icon is placed at the start side, so in right-to-left layouts it appears on the
            // right of the text.
            if (null != drawableRight1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    ivRight1.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            drawableRight1, null, null, null);
                } else {
                    ivRight1.setCompoundDrawables(null,
                            null, null, null);
                }
            }
            //右边第二个icon背景
            Drawable drawableRight2 = a.getDrawable(R.styleable.TitleAttrs_titleRightImg2);
            if (null != drawableRight2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    ivRight2.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            drawableRight2, null, null, null);
                } else {
                    ivRight2.setCompoundDrawables(null,
                            null, null, null);
                }
            }
            //标题背景
            Drawable bg = a.getDrawable(R.styleable.TitleAttrs_titleBg);
            if (null != bg) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    rlContent.setBackground(bg);
                } else {
                    rlContent.setBackgroundDrawable(bg);
                }
            }
            //左边返回键文字
            String ivLeftTxt = a.getString(R.styleable.TitleAttrs_titleLeftTxt);
            // Setting left text first strips the left icon, so the button shows text only. The
            // titleLeftImg step below runs afterwards, so if both attributes are given the icon is
            // put back next to the text.
            if (!TextUtils.isEmpty(ivLeftTxt)) {
                ivLeft.setText(ivLeftTxt);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    ivLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null, null, null, null);
                } else {
                    ivLeft.setCompoundDrawables(null,
                            null, null, null);
                }
            }
            //左边返回键背景
            Drawable ivLeftImg = a.getDrawable(R.styleable.TitleAttrs_titleLeftImg);
            if (null != ivLeftImg) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    ivLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ivLeftImg, null, null, null);
                } else {
                    ivLeft.setCompoundDrawables(null,
                            null, null, null);
                }
            }
            //右1文字内容
            String ivRight1Txt = a.getString(R.styleable.TitleAttrs_titleRightTxt);
            //右1文字字体颜色
            int ivRight1TxtColor = a.getColor(R.styleable.TitleAttrs_titleRightTxtColor, ContextCompat.getColor(context, R.color.COLOR_333333));
            if (!TextUtils.isEmpty(ivRight1Txt)) {
                ivRight1.setText(ivRight1Txt);
            }
            // The colour is compared with COLOR_333333, which is also the default. An attribute
            // that explicitly equals that colour is therefore treated like no attribute, and the
            // layout's own text colour stays.
            if (ivRight1TxtColor != ContextCompat.getColor(context, R.color.COLOR_333333)) {
                ivRight1.setTextColor(ivRight1TxtColor);
            }


            // Returns the TypedArray to the system's pool; no attribute may be read from it after
            // this.
            a.recycle();
        }

        if (isInTouchMode()) {

        }
    }


    /**
     * 设置标题文本
     */
    public void setTitle(CharSequence txt) {
        tvTitle.setText(txt);
    }
    /***
     * 特殊化重设title：固定宽度并居中
     */
    public void setSpecialTitle(CharSequence txt){
        // Replaces the title's layout params outright with a fixed 250dp width centred in its
        // parent. Any layout rules from the XML are dropped, and the title's parent must be a
        // RelativeLayout for these params to apply.
        RelativeLayout.LayoutParams tvTitleParam = new RelativeLayout.LayoutParams(
                XesDensityUtils.dp2px(250.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        tvTitleParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        tvTitle.setLayoutParams(tvTitleParam);
        tvTitle.setText(txt);

    }

    /**
     * The argument is passed straight to setTextColor, so it must be a colour value, not a
     * resource id.
     */
    public void setTitleColor(int id) {
        tvTitle.setTextColor(id);
    }


    //设置左边返回键
    public void setLeftImg(int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ivLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(mContext, id), null,
                    null, null);
        } else {
            ivLeft.setCompoundDrawables(ContextCompat.getDrawable(mContext, id), null,
                    null, null);
        }
    }

    /**
     * Makes the button visible even if an attribute or setRight1Hide had hidden it. The button is
     * returned so callers can attach a listener or change it further.
     */
    public View setRight1Img(int id) {
        ivRight1.setVisibility(VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ivRight1.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(mContext, id), null,
                    null, null);
        } else {
            ivRight1.setCompoundDrawables(ContextCompat.getDrawable(mContext, id), null,
                    null, null);
        }

        return ivRight1;
    }

    /**
     * Clears any compound icon so the button shows only the new text. For example, after
     * setRight1Img the icon is removed and replaced by the text.
     */
    public View setRight1Text(String txt) {
        ivRight1.setVisibility(VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ivRight1.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        } else {
            ivRight1.setCompoundDrawables(null, null, null, null);
        }
        ivRight1.setText(txt);
        return ivRight1;
    }

    public String getRight1Text() {
        // Returns an empty string whenever the button is hidden, including INVISIBLE, so callers
        // cannot tell a hidden button from an empty one.
        if (ivRight1 == null || ivRight1.getVisibility() != VISIBLE) {
            return "";
        }
        // Surrounding whitespace is removed, so " 完成 " comes back as "完成".
        return (ivRight1.getText().toString()).trim();
    }


    public View setRight1TextColor(int color) {
        ivRight1.setTextColor(color);
        return ivRight1;
    }

    /**
     * Same steps as setRight1Text, applied to the second right button.
     */
    public View setRight2Text(String txt) {
        ivRight2.setVisibility(VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ivRight2.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        } else {
            ivRight2.setCompoundDrawables(null, null, null, null);
        }
        ivRight2.setText(txt);
        return ivRight2;
    }

    /**
     * Despite its name, this takes any View visibility constant, so VISIBLE can also be passed to
     * show the button again.
     */
    public void setLeftHide(int visibility) {
        ivLeft.setVisibility(visibility);
    }

    public void setRight1Hide(int visibility) {
        ivRight1.setVisibility(visibility);
    }

    public void setLeftClick(OnClickListener listener) {
        ivLeft.setOnClickListener(listener);
    }

    /**
     * Attaches the listener to the first right button only; the second one uses setRight2Click.
     */
    public TextView setRightClick(OnClickListener listener) {
        ivRight1.setOnClickListener(listener);
        return ivRight1;
    }

    public TextView setRight2Click(OnClickListener listener) {
        ivRight2.setOnClickListener(listener);
        return ivRight2;
    }

    /**
     * 标题外观设置
     */
    public void setTitleNameColor(int color) {
        tvTitle.setTextColor(color);
    }

    public void setTitleNameBold() {
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    //右侧文字
    public void setRightTxtSize(int size) {
        // Uses dp units, unlike the constructor's title size, which is in scaled pixels. A size of
        // 14 here therefore stays 14dp whatever the user's font-size setting is.
        ivRight1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }
    //标题字体大小
    public void setTitleNameSize(int size) {
        // Also in dp, so it overrides the constructor's scaled-pixel title size with one that
        // ignores font scaling.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }
}
