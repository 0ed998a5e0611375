/*
 * Draws an animated sound-wave badge: a solid core circle, with an optional centered image, is
 * surrounded by up to three rings that grow outward from it. Two star bitmaps appear beside the
 * core depending on how far each ring has grown. Three parallel lists hold one entry per ring and
 * must stay the same length. Each onDraw pass draws the rings, advances them, and adds or drops
 * rings. While start() has set the diffuse flag, it schedules the next frame 100 ms later; stop()
 * ends the loop and empties the lists.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.collectivespeech.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;

import java.util.ArrayList;
import java.util.List;

public class SoundWareStarView extends View {

    private int mColor = getResources().getColor(R.color.COLOR_FFFFBD45);
    private int mCoreColor = getResources().getColor(R.color.COLOR_FFFFBD45);
    private float mCoreRadius = SizeUtils.Dp2Px(getContext(), 44);
    /**
     * mMaxWidth is divided by this value to get the spacing between rings.
     */
    private int mCircleWidth = 3; //新扩散线的间隔为 mMaxWidth / mCircleWidth
    private Integer mMaxWidth = SizeUtils.Dp2Px(getContext(), 16);
    private int diffuseCircleRadius = SizeUtils.Dp2Px(getContext(), 5);
    private int mDiffuseSpeed = 5; //扩散线的速度

    private boolean mIsDiffuse = false;

    private List<Integer> mAlphas = new ArrayList<>();//每次画圆的透明色
    private List<Integer> mWidths = new ArrayList<>(); //每次画圆的宽度
    /**
     * Mirrors mWidths; it is read only to pick which star bitmap to draw.
     */
    private List<Integer> mOldWidths = new ArrayList<>(); //每次星星的位置

    private Bitmap mBitmap1;
    private Bitmap mBitmap2;
    private Bitmap mBitmap;

    private Paint mPaint;

    public SoundWareStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.livebusiness_foruminteraction_ps_multiply);
        mBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.livebusiness_foruminteraction_ps_multiply);
        init();
        // init() has already seeded one ring, so a view inflated from layout starts with a ring
        // even before start() is called.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclrWareStarView, defStyleAttr, 0);
        mColor = a.getColor(R.styleable.CirclrWareStarView_diffuse_color, mColor);
        mCoreColor = a.getColor(R.styleable.CirclrWareStarView_circle_coreColor, mCoreColor);
        // The core radius attribute is a float in dp, and the max width attribute is an int in dp.
        // Both are converted to pixels, while speed and spacing are taken as raw values.
        mCoreRadius = a.hasValue(R.styleable.CirclrWareStarView_circle_coreRadius) ? SizeUtils.Dp2Px(getContext(), a.getFloat(R.styleable.CirclrWareStarView_circle_coreRadius, 0)) : mCoreRadius;
        mCircleWidth = a.getInt(R.styleable.CirclrWareStarView_diffuse_width, mCircleWidth);
        mMaxWidth = a.hasValue(R.styleable.CirclrWareStarView_diffuse_maxWidth) ? SizeUtils.Dp2Px(getContext(), a.getInt(R.styleable.CirclrWareStarView_diffuse_maxWidth, 0)) : mMaxWidth;
        mDiffuseSpeed = a.getInt(R.styleable.CirclrWareStarView_diffuse_speed, mDiffuseSpeed);
        int coreImgId = a.getResourceId(R.styleable.CirclrWareStarView_circle_coreImage, -1);
        if (coreImgId != -1) {
            mBitmap = BitmapFactory.decodeResource(getResources(), coreImgId);
        }
        a.recycle();
    }

    public SoundWareStarView(Context context) {
        this(context, null);
    }

    public SoundWareStarView(Context context, AttributeSet attrs) {
        // A defStyleAttr of -1 is passed through, so styling comes only from attrs.
        this(context, attrs, -1);
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mAlphas.add(255);
        mWidths.add(0);
        mOldWidths.add(0);
    }


    @Override
    public void invalidate() {
        // Redraws are dropped while the window lacks focus. onWindowFocusChanged restarts drawing
        // when focus returns.
        if (hasWindowFocus()) {
            super.invalidate();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        //设置透明度和宽度
        for (int i = 0; i < mAlphas.size(); i++) {
            mPaint.setColor(mColor);
            Integer width = mWidths.get(i);
            Integer alpha = mAlphas.get(i);

            // While a ring is still growing, its stored alpha is ignored and replaced by a band
            // value. For example, with mMaxWidth at 48 px, widths up to 16 draw at 255, up to 32
            // at 100, and above that at 45. Once the ring reaches full width it keeps the last
            // stored value.
            if (width < mMaxWidth) {
                if (width <= mMaxWidth / 3) {
                    alpha = 255;
                } else if (width <= mMaxWidth * 2 / 3) {
                    alpha = 100;
                } else {
                    alpha = 45;
                }
            }
            mPaint.setAlpha(alpha);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, mCoreRadius + width, mPaint);
            // The core and its image are drawn after the last ring, so they cover every ring. When
            // the lists are empty nothing is drawn, not even the core.
            if (i == mAlphas.size() - 1) {
                mPaint.setAlpha(255);
                mPaint.setColor(mCoreColor);
                //核心圆
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, mCoreRadius, mPaint);
                if (mBitmap != null) {
                    canvas.drawBitmap(mBitmap, getWidth() / 2 - mBitmap.getWidth() / 2, getHeight() / 2 - mBitmap.getHeight() / 2, mPaint);
                }
            }
            //不透明，未达到最大宽度，一直改变透明度和宽度
            if (alpha > 0 && width < mMaxWidth) {
                // Each frame, the width grows by mDiffuseSpeed and the alpha is lowered by the
                // same amount, with a floor of 1. With speed 5, a ring grows 0, 5, 10, and so on,
                // then stops at the first width of 48 or more, which is 50.
                mAlphas.set(i, alpha - mDiffuseSpeed > 0 ? alpha - mDiffuseSpeed : 1);
                mWidths.set(i, width + mDiffuseSpeed);
                mOldWidths.set(i, width + mDiffuseSpeed);

            }
        }

        //绘制星星
        for (int i = 0; i < mOldWidths.size(); i++) {
            mPaint.setColor(mColor);
            Integer width = mOldWidths.get(i);
            mPaint.setAlpha(255);

            // Rings in the middle band show mBitmap1 to the upper right of center. Rings in the
            // outer band show mBitmap2 lower down.
            if (width >= mMaxWidth / 3 && width < mMaxWidth * 2 / 3) {
                canvas.drawBitmap(mBitmap1, getWidth() / 2 + SizeUtils.Dp2Px(getContext(), 25), getHeight() / 2 - SizeUtils.Dp2Px(getContext(), 15), mPaint);
            } else if (width >= mMaxWidth * 2 / 3) {
                canvas.drawBitmap(mBitmap2, getWidth() / 2 + SizeUtils.Dp2Px(getContext(), 15), getHeight() / 2 + SizeUtils.Dp2Px(getContext(), 30), mPaint);
            }

        }

        //当最后一条扩散线,超出范围之前,添加新的扩散线
        if (mWidths.size() >= 1 && mWidths.get(mWidths.size() - 1) >= mMaxWidth / mCircleWidth) {
            mAlphas.add(255);
            mWidths.add(0);
            mOldWidths.add(0);
        }

        //最多只能同时存在三条扩散线
        if (mWidths.size() >= 4) {
            mWidths.remove(0);
            mAlphas.remove(0);
            mOldWidths.remove(0);
        }

        if (mIsDiffuse) {
            postInvalidateDelayed(100);
        }
    }

    /**
     * 启动声波动画
     */
    public void start() {
        mIsDiffuse = true;
        // A ring is re-seeded only if stop() emptied the lists.
        if (mAlphas.size() <= 0) {
            mAlphas.add(255);
            mWidths.add(0);
            mOldWidths.add(0);
        }
        invalidate();
    }

    /**
     * 关闭声波动画
     */
    public void stop() {
        mIsDiffuse = false;
        mWidths.clear();
        mAlphas.clear();
        mOldWidths.clear();
        invalidate();
    }

    public boolean isDiffuse() {
        return mIsDiffuse;
    }


    /**
     * None of these setters request a redraw; changes show on the next frame. setCoreRadius and
     * setMaxWidth take pixels, with no dp conversion.
     */
    public void setColor(int color) {
        mColor = color;
    }

    public void setCoreColor(int color) {
        mCoreColor = color;
    }

    public void setCoreImage(int imgId) {
        mBitmap = BitmapFactory.decodeResource(getResources(), imgId);
    }

    public void setCoreRadius(int coreRadius) {
        mCoreRadius = coreRadius;
    }

    public void setDiffuseWidth(int diffuseWidth) {
        mCircleWidth = diffuseWidth;
    }

    public void setMaxWidth(int maxWidth) {
        mMaxWidth = maxWidth;
    }

    public void setDiffuseSpeed(int diffuseSpeed) {
        mDiffuseSpeed = diffuseSpeed;
    }

    public void addCircle() {
        mAlphas.add(255);
        mWidths.add(0);
        mOldWidths.add(0);
    }
}
