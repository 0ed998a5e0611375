/*
 * Puts a named image into an ImageView. When online resources are enabled in the SDK options, it
 * fetches a PNG by URL through Glide; otherwise it looks up a drawable of that name in the app's
 * own resources. Only the remote path depends on the theme and the SDK version.
 */
package com.garrora.photo;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garrora.photo.util.LogUtils;
import com.garrora.photo.util.QZUrl;

/**
 * @Describe: 线上资源加载管理器
 */
public class SourceLoadManager {

    private static volatile SourceLoadManager instance;


    private SourceLoadManager() {
    }

    public static SourceLoadManager getInstance() {
        if (null == instance) {
            synchronized ((SourceLoadManager.class)) {
                if (null == instance) {
                    instance = new SourceLoadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 加载资源
     * 加载本地资源和线上资源
     */
    public void loadResource(final Context context, final String resourceName, final ImageView imageView) {
        if (QZPhotoService.getInstance().getConfigOptions().ismEnableOnlineResources()) {
            String skinName = "";
            // skinName is always set here, so the emptiness check below only ever stops on an
            // empty resourceName.
            if (QZPhotoService.isYellow()) {
                skinName = "yellow";
            } else {
                skinName = "blue";
            }
            if (TextUtils.isEmpty(skinName) || TextUtils.isEmpty(resourceName)) {
                return;
            }
            // For resourceName "close" with the yellow theme, this is ossHost() +
            // "yellow/v1.0.0/close.png".
            final String url = QZUrl.ossHost() + skinName + "/v" + QZPhotoService.getInstance().getVersion() + "/" + resourceName + ".png";
            LogUtils.d("==img==", url);
            Glide.with(context).load(url).into(imageView);
        } else { //加载本地
            Resources resources = context.getResources();
            String pkgName = context.getPackageName();
            if (resources == null || TextUtils.isEmpty(resourceName) || TextUtils.isEmpty(pkgName)) {
                return;
            }
            // getIdentifier returns 0 when no drawable has this name, and that 0 is passed on to
            // the view unchanged.
            int resId = resources.getIdentifier(resourceName, "drawable", pkgName);
            imageView.setImageResource(resId);
        }
    }
}
