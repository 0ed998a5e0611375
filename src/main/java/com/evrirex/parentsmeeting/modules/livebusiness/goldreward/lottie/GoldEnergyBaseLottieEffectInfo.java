/*
 * Renders reward values into bitmaps for Lottie effects. Each create method decodes an asset image
 * and inflates a layout (or, for plain messages, sets up a Paint). It fills in the gold, energy,
 * buff or message values, then measures and lays out the view at exactly the asset's pixel size
 * and draws it onto an ARGB_8888 bitmap that it returns. Icon and text sizes are derived from the
 * asset's height (or width in one case), so the output scales with the image passed in. Any
 * exception is printed, reported through LiveCrashReport and turned into a null return, so callers
 * must handle null.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.goldreward.lottie;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.AssertUtil;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.modules.livebasics.R;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LottieEffectInfo;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoldEnergyBaseLottieEffectInfo extends LottieEffectInfo {
    private final String TAG = "GoldEnergyBaseLottieEffectInfo";
    protected Context mContext;

    /**
     * fileName, shellName and imageFiles go straight to LottieEffectInfo; within this class the
     * context is used only to inflate the layouts below.
     */
    public GoldEnergyBaseLottieEffectInfo(Context applicationContext, String fileName, String shellName,
                                          String... imageFiles) {
        super(fileName, shellName, imageFiles);
        this.mContext = applicationContext;
    }


    /**
     * 创建图片
     *
     * @param gold     金币数量
     * @param bitmap
     * @param goldSize 文字颜色
     * @return
     */
    public Bitmap createGoldBitmap(int gold, String bitmap, int goldSize) {

        // If the asset cannot be decoded, decodeStream yields null and getWidth throws; the catch
        // turns that, like any other failure, into a null result.
        try {
            Bitmap background_bitmap = decodeAsset(bitmap);
            int bitWidth = background_bitmap.getWidth();
            int bitHeight = background_bitmap.getHeight();
            //创建一个空的Bitmap
            Bitmap bitmap2 = Bitmap.createBitmap(background_bitmap.getWidth(), background_bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            //创建画布
            Canvas canvas = new Canvas(bitmap2);
            //显示布局
            View view = LayoutInflater.from(mContext).inflate(R.layout.live_business_layout_show_gold_big, null);
            //金币布局
            ImageView iv_result_gold_icon = view.findViewById(R.id.live_business_iv_result_gold_icon);
            // The cast expects the icon's parent to be a LinearLayout; any other parent throws
            // ClassCastException, and the method then returns null.
            LinearLayout.LayoutParams iv_result_gold_icon_params = (LinearLayout.LayoutParams) iv_result_gold_icon.getLayoutParams();
            // The icon is square at 98% of the asset height, e.g. a 100 px tall asset gives a
            // 98×98 px icon.
            iv_result_gold_icon_params.width = iv_result_gold_icon_params.height = (int) (bitHeight * 0.98f);
            iv_result_gold_icon.setLayoutParams(iv_result_gold_icon_params);

            // setTextSize takes sp, so the pixel target of 96% of the height is divided by
            // XesScreenUtils.getScreenDensity(). For example, 100 px at a density of 2 gives 48
            // sp.
            float fontSize = (bitHeight * 0.96f) / XesScreenUtils.getScreenDensity();

            TextView tv_goldAdd = view.findViewById(R.id.live_business_tv_result_gold_add);
            // Despite its name, goldSize is used as the text colour int, for both the plus sign
            // and the number.
            tv_goldAdd.setTextColor(goldSize);
            tv_goldAdd.setText("+");
            tv_goldAdd.setTextSize(fontSize);
            tv_goldAdd.setTypeface(Typeface.DEFAULT_BOLD);

            TextView tv_gold = view.findViewById(R.id.live_business_tv_result_gold);
            tv_gold.setTextColor(goldSize);
            // MessageFormat formats the number with locale grouping, so 12345 can show as
            // "12,345".
            tv_gold.setText(MessageFormat.format("{0}", gold));
            tv_gold.setTypeface(Typeface.DEFAULT_BOLD);
            tv_gold.setTextSize(fontSize);

            // The view is never attached to a window, so it must be measured and laid out here by
            // hand. Without this it would have zero size and draw nothing.
            view.measure(View.MeasureSpec.makeMeasureSpec(bitWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(bitHeight, View.MeasureSpec.EXACTLY));

            view.layout(0, //l
                    0, //t
                    bitWidth, //r
                    bitHeight); //b

            // The decoded asset only supplied the dimensions, so the returned bitmap holds just
            // what the layout itself draws, on a transparent base; the asset is recycled right
            // after.
            view.draw(canvas);
            //View画到画布上
            background_bitmap.recycle();
            return bitmap2;
        } catch (Exception e) {
            e.printStackTrace();
            LiveCrashReport.postCatchedException(TAG, e);
        }
        return null;
    }

    /**
     * 创建能量和金币图片
     *
     * @param gold
     * @param energy
     * @param bitmap
     * @param textColor
     * @return
     */
    public Bitmap createGoldEnergyBitmap(int gold, int energy, String bitmap, int textColor) {
        // Same flow as createGoldBitmap, but with a layout that holds both a gold pair and an
        // energy pair.
        try {
            Bitmap background_bitmap = decodeAsset(bitmap);
            int bitWidth = background_bitmap.getWidth();
            int bitHeight = background_bitmap.getHeight();
            //创建一个空的Bitmap
            Bitmap bitmap2 = Bitmap.createBitmap(background_bitmap.getWidth(), background_bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            //创建画布
            Canvas canvas = new Canvas(bitmap2);
            //显示布局
            View view = LayoutInflater.from(mContext).inflate(R.layout.live_business_layout_show_gold_energy, null);
            //金币布局
            ImageView iv_result_gold_icon = view.findViewById(R.id.live_business_iv_result_gold_icon);
            LinearLayout.LayoutParams iv_result_gold_icon_params = (LinearLayout.LayoutParams) iv_result_gold_icon.getLayoutParams();
            // Both icons are 75% of the asset height, e.g. a 120 px tall asset gives 90×90 px gold
            // and energy icons.
            iv_result_gold_icon_params.width = iv_result_gold_icon_params.height = (int) (bitHeight * 0.75f);
            iv_result_gold_icon.setLayoutParams(iv_result_gold_icon_params);

            // One font size, 75% of the height divided by density, is shared by all four text
            // views.
            float fontSize = (bitHeight * 0.75f) / XesScreenUtils.getScreenDensity();
            TextView tv_goldAdd = view.findViewById(R.id.live_business_tv_result_gold_add);
            tv_goldAdd.setTextColor(textColor);
            tv_goldAdd.setText("+");
            tv_goldAdd.setTextSize(fontSize);
            tv_goldAdd.setTypeface(Typeface.DEFAULT_BOLD);

            TextView tv_gold = view.findViewById(R.id.live_business_tv_result_gold);
            tv_gold.setTextColor(textColor);
            tv_gold.setText(MessageFormat.format("{0}", gold));
            tv_gold.setTextSize(fontSize);
            tv_gold.setTypeface(Typeface.DEFAULT_BOLD);

            //能量设置
            ImageView iv_result_energy_icon = view.findViewById(R.id.live_business_iv_result_energy_icon);
            LinearLayout.LayoutParams iv_result_energy_icon_params = (LinearLayout.LayoutParams) iv_result_energy_icon.getLayoutParams();
            iv_result_energy_icon_params.width = iv_result_energy_icon_params.height = (int) (bitHeight * 0.75f);
            iv_result_energy_icon.setLayoutParams(iv_result_energy_icon_params);

            TextView tv_energyAdd = view.findViewById(R.id.live_business_tv_result_energy_add);
            tv_energyAdd.setTextColor(textColor);
            tv_energyAdd.setText("+");
            tv_energyAdd.setTextSize(fontSize);
            tv_energyAdd.setTypeface(Typeface.DEFAULT_BOLD);

            TextView tv_energy = view.findViewById(R.id.live_business_tv_result_energy);
            tv_energy.setTextColor(textColor);
            tv_energy.setText(MessageFormat.format("{0}", energy));
            tv_energy.setTextSize(fontSize);
            tv_energy.setTypeface(Typeface.DEFAULT_BOLD);

            // Measuring and laying out at the asset size is needed here too, for the same reason
            // as in createGoldBitmap.
            view.measure(View.MeasureSpec.makeMeasureSpec(bitWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(bitHeight, View.MeasureSpec.EXACTLY));

            view.layout(0, //l
                    0, //t
                    bitWidth, //r
                    bitHeight); //b

            view.draw(canvas);
            //View画到画布上
            background_bitmap.recycle();
            return bitmap2;
        } catch (Exception e) {
            e.printStackTrace();
            LiveCrashReport.postCatchedException(TAG, e);
        }
        return null;

    }

    /**
     * 创建多金币、能量、buff合体显示
     *
     * @param gold
     * @param energy
     * @param bitmap
     * @param textColor
     * @param testResultJson
     * @return
     */

    public Bitmap createGoldEnergyBuffBitmap(int gold, int energy, String bitmap, int textColor, JSONObject testResultJson) {
        try {
            // Unlike the other methods, here the asset stays visible as the background: the layout
            // is drawn over a copy of it.
            Bitmap background_bitmap = decodeAsset(bitmap);
            // 注意 可变Bitmap
            Bitmap bitmap2 = background_bitmap.copy(Bitmap.Config.ARGB_8888, true);
            int bitWidth = bitmap2.getWidth();
            int bitHeight = bitmap2.getHeight();

            //创建画布
            Canvas canvas = new Canvas(bitmap2);

            //显示布局
            View view = LayoutInflater.from(mContext).inflate(R.layout.live_business_layout_show_gold_energy_buff, null);
            //金币布局
            TextView tv_gold = view.findViewById(R.id.live_business_tv_result_gold);
            // Only the gold text is set in code; its colour, size and typeface come from the
            // layout.
            tv_gold.setText(MessageFormat.format("{0}", gold));

            // The remaining views are filled only from energyExtra.detail. If the JSON, that key
            // or the array is missing, those views keep the layout's default text.
            if (testResultJson != null) {
                JSONObject itemExtra = testResultJson.optJSONObject("energyExtra");
                if (itemExtra != null) {
                    JSONArray detail = itemExtra.optJSONArray("detail");

                    if (detail != null && detail.length() > 0) {
                        // Each entry picks a view by its type: 1 fills energy, 2 fills buff, and 3
                        // fills the right count and its name label; other types are ignored. A
                        // later entry of the same type overwrites an earlier one, e.g. with two
                        // type-1 entries only the second num is shown.
                        for (int i = 0; i < detail.length(); i++) {
                            // A non-object element yields null here, so the next line throws and
                            // the whole method returns null.
                            JSONObject jsonDetail = detail.optJSONObject(i);
                            // A missing type or num reads as 0, so an entry without a type is
                            // skipped and one without a num shows 0.
                            int type = jsonDetail.optInt("type");
                            String text = jsonDetail.optString("name");
                            int num = jsonDetail.optInt("num");

                            if (type == 1) {
                                TextView tv_energy = view.findViewById(R.id.live_business_tv_result_energy);
                                tv_energy.setText(MessageFormat.format("{0}", num));
                            } else if (type == 2) {
                                TextView tv_buff = view.findViewById(R.id.live_business_tv_result_buff);
                                tv_buff.setText(MessageFormat.format("{0}", num));
                            } else if (type == 3) {
                                TextView tv_right = view.findViewById(R.id.live_business_tv_result_right);
                                tv_right.setText(MessageFormat.format("{0}", num));

                                TextView tv_rightText = view.findViewById(R.id.live_business_iv_result_right_text);
                                tv_rightText.setText(text);
                            }
                        }
                    }
                }
            }

            view.measure(View.MeasureSpec.makeMeasureSpec(bitWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(bitHeight, View.MeasureSpec.EXACTLY));

            view.layout(0, //l
                    0, //t
                    bitWidth, //r
                    bitHeight); //b

            // Draws the laid-out view over the copied background, so the returned bitmap keeps the
            // asset's pixels underneath the text.
            view.draw(canvas);
            //View画到画布上
            return bitmap2;
        } catch (Exception e) {
            e.printStackTrace();
            LiveCrashReport.postCatchedException(TAG, e);
        }
        return null;
    }

    /**
     * 创建能量图片
     *
     * @param gold
     * @param energy
     * @param bitmap
     * @param textColor
     * @return
     */
    public Bitmap createEnergyBitmap(int gold, int energy, String bitmap, int textColor) {

        try {
            Bitmap background_bitmap = decodeAsset(bitmap);
            int bitWidth = background_bitmap.getWidth();
            int bitHeight = background_bitmap.getHeight();
            //创建一个空的Bitmap
            Bitmap bitmap2 = Bitmap.createBitmap(background_bitmap.getWidth(), background_bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            //创建画布
            Canvas canvas = new Canvas(bitmap2);
            //显示布局
            View view = LayoutInflater.from(mContext).inflate(R.layout.live_business_layout_show_energy, null);
            //字体大小
            float fontSize = (bitHeight * 0.75f) / XesScreenUtils.getScreenDensity();
            //能量布局
            ImageView iv_result_energy_icon = view.findViewById(R.id.live_business_iv_result_energy_icon);
            LinearLayout.LayoutParams iv_result_energy_icon_params = (LinearLayout.LayoutParams) iv_result_energy_icon.getLayoutParams();
            // The icon is square at 75% of the asset height, e.g. an 80 px tall asset gives a
            // 60×60 px icon, with text also aimed at 60 px before the density division.
            iv_result_energy_icon_params.width = iv_result_energy_icon_params.height = (int) (bitHeight * 0.75f);
            iv_result_energy_icon.setLayoutParams(iv_result_energy_icon_params);

            TextView tv_energyAdd = view.findViewById(R.id.live_business_tv_result_energy_add);
            tv_energyAdd.setTextColor(textColor);
            tv_energyAdd.setText("+");
            tv_energyAdd.setTextSize(fontSize);
            tv_energyAdd.setTypeface(Typeface.DEFAULT_BOLD);


            TextView tv_energy = view.findViewById(R.id.live_business_tv_result_energy);
            tv_energy.setTextColor(textColor);
            tv_energy.setText(MessageFormat.format("{0}", energy));
            tv_energy.setTextSize(fontSize);
            tv_energy.setTypeface(Typeface.DEFAULT_BOLD);

            // Exact measure and layout at the asset size, as in the other layout-based methods.
            view.measure(View.MeasureSpec.makeMeasureSpec(bitWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(bitHeight, View.MeasureSpec.EXACTLY));

            view.layout(0, //l
                    0, //t
                    bitWidth, //r
                    bitHeight); //b

            view.draw(canvas);
            //View画到画布上
            background_bitmap.recycle();
            return bitmap2;
        } catch (Exception e) {
            e.printStackTrace();
            LiveCrashReport.postCatchedException(TAG, e);
        }

        return null;
    }

    /**
     * 金币足够
     *
     * @param gold
     * @param energy
     * @param bitmap
     * @param textColor
     * @return
     */
    public Bitmap createGoldEnoughBitmap(int gold, int energy, String bitmap, int textColor) {
        try {
            Bitmap background_bitmap = decodeAsset(bitmap);
            int bitWidth = background_bitmap.getWidth();
            int bitHeight = background_bitmap.getHeight();
            //创建一个空的Bitmap
            Bitmap bitmap2 = Bitmap.createBitmap(background_bitmap.getWidth(), background_bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            //创建画布
            Canvas canvas = new Canvas(bitmap2);
            //显示布局
            View view = LayoutInflater.from(mContext).inflate(R.layout.live_business_layout_show_goldenough, null);
            //字体大小
            float fontSize = (bitWidth / 13f) / XesScreenUtils.getScreenDensity();

            // Here the text size follows the width instead of the height: one thirteenth of it,
            // e.g. 390 px wide gives 30 px before dividing by density. Only the size is set in
            // code; the text itself comes from the layout.
            TextView tv_gold = view.findViewById(R.id.live_business_tv_result_gold);
            tv_gold.setTextSize(fontSize);

            view.measure(View.MeasureSpec.makeMeasureSpec(bitWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(bitHeight, View.MeasureSpec.EXACTLY));

            view.layout(0, //l
                    0, //t
                    bitWidth, //r
                    bitHeight); //b

            view.draw(canvas);
            //View画到画布上
            background_bitmap.recycle();
            return bitmap2;
        } catch (Exception e) {
            e.printStackTrace();
            LiveCrashReport.postCatchedException(TAG, e);
        }

        return null;
    }

    /**
     * 文字居中显示
     *
     * @param msg
     * @param bitmap
     * @param textColor
     * @return
     */
    public Bitmap createMsgBitmap(String msg, String bitmap, int textColor) {
        try {
            // A null or empty message skips all drawing and returns null, the same result as a
            // failure.
            if (!TextUtils.isEmpty(msg)) {
                // The asset is decoded only for its dimensions and recycled after drawing, so the
                // message ends up on a transparent bitmap.
                Bitmap background_bitmap = decodeAsset(bitmap);
                int bitWidth = background_bitmap.getWidth();
                int bitHeight = background_bitmap.getHeight();
                //创建一个空的Bitmap
                Bitmap bitmap2 = Bitmap.createBitmap(bitWidth, bitHeight, Bitmap.Config.ARGB_8888);
                //创建画布
                Canvas canvas = new Canvas(bitmap2);

                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                paint.setColor(textColor);
                // Paint text size is in pixels, so there is no density division: 85% of the
                // height, e.g. 85 px for a 100 px tall asset.
                paint.setTextSize(bitHeight * 0.85f);
                paint.setTextAlign(Paint.Align.CENTER);
                Rect text_bounds = new Rect();
                paint.getTextBounds(msg, 0, msg.length(), text_bounds);
                //绘制文字
                Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
                // Centres the font's ascent-to-descent box vertically (ascent is negative). For
                // example, h=100, ascent=-80 and descent=20 give (100-100)/2+80 = 80, so the
                // glyphs span 0 to 100.
                int baseline = (bitHeight - (fontMetrics.descent - fontMetrics.ascent)) / 2 - fontMetrics.ascent;
                // With Align.CENTER, x marks the text's horizontal centre, so a message wider than
                // the bitmap is clipped equally on both sides rather than wrapped.
                canvas.drawText(msg, //绘制文本
                        bitWidth / 2f, //x
                        baseline, //y
                        paint);//画笔
                background_bitmap.recycle();
                return bitmap2;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LiveCrashReport.postCatchedException(TAG, e);
        }
        return null;
    }

    /**
     * Try-with-resources closes the asset stream whether or not decoding succeeds. A null from
     * decodeStream reaches callers, where their first getWidth call throws.
     */
    private static Bitmap decodeAsset(String path) throws IOException {
        try (InputStream in = AssertUtil.open(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * Joins the two parts with the platform separator, e.g. "images" and "a.png" give
     * "images/a.png" on Android.
     */
    public String getImageFilePath(String name, String picture) {
        return name + File.separator + picture;
    }

}
