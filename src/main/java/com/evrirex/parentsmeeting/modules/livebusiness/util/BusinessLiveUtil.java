/*
 * Static helpers for live business modules. They resolve submit URLs with built-in fallbacks, read
 * the courseware aspect flag, and decide rank-list visibility from playback, training mode and a
 * plugin query. They also animate one horizontal margin, decode image resources in lower-memory
 * pixel formats, and read per-live ceremony flags from shared preferences. The decode helpers
 * catch OutOfMemoryError, request GC, and leave the view unchanged when no bitmap was produced.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.pluginaction.PluginActionData;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.image.XesImageUtils;
import com.evrirex.lib.framework.config.AppHostInfo;
import com.evrirex.lib.framework.utils.CloseUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.CourseWarePageEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.config.GroupClassConfig;

import java.io.InputStream;
import java.util.List;

public class BusinessLiveUtil {
    /**
     * A non-empty configured URL wins; otherwise the default path is appended to the student live
     * host.
     */
    public static String getSpeechSubmit(String speechSubmit) {
        if (!TextUtils.isEmpty(speechSubmit)) {
            return speechSubmit;
        } else {
            return AppHostInfo.getHostStudentLive() + "/v1/student/courseware/speechSubmit";
        }
    }

    /**
     * Same fallback rule as getSpeechSubmit, with the suquestion submit path.
     */
    public static String getSuQuestionSubmit(String suQuestionSubmit) {
        if (!TextUtils.isEmpty(suQuestionSubmit)) {
            return suQuestionSubmit;
        } else {
            return AppHostInfo.getHostStudentLive() + "/v1/student/suquestion/submitV2";
        }
    }

    /**
     * Only the first page's ratio is used. A null or empty list yields "", which isCourseSize4_3
     * treats as not 4:3.
     */
    public static String getRadio(List<CourseWarePageEntity.PageListBean> getPageList) {
        if (getPageList != null && !getPageList.isEmpty()) {
            return getPageList.get(0).getRatio();
        }
        return "";
    }

    /**
     * Only the exact string "1" counts as 4:3; null, empty or any other value returns false.
     */
    public static boolean isCourseSize4_3(String ration) {
        if (!TextUtils.isEmpty(ration)) {
            if (ration.equals("1")) {
                return true;
            }
        }
        return false;

    }

    /**
     * Checks run in order: playback and training mode both return false before the plugin is
     * queried. After that, only a non-null reply with isShowRankingListView true returns true.
     * Requires getDataStorage to be non-null.
     */
    public static boolean isAddRankListView(ILiveRoomProvider mLiveRoomProvider) {
        if (mLiveRoomProvider.getDataStorage().isPlayback()) {
            return false;
        }
        if (LiveBussUtil.isInTraningMode(mLiveRoomProvider)) {
            return false;
        }
        PluginActionData obtain = PluginActionData.obtainData("entity_class_action");
        obtain = mLiveRoomProvider.doPluginAction(obtain);
        if (obtain != null) {
            if (obtain.getBoolean("isShowRankingListView")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Type 0 animates rightMargin and any other value animates leftMargin. The animated values
     * must be Integer, since the cast unboxes them. Each call adds another listener and starts the
     * animator immediately.
     */
    public static void setMarginAnimation(ValueAnimator valueAnimator, final View view, final int type) {
        if (view == null || valueAnimator == null) {
            return;
        }
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Non-RelativeLayout params are left untouched, but requestLayout still runs on
                // every frame.
                if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    if (layoutParams == null) {
                        return;
                    }
                    if (type == 0) {
                        layoutParams.rightMargin = (int) animation.getAnimatedValue();
                    } else {
                        layoutParams.leftMargin = (int) animation.getAnimatedValue();
                    }

                }
                view.requestLayout();

            }
        });
        valueAnimator.start();
    }

    /**
     * 按限定大小压缩背景图片，避免OOM
     *
     * @param resources 资源
     * @param view      view
     * @param resId     图片资源id
     */
    public static void setBackgroundByCompressZoom(Resources resources, View view, int resId) {
        // The resource is decoded at full size before compression, so peak memory still includes
        // the uncompressed bitmap.
        Bitmap bitmap = BitmapFactory.decodeResource(
                resources, resId);
        //压缩后的bitmap
        Bitmap comBitmap = XesImageUtils.compressZoom(bitmap, 0);//默认限定大小
        view.setBackground(XesImageUtils.bitmap2Drawable(resources, comBitmap));
    }

    /**
     * 设置图片资源 压缩背景大小---ImageView设置图片资源
     */
    public static void setImageBitmapCompressZoom(Resources resources, ImageView imageView, int resid) {
        // The decoded bitmap is compressed once for the background and again for the image
        // content, producing two separate compressed bitmaps.
        Bitmap bitmap = BitmapFactory.decodeResource(
                resources, resid);
        imageView.setBackground(XesImageUtils.bitmap2Drawable(resources, XesImageUtils.compressZoom(bitmap, 0)));
        imageView.setImageBitmap(XesImageUtils.compressZoom(bitmap, 0));
    }

    /**
     * ARGB_4444 stores 2 bytes per pixel instead of 4. On OutOfMemoryError the bitmap stays null,
     * so the image is left unchanged. The inner finally closes the stream even when decoding
     * throws.
     */
    public static void setImageBitmap4444(Resources resources, ImageView imageView, int resid) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.ARGB_4444;
            // 获取资源图片
            InputStream is = resources
                    .openRawResource(resid);
            try {
                bitmap = BitmapFactory.decodeStream(is, null, opt);
            } finally {
                CloseUtils.closeIO(is);
            }
        } catch (OutOfMemoryError e) {
            System.gc();
            System.runFinalization();
        } finally {
            if (bitmap != null && !bitmap.isRecycled()) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Same decode-and-recover path as setImageBitmap4444, except the result becomes the view
     * background.
     */
    public static void setBackground4444(Resources resources, View view, int resid) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.ARGB_4444;
            // 获取资源图片
            InputStream is = resources
                    .openRawResource(resid);
            try {
                bitmap = BitmapFactory.decodeStream(is, null, opt);
            } finally {
                CloseUtils.closeIO(is);
            }
        } catch (OutOfMemoryError e) {
            System.gc();
            System.runFinalization();
        } finally {
            if (bitmap != null && !bitmap.isRecycled()) {
                view.setBackground(XesImageUtils.bitmap2Drawable(resources, bitmap));
            }
        }
    }

    /**
     * RGB_565 also uses 2 bytes per pixel but has no alpha channel, so transparent areas of the
     * resource do not stay transparent.
     */
    public static void setImageBitmap565(Resources resources, ImageView imageView, int resid) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            // 获取资源图片
            InputStream is = resources
                    .openRawResource(resid);
            try {
                bitmap = BitmapFactory.decodeStream(is, null, opt);
            } finally {
                CloseUtils.closeIO(is);
            }
        } catch (OutOfMemoryError e) {
            System.gc();
            System.runFinalization();
        } finally {
            if (bitmap != null && !bitmap.isRecycled()) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Same RGB_565 path as setImageBitmap565, applied as the view background.
     */
    public static void setBackground565(Resources resources, View view, int resid) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            // 获取资源图片
            InputStream is = resources
                    .openRawResource(resid);
            try {
                bitmap = BitmapFactory.decodeStream(is, null, opt);
            } finally {
                CloseUtils.closeIO(is);
            }
        } catch (OutOfMemoryError e) {
            System.gc();
            System.runFinalization();
        } finally {
            if (bitmap != null && !bitmap.isRecycled()) {
                view.setBackground(XesImageUtils.bitmap2Drawable(resources, bitmap));
            }
        }
    }

    /**
     * 以RGB_565读取资源图片
     *
     * @param resId   资源
     */
    public static Bitmap readBitMap(Context context, int resId) {
        // No OutOfMemoryError handling here; it propagates to the caller, as ShowResImage expects.
        // The stream is closed even on the return path.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            CloseUtils.closeIO(is);
        }
    }

    /**
     * Unlike the other helpers this is an instance method, so it needs an object of this class. A
     * failed decode leaves the current background in place.
     */
    public void ShowResImage(Context context, View view, int Resid) {
        Bitmap bitmap = null;
        try {
            bitmap = readBitMap(context, Resid);
        } catch (OutOfMemoryError e) {
            System.gc();
            System.runFinalization();
        } finally {
            if (bitmap != null && !bitmap.isRecycled()) {
                view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
            }
        }
    }

    /**
     * 是否显示入场弹框
     */
    public static boolean displayMembers(String liveId) {
        // Both keys are suffixed with liveId, so each live session keeps its own flags. The dialog
        // shows only when neither flag is set, for example on the first entry to a given live
        // session.
        boolean isShow = ShareDataManager.getInstance().getBoolean(GroupClassConfig.SP_LIVE_3V3_GROUP_ISDISPLAY_CEREMONY + liveId, false, 1);
        boolean isAlert = ShareDataManager.getInstance().getBoolean(GroupClassConfig.SP_LIVE_3V3_GROUP_JOINED_CEREMONY_TIPS + liveId, false, 1);
        if (isShow || isAlert) {
            return false;
        } else {
            return true;
        }
    }
}
