/*
 * Supplies the bitmaps for a reward animation whose look depends on whether all, half or none of
 * the answers were right. setGoldRewardInfo stores the result type, counts, title, display flags
 * and result JSON, and fetchTargetBitMap reads them for each image name the animation requests.
 * The four start images always return null. Other images load from assets only when listed for the
 * current result type. The title tip always gets the title drawn on it. The gold and energy panel
 * is drawn unless isEntityClassPk reports buff mode, in which case the counts go onto the
 * background.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.goldreward.lottie;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;

import org.json.JSONObject;

/**
 * 描述:小初中金币 + 能量
 */
public class GoldRewardPrimaryLottieEffectInfo extends GoldEnergyBaseLottieEffectInfo {

    /**
     * Text colour used when the title is drawn onto the title tip image.
     */
    private static final int color_title = Color.WHITE;

    private int goldNum;
    private int energyNum;

    private String title;

    private int textSizeTitleTip;

    /**
     * Result type codes compared with resultType. ALL_ERROR is public; the other two are private.
     */
    public static final int ALL_ERROR = 0;
    private static final int ALL_RIGHT = 1;
    private static final int HALF_RIGHT = 2;
    /**
     * Colour for the panel and buff numbers, set from resultType in setGoldRewardInfo.
     */
    protected int color_num;
    /**
     * Image file names in the animation's image folder, compared with the requested name in
     * fetchTargetBitMap.
     */
    protected String start_1 = "img_2.png";
    protected String start_2 = "img_3.png";
    protected String start_3 = "img_4.png";
    protected String start_4 = "img_5.png";

    protected String twinkle_start_1 = "img_9.png";
    protected String twinkle_start_2 = "img_10.png";
    protected String twinkle_start_3 = "img_11.png";
    protected String twinkle_start_4 = "img_12.png";
    protected String twinkle_start_5 = "img_13.png";
    protected String twinkle_start_6 = "img_14.png";

    protected String fireworks_1 = "img_15.png";
    protected String fireworks_2 = "img_16.png";
    protected String fireworks_3 = "img_17.png";
    protected String fireworks_4 = "img_18.png";
    protected String fireworks_5 = "img_19.png";
    protected String fireworks_6 = "img_20.png";
    protected String fireworks_7 = "img_21.png";
    protected String fireworks_8 = "img_22.png";
    protected String fireworks_9 = "img_28.png";
    protected String fireworks_10 = "img_29.png";
    protected String fireworks_11 = "img_30.png";
    protected String fireworks_12 = "img_31.png";
    protected String fireworks_13 = "img_32.png";

    protected String title_tip_text = "img_1.png";
    protected String gold_energy_layout = "img_0.png";

    protected String star = "img_5.png";
    protected String gold_1 = "img_24.png";
    protected String gold_2 = "img_25.png";
    protected String gold_3 = "img_26.png";

    protected String right_bg = "img_36.png";
    protected String error_bg = "img_8.png";
    protected String title_bg_right = "img_27.png";
    protected String title_bg_error = "img_6.png";
    //小侯师兄
    protected String xiaohou_all_right = "img_35.png";
    protected String xiaohou_hafl_right = "img_33.png";
    protected String xiaohou_all_error = "img_7.png";
    protected String xiaohou_hand = "img_34.png";


    /**
     * Passes the folders and file names to the base class, keeps the provider for isEntityClassPk,
     * and registers the image names as the target filter.
     */
    public GoldRewardPrimaryLottieEffectInfo(Context mContext, ILiveRoomProvider provider, String imgDir, String jsonFileDir, String... fileName) {
        super(mContext, imgDir, jsonFileDir, fileName);
        mLiveProvider = provider;
        // The field initializers run after super returns, so the names are already set when this
        // array is built.
        String[] targetFileFilter = {
                start_1,
                start_2,
                start_3,
                start_4,
                twinkle_start_1,
                twinkle_start_2,
                twinkle_start_3,
                twinkle_start_4,
                twinkle_start_5,
                twinkle_start_6,
                fireworks_1,
                fireworks_2,
                fireworks_3,
                fireworks_4,
                fireworks_5,
                fireworks_6,
                fireworks_7,
                fireworks_8,
                fireworks_9,
                fireworks_10,
                fireworks_11,
                fireworks_12,
                fireworks_13,
                star,
                gold_1,
                gold_2,
                gold_3,
                title_tip_text,
                gold_energy_layout,
                right_bg,
                error_bg,
                title_bg_right,
                title_bg_error,
                xiaohou_all_right,
                xiaohou_hafl_right,
                xiaohou_all_error,
                xiaohou_hand,
        };
        setTargetFileFilter(targetFileFilter);
    }

    /**
     * The default 0 equals ALL_ERROR, so the all-wrong images are chosen before setGoldRewardInfo
     * runs. A value outside 0 to 2 loads none of the per-result images.
     */
    int resultType = 0;//{0：全部不对;1：全部对;2;一半对}
    private boolean isShowEnergy = false;
    private boolean isShowGold = true;
    private JSONObject testResultJson;
    private ILiveRoomProvider mLiveProvider;
    /**
     * Must run before images are fetched, because fetchTargetBitMap and isEntityClassPk read only
     * the fields set here.
     */
    public void setGoldRewardInfo(int resultType, int goldNum, int energyNum, String title, boolean isShowEnergy, boolean isShowGold, JSONObject testResultJson) {
        this.resultType = resultType;
        this.goldNum = goldNum;
        this.energyNum = energyNum;
        this.title = title;
        this.isShowEnergy = isShowEnergy;
        this.isShowGold = isShowGold;
        this.testResultJson = testResultJson;
        // Titles of 7 or more characters get 8 dp; shorter or null titles get 10 dp.
        textSizeTitleTip = XesDensityUtils.dp2px(length(title) >= 7 ? 8 : 10);
        // ALL_ERROR gets one opaque colour and both other types get the other; for example,
        // resultType 2 gives 0xFFD16B28.
        color_num = (resultType == ALL_ERROR) ? 0xFF9D66FF : 0xFFD16B28;
    }

    @Override
    public Bitmap fetchTargetBitMap(LottieAnimationView lottieAnimationView, String currentFileName, String bitmapId, int width, int height) {
        Bitmap bitmap = null;

        // These four names return null for every result type, before any type check.
        if (this.start_1.equals(currentFileName)
                || this.start_2.equals(currentFileName)
                || this.start_3.equals(currentFileName)
                || this.start_4.equals(currentFileName)) {
            return null;
        }

        // All right loads the right backgrounds, the full-right head, the hand, the sparkles, the
        // fireworks, the gold pieces and the star from assets.
        if (resultType == ALL_RIGHT) {//全对
            if (right_bg.equals(currentFileName) ||
                    title_bg_right.equals(currentFileName) ||
                    xiaohou_all_right.equals(currentFileName) ||
                    xiaohou_hand.equals(currentFileName) ||
                    twinkle_start_1.equals(currentFileName) ||
                    twinkle_start_2.equals(currentFileName) ||
                    twinkle_start_3.equals(currentFileName) ||
                    twinkle_start_4.equals(currentFileName) ||
                    twinkle_start_5.equals(currentFileName) ||
                    twinkle_start_6.equals(currentFileName) ||
                    fireworks_1.equals(currentFileName) ||
                    fireworks_2.equals(currentFileName) ||
                    fireworks_3.equals(currentFileName) ||
                    fireworks_4.equals(currentFileName) ||
                    fireworks_5.equals(currentFileName) ||
                    fireworks_6.equals(currentFileName) ||
                    fireworks_7.equals(currentFileName) ||
                    fireworks_8.equals(currentFileName) ||
                    fireworks_9.equals(currentFileName) ||
                    fireworks_10.equals(currentFileName) ||
                    fireworks_11.equals(currentFileName) ||
                    fireworks_12.equals(currentFileName) ||
                    fireworks_13.equals(currentFileName) ||
                    gold_1.equals(currentFileName) ||
                    gold_2.equals(currentFileName) ||
                    gold_3.equals(currentFileName) ||
                    star.equals(currentFileName)) {
                // In buff mode only the right body background is replaced by one with the counts
                // and JSON drawn on it; the other listed images still load from assets.
                if(isEntityClassPk() && right_bg.equals(currentFileName)) {
                    bitmap = createGoldEnergyBuffBitmap(goldNum, energyNum, getImageFilePath(getImgDir(), currentFileName), color_num, testResultJson);
                }else{
                    bitmap = getBitMapFromAssets(currentFileName, lottieAnimationView.getContext());
                }
            }
        } else if (resultType == HALF_RIGHT) {//一半对
            // Half right matches all right, except that it uses the half-right head and has no
            // hand, sparkles or star.
            if (right_bg.equals(currentFileName) ||
                    title_bg_right.equals(currentFileName) ||
                    xiaohou_hafl_right.equals(currentFileName) ||
                    fireworks_1.equals(currentFileName) ||
                    fireworks_2.equals(currentFileName) ||
                    fireworks_3.equals(currentFileName) ||
                    fireworks_4.equals(currentFileName) ||
                    fireworks_5.equals(currentFileName) ||
                    fireworks_6.equals(currentFileName) ||
                    fireworks_7.equals(currentFileName) ||
                    fireworks_8.equals(currentFileName) ||
                    fireworks_9.equals(currentFileName) ||
                    fireworks_10.equals(currentFileName) ||
                    fireworks_11.equals(currentFileName) ||
                    fireworks_12.equals(currentFileName) ||
                    fireworks_13.equals(currentFileName) ||
                    gold_1.equals(currentFileName) ||
                    gold_2.equals(currentFileName) ||
                    gold_3.equals(currentFileName)) {
                if(isEntityClassPk() && right_bg.equals(currentFileName)) {
                    bitmap = createGoldEnergyBuffBitmap(goldNum, energyNum, getImageFilePath(getImgDir(), currentFileName), color_num, testResultJson);
                }else{
                    bitmap = getBitMapFromAssets(currentFileName, lottieAnimationView.getContext());
                }
            }
        } else if (resultType == ALL_ERROR) {//全错
            // All wrong loads only the error background, its title background and the all-wrong
            // head.
            if (error_bg.equals(currentFileName) ||
                    title_bg_error.equals(currentFileName) ||
                    xiaohou_all_error.equals(currentFileName)) {
                if(isEntityClassPk() && error_bg.equals(currentFileName)) {
                    bitmap = createGoldEnergyBuffBitmap(goldNum, energyNum, getImageFilePath(getImgDir(), currentFileName), color_num, testResultJson);
                }else {
                    bitmap = getBitMapFromAssets(currentFileName, lottieAnimationView.getContext());
                }
            }
        }
        // Runs for every result type and overwrites any earlier value for this name.
        if (title_tip_text.equals(currentFileName)) {
            bitmap = createMsgBitmap(title, getImageFilePath(getImgDir(), currentFileName), color_title);
        }

        // Skipped in buff mode, so the layout image then returns null.
        if(!isEntityClassPk() && gold_energy_layout.equals(currentFileName)){
            if (isShowEnergy) {
                if (isShowGold) {
                    bitmap = createGoldEnergyBitmap(goldNum, energyNum, getImageFilePath(getImgDir(), currentFileName), color_num);
                } else {
                    bitmap = createEnergyBitmap( goldNum, energyNum, getImageFilePath(getImgDir(), currentFileName), color_num);
                }
            } else {
                // With energy hidden, ALL_ERROR always uses createGoldBitmap, even when isShowGold
                // is false. The other types fall back to createGoldEnoughBitmap in that case.
                if (isShowGold || resultType == ALL_ERROR) {
                    bitmap = createGoldBitmap(goldNum, getImageFilePath(getImgDir(), currentFileName), color_num);
                } else {
                    bitmap = createGoldEnoughBitmap(goldNum, energyNum, getImageFilePath(getImgDir(), currentFileName), color_num);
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
     * True only when the result JSON exists, its buffFlag is true (false when the key is missing),
     * and the provider returns a module for "119".
     */
    private boolean isEntityClassPk() {
        boolean flag = testResultJson != null && testResultJson.optBoolean("buffFlag");
        return flag && mLiveProvider.getModule("119") != null;
    }

}
