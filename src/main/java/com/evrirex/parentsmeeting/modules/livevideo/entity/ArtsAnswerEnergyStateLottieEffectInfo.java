/*
 * Supplies replacement bitmaps for a Lottie animation. When the animation asks for one of four
 * image files, it returns a bitmap decoded from a stored asset path (the title or the title
 * background), or a newly drawn bitmap of the coin or energy text. The setters must run before the
 * animation requests its images, because fetchTargetBitMap reads the stored fields at request
 * time. Unrecognized file names, empty text or a failed decode give null.
 */
package com.evrirex.parentsmeeting.modules.livevideo.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.airbnb.lottie.AssertUtil;
import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.common.util.FontCache;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.io.IOException;
import java.io.InputStream;

public class ArtsAnswerEnergyStateLottieEffectInfo extends LottieEffectInfo {
    private static final String TITLE_FILE_NAME = "img_17.png"; //标题
    private static final String TITLE_BG_FILE_NAME = "img_18.png"; //标题背景
    private static final String ENERGY_FILE_NAME = "img_15.png"; //能量
    private static final String COIN_FILE_NAME = "img_16.png"; //金币
    protected Logger logger = LoggerFactory.getLogger("ArtsAnswerStateLottieEffectInfo");

    /**
     * These paths are only read when the matching title image is requested, so they stay null
     * until their setters run.
     */
    private String mTitlePath;
    private String mTitleBgPath;
    private String mCoinStr;
    private String energyStr;

    public ArtsAnswerEnergyStateLottieEffectInfo(String key, String fileDir, String... imageKeys) {
        super(key, fileDir, imageKeys);
    }

    @Override
    public Bitmap fetchTargetBitMap(LottieAnimationView animationView, String fileName, String key, int requestWidth, int requestHeight) {
        // Dispatches on the requested image file name. The coin and energy images share one text
        // renderer, while the two title images are loaded from their paths.
        if (COIN_FILE_NAME.equals(fileName)) {
            return generateCoinNum(mCoinStr, requestWidth, requestHeight);
        } else if (ENERGY_FILE_NAME.equals(fileName)) {
            return generateCoinNum(energyStr, requestWidth, requestHeight);
        } else if (TITLE_FILE_NAME.equals(fileName)) {
            return getBitMap(animationView.getContext(), mTitlePath);
        } else if (TITLE_BG_FILE_NAME.equals(fileName)) {
            return getBitMap(animationView.getContext(), mTitleBgPath);
        }
        return null;
    }

    /**
     * Opens the path through AssertUtil and decodes the stream. Any exception is printed and null
     * is returned, and the finally block closes the stream whether or not decoding succeeded.
     */
    private Bitmap getBitMap(Context context, String path) {
        Bitmap bitmap = null;
        InputStream fileInputStream = null;
        try {
            fileInputStream = AssertUtil.open(path);
            bitmap = BitmapFactory.decodeStream(fileInputStream);
            fileInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * 设置标题
     */
    public void setTilteFilePath(String titlePath) {
        mTitlePath = titlePath;
    }

    /**
     * 设置标题背景
     */
    public void setTitleBgFilePath(String titleBgPath) {
        mTitleBgPath = titleBgPath;
    }

    /**
     * 设置金币数量
     */
    public void setCoinStr(String coinStr) {
        mCoinStr = coinStr;
    }

    /**
     * 设置能量数量
     */
    public void setEnergyStr(String energyStr) {
        this.energyStr = energyStr;
    }

    /**
     * Returns null for null or empty text. Otherwise it draws the text left-aligned at x=0 on a
     * transparent ARGB_8888 bitmap of exactly the requested size, so text wider than requestWidth
     * is clipped.
     */
    private Bitmap generateCoinNum(String coinStr, int requestWidth, int requestHeight) {
        Bitmap importedBitmap = null;
        if (!TextUtils.isEmpty(coinStr)) {
            importedBitmap = Bitmap.createBitmap(requestWidth, requestHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(importedBitmap);

            Paint paint = new Paint();
            //开启抗锯齿
            paint.setAntiAlias(true);
            //设置画笔的颜色
            paint.setColor(Color.parseColor(TEXTCOLOR));
            //设置字体的大小
            paint.setTextSize(TEXTSIZE);
            //设置字体左对齐
            paint.setTextAlign(Paint.Align.LEFT);
            //设置字体类型
            Typeface typeface = FontCache.getTypeface(ContextManager.getContext(), "fangzhengcuyuan.ttf");
            // When FontCache returns null, the paint keeps its default typeface.
            if (typeface != null) {
                paint.setTypeface(typeface);
            }
            Rect rect = new Rect();
            paint.getTextBounds(coinStr, 0, coinStr.length(), rect);
            int textHeight = rect.height();
            logger.e("=====>textHeight:" + textHeight + ":" + requestHeight);
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // Centers the font's full ascent-to-descent box vertically. Ascent is negative, so
            // subtracting it moves down to the baseline. For example, requestHeight 40, ascent -28
            // and descent 7 give (40-35)/2+28 = 30.
            int baseline = (requestHeight - (fontMetrics.descent - fontMetrics.ascent)) / 2 - fontMetrics.ascent;
            logger.e("=====>baseLine:" + baseline);
            //绘制文字
            canvas.drawText(coinStr, 0, baseline, paint);
        }
        return importedBitmap;
    }

    /**
     * Text size is in pixels and does not scale with requestHeight.
     */
    private static final int TEXTSIZE = 30;
    private static final String TEXTCOLOR = "#FFDB2A";
}
