package com.airbnb.lottie.compat;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Loads an animation by its folder name into a view: the folder's JSON file (data.json unless
 * named) and its images/ come from the first local root given to
 * {@link LottieFactory#intialize} that holds the folder, else from the app's assets.
 * The image bytes pass through the optional builder and transformer of {@link LottieFactory}.
 */
public final class LottieCompat {

    private LottieCompat() {
    }

    public static boolean setCompatName(LottieAnimationView view, String dir) {
        return setCompatName(view, dir, null, null, null);
    }

    public static boolean setCompatName(LottieAnimationView view, String dir, Transformer transformer) {
        return setCompatName(view, dir, null, transformer, null);
    }

    public static boolean setCompatName(LottieAnimationView view, String dir, ImageBuilder imageBuilder) {
        return setCompatName(view, dir, null, null, imageBuilder);
    }

    /**
     * Returns false, leaving the view as it was, when the JSON file cannot be read.
     */
    public static boolean setCompatName(LottieAnimationView view, String dir, String jsonName,
            Transformer transformer, ImageBuilder imageBuilder) {
        LottieFactory.CompatImageDelegate delegate = LottieFactory.newImageAssetDelegate(
                transformer, imageBuilder, view.getContext(), dir, jsonName);
        String json = delegate.jsonString();
        if (json == null) {
            return false;
        }
        view.setImageAssetDelegate(delegate);
        view.setAnimationFromJson(json, dir + "/" + (jsonName != null ? jsonName : "data.json"));
        return true;
    }
}
