/*
 * Supplies the bitmaps for a star-rating reward animation. For each requested image file name it
 * decides whether to load the plain image, draw text or counts onto it, or return null.
 * setGoldRewardInfo stores the gold and energy counts, title, star level and result JSON, and must
 * run before images are fetched, because fetchTargetBitMap reads only those fields. The
 * constructor hands every image name to the base class through setTargetFileFilter. For each name,
 * fetchTargetBitMap applies rules in a fixed order: first those for the exact star level, then
 * shared rules for any answered level, then the gold and energy panel rule. It returns whatever
 * bitmap is left, or null.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.goldreward.lottie;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.livebasics.R;

import org.json.JSONObject;

/**
 * @describe 金币、能量、星级评价
 */

public class GoldEnergyStarLevelLottieEffectInfo extends GoldEnergyBaseLottieEffectInfo {

    /**
     * Text colour used when the title is drawn onto the title tip image.
     */
    private static final int color_title = Color.WHITE;

    private int goldNum;
    private int energyNum;
    private String title;

    /**
     * Pixel sizes converted from dp values in setGoldRewardInfo.
     */
    private int textSizeTitleTip;
    private int textSizeNumBig;
    private int textSizeNumSmall;

    /**
     * Values above 3 match no per-level branch but still get the answered rules in
     * fetchTargetBitMap. Values below 0 get neither, so only the gold panel image can receive a
     * bitmap.
     */
    protected int starLevel; //星级评价规则 {"0":无作答}{"1":一星评价}{"2":两星评价}{"3":三星评价}
    protected final int STAR_LEVEL_NO_ANSWER = 0;
    protected final int STAR_LEVEL_ONE = 1;
    protected final int STAR_LEVEL_TWO = 2;
    protected final int STAR_LEVEL_THREE = 3;

    protected int color_num;
    /**
     * Number colour for the gold and energy panel when the buff is off; set from starLevel in
     * setGoldRewardInfo.
     */
    protected int color_gold;

    /**
     * Each name below is an image file in the animation's image folder. fetchTargetBitMap compares
     * the requested file name against these values, and all of them differ from one another.
     */
    protected String gold_energy_icon = "img_0.png";
    protected String title_tip_icon = "img_1.png";

    protected String star_one_icon = "img_4.png";
    protected String star_two_icon = "img_3.png";
    protected String star_three_icon = "img_2.png";

    protected String star_bg_icon = "img_5.png";
    protected String title_purple_bg_icon = "img_6.png"; //未做答标题背景
    protected String purple_big_bg_icon = "img_8.png"; //未做答正文背景设计图
    protected String title_red_bg_icon = "img_27.png"; //做答标题背景
    protected String yellow_big_bg_icon = "img_36.png"; //做答正文背景设计图

    protected String no_answer_head_pic_icon = "img_7.png"; //未作答星级图

    protected String star_one_two_head_pic_icon = "img_33.png"; //1-2星级评价引导图
    protected String star_three_head_pic_icon = "img_35.png"; //3星级评价引导图
    protected String star_three_hand_pic_icon = "img_34.png"; //3星级评价手型图
    protected String star_level_top_right_gold_icon = "img_25.png";

    protected String no_answer_1_icon = "img_28.png"; //未做答星星
    protected String no_answer_2_icon = "img_29.png";
    protected String no_answer_3_icon = "img_30.png";
    protected String no_answer_4_icon = "img_31.png";
    protected String no_answer_5_icon = "img_32.png";

    protected String answer_xing_1_icon = "img_9.png"; //星星
    protected String answer_xing_2_icon = "img_10.png";
    protected String answer_xing_3_icon = "img_11.png";
    protected String answer_xing_4_icon = "img_12.png";
    protected String answer_xing_5_icon = "img_13.png";
    protected String answer_xing_6_icon = "img_14.png";

    protected String answer_ribbon_1_icon = "img_15.png"; //丝带
    protected String answer_ribbon_2_icon = "img_16.png";
    protected String answer_ribbon_3_icon = "img_17.png";
    protected String answer_ribbon_4_icon = "img_18.png";
    protected String answer_ribbon_5_icon = "img_19.png";
    protected String answer_ribbon_6_icon = "img_20.png";
    protected String answer_ribbon_7_icon = "img_21.png";
    protected String answer_ribbon_8_icon = "img_22.png";

    protected String answer_gold_1_icon = "img_23.png"; //获取金币数量
    protected String answer_gold_2_icon = "img_24.png";
    protected String answer_gold_3_icon = "img_26.png";

    /**
     * Read by isEntityClassPk to check whether module "119" is present.
     */
    private ILiveRoomProvider mLiveProvider;

    /**
     * Passes the folders and file names to the base class and keeps the provider for
     * isEntityClassPk. It then registers all 37 image names as the target filter.
     */
    public GoldEnergyStarLevelLottieEffectInfo(Context mContext, ILiveRoomProvider provider, String imgDir, String jsonFileDir, String... fileName) {
        super(mContext, imgDir, jsonFileDir, fileName);
        mLiveProvider = provider;
        // The field initializers run after super returns and before this line, so the array holds
        // the names rather than nulls.
        String[] targetFileFilter = {
                gold_energy_icon,
                title_tip_icon,
                star_one_icon,
                star_two_icon,
                star_three_icon,
                star_bg_icon,
                title_purple_bg_icon,
                purple_big_bg_icon,
                title_red_bg_icon,
                yellow_big_bg_icon,
                no_answer_head_pic_icon,
                star_one_two_head_pic_icon,
                star_three_head_pic_icon,
                star_three_hand_pic_icon,
                star_level_top_right_gold_icon,
                no_answer_1_icon,
                no_answer_2_icon,
                no_answer_3_icon,
                no_answer_4_icon,
                no_answer_5_icon,
                answer_xing_1_icon,
                answer_xing_2_icon,
                answer_xing_3_icon,
                answer_xing_4_icon,
                answer_xing_5_icon,
                answer_xing_6_icon,
                answer_ribbon_1_icon,
                answer_ribbon_2_icon,
                answer_ribbon_3_icon,
                answer_ribbon_4_icon,
                answer_ribbon_5_icon,
                answer_ribbon_6_icon,
                answer_ribbon_7_icon,
                answer_ribbon_8_icon,
                answer_gold_1_icon,
                answer_gold_2_icon,
                answer_gold_3_icon,
        };
        setTargetFileFilter(targetFileFilter);
    }

    /**
     * Defaults until setGoldRewardInfo overwrites them: gold shown, energy hidden, and no result
     * JSON, which keeps isEntityClassPk false.
     */
    private boolean isShowEnergy = false;
    private boolean isShowGold = true;
    private JSONObject testResultJson;

    /**
     * Stores every value that fetchTargetBitMap and isEntityClassPk read later. Colours are
     * resolved through the inherited mContext.
     */
    public void setGoldRewardInfo(Context context, int goldNum, int energyNum, String title, boolean isShowEnergy, boolean isShowGold, int starLevel, JSONObject testResultJson) {
        this.goldNum = goldNum;
        this.energyNum = energyNum;
        this.title = title;
        this.isShowEnergy = isShowEnergy;
        this.isShowGold = isShowGold;
        this.starLevel = starLevel;
        this.testResultJson = testResultJson;
        // length treats null as 0. Titles of 7 or more characters get 8 dp and shorter ones 10 dp;
        // for example, a 6-character title gives dp2px(10).
        textSizeTitleTip = XesDensityUtils.dp2px(length(title) >= 7 ? 8 : 10);
        textSizeNumBig = XesDensityUtils.dp2px(23);
        textSizeNumSmall = XesDensityUtils.dp2px(15);
        // A starLevel of 1 or more selects COLOR_D16B28, and 0 or below selects COLOR_9D65FF.
        color_gold = starLevel > 0 ? mContext.getResources().getColor(R.color.COLOR_D16B28) : mContext.getResources().getColor(R.color.COLOR_9D65FF);
    }


    /**
     * Returns the bitmap for one image name, or null for images not shown at the current star
     * level. A null return is an early exit; otherwise a matching rule assigns bitmap, and the
     * value reaching the end is returned.
     */
    @Override
    public Bitmap fetchTargetBitMap(LottieAnimationView lottieAnimationView, String currentFileName, String bitmapId, int width, int height) {
        Bitmap bitmap = null;

        // With no answer, the purple backgrounds, the no-answer head and stars, and the title tip
        // are drawn. Star, answered-background, xing, ribbon and gold-piece images return null.
        if (starLevel == STAR_LEVEL_NO_ANSWER) {
            //未作答
            if (star_one_icon.equals(currentFileName)) return null;
            if (star_two_icon.equals(currentFileName)) return null;
            if (star_three_icon.equals(currentFileName)) return null;

            if (purple_big_bg_icon.equals(currentFileName)) {
                // With the buff active, the counts and result JSON are drawn onto the purple body
                // background instead of loading the plain image.
                if (isEntityClassPk()) {
                    bitmap = createGoldEnergyBuffBitmap(goldNum, energyNum, getImageFilePath(getImgDir(), currentFileName), color_num, testResultJson);
                } else {
                    bitmap = getBitMap(currentFileName);
                }
            }
            if (no_answer_head_pic_icon.equals(currentFileName)) {
                bitmap = getBitMap(currentFileName);
            }
            if (title_purple_bg_icon.equals(currentFileName)) {
                bitmap = getBitMap(currentFileName);
            }

            if (title_red_bg_icon.equals(currentFileName)) return null;
            if (yellow_big_bg_icon.equals(currentFileName)) return null;

            if (star_one_two_head_pic_icon.equals(currentFileName)) return null;
            if (star_three_head_pic_icon.equals(currentFileName)) return null;
            if (star_bg_icon.equals(currentFileName)) return null;

            if (title_tip_icon.equals(currentFileName)) {
                // The title is drawn in white onto the title tip image only at level 0, because
                // every answered level returns null for this name further down.
                bitmap = createMsgBitmap(title, getImageFilePath(getImgDir(), currentFileName), color_title);
            }

            if (star_three_hand_pic_icon.equals(currentFileName)) return null;
            if (star_level_top_right_gold_icon.equals(currentFileName)) return null;

            if (no_answer_1_icon.equals(currentFileName)
                    || no_answer_2_icon.equals(currentFileName)
                    || no_answer_3_icon.equals(currentFileName)
                    || no_answer_4_icon.equals(currentFileName)
                    || no_answer_5_icon.equals(currentFileName))
                bitmap = getBitMap(currentFileName);

            // Level 0 never reaches the answered block below, so these names must be hidden here.
            if (answer_xing_1_icon.equals(currentFileName)) return null;
            if (answer_xing_2_icon.equals(currentFileName)) return null;
            if (answer_xing_3_icon.equals(currentFileName)) return null;
            if (answer_xing_4_icon.equals(currentFileName)) return null;
            if (answer_xing_5_icon.equals(currentFileName)) return null;
            if (answer_xing_6_icon.equals(currentFileName)) return null;
            if (answer_ribbon_1_icon.equals(currentFileName)) return null;
            if (answer_ribbon_2_icon.equals(currentFileName)) return null;
            if (answer_ribbon_3_icon.equals(currentFileName)) return null;
            if (answer_ribbon_4_icon.equals(currentFileName)) return null;
            if (answer_ribbon_5_icon.equals(currentFileName)) return null;
            if (answer_ribbon_6_icon.equals(currentFileName)) return null;
            if (answer_ribbon_7_icon.equals(currentFileName)) return null;
            if (answer_ribbon_8_icon.equals(currentFileName)) return null;
            if (answer_gold_1_icon.equals(currentFileName)) return null;
            if (answer_gold_2_icon.equals(currentFileName)) return null;
            if (answer_gold_3_icon.equals(currentFileName)) return null;
        } else if (starLevel == STAR_LEVEL_ONE) {
            //一星
            if (answer_xing_1_icon.equals(currentFileName)) return null;
            if (answer_xing_2_icon.equals(currentFileName)) return null;
            if (answer_xing_3_icon.equals(currentFileName)) return null;
            if (answer_xing_4_icon.equals(currentFileName)) return null;
            if (answer_xing_5_icon.equals(currentFileName)) return null;
            if (answer_xing_6_icon.equals(currentFileName)) return null;

            if (star_one_two_head_pic_icon.equals(currentFileName)) {
                bitmap = getBitMap(currentFileName);
            }
            if (star_three_head_pic_icon.equals(currentFileName)) return null;
            if (star_one_icon.equals(currentFileName)) {
                bitmap = getBitMap(currentFileName);
            }
            if (star_two_icon.equals(currentFileName)) return null;
            if (star_three_icon.equals(currentFileName)) return null;
            if (star_three_hand_pic_icon.equals(currentFileName)) return null;
        } else if (starLevel == STAR_LEVEL_TWO) {
            //两星
            if (answer_xing_1_icon.equals(currentFileName)) return null;
            if (answer_xing_2_icon.equals(currentFileName)) return null;
            if (answer_xing_3_icon.equals(currentFileName)) return null;
            if (answer_xing_4_icon.equals(currentFileName)) return null;
            if (answer_xing_5_icon.equals(currentFileName)) return null;
            if (answer_xing_6_icon.equals(currentFileName)) return null;
            if (star_one_two_head_pic_icon.equals(currentFileName)) {
                bitmap = getBitMap(currentFileName);
            }
            if (star_three_head_pic_icon.equals(currentFileName)) return null;
            if (star_one_icon.equals(currentFileName)) {
                bitmap = getBitMap(currentFileName);
            }
            if (star_two_icon.equals(currentFileName)) {
                bitmap = getBitMap(currentFileName);
            }
            if (star_three_icon.equals(currentFileName)) return null;
            if (star_three_hand_pic_icon.equals(currentFileName)) return null;

        } else if (starLevel == STAR_LEVEL_THREE) {
            //三星
            if (star_one_icon.equals(currentFileName)
                    || star_two_icon.equals(currentFileName)
                    || star_three_icon.equals(currentFileName)) {
                bitmap = getBitMap(currentFileName);
            }
            if (star_one_two_head_pic_icon.equals(currentFileName)) return null;
            if (star_three_head_pic_icon.equals(currentFileName)) {
                bitmap = getBitMap(currentFileName);
            }
            if (star_three_hand_pic_icon.equals(currentFileName)) {
                bitmap = getBitMap(currentFileName);
            }
        }

        // Shared rules for every level above 0, run after the level branch. The purple and
        // no-answer images are hidden. The red and yellow backgrounds, star background, corner
        // gold, xing, ribbons and gold pieces are loaded, and the title tip is hidden.
        if (this.starLevel > 0) {//有作答
            if (no_answer_head_pic_icon.equals(currentFileName)) return null;
            if (purple_big_bg_icon.equals(currentFileName)) return null;
            if (title_purple_bg_icon.equals(currentFileName)) return null;

            if (title_red_bg_icon.equals(currentFileName)
                    || yellow_big_bg_icon.equals(currentFileName)) {
                if (isEntityClassPk()) {
                    // In buff mode only the yellow body background gets the drawn counts; the red
                    // title background stays the plain image.
                    bitmap = yellow_big_bg_icon.equals(currentFileName) ? createGoldEnergyBuffBitmap(goldNum, energyNum, getImageFilePath(getImgDir(), currentFileName), color_num, testResultJson) : getBitMap(currentFileName);
                } else {
                    bitmap = getBitMap(currentFileName);
                }
            }
            if (star_bg_icon.equals(currentFileName)) {
                bitmap = getBitMap(currentFileName);
            }

            if (star_level_top_right_gold_icon.equals(currentFileName)) {
                bitmap = getBitMap(currentFileName);
            }

            if (no_answer_1_icon.equals(currentFileName)) return null;
            if (no_answer_2_icon.equals(currentFileName)) return null;
            if (no_answer_3_icon.equals(currentFileName)) return null;
            if (no_answer_4_icon.equals(currentFileName)) return null;
            if (no_answer_5_icon.equals(currentFileName)) return null;

            if (answer_xing_1_icon.equals(currentFileName)
                    || answer_xing_2_icon.equals(currentFileName)
                    || answer_xing_3_icon.equals(currentFileName)
                    || answer_xing_4_icon.equals(currentFileName)
                    || answer_xing_5_icon.equals(currentFileName)
                    || answer_xing_6_icon.equals(currentFileName)) {
                bitmap = getBitMap(currentFileName);
            }
            if (answer_ribbon_1_icon.equals(currentFileName)
                    || answer_ribbon_2_icon.equals(currentFileName)
                    || answer_ribbon_3_icon.equals(currentFileName)
                    || answer_ribbon_4_icon.equals(currentFileName)
                    || answer_ribbon_5_icon.equals(currentFileName)
                    || answer_ribbon_6_icon.equals(currentFileName)
                    || answer_ribbon_7_icon.equals(currentFileName)
                    || answer_ribbon_8_icon.equals(currentFileName)) {
                bitmap = getBitMap(currentFileName);
            }
            if (answer_gold_1_icon.equals(currentFileName)
                    || answer_gold_2_icon.equals(currentFileName)
                    || answer_gold_3_icon.equals(currentFileName)) {
                bitmap = getBitMap(currentFileName);
            }
            if (title_tip_icon.equals(currentFileName)) return null;
        }

        // When the buff is on, this image gets no bitmap here and returns null, since the counts
        // are drawn on a background instead. Otherwise the two flags pick one of four drawings.
        if (!isEntityClassPk() && gold_energy_icon.equals(currentFileName)) {
            if (isShowEnergy) {
                if (isShowGold) {
                    bitmap = createGoldEnergyBitmap(goldNum, energyNum, getImageFilePath(getImgDir(), currentFileName), color_gold);
                } else {
                    bitmap = createEnergyBitmap( goldNum, energyNum, getImageFilePath(getImgDir(), currentFileName), color_gold);
                }
            } else {
                if (isShowGold) {
                    bitmap = createGoldBitmap(goldNum, getImageFilePath(getImgDir(), currentFileName), color_gold);
                } else {
                    // When both gold and energy are hidden, createGoldEnoughBitmap still receives
                    // both counts.
                    bitmap = createGoldEnoughBitmap(goldNum, energyNum, getImageFilePath(getImgDir(), currentFileName), color_gold);
                }
            }
        }

        return bitmap;
    }

    /**
     * Returns 0 for a null or empty string, otherwise its character count.
     */
    public int length(String value) {
        if (TextUtils.isEmpty(value)) return 0;
        return value.length();
    }

    /**
     * True only when the result JSON exists, its buffFlag is true (optBoolean yields false when
     * the key is missing), and the provider returns a module for "119". The provider is only asked
     * after both JSON checks pass.
     */
    private boolean isEntityClassPk() {
        boolean flag = testResultJson != null && testResultJson.optBoolean("buffFlag");
        return flag && mLiveProvider.getModule("119") != null;
    }
}
