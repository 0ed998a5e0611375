/*
 * Plays a Lottie badge-guide animation whose three badge icons and names come from server data
 * instead of bundled images. setData starts one image load per guide entry. Once three icons
 * succeed, playLottie shows the view, plays an intro segment, and then loops a middle segment
 * until the user taps an invisible area laid over the animation. The tap plays the remaining
 * segment once, then finish hides the view and fires the end callback; finish also runs when all
 * three load callbacks have arrived with any failure among them. The image asset delegate reads
 * guideList and bitmapMap, so both must be filled before those assets are drawn.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.plan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieImageAsset;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.BadgeListEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BadgeGuideAnimationView extends RelativeLayout {

    /**
     * Called from finish, whichever way the guide ends: after the tap-triggered closing segment,
     * or when icon loading fails.
     */
    public interface OnLottieEndCallback {

        void onLottieEnd();
    }

    private static String BADGE_GUIDE_LOTTIE_FILE = "badge_guide_lottie/new_user_guid_done_scale.json";

    /**
     * Folder inside the app assets that holds the bundled Lottie images; it is set as the view's
     * image folder and is also the prefix loadBitmapFromAssets uses when the delegate falls back
     * to bundled files.
     */
    private static String BADGE_GUIDE_IMAGE_PATH = "badge_guide_lottie/images/";

    private Context context;

    private ConstraintLayout clParent;

    private LottieAnimationView guideLottie;

    /**
     * Count of icons loaded successfully; reaching 3 starts playback.
     */
    private int bitmapCount;

    /**
     * Count of icons that failed to load; added to bitmapCount, it shows when all three load
     * callbacks have arrived.
     */
    private int loadBitmapErrorCount;

    /**
     * Loaded icon drawables keyed by icon URL and read by the image asset delegate; entries that
     * share a URL overwrite each other.
     */
    private Map<String, Drawable> bitmapMap = new HashMap<>();

    private List<BadgeListEntity.GuideListEntity> guideList;

    /**
     * Set on the first accepted tap, so later taps cannot restart the closing segment.
     */
    private boolean hasClicked = false;

    private OnLottieEndCallback callback;

    public BadgeGuideAnimationView(Context context) {
        this(context, null);
    }

    public BadgeGuideAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeGuideAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BadgeGuideAnimationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.context = context;

        initView();
    }

    private void initView() {
        View mContentView = inflate(context, R.layout.view_badge_guide_animation, this);
        clParent = mContentView.findViewById(R.id.cl_parent);
        guideLottie = mContentView.findViewById(R.id.guide_lottie);

        // Places an invisible tap target over the button drawn in the animation, using coordinates
        // from a 1125-wide design scaled to the screen; for example, a suggested width of 1080
        // gives rateScale 0.96 and a 362x115 area centred at (541, 1572), so the left margin is
        // 541-181=360 and the top margin is 1572-57=1515.
        float screenWidth = XesScreenUtils.getSuggestWidth(context, true);
        float designWidth = 1125f;
        float rateScale = screenWidth / designWidth;
        int goBtnWidth = (int) (378 * rateScale);
        int goBtnHeight = (int) (120 * rateScale);
        int goBtnCenterX = (int) (564 * rateScale);
        int goBtnCenterY = (int) (1638 * rateScale);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(goBtnWidth, goBtnHeight);
        // Anchored to the animation's top and the parent's left, so the margins turn the scaled
        // centre into the area's top-left corner.
        layoutParams.topToTop = R.id.guide_lottie;
        layoutParams.leftToLeft = R.id.cl_parent;
        layoutParams.setMargins(goBtnCenterX - goBtnWidth / 2, goBtnCenterY - goBtnHeight / 2, 0, 0);

        View clickArea = new View(context);
        clickArea.setLayoutParams(layoutParams);
        clickArea.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {

                if (hasClicked) {
                    return;
                }

                hasClicked = true;

                // Replaces the looping middle segment with a single run from 0.5623243 to the end;
                // clearing the listeners first leaves only the one that calls finish.
                guideLottie.cancelAnimation();
                guideLottie.setMinAndMaxProgress(0.5623243f, 1.0f);
                guideLottie.setRepeatCount(0);
                guideLottie.removeAllAnimatorListeners();
                guideLottie.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        finish();
                    }
                });
                guideLottie.playAnimation();
            }
        });
        clParent.addView(clickArea);

        guideLottie.setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {

                // Swaps specific Lottie image assets for the downloaded badges: image_5/image_6
                // and image_7 use the first guide entry's icon and name, image_1/image_3 and
                // image_4 the second entry's, and image_9/image_10 and image_11 the third entry's;
                // every other id loads the bundled file. Text assets get 10dp of extra height, and
                // guideList needs at least three entries.
                switch (asset.getId()) {
                    case "image_1":
                    case "image_3":
                        return drawableToBitMap(bitmapMap.get(guideList.get(1).getIconUrl()), asset.getWidth(), asset.getHeight());
                    case "image_4":
                        return textToBitMap(guideList.get(1).getName(), asset.getWidth(), asset.getHeight() + XesDensityUtils.dp2px(10));
                    case "image_5":
                    case "image_6":
                        return drawableToBitMap(bitmapMap.get(guideList.get(0).getIconUrl()), asset.getWidth(), asset.getHeight());
                    case "image_7":
                        return textToBitMap(guideList.get(0).getName(), asset.getWidth(), asset.getHeight() + XesDensityUtils.dp2px(10));
                    case "image_9":
                    case "image_10":
                        return drawableToBitMap(bitmapMap.get(guideList.get(2).getIconUrl()), asset.getWidth(), asset.getHeight());
                    case "image_11":
                        return textToBitMap(guideList.get(2).getName(), asset.getWidth(), asset.getHeight() + XesDensityUtils.dp2px(10));
                    default:
                        return loadBitmapFromAssets(asset.getFileName());
                }
            }
        });

        guideLottie.setAnimation(BADGE_GUIDE_LOTTIE_FILE);
        guideLottie.setImageAssetsFolder(BADGE_GUIDE_IMAGE_PATH);

        // Makes the overlay consume taps so they do not reach the views below it.
        setClickable(true);
    }

    public void setData(BadgeListEntity badgeListEntity) {
        // Starts one asynchronous icon load per entry; both callbacks compare against 3, so
        // playback starts only when three loads succeed, and finish runs once three callbacks have
        // arrived with at least one failure.
        guideList = badgeListEntity.getGuideList();

        for (BadgeListEntity.GuideListEntity entity : guideList) {

            ImageLoader.with(context)
                    .load(entity.getIconUrl())
                    .asBitmap(new SingleConfig.BitmapListener() {
                        @Override
                        public void onSuccess(Drawable resource) {
                            bitmapMap.put(entity.getIconUrl(), resource);
                            bitmapCount++;
                            // For example, with two successes followed by a failure, the failure
                            // brings the total to 3 and calls finish; a success that brings
                            // bitmapCount to 3 plays instead.
                            if (bitmapCount == 3) {
                                playLottie();
                            } else if (bitmapCount + loadBitmapErrorCount == 3) {
                                finish();
                            }
                        }

                        @Override
                        public void onFail() {
                            loadBitmapErrorCount++;
                            if (bitmapCount + loadBitmapErrorCount == 3) {
                                finish();
                            }
                        }
                    });
        }
    }

    public void playLottie() {
        setVisibility(VISIBLE);
        // The first pass runs from the start to 0.5623243; when it ends, the listener switches to
        // an endless loop of 0.23430178 to 0.5623243, which lasts until the tap handler replaces
        // it.
        guideLottie.setMaxProgress(0.5623243f);
        guideLottie.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Removes itself before restarting, so this handler does not set up the loop
                // again.
                guideLottie.removeAllAnimatorListeners();
                guideLottie.setMinAndMaxProgress(0.23430178f, 0.5623243f);
                guideLottie.setRepeatCount(LottieDrawable.INFINITE);
                guideLottie.playAnimation();
            }
        });
        guideLottie.playAnimation();
    }

    /**
     * Renders white 13dp text onto a transparent bitmap of the asset's size, centred horizontally,
     * with its baseline at the ascent height so the tops of the glyphs touch the top edge; for
     * example, a width of 200 and text 80 wide start at x 60, while text wider than the bitmap
     * starts at 0 and is clipped on the right.
     */
    public Bitmap textToBitMap(String txt, int needWidth, int needHeigh) {

        TextPaint textPaint = new TextPaint();
        // 文字大小
        textPaint.setTextSize(UIUtil.dp2px(context, 13));
        // 文字颜色
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        // 测量尺寸
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // 制作画布底图及画布
        Bitmap bm = Bitmap.createBitmap(needWidth, needHeigh, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        // 画图画文字
        int width = getTextWidth(txt, textPaint);
        canvas.drawText(txt, Math.max(0, (needWidth - width) / 2), Math.abs(fm.ascent), textPaint);
        return bm;
    }

    // 计算文字长度
    private int getTextWidth(String text, TextPaint paint) {
        // Rounds the single-line text width up to whole pixels for the centring calculation.
        return (int) Math.ceil(Layout.getDesiredWidth(text, paint));
    }

    public Bitmap loadBitmapFromAssets(String imageName) {
        // Decodes a bundled image from the Lottie images folder, declared as default density (160
        // dpi); any error is reported as a debug analytics event and null is returned, and
        // try-with-resources closes the stream.
        try (InputStream assetsOpen = assetsOpen(context, BADGE_GUIDE_IMAGE_PATH + imageName)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = true;
            options.inDensity = DisplayMetrics.DENSITY_DEFAULT;
            return BitmapFactory.decodeStream(assetsOpen, null, options);
        } catch (Exception e) {
            UmsAgentManager.umsAgentDebug(context, "StudyCenterLottieError", "load from assets failed");
        }

        return null;
    }

    public InputStream assetsOpen(Context context, String pathString) throws IOException {
        return context.getAssets().open(pathString);
    }

    public Bitmap drawableToBitMap(Drawable drawable, int needWidth, int needHeigh) {

        // A missing icon, such as one that failed to load, gives null instead of a bitmap.
        if (drawable == null)
            return null;

        // Keeps an alpha channel unless the drawable reports itself fully opaque, in which case
        // the smaller RGB_565 format is used; the drawable is stretched to the asset's size.
        Bitmap bitmap = Bitmap.createBitmap(needWidth,
                needHeigh,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, needWidth, needHeigh);
        drawable.draw(canvas);
        return bitmap;
    }


    /**
     * Shared exit path for the finished closing segment and for icon-load failure: hides the view,
     * stops any running animation, and then notifies the callback if one is set.
     */
    public void finish() {
        setVisibility(GONE);
        guideLottie.cancelAnimation();

        if (callback != null) {
            callback.onLottieEnd();
        }
    }

    public void setLottieEndCallback(OnLottieEndCallback callback) {
        this.callback = callback;
    }
}
