package com.evrirex.parentsmeeting.modules.groupclass.business.classreport;

import android.content.Context;
import android.graphics.Bitmap;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LottieEffectInfo;

/**
 * The class report's animation while the report loads or fails to load: the report animation
 * (the same assets as ClassReportResultLottie) with its report images (gold, stars, titles, rates,
 * text) left empty, so only the background shows.
 */
public class ClassReportLoadingLottie extends LottieEffectInfo {

    private static final String LOTTIE_RES_ASSETS_ROOT_DIR = "class_report";

    private static final String IMAGE_RES_PATH = LOTTIE_RES_ASSETS_ROOT_DIR + "/images";

    private static final String JSON_PATH = LOTTIE_RES_ASSETS_ROOT_DIR + "/data.json";

    private static final String[] targetFiles = new String[]
            {"img_2.png", "img_14.png", "img_13.png", "img_12.png", "img_30.png", "img_31.png",
                    "img_5.png", "img_4.png", "img_3.png", "img_9.png", "img_10.png", "img_8.png"};

    public ClassReportLoadingLottie(Context context) {
        super(IMAGE_RES_PATH, JSON_PATH, targetFiles);
    }

    @Override
    public Bitmap fetchTargetBitMap(LottieAnimationView view, String name, String id, int width, int height) {
        return null;
    }
}
