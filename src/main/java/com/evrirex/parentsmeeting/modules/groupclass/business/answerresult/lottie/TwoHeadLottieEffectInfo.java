/*
 * Supplies the bitmaps that fill the image slots of a two-player answer-result Lottie animation,
 * built from one GroupClassAnswerResultEntity. The constructor hands the asset folder, the JSON
 * path and the slot names to LottieEffectInfo, then starts two asynchronous head-image loads.
 * fetchTargetBitMap picks each slot's bitmap by file name: rendered text for names and gold, an
 * asset chosen by rank or completion, or a head image. The head loads and fetchTargetBitMap share
 * myHeadBitmap and teamHeadBitmap, and until a loaded head is stored there the head slots get the
 * bundled placeholder asset.
 */
package com.evrirex.parentsmeeting.modules.groupclass.business.answerresult.lottie;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.AssertUtil;
import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.groupclass.R;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.entity.GroupClassAnswerResultEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LottieEffectInfo;
import com.evrirex.parentsmeeting.modules.livevideo.util.GlideDrawableUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * 1v2排名lottie信息
 */
public class TwoHeadLottieEffectInfo extends LottieEffectInfo {
    private static String TAG = "TwoHeadLottieEffectInfo";
    /**
     * All asset paths below are relative to this folder and are read through AssertUtil.open in
     * decodeAsset.
     */
    private static String LOTTIE_RES_ASSETS_ROOTDIR = "answer_result/two_head";
    private static String IMAGE_RES_PATH = LOTTIE_RES_ASSETS_ROOTDIR + "/images";
    private static String JSON_PATH = LOTTIE_RES_ASSETS_ROOTDIR + "/data.json";
    private Context mContext;
    private LottieAnimationView mLottieView;
    GroupClassAnswerResultEntity entity;
    /**
     * Set from an image-loader callback only when updateBitmap could not take the head directly;
     * read by fetchTargetBitMap for the img_6.png slot.
     */
    Bitmap myHeadBitmap;
    /**
     * Same role as myHeadBitmap, for the team head and the img_2.png slot.
     */
    Bitmap teamHeadBitmap;
    private LogToFile mLogtf;

    public TwoHeadLottieEffectInfo(Context mContext, LottieAnimationView lottieAnimationView, GroupClassAnswerResultEntity entity) {
        // These eleven slot names are exactly the names fetchTargetBitMap answers, so a new slot
        // needs an entry in both places.
        super(IMAGE_RES_PATH, JSON_PATH, "img_0.png", "img_1.png", "img_3.png", "img_5.png", "img_8.png", "img_11.png", "img_15.png", "img_6.png", "img_2.png", "img_4.png", "img_7.png");
        this.mContext = mContext;
        this.mLottieView = lottieAnimationView;
        this.entity = entity;
        mLogtf = new LogToFile(TAG);
        updateHead();
    }

    private void updateHead() {
        final String myHead = entity.getMyAnswer().getHeadPath();
        final String teamHead = entity.getTeamAnswer().getHeadPath();
        ImageLoader.with(ContextManager.getContext()).load(myHead).asCircle().asBitmap(new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                Bitmap bitmap = GlideDrawableUtil.getBitmap(drawable, mLogtf, "updateHead", myHead);
                if (bitmap != null) {
                    try {
                        Bitmap bitmap1 = decodeAsset(IMAGE_RES_PATH + "/img_6.png");
                        // Scales the downloaded circle head to the size of the bundled placeholder
                        // so it fits the slot the animation was built for. For example, a 200x200
                        // photo over a 96x96 img_6.png becomes 96x96.
                        bitmap = Bitmap.createScaledBitmap(bitmap, bitmap1.getWidth(), bitmap1.getHeight(), true);
                        // Tries to swap the image asset "image_6" at once. When updateBitmap
                        // returns null, the bitmap is kept so a later fetch of img_6.png returns
                        // it instead of the placeholder.
                        if (mLottieView.updateBitmap("image_6", bitmap) == null) {
                            myHeadBitmap = bitmap;
                        }
                    } catch (IOException e) {
                    }
                }
            }

            @Override
            public void onFail() {

            }
        });
        ImageLoader.with(ContextManager.getContext()).load(teamHead).asCircle().asBitmap(new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                Bitmap bitmap = GlideDrawableUtil.getBitmap(drawable, mLogtf, "updateHead", teamHead);
                if (bitmap != null) {
                    try {
                        Bitmap bitmap1 = decodeAsset(IMAGE_RES_PATH + "/img_2.png");
                        bitmap = Bitmap.createScaledBitmap(bitmap, bitmap1.getWidth(), bitmap1.getHeight(), true);
                        // Same handover as for the own head, using asset "image_2" and the
                        // img_2.png slot.
                        if (mLottieView.updateBitmap("image_2", bitmap) == null) {
                            teamHeadBitmap = bitmap;
                        }
                    } catch (IOException e) {
                    }
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * Chooses the bitmap for one slot by its file name. Unlisted names and any decode failure give
     * null. Width and height are the slot's size and are used only by the text renderers.
     */
    @Override
    public Bitmap fetchTargetBitMap(LottieAnimationView lottieAnimationView, String name, String path, int imageViewWidth, int imageViewHeight) {
        if ("img_3.png".equals(name)) {
            return createBitmapName(entity.getTeamAnswer().getName(), imageViewWidth, imageViewHeight);
        } else if ("img_8.png".equals(name)) {
            return createBitmapGold(entity.getTeamAnswer().getGold(), imageViewWidth, imageViewHeight);
        } else if ("img_5.png".equals(name)) {
            return createBitmapName(entity.getMyAnswer().getName(), imageViewWidth, imageViewHeight);
        } else if ("img_11.png".equals(name)) {
            return createBitmapGold(entity.getMyAnswer().getGold(), imageViewWidth, imageViewHeight);
        } else if ("img_15.png".equals(name)) {
            return createBitmapTitle(imageViewWidth, imageViewHeight);
        } else if ("img_0.png".equals(name)) {
            return creatBitmapCrown(entity.getMyAnswer());
        } else if ("img_1.png".equals(name)) {
            return creatBitmapCrown(entity.getTeamAnswer());
        } else if ("img_6.png".equals(name)) {
            // Prefers the loaded head when the direct swap in updateHead did not happen; otherwise
            // returns the bundled asset.
            if (myHeadBitmap != null) {
                return myHeadBitmap;
            }
            try {
                return decodeAsset(IMAGE_RES_PATH + "/img_6.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if ("img_2.png".equals(name)) {
            if (teamHeadBitmap != null) {
                return teamHeadBitmap;
            }
            try {
                return decodeAsset(IMAGE_RES_PATH + "/img_2.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if ("img_7.png".equals(name)) {
            // Rank-circle slots take their asset from rank, not from the slot. Rank 1 puts the
            // img_7.png asset in the slot and rank 2 puts img_4.png, so swapped ranks swap the
            // pictures. Any other rank gives null.
            return createBitmapCircle(entity.getMyAnswer().getRankNum());
        } else if ("img_4.png".equals(name)) {
            return createBitmapCircle(entity.getTeamAnswer().getRankNum());
        }
        return null;
    }


    private Bitmap createBitmapCircle(int rank) {
        try {
            if (rank == 1) {
                return decodeAsset(IMAGE_RES_PATH + "/img_7.png");
            } else if (rank == 2) {
                return decodeAsset(IMAGE_RES_PATH + "/img_4.png");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Closes the stream in finally even when decoding throws. BitmapFactory returns null, rather
     * than throwing, for data it cannot decode.
     */
    private static Bitmap decodeAsset(String path) throws IOException {
        InputStream in = AssertUtil.open(path);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    /**
     * Renders a name as white, centred text into a bitmap of the slot's exact size by laying out
     * an off-screen TextView and drawing it onto a canvas. Any exception yields null.
     */
    private Bitmap createBitmapName(String name, int width, int height) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            TextView textView = (TextView) View.inflate(mContext, R.layout.textview_groupclass_answer_result_gold, null);
            // The text size is 70% of the slot height in pixels divided by the screen density,
            // because setTextSize(float) takes scaled units. For example, height 40 at density 2
            // gives 28 / 2 = 14.
            textView.setTextSize((height * 7.f / 10.0f) / ScreenUtils.getScreenDensity());
            textView.setText(name);
            textView.setTextColor(0xffffffff);
            textView.setGravity(Gravity.CENTER);
            // The view is never attached to a window, so it must be measured and laid out by hand
            // at exactly width x height before draw; otherwise it has no size to draw into.
            textView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec
                    .makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            textView.layout(0, 0, width, height);
            textView.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same off-screen rendering as createBitmapName, for the gold count at 90% of the slot height,
     * with colour and gravity left to the inflated layout.
     */
    private Bitmap createBitmapGold(int gold, int width, int height) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            TextView textView = (TextView) View.inflate(mContext, R.layout.textview_groupclass_answer_result_gold, null);
            textView.setTextSize((height * 9.f / 10.0f) / ScreenUtils.getScreenDensity());
            textView.setText("" + gold);
            textView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec
                    .makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            textView.layout(0, 0, width, height);
            textView.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Picks a title asset from the own completion percentage, and each bound is exclusive: above
     * 90, above 75, above 60, above 40, otherwise the last. For example, 80 gives
     * 1v2_biaoyang_5.png, and exactly 90 also falls to that branch. The initial value is always
     * overwritten.
     */
    private Bitmap createBitmapTitle(int width, int height) {
        try {
            String path = "answer_result/title/images/1v2_biaoyang_9.png";
            if (entity.getMyAnswer().getCompletePercentage() > 90) {
                path = "answer_result/title/images/1v2_biaoyang_9.png";
            } else if (entity.getMyAnswer().getCompletePercentage() > 75) {
                path = "answer_result/title/images/1v2_biaoyang_5.png";
            } else if (entity.getMyAnswer().getCompletePercentage() > 60) {
                path = "answer_result/title/images/1v2_biaoyang_8.png";
            } else if (entity.getMyAnswer().getCompletePercentage() > 40) {
                path = "answer_result/title/images/1v2_tixing_0.png";
            } else {
                path = "answer_result/title/images/1v2_tixing_3.png";
            }
            return decodeAsset(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Crown slots are filled from each answer's rank, not fixed per slot. Rank 1 yields the
     * img_0.png asset and rank 2 the img_1.png asset, so if the team ranks first the own slot
     * shows img_1.png. Other ranks and read failures give null.
     */
    private Bitmap creatBitmapCrown(GroupClassAnswerResultEntity.Answer answer) {
        try {
            Bitmap bitmap = null;
            if (answer.getRankNum() == 1) {
                String path = "answer_result/two_head/images/img_0.png";
                bitmap = decodeAsset(path);
            } else if (answer.getRankNum() == 2) {
                String path = "answer_result/two_head/images/img_1.png";
                bitmap = decodeAsset(path);
            } else {
                return null;
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
