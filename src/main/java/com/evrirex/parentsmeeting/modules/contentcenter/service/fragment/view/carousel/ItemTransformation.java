/*
 * Immutable holder of per-child scale, alpha and translation values; its fields are
 * package-private, so only carousel classes in this package read them.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.view.carousel;

public class ItemTransformation {

    final float mScaleX;
    final float mScaleY;
    final float mAlpha;
    final float mTranslationX;
    final float mTranslationY;

    public ItemTransformation(final float scaleX, final float scaleY, final float alpha, final float translationX, final float translationY) {
        mScaleX = scaleX;
        mScaleY = scaleY;
        mAlpha = alpha;
        mTranslationX = translationX;
        mTranslationY = translationY;
    }
}
