/*
 * Creates the Views that make up a splash ad: a transparent full-screen root, the ad content, a
 * top-right skip label, and a bottom-centred call-to-action, either a PAG animation or a text
 * button. Image content is read from the local cache file named by FlashAdUtils.getFileNameByUrl
 * and is never downloaded here. Clicks go back through IAdListener: the skip label calls onSkip,
 * and the PAG and jump views call onViewClick. The content builders report an "exposure" event
 * through AdvertUmsManager. One builder is kept in a static field until remove clears it.
 */
package com.evrirex.parentsmeeting.module.advertmanager.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.config.FileConfig;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.parentsmeeting.module.advertmanager.R;
import com.evrirex.parentsmeeting.module.advertmanager.business.AdvertUmsManager;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertDetailEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertUmsEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.libpag.PAGFile;
import org.libpag.PAGText;
import org.libpag.PAGView;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * @Description:启动页广告内容布局构建类。
 * 包含RelativeLayout,ImageView=广告，textView=跳过
 */
public class FlashAdViewBuilder {

    private final Context mContext;

    /**
     * 构造器私有化
     *
     * @param context
     */
    private FlashAdViewBuilder(Context context) {
        this.mContext = context;
    }

    /**
     * Shared instance, created lazily by build.
     */
    private static FlashAdViewBuilder mBuilder = null;

    /**
     * 建造FlashAdViewBuilder。
     *
     * @param context
     * @return FlashAdViewBuilder
     */
    public static FlashAdViewBuilder build(Context context) {
        //构建单例模式     保证单例线程安全
        if (mBuilder == null) {
            synchronized (FlashAdViewBuilder.class) {
                if (mBuilder == null) {
                    // Only the application context is stored, so the static instance holds no
                    // reference to the calling activity.
                    mBuilder = new FlashAdViewBuilder(context.getApplicationContext());
                }
            }
        }
        return mBuilder;
    }

    /**
     * The next build call creates a fresh instance from the context passed at that time.
     */
    public static void remove() {
        mBuilder = null;
    }

    /**
     * 构建AdLayout
     * 代表根布局
     */
    public ViewGroup createAdLayout() {
        RelativeLayout rootLayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(params);
        rootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        return rootLayout;
    }

    /**
     * 构建AdView
     *
     * @param advertDetailEntity
     */
    public View createAdView(AdvertDetailEntity advertDetailEntity, AdvertUmsEntity advertUmsEntity, IAdListener iAdListener) {
        // A plain empty View is returned for a null entity or an empty image URL, so this method
        // does not return null on those paths.
        View adView = new View(mContext);
        //判空
        if (advertDetailEntity == null) {
            return adView;
        }
        String imageUrl = advertDetailEntity.getImageUrl();
        if (TextUtils.isEmpty(imageUrl)) {
            return adView;
        }
        //构建ImageView；
        if (imageUrl.endsWith("gif")) {
            return createAdGifView(advertDetailEntity, advertUmsEntity, iAdListener);
        } else {
            // Returns null when advertUmsEntity is null.
            return createAdImageView(advertDetailEntity, advertUmsEntity, iAdListener);
        }
    }

    GifImageView gifImageView;
    /**
     * Incremented on each PAG repeat and used only for logging.
     */
    int repeatCount = 0;

    private GifImageView createAdGifView(AdvertDetailEntity advertDetailEntity, AdvertUmsEntity advertUmsEntity, final IAdListener iAdListener) {
        GifImageView gifImageView = new GifImageView(mContext);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        imageParams.gravity = Gravity.CENTER;
        gifImageView.setLayoutParams(imageParams);
        gifImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        if (advertDetailEntity != null) {
            String imageUrl = advertDetailEntity.getImageUrl();
            File rootPath = XesFileUtils.createOrExistsSDCardDirForFile(FileConfig.savePathImageDir);
            File afile = new File(rootPath, FlashAdUtils.getFileNameByUrl(imageUrl));
            // If the cached file is missing, an empty GifImageView is returned and no exposure is
            // reported.
            if (afile.exists()) {
                GifDrawable gifDrawable = null;
                try {
                    gifDrawable = new GifDrawable(afile);
                    gifDrawable.start();
                    gifImageView.setImageDrawable(gifDrawable);
                } catch (IOException e) {
                    // If decoding fails, the view stays empty, but exposure is still reported
                    // below.
                    e.printStackTrace();
                }
                AdvertUmsManager.umsAgent(mContext, "exposure", advertUmsEntity);
            }
        }
        return gifImageView;
    }

    /**
     * 广告内容：imageView
     */
    private ImageView createAdImageView(AdvertDetailEntity advertDetailEntity, AdvertUmsEntity advertUmsEntity, final IAdListener iAdListener) {
        // Both entities are required; otherwise the result is null.
        if (advertDetailEntity != null && advertUmsEntity != null) {
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            imageParams.gravity = Gravity.CENTER;
            imageView.setLayoutParams(imageParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            String imageUrl = advertDetailEntity.getImageUrl();
            File rootPath = XesFileUtils.createOrExistsSDCardDirForFile(FileConfig.savePathImageDir);
            final File afile = new File(rootPath, FlashAdUtils.getFileNameByUrl(imageUrl));
            if (afile.exists()) {
                // The bitmap is decoded on a pool thread, and only setImageBitmap is posted to the
                // main thread, because views must be touched on the UI thread.
                ThreadPoolExecutorUtil.getCacheThreadPoolExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        FileInputStream fis = null;
                        try {
                            fis = new FileInputStream(afile);
                            Bitmap bitmap = BitmapFactory.decodeStream(fis);
                            // decodeStream returns null for unreadable data, and the view then
                            // stays blank.
                            if (bitmap != null) {
                                AppMainHandler.createMainHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        imageView.setImageBitmap(bitmap);
                                    }
                                });
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            if (fis != null) {
                                try {
                                    fis.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
            }
            // Exposure is reported even when the file is missing or the bitmap is still being
            // decoded.
            AdvertUmsManager.umsAgent(mContext, "exposure", advertUmsEntity);
            return imageView;
        }
        return null;
    }

    /**
     * 跳过按钮
     *
     * @param iAdListener
     * @return
     */
    public TextView createSkipView(final IAdListener iAdListener) {
        // Its text is set by the caller; FlashAdManager writes the countdown into it.
        TextView skipText = new TextView(mContext);
        // -2 is WRAP_CONTENT; the height is fixed at 28dp.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2,
                XesDensityUtils.dp2px(28));

        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        //按钮边距
        params.rightMargin = XesDensityUtils.dp2px(24);
        params.leftMargin = XesDensityUtils.dp2px(24);

        skipText.setPadding(XesDensityUtils.dp2px(12), 0, XesDensityUtils.dp2px(12), 0);
        // The status bar height is added so the label sits 16dp below the status bar, not under
        // it.
        params.topMargin = XesDensityUtils.dp2px(16) + XesBarUtils.getStatusBarHeight(mContext);
        skipText.setLayoutParams(params);
        skipText.setBackgroundResource(R.drawable.shape_skip_view_bg);
        skipText.setTextColor(mContext.getResources().getColor(R.color.white));
        skipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        skipText.setGravity(Gravity.CENTER);
        skipText.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (iAdListener != null) {
                    iAdListener.onSkip();
                }
            }
        });
        return skipText;
    }

    public PAGView createPagView(final IAdListener iAdListener, AdvertDetailEntity advertDetailEntity) {
        // The view is 100dp tall on a pad and 185dp on other devices.
        int height = XesDensityUtils.dp2px(XesDeviceInfoUtils.isPad(ContextManager.getContext()) ? 100 : 185);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, height);

        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        //按钮边距
        int screenHeight = XesScreenUtils.getScreenHeight();
        // The margin is 13% of the screen height in pixels. Example: 2000 px gives 260, which is
        // used as is; 4800 px gives 624, which is above 600, so the fallback of 154dp is used
        // instead.
        int i = (int) (screenHeight * 0.13);
        Log.d("flash_advert_po", i + "");
        if (i < 100 || i > 600) {
            params.bottomMargin = XesDensityUtils.dp2px(154);
        } else {
            params.bottomMargin = i;
        }

        PAGView pagView = new XesPAGView(mContext);
        // If the asset fails to load, the view gets no composition but still gets layout, repeat
        // count and click handling.
        PAGFile load = XesPAGFile.Load(mContext.getAssets(), "advert_click_button.pag");
        if (load != null) {
            pagView.setComposition(load);
            // Text layer 0 is replaced with the advert's click text, or "跳转" when that text is
            // empty; on this path advertDetailEntity must be non-null.
            PAGText textData = load.getTextData(0);
            String clickText = advertDetailEntity.getClickText();
            textData.text = TextUtils.isEmpty(clickText) ? "跳转" : clickText;
            load.replaceText(0, textData);
        }
        pagView.setLayoutParams(params);
        // The animation plays 10 times.
        pagView.setRepeatCount(10);

        pagView.addListener(giftUpgradePagViewListener);
        pagView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (iAdListener != null) {
                    iAdListener.onViewClick();
                }
            }
        });
        return pagView;
    }

    /**
     * Only onAnimationRepeat does anything, and all it does is count repeats.
     */
    private PAGView.PAGViewListener giftUpgradePagViewListener = new PAGView.PAGViewListener() {
        @Override
        public void onAnimationStart(PAGView pagView) {

        }

        @Override
        public void onAnimationEnd(PAGView pagView) {

        }

        @Override
        public void onAnimationCancel(PAGView pagView) {

        }

        @Override
        public void onAnimationRepeat(PAGView pagView) {
            Log.d("pagFile_tag:", repeatCount + "");
            repeatCount++;

        }

        @Override
        public void onAnimationUpdate(PAGView pagView) {

        }
    };

    /**
     * A text-button call-to-action, 44dp tall and centred at the bottom.
     */
    public TextView createJumpView(final IAdListener iAdListener, AdvertDetailEntity advertDetailEntity) {
        TextView jumpView = new TextView(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2,
                XesDensityUtils.dp2px(44));

        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        //按钮边距
        params.rightMargin = XesDensityUtils.dp2px(20);
        int screenHeight = XesScreenUtils.getScreenHeight();
        // Uses the same bounds as the PAG view but 19% of the screen height. Example: 1500 px
        // gives 285, which is used as is; below 100 or above 600, the margin falls back to 154dp.
        int i = (int) (screenHeight * 0.19);
        Log.d("flash_advert_po", i + "");
        if (i < 100 || i > 600) {
            params.bottomMargin = XesDensityUtils.dp2px(154);
        } else {
            params.bottomMargin = i;
        }
        jumpView.setLayoutParams(params);
        jumpView.setBackground(ContextManager.getContext().getResources().getDrawable(R.drawable.shape_advert_jump_view_bg));
        jumpView.setTextColor(mContext.getResources().getColor(R.color.white));
        jumpView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        jumpView.setGravity(Gravity.CENTER);

        // The click text is used as given, with no default as in the PAG view; advertDetailEntity
        // must be non-null.
        jumpView.setText(advertDetailEntity.getClickText());
        Drawable right_white = ContextManager.getContext().getResources().getDrawable(R.drawable.icon_advert_arrow_right_white);
        jumpView.setPadding(XesDensityUtils.dp2px(20), 0, XesDensityUtils.dp2px(24), 0);
        // A white right-arrow icon is drawn at its intrinsic size to the right of the text.
        jumpView.setCompoundDrawablesWithIntrinsicBounds(null, null, right_white, null);
        jumpView.setIncludeFontPadding(false);
        jumpView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (iAdListener != null) {
                    iAdListener.onViewClick();
                }
            }
        });
        return jumpView;
    }

}
