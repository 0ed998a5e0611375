/*
 * Works out scale factors and BitmapFactory sample sizes that shrink a photo to a target size, and
 * checks whether an image file can skip compression. The "full" rules cap the longer side at 1080,
 * unless the height is at least twice the width, in which case only a width over 720 is capped to
 * 720. The "correct" rules cap the longer side at 1280. Each sample-size method returns an integer
 * divisor plus a flag that says whether the division left a remainder. checkNeedCompress reads
 * only the image bounds and the file size, then emits a pair.
 */
package com.garrora.ssw.lib.search.utils;

import android.graphics.BitmapFactory;
import android.util.Pair;

import com.socks.library.KLog;
import com.garrora.ssw.lib.search.take.bean.PsResult;
import com.garrora.tiku.utils.FileUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;

public class PhotoSearchUtil {

    private static boolean isDebug = false;


    //得到正常图
    public static float getFullScale(int w, int h) {
        float scale = 0;
        // h / w is integer division, so any ratio of 2.0 or more takes the else branch (1000x2500
        // gives 2). A width of 0 throws ArithmeticException. When the image is tall and w is at
        // most 720, scale stays 0.
        if (h / w < 2) {
            int max = Math.max(w, h);
            scale = 1080f / max;
        } else {
            if (w > 720) {
                scale = 720f / w;
            }
        }
        return scale;
    }

    /**
     * 获取正常图的压缩比例
     *
     * @param options
     * @return pair <inSimpleSize,是否向上取值>
     */
    public static Pair<Integer, Boolean> getFullSimpleSize(BitmapFactory.Options options) {
        int inSimpleSize = 1;
        boolean upSize = false;
        int w = options.outWidth;
        int h = options.outHeight;
        if (h / w < 2) {
            int max = Math.max(w, h);
            // For max 2500 this gives 2 with remainder 340, so upSize is true. For max 800 it
            // gives 0, which the return clamps to 1.
            inSimpleSize = max / 1080;
            if (max % 1080 != 0) {
                upSize = true;
            }
        } else {
            if (w > 720) {
                inSimpleSize = w / 720;
                if (w % 720 != 0) {
                    upSize = true;
                }
            }
        }

        // The clamp keeps the divisor at least 1 when the image is already below the target.
        return Pair.create(inSimpleSize < 1 ? 1 : inSimpleSize, upSize);
    }

    public static Pair<Integer, Boolean> getCorrectSimpleSize(BitmapFactory.Options options) {
        int inSampleSize;
        boolean upSizeFlag = false;
        int max = Math.max(options.outWidth, options.outHeight);
        // For max 3000 this gives 2 with remainder 440, so the flag is true. For max 1280 it gives
        // exactly 1 with no flag.
        inSampleSize = max / 1280;
        if (max % 1280 > 0) {
            upSizeFlag = true;
        }
        return Pair.create(inSampleSize < 1 ? 1 : inSampleSize, upSizeFlag);
    }

    public static float getCorrectScale(int w, int h) {
        float scale;
        int max = Math.max(w, h);
        // No cap at 1, so images smaller than 1280 get a factor above 1 (640 gives 2.0).
        scale = 1280f / max;
        return scale;
    }

    public static Observable<Pair<Boolean, PsResult>> checkNeedCompress(final String inputPath, final int maxSize) {

        return Observable.just(inputPath).flatMap(new Function<String, ObservableSource<Pair<Boolean, PsResult>>>() {
            @Override
            public ObservableSource<Pair<Boolean, PsResult>> apply(String s) throws Exception {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With this flag set, decodeFile fills only outWidth and outHeight and allocates
                // no bitmap.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(inputPath, options);
                options.inJustDecodeBounds = false;
                int w = options.outWidth;
                int h = options.outHeight;
                //? 这样取文件大小否正确？
                float size = FileUtil.getFileSize(inputPath);
                KLog.d("###### max:" + Math.max(w, h) + " size:" + size);
                // Compression is skipped only when both the longer side is at most maxSize and the
                // file size is at most 1024 * 1024. The true result points at the original file
                // with equal origin and destination sizes. The false result carries null.
                if (Math.max(w, h) <= maxSize && size <= 1024 * 1024) {
                    KLog.d("###### 不用压缩");
                    PsResult result = PsResult.create()
                            .setOriginSize(w, h)
                            .setDestSize(w, h)
                            .setSaveFile(new File(inputPath));
                    return Observable.just(Pair.create(true, result));
                }
                return Observable.just(Pair.create(false, null));
            }
        });
    }


}
