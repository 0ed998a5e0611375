/*
 * Shows an integer score as up to three digit images plus an underline, and plays a scale-in
 * animation on the whole view. Each digit picks its image by indexing
 * EnglishMorningReadConfig.SCORE_IMG with the digit value. setHomeWorkScore only ever makes views
 * visible, while reset hides the three digit views, so calling reset before showing a shorter
 * score keeps an old hundreds or tens digit from staying on screen.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.englishmorningread.R;
import com.evrirex.parentsmeeting.modules.englishmorningread.config.EngMorReadConstant;
import com.evrirex.parentsmeeting.modules.englishmorningread.config.EnglishMorningReadConfig;

public class CustomPingFenView extends LinearLayout {
    private ImageView mImgScorePart1;
    private ImageView mImgScorePart2;
    private ImageView mImgScorePart3;
    private ImageView mImgScoreLine;
    int defWidth = 80;
    int defHeight = 80;
    Context mContext;

    public CustomPingFenView(Context context) {
        this(context, null);
    }

    public CustomPingFenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPingFenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_pingfen, this, true);
        mContext = context;

        mImgScorePart1 = (ImageView) findViewById(R.id.iv_activity_english_morning_read_page_score_part1);
        mImgScorePart2 = (ImageView) findViewById(R.id.iv_activity_english_morning_read_page_score_part2);
        mImgScorePart3 = (ImageView) findViewById(R.id.iv_activity_english_morning_read_page_score_part3);
        mImgScoreLine = (ImageView) findViewById(R.id.iv_activity_english_morning_read_page_score_bottom_line);

    }

    public void setHomeWorkScore(int fraction) {
        // The length is taken before the negativity check and before clamping; for example, 150
        // gives a length of 3, is clamped to 100, and still has three digits, so the digit counts
        // stay consistent.
        int len = String.valueOf(fraction).length();


        // A negative score returns early and leaves every view as it was.
        if (fraction < 0) {
            return;
        }
        // Four or more digits, such as 1000, show a toast and change nothing.
        if (len > 3) {
            XesToastUtils.showToast("分数超过三位，显示错误");
            return;
        }

        if (fraction > 100) {
            fraction = 100;
        }

        int gewei = 0;//个位
        if (len >= 1) {
            // For 87, the units digit is 87 % 10 = 7.
            gewei = (fraction) % 10;
            mImgScorePart3.setVisibility(VISIBLE);
            //noinspection deprecation
            Drawable drawable = mContext.getResources().getDrawable(EnglishMorningReadConfig.SCORE_IMG[gewei]);
            mImgScorePart3.setBackgroundDrawable(drawable);
            // The underline is shown together with the units digit, and reset does not hide it
            // again.
            mImgScoreLine.setVisibility(VISIBLE);

        }
        int shiwei = 0;//十位
        if (len >= 2) {
            // This holds the tens value, not the digit: for 87 it is (87 - 7) % 100 = 80, and
            // dividing by 10 gives index 8. For 100 it is 0.
            shiwei = (fraction - gewei) % 100;
            mImgScorePart2.setVisibility(VISIBLE);
            //noinspection deprecation
            Drawable drawable = mContext.getResources().getDrawable(EnglishMorningReadConfig.SCORE_IMG[shiwei / 10]);
            mImgScorePart2.setBackgroundDrawable(drawable);

        }
        if (len >= 3) {
            // For 100: (100 - 0 - 0) / 100 = 1, so the digits read 1, 0, 0.
            int baiwei = (fraction - gewei - shiwei) / 100;//百位
            mImgScorePart1.setVisibility(VISIBLE);
            //noinspection deprecation
            Drawable drawable = mContext.getResources().getDrawable(EnglishMorningReadConfig.SCORE_IMG[baiwei]);
            mImgScorePart1.setBackgroundDrawable(drawable);

        }

    }


    /**
     * Only the paired scaleX and scaleY animators are added to the set, so the view grows from 0
     * to full size, shrinks to half and returns to full over 1000 ms, pivoting on its default
     * centre.
     */
    public void startAnim() {

        AnimatorSet animatorSet = new AnimatorSet();

        //在1s内 从0放大到1倍，缩小到0.5倍后恢复原图
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 0F, 1F, 0.5f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 0F, 1F, 0.5f, 1f);

        EngMorReadConstant.logger.i("this.getY() = " + this.getBottom());
        ObjectAnimator translationAnim = ObjectAnimator.ofFloat(this, "translationY", 100F, 0F);

        //从0度开始旋转
        ObjectAnimator rotation = ObjectAnimator.ofFloat(this, "rotation", 0f, 20f, 10f, 5f, 0f, -20F, -10F, -5F, 0f);


        animatorSet.play(scaleX).with(scaleY);
        animatorSet.setDuration(1000);
        animatorSet.start();

    }

    /**
     * Hides only the three digit images; the underline stays visible if a score was shown earlier.
     */
    public void reset() {
        mImgScorePart1.setVisibility(GONE);
        mImgScorePart2.setVisibility(GONE);
        mImgScorePart3.setVisibility(GONE);
    }

}
