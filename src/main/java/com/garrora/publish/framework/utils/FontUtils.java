/*
 * Loads a fixed set of font files from the app's assets into shared static Typeface fields, once,
 * when this class is first used, so views across the app can reuse the same objects. Each getter
 * returns its field and loads the same asset again only if the field is null. The application from
 * ContextManager must already be available when the class is first touched, because the static
 * block reads its assets at that moment.
 */
package com.garrora.publish.framework.utils;

import android.graphics.Typeface;

import com.garrora.publish.framework.base.ContextManager;

public class FontUtils {
    /**
     * These fields are public and not final, so any caller can replace one or set it to null; the
     * matching getter then reloads it from the same asset path.
     */
    public static Typeface typeface_default;
    public static Typeface typeface_bold;
    public static Typeface typeface_num;
    public static Typeface typeface_num_bold_20;
    public static Typeface typeface_source_hanSerifCNBold_20;
    public static Typeface typeface_num_bold;
    public static Typeface typeface_aio_num;
    public static Typeface typeface_num_medium;

    static {
        // Runs once, when the class is first used; a font file missing from the assets makes this
        // load throw, so the class fails to initialise.
        typeface_default = Typeface.createFromAsset(ContextManager.getApplication().getAssets(), "fonts/fz_lant_yjw.TTF");
        typeface_bold = Typeface.createFromAsset(ContextManager.getApplication().getAssets(), "fonts/fz_lant_yjw_zhongcu.TTF");
        typeface_num = Typeface.createFromAsset(ContextManager.getApplication().getAssets(), "fonts/bebas_neue_bold.otf");
        typeface_num_bold_20 = Typeface.createFromAsset(ContextManager.getApplication().getAssets(), "fonts/Number-bold.otf");
        typeface_num_bold = Typeface.createFromAsset(ContextManager.getApplication().getAssets(), "fonts/DIN-Bold.otf");
        typeface_aio_num = Typeface.createFromAsset(ContextManager.getApplication().getAssets(), "fonts/DINCond-Bold.otf");
        typeface_num_medium = Typeface.createFromAsset(ContextManager.getApplication().getAssets(), "fonts/DIN-Medium.otf");
        typeface_source_hanSerifCNBold_20 = Typeface.createFromAsset(ContextManager.getApplication().getAssets(), "fonts/SourceHanSerifCN-Bold.otf");
    }

    /**
     * Every getter follows this pattern: the static block has normally filled the field already,
     * and the null check only matters after outside code has cleared it.
     */
    public static Typeface getTypefaceForAioNum(){
        if (typeface_aio_num == null) {
            typeface_aio_num = Typeface.createFromAsset(ContextManager.getApplication().getAssets(), "fonts/DINCond-Bold.otf");
        }
        return typeface_aio_num;
    }


    public static Typeface getTypefaceForDefault() {
        if (typeface_default == null) {
            typeface_default = Typeface.createFromAsset(ContextManager.getApplication().getAssets(), "fonts/fz_lant_yjw.TTF");
        }
        return typeface_default;
    }

    public static Typeface getTypefaceForBold() {
        if (typeface_bold == null) {
            typeface_bold = Typeface.createFromAsset(ContextManager.getApplication().getAssets(), "fonts/fz_lant_yjw_zhongcu.TTF");
        }
        return typeface_bold;
    }

    public static Typeface getTypefaceForNum() {
        if (typeface_num == null) {
            typeface_num = Typeface.createFromAsset(ContextManager.getApplication().getAssets(), "fonts/bebas_neue_bold.otf");
        }
        return typeface_num;
    }

    public static Typeface getTypefaceForNumBold() {
        if (typeface_num_bold == null) {
            typeface_num_bold = Typeface.createFromAsset(ContextManager.getApplication().getAssets(), "fonts/DIN-Bold.otf");
        }
        return typeface_num_bold;
    }

    public static Typeface getTypefaceForNumMedium() {
        if (typeface_num_medium == null) {
            typeface_num_medium = Typeface.createFromAsset(ContextManager.getApplication().getAssets(), "fonts/DIN-Medium.otf");
        }
        return typeface_num_medium;
    }

    /**
     * Unlike getTypefaceForNumBold, which uses DIN-Bold.otf, this returns the separate
     * Number-bold.otf face.
     */
    public static Typeface getTypefaceNumberBold() {
        if (typeface_num_bold_20 == null) {
            typeface_num_bold_20 = Typeface.createFromAsset(ContextManager.getApplication().getAssets(), "fonts/Number-bold.otf");
        }
        return typeface_num_bold_20;
    }

    /**
     * Keep this asset path identical to the one in the static block, or the reloaded face would
     * differ from the initial one.
     */
    public static Typeface getTypefaceSourceHanSerifCNBold() {
        if (typeface_source_hanSerifCNBold_20 == null) {
            typeface_source_hanSerifCNBold_20 = Typeface.createFromAsset(ContextManager.getApplication().getAssets(), "fonts/SourceHanSerifCN-Bold.otf");
        }
        return typeface_source_hanSerifCNBold_20;
    }

}
