/*
 * Fills the report Lottie animation's images from an Info: star images appear according to
 * starNum, the two title images switch asset files by starNum, and the gold, rate, voice and text
 * images are rendered from the Info strings into bitmaps the size of the asset. The constructor
 * gives the LottieEffectInfo base the image folder, the JSON path and the list of target image
 * names. fetchTargetBitMap overrides the base's per-image hook and decides each named image, and
 * the create*Bitmap helpers draw text with an inflated TextView onto a canvas.
 */
package com.evrirex.parentsmeeting.modules.groupclass.business.classreport;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.parentsmeeting.modules.groupclass.R;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LottieEffectInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClassReportResultLottie extends LottieEffectInfo {

    private static String LOTTIE_RES_ASSETS_ROOT_DIR = "class_report";

    private static String IMAGE_RES_PATH = LOTTIE_RES_ASSETS_ROOT_DIR + "/images";

    private static String JSON_PATH = LOTTIE_RES_ASSETS_ROOT_DIR + "/data.json";

    private static final String RES_GOLD_NUM = "img_2.png";

    private static final String RES_STAR_ONE = "img_14.png";

    private static final String RES_STAR_TWO = "img_13.png";

    private static final String RES_STAR_THREE = "img_12.png";

    private static final String RES_TITLE_ENG = "img_30.png";

    private static final String RES_TITLE_CHN = "img_31.png";

    private static final String RES_RIGHT_RATE = "img_4.png";

    private static final String RES_PARTICIPATION_RATE = "img_5.png";

    private static final String RES_VOICE_HIGHEST = "img_3.png";

    private static final String RES_TEXT = "img_8.png";

    /**
     * Names of the images that fetchTargetBitMap handles. img_9 and img_10 are listed so they can
     * be returned as null and left blank.
     */
    private static final String[] targetFiles = new String[]
            {RES_GOLD_NUM, RES_STAR_ONE, RES_STAR_TWO, RES_STAR_THREE, RES_TITLE_ENG, RES_TITLE_CHN,
                    RES_PARTICIPATION_RATE, RES_RIGHT_RATE, RES_VOICE_HIGHEST, "img_9.png", "img_10.png", RES_TEXT};

    private final Info mInfo;
    private final Context mContext;

    public ClassReportResultLottie(Context context, Info info) {
        super(IMAGE_RES_PATH, JSON_PATH, targetFiles);
        mInfo = info;
        mContext = context;
    }

    /**
     * Returns null when mInfo or view is null. Each star image appears only when starNum reaches
     * its rank; for example, starNum 2 draws img_14 and img_13 but not img_12. Text images are
     * null when their string is empty. For the titles, starNum 1 or 2 loads alternate asset files
     * and 3 keeps the original. Any other starNum, such as 0 when the entity was null, falls
     * through to the original asset at the end.
     */
    @Override
    public Bitmap fetchTargetBitMap(LottieAnimationView view, String name, String id, int width, int height) {
        if (mInfo == null || view == null) {
            return null;
        } else {
            if ("img_9.png".equals(name) || "img_10.png".equals(name)) {
                return null;
            } else if (RES_STAR_ONE.equals(name)) {
                if (mInfo.starNum > 0) {
                    return getBitMapFromAssets(name, mContext);
                } else {
                    return null;
                }
            } else if (RES_STAR_TWO.equals(name)) {
                if (mInfo.starNum > 1) {
                    return getBitMapFromAssets(name, mContext);
                } else {
                    return null;
                }
            } else if (RES_STAR_THREE.equals(name)) {
                if (mInfo.starNum > 2) {
                    return getBitMapFromAssets(name, mContext);
                } else {
                    return null;
                }
            } else if (RES_GOLD_NUM.equals(name)) {
                if (!TextUtils.isEmpty(mInfo.goldNum)) {
                    return createGoldBitmap(width, height, mInfo.goldNum);
                } else {
                    return null;
                }
            } else if (RES_RIGHT_RATE.equals(name)) {
                if (!TextUtils.isEmpty(mInfo.rightRate)) {
                    return createRateBitmap(width, height, mInfo.rightRate);
                } else {
                    return null;
                }
            } else if (RES_PARTICIPATION_RATE.equals(name)) {
                if (!TextUtils.isEmpty(mInfo.participationRate)) {
                    return createRateBitmap(width, height, mInfo.participationRate);
                } else {
                    return null;
                }
            } else if (RES_VOICE_HIGHEST.equals(name)) {
                if (!TextUtils.isEmpty(mInfo.voiceHighest)) {
                    return createRateBitmap(width, height, mInfo.voiceHighest);
                } else {
                    return null;
                }
            } else if (RES_TEXT.equals(name)) {
                if (!TextUtils.isEmpty(mInfo.text)) {
                    return createTextBitmap(width, height, mInfo.text);
                } else {
                    return null;
                }
            } else if (RES_TITLE_ENG.equals(name)) {
                if (mInfo.starNum == 1) {
                    return getBitMapFromAssets("goodjob.png", mContext);
                } else if (mInfo.starNum == 2) {
                    return getBitMapFromAssets("great.png", mContext);
                } else if (mInfo.starNum == 3) {
                    return getBitMapFromAssets(RES_TITLE_ENG, mContext);
                }
            } else if (RES_TITLE_CHN.equals(name)) {
                if (mInfo.starNum == 1) {
                    return getBitMapFromAssets("goodjob_chn.png", mContext);
                } else if (mInfo.starNum == 2) {
                    return getBitMapFromAssets("great_chn.png", mContext);
                } else if (mInfo.starNum == 3) {
                    return getBitMapFromAssets(RES_TITLE_CHN, mContext);
                }
            }
        }
        // Fallback for names not handled above and for title images with an unmatched starNum.
        return getBitMapFromAssets(name, mContext);
    }

    private Bitmap getScaleBitmap(String name, int desWidth, int desHeight) {
        Bitmap bitmap = getBitMapFromAssets(name, mContext);
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            int srcWidth = bitmap.getWidth();
            int srcHeight = bitmap.getHeight();
            if (srcWidth != desWidth || srcHeight != desHeight) {
                float translateX = 0;
                float translateY = 0;
                float scale;
                if ((srcWidth * desHeight) > (desWidth * srcHeight)) {
                    scale = ((float) desWidth / srcWidth);
                    translateY = (desHeight - srcHeight * scale) * 0.5f;
                } else {
                    scale = ((float) desHeight / srcHeight);
                    translateX = (desWidth - srcWidth * scale) * 0.5f;
                }

                matrix.setScale(scale, scale);
                matrix.postTranslate(Math.round(translateX), Math.round(translateY));
            }
            return Bitmap.createBitmap(bitmap, 0, 0, srcWidth, srcHeight, matrix, true);
        }
        return null;
    }

    /**
     * Draws the gold text at exactly the asset's size. The text size equals the height in pixels,
     * and a negative bottom padding of a tenth of the height extends the text area downward. For
     * example, height 40 gives 40 px text with -4 padding. The view is measured EXACTLY to width
     * and height, laid out and drawn onto the canvas. Any exception returns null, leaving that
     * image empty.
     */
    private Bitmap createGoldBitmap(int width, int height, String info) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            TextView textView = (TextView) View.inflate(mContext, R.layout.textview_groupclass_answer_result_gold,
                    null);
            textView.setTextColor(Color.parseColor("#75686B"));
            float textSize = height;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setText(info);
            textView.setPadding(0, 0, 0, -(int) (textSize * 1.0f / 10.0f));
            textView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            textView.layout(0, 0, width, height);
            textView.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    /**
     * Same rendering as createGoldBitmap, used for the right-rate, participation and voice-score
     * strings, with a different text colour.
     */
    private Bitmap createRateBitmap(int width, int height, String info) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            TextView textView = (TextView) View.inflate(mContext, R.layout.textview_groupclass_answer_result_gold,
                    null);
            textView.setTextColor(Color.parseColor("#E65B00"));
            float textSize = height;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setText(info);
            textView.setPadding(0, 0, 0, -(int) (textSize * 1.0f / 10.0f));
            textView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            textView.layout(0, 0, width, height);
            textView.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    /**
     * Picks the text size by script. If any character falls in U+4E00–U+9FA5, the text is as tall
     * as the height with no padding. Otherwise it is 1.1 times the height with bottom padding of
     * minus a tenth. For height 30, Chinese text gets 30 px and padding 0, while Latin-only text
     * gets 33 px and padding -3. The sentence built by ClassReportPager always contains such
     * characters.
     */
    private Bitmap createTextBitmap(int width, int height, String info) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            TextView textView = (TextView) View.inflate(mContext, R.layout.textview_groupclass_answer_result_gold,
                    null);
            textView.setTextColor(Color.parseColor("#75686B"));

            String chinese = "[\u4e00-\u9fa5]";
            Pattern pattern = Pattern.compile(chinese);
            Matcher matcher = pattern.matcher(info);
            boolean isChinese = matcher.find();
            float textSize = isChinese ? height : height * 1.1f;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setText(info);
            textView.setPadding(0, 0, 0, isChinese ? 0 : -(int) (height * 1.0f / 10.0f));
            textView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            textView.layout(0, 0, width, height);
            textView.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    /**
     * Display values already formatted by ClassReportPager, such as "+12" and "85%". starNum is 1
     * to 3 for a graded entity and 0 when no entity was given.
     */
    public static class Info {
        public String level;
        public String goldNum;
        public String rightRate;
        public String participationRate;
        public String voiceHighest;
        public String text;
        public int starNum;
    }
}
