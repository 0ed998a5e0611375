/*
 * Loads creator avatars and video preview thumbnails into ImageViews through ImageLoader, each
 * with a fixed placeholder and error drawable. Both public methods skip the request when the
 * view's context is an Activity that is finishing, while a context of any other kind always loads.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.creative.R;

public class CtImageLoadHelper {
    private static int getCreatorHolderHeaderIcon() {
        return R.drawable.ct_creator_defaultheader_icon;
    }

    private static int getCreatorErrorHeaderIcon() {
        return R.drawable.ct_creator_defaultheader_icon;
    }

    /**
     * Drawn as a circle, and the same default header drawable serves as both placeholder and error
     * image, so a failed load looks like an empty avatar.
     */
    public static void loadCreatorHeaderIcon(ImageView imageView, String url) {
        Context context = imageView.getContext();
        if (context != null) {
            if (!(context instanceof Activity)
                    || !((Activity) context).isFinishing()) {
                ImageLoader.with(context).load(url).asCircle().placeHolder(getCreatorHolderHeaderIcon()).error(getCreatorErrorHeaderIcon()).into(imageView);
            }
        }
    }

    private static int getVideoPreviewHolderImage() {
        return R.drawable.ct_videodetail_common_place_holder_icon;
    }

    private static int getVideoPreviewErrorImage() {
        return R.drawable.ct_videodetail_common_place_holder_icon;
    }

    /**
     * Uses the same finishing-activity guard as the avatar loader, but draws a rounded rectangle
     * and uses the common place-holder icon for both waiting and failure.
     */
    public static void loadVideoPreviewImage(ImageView imageView, String url) {
        Context context = imageView.getContext();
        if (context != null) {
            if (!(context instanceof Activity)
                    || !((Activity) context).isFinishing()) {
                ImageLoader.with(context).load(url).rectRoundCorner(4).placeHolder(getVideoPreviewHolderImage()).error(getVideoPreviewErrorImage()).into(imageView);
            }
        }
    }

}
