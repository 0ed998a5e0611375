/*
 * Supplies the images for the PK-result Lottie animation, swapping or hiding some of them as each
 * image key is requested. fetchTargetBitMap checks keys in a fixed order: hidden keys, then the
 * result image chosen by the win state, then logos registered through addLogo, then the default
 * image from the parent. A logo is loaded from its URL in the background and pushed into the view
 * later with updateBitmap, so its first fetch returns null.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.common.resources.DrawableHelper;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LottieEffectInfo;

import java.util.ArrayList;
import java.util.List;

public class PkResultLottieEffectInfo extends LottieEffectInfo {

    private static final String TAG = "PkResultLottieEffectInfo";
    private final Context mContext;
    /**
     * Keys in this list are hidden; the setter replaces the whole list rather than adding to it.
     */
    private  ArrayList<String> needHideImgList = new ArrayList<>();
    private List<String> targetFileName;
    /**
     * Logos registered through addLogo, searched in insertion order.
     */
    private List<DetailIfo> logoInfoList = new ArrayList<>();

    /**
     * Picks the result image: 2 selects img_9, 3 selects img_10, and any other value keeps img_8.
     */
    private int mWinState;

    public PkResultLottieEffectInfo(Context context, String path, String magicPathPrefix, String... imgArray) {
        super(path, magicPathPrefix, imgArray);
        mContext = context;
    }

    /**
     * Appends without checking for duplicates; if a file name is added twice, the first entry is
     * the one getLogo finds.
     */
    public void addLogo(String fileName, String value) {
        DetailIfo detailIfo = new DetailIfo();
        detailIfo.fileName = fileName;
        detailIfo.value = value;
        logoInfoList.add(detailIfo);
    }


    public ArrayList<String> getNeedHideImgList() {
        return needHideImgList;
    }

    public void setNeedHideImgList(ArrayList<String> needHideImgList) {
        this.needHideImgList = needHideImgList;
    }

    public void setWinState(int mWinState) {
        this.mWinState = mWinState;
    }

    @Override
    public Bitmap fetchTargetBitMap(LottieAnimationView lottieAnimationView,
                                    String key, String bitmapId, int width, int height) {
        //隐藏某张图片
        if (needHideImgList.contains(key)) {
            // A null return means no image is drawn for this key; this check runs before every
            // other rule, so a hidden key also beats a logo or the result image.
            return null;
        }
        //结果图片根据状态加载
        if (key.equals("img_8.png")) {
            String bitMapImgBitId = "img_8.png";
            // For example, setWinState(3) makes a request for img_8.png return the bitmap for
            // img_10.png.
            if (mWinState == 2) {
                bitMapImgBitId = "img_9.png";
            } else if (mWinState == 3) {
                bitMapImgBitId = "img_10.png";
            }
            return getBitMap(bitMapImgBitId);
        } else {
            DetailIfo logo = getLogo(key);
            if (logo != null) {
                // 不裁切图
                upDateLottieBitmap(lottieAnimationView, bitmapId, logo.value, width, height, false);
                return null;
            } else {

                return getBitMap(key);
            }
        }

    }


    /**
     * 加载网络图片
     */
    private void upDateLottieBitmap(final LottieAnimationView animationView, final String bitmapId,
                                    final String url, final int width, final int height, final boolean
                                            isCircle) {
        // An empty URL is ignored, so that logo slot stays empty.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!isCircle) {
            ImageLoader.with(animationView.getContext()).load(url).asBitmap(new SingleConfig
                    .BitmapListener() {
                @Override
                public void onSuccess(Drawable drawable) {
                    Bitmap bitmap = DrawableHelper.drawable2bitmap(drawable);
                    if (bitmap != null) {
                        // Scales evenly to the target width, keeping the aspect ratio: a
                        // 400-pixel-wide download for a 200-pixel slot gets scale 0.5.
                        float scale = (float) width / bitmap.getWidth();
                        bitmap = scaleBitmap(bitmap, scale);
                    }
                    Log.d("group3v3", "bitmapId=" + bitmapId + ",url=" + url);
                    animationView.updateBitmap(bitmapId, bitmap);
                }

                @Override
                public void onFail() {
                    Log.d("group3v3", "onFail bitmapId=" + bitmapId + ",url=" + url);
                }
            });
        } else {
            ImageLoader.with(animationView.getContext()).load(url).asBitmap(new SingleConfig
                    .BitmapListener() {
                @Override
                public void onSuccess(Drawable drawable) {
                    Bitmap bitmap = DrawableHelper.drawable2bitmap(drawable);
                    // The radius is half the smaller side, with integer division: a 120 by 80 slot
                    // gives radius 40.
                    bitmap = circleBitmap(bitmap, Math.min(width, height) / 2);
                    animationView.updateBitmap(bitmapId, bitmap);
                }

                @Override
                public void onFail() {
                }
            });
        }
    }

    /**
     * 输入图片的key 获取 图片在网络上的位置
     */
    private DetailIfo getLogo(String key) {
        // Linear scan that returns the first entry whose fileName equals the key, or null if none
        // does.
        if (logoInfoList.size() > 0) {
            for (int i = 0; i < logoInfoList.size(); i++) {
                if (logoInfoList.get(i).fileName.equals(key)) {
                    return logoInfoList.get(i);
                }
            }
        }
        return null;
    }


    /**
     * fileName is matched against the Lottie image key, and value is the URL handed to the image
     * loader.
     */
    public static class DetailIfo {
        String fileName;
        String value;
    }
}
