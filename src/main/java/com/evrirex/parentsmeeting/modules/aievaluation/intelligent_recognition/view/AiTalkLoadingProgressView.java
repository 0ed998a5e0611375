/*
 * Draws a horizontal progress bar. A background bitmap is centred in the view, and a repeating
 * content bitmap fills a strip from its left edge up to the current percentage. Three marker
 * bitmaps and a "N%" label are drawn at the fill's right edge. All five bitmaps are decoded once
 * in init, which every constructor calls. onSizeChanged stores the size that onDraw centres
 * against, and upProgress clamps the value, stores it and requests a redraw.
 */
package com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.evrirex.parentsmeeting.modules.aievaluation.R;

import org.xutils.common.util.DensityUtil;

public class AiTalkLoadingProgressView extends View {

    private Context mContext;
    private Paint mPaint;

    private Bitmap mBgBitmap;
    private Bitmap mContentBitmap;
    private Bitmap mPnontBitmap;
    private Bitmap mStarsBitmap;
    private Bitmap mPopBitmap;

    /**
     * Defaults used for centring only until onSizeChanged reports the real view size.
     */
    private int mWidth = 1200;
    private int mheight = 700;

    //当前进度
    private int mCurrentProgress = 0;


    public AiTalkLoadingProgressView(Context context) {
        super(context);
        init(context);
    }

    public AiTalkLoadingProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AiTalkLoadingProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mBgBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.iv_livevideo_english_intelligent_jindutiao_b);
        mContentBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.iv_livevideo_english_intelligent_jindutiao_t);
        mPnontBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.iv_livevideo_english_intelligent_jindutiao_xx);
        mStarsBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.iv_livevideo_english_intelligent_jindutiao_sai);
        mPopBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.iv_livevideo_english_intelligent_jindutiao_ta);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w ;
        mheight = h;

    }


    @Override
    protected void onDraw(Canvas canvas) {


        int bgWidth = mBgBitmap.getWidth();
        int bgHeight = mBgBitmap.getHeight();
        int popWidth = mPnontBitmap.getWidth();
        int popHeight = mPnontBitmap.getHeight();

        // Horizontal offset that centres the background, e.g. view 1200 and bitmap 1000 give 100;
        // it goes negative when the bitmap is wider than the view.
        int widthDistance = (mWidth - bgWidth) / 2;
        // Each half is divided separately with integer division, e.g. 700 / 2 - 301 / 2 = 350 -
        // 150 = 200.
        int heightDistance = (mheight / 2) - (bgHeight / 2);


        /**
         * 背景在高度上居中时的顶部位置
         */
        int progressHeightSt = heightDistance;
        int bitmapHeight = mContentBitmap.getHeight();
        int bitmapWidth = mContentBitmap.getWidth();
        canvas.drawBitmap(mBgBitmap, widthDistance, progressHeightSt, mPaint);

        /**
         * 当前进度绘制，用shader填充bitmap
         */
        float currentX = widthDistance + bitmapWidth * (mCurrentProgress * 0.01f);

        // currentX is the fill's right edge, e.g. offset 100, content width 800 and progress 25
        // give 100 + 200 = 300. The shader's local matrix anchors its tiles at the fill's top-left
        // corner.
        BitmapShader shader = new BitmapShader(mContentBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        Matrix shaderMatrix = new Matrix();
        // Shifts the tiles down so the content strip is centred vertically in the background; the
        // bounds on the rectangle below use the same top, so a tile's first row lines up with the
        // strip.
        shaderMatrix.setTranslate(widthDistance, progressHeightSt + (bgHeight / 2) - (bitmapHeight / 2));
        shader.setLocalMatrix(shaderMatrix);

        mPaint.setShader(shader);

        // At 0 only the background is drawn, with no fill, markers or label.
        if (mCurrentProgress > 0) {
            //shader填充区域
            ShapeDrawable drawable = new ShapeDrawable(new RectShape());
            drawable.getPaint().setShader(shader);
            // Right edge is currentX truncated to int; top and bottom keep bitmapHeight centred on
            // the background's middle.
            drawable.setBounds(widthDistance, (progressHeightSt + (bgHeight / 2) - (bitmapHeight / 2)), (int) currentX, (progressHeightSt + (bgHeight / 2) + (bitmapHeight / 2)));
            drawable.draw(canvas);
            // Clears the shader so the marker bitmaps below draw their own pixels rather than the
            // tiled content.
            mPaint.setShader(null);
            // Every marker is centred horizontally on currentX; this one and the next are also
            // centred vertically on the background's middle.
            canvas.drawBitmap(mStarsBitmap, currentX - mStarsBitmap.getWidth() / 2, progressHeightSt + (bgHeight / 2) - (mStarsBitmap.getHeight() / 2), mPaint);
            canvas.drawBitmap(mPnontBitmap, currentX - popWidth / 2, progressHeightSt + (bgHeight / 2) - (popHeight / 2), mPaint);
            // The top of this bitmap is the background's middle minus the height of the previous
            // bitmap, so it sits above the centre line.
            canvas.drawBitmap(mPopBitmap, currentX - mPopBitmap.getWidth() / 2, progressHeightSt + (bgHeight / 2) - popHeight, mPaint);

            // These text settings stay on mPaint after the draw; FILL_AND_STROKE with a 3px stroke
            // thickens the glyphs.
            mPaint.setTextSize(DensityUtil.dip2px(10));
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mPaint.setColor(Color.parseColor("#FF8C4302"));
            mPaint.setStrokeWidth(3f);
            String text = mCurrentProgress + "%";
            float textWidth = mPaint.measureText(text);
            // Centred on currentX by half the measured width; the baseline is 10dp below the top
            // of the bitmap drawn last.
            canvas.drawText(text, currentX - (textWidth / 2), progressHeightSt + (bgHeight / 2) - popHeight + DensityUtil.dip2px(10), mPaint);


        }

    }


    /**
     * 更新进度，限制在0到100之间。
     */
    public void upProgress(int progress) {

        // Clamps to 0..100, e.g. 130 becomes 100 and -5 becomes 0.
        progress = progress > 100 ? 100 : progress;

        progress = progress < 0 ? 0 : progress;

        mCurrentProgress = progress;

        // postInvalidate schedules onDraw and can be called from a non-UI thread.
        postInvalidate();
    }


}
