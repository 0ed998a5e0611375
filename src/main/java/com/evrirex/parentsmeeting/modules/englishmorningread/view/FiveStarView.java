/*
 * Builds a horizontal row of identical star images. The count comes from a layout attribute, from
 * setStarNum, or from a score that setScore maps to a count. Each change of count clears the row
 * and adds one ImageView per star, with a right margin on every star except the last.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrirex.parentsmeeting.modules.englishmorningread.R;

/**
 * 按数量绘制星星
 */
public class FiveStarView extends LinearLayout {

    private Drawable drawable;

    /**
     * Pixel gap to the right of each star except the last; it is 0 when the attribute is absent.
     */
    private int marginBetweenTwoStar;

    private int mStarNum;

    private Context mContext;

    /**
     * This constructor skips initView, so the drawable stays null and resetStarView adds nothing.
     */
    public FiveStarView(Context context) {
        super(context);
    }

    public FiveStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        // 读取自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FiveStarView);

        marginBetweenTwoStar = ta.getDimensionPixelOffset(R.styleable.FiveStarView_margin_between_two_star, 0);
        drawable = ta.getDrawable(R.styleable.FiveStarView_drawable);
        mStarNum = ta.getInt(R.styleable.FiveStarView_star_num, 0);
        ta.recycle();

        if (mStarNum > 0) {
            resetStarView();
        }
    }

    public void setStarNum(int starNum) {
        // The row is rebuilt only when the count actually changes, so calling again with the same
        // number keeps the existing views.
        if (mStarNum != starNum) {
            mStarNum = starNum;
            resetStarView();
        }
    }

    public void setScore(int dataScore) {
        // Maps the score in bands of 20: below 21 gives 1 star, 21 to 40 gives 2, and so on, with
        // 81 and above giving 5. For example, 55 fails the first two tests and passes dataScore <
        // 61, so it gives 3. Negative scores also give 1.
        int starNum = dataScore < 21 ? 1 : (dataScore < 41 ? 2 : (dataScore < 61 ? 3 : (dataScore < 81 ? 4 : 5)));
        setStarNum(starNum);
    }

    private void resetStarView() {
        // Without a drawable, the old stars are not removed either.
        if (drawable != null) {
            removeAllViews();
            if (mStarNum > 0) {
                for (int i = 0; i < mStarNum; i++) {
                    ImageView imageView = new ImageView(mContext);
                    imageView.setImageDrawable(drawable);
                    if (i != mStarNum - 1) {
                        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        layoutParams.rightMargin = marginBetweenTwoStar;
                        imageView.setLayoutParams(layoutParams);
                    }
                    addView(imageView);
                }
            }
        }
    }
}
