/*
 * A like button view that shows an icon and a count, and toggles the liked state on tap.
 * setPraiseStatus sets the shown state from outside, and clicks go to clickPraise. clickPraise
 * reads the count back from the label, moves it by one, tells the OnHeartClick listener and flips
 * isLike. The label is also where the count is kept, so a zero count shows the tip text and a
 * later tap parses that as zero. Liking plays a frame animation and disables the view until it
 * ends.
 */
package com.evrirex.common.widget.dianzan;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.evrirex.common.widget.personheart.OnHeartClick;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.base.R;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ClickLikeLayout extends RelativeLayout {
    private TextView praiseNumTv;
    private ImageView praiseIconIv;
    private String likeTip;
    private OnHeartClick onHeartClick;
    /**
     * Current liked state, set by setPraiseStatus and flipped at the end of each handled click.
     */
    private boolean isLike;
    private Logger logger = LoggerFactory.getLogger("ClickLikeLayout");

    public void setOnHeartClick(OnHeartClick onHeartClick) {
        this.onHeartClick = onHeartClick;
    }

    public ClickLikeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_click_like, this);
        praiseIconIv = findViewById(R.id.praise_icon_iv);
        praiseNumTv = findViewById(R.id.praise_num_tv);
        this.setPadding(SizeUtils.Px2Dp(getContext(), 5f), 0, SizeUtils.Px2Dp(getContext(), 15f), 0);
        // throttleFirst passes the first click and drops further clicks for the next 500 ms, so a
        // quick double tap toggles only once.
        RxView.clicks(this).
                throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        clickPraise();
                    }
                });
    }

    /**
     * 显示点赞icon与数量
     *
     * @param likeNum
     * @param isLike
     */
    public void setPraiseStatus(String likeNum, boolean isLike, String numTips) {
        this.likeTip = numTips;
        logger.d("setPraiseStatus:count=" + likeNum + ",isLike=" + isLike + ",numTips=" + numTips);
        int num = 0;
        // A null or non-numeric count leaves num at 0.
        try {
            num = Integer.parseInt(likeNum);
        } catch (Exception e) {
        }
        if (num < 0) {
            num = 0;
        }
        // A liked item always shows at least 1, so ("0", true) and ("abc", true) both become 1.
        if (isLike && num == 0) {
            num = 1;
        }
        this.isLike = isLike;
        if (isLike) {
            praiseIconIv.setBackground(getResources().getDrawable(R.drawable.ct_literacy_like_00026));
        } else {
            praiseIconIv.setBackground(getResources().getDrawable(R.drawable.ct_literacy_like_00000));
        }
        setPraiseCount(num);

        // A count of 0 shows the tip text instead of "0".
        praiseNumTv.setText(TextUtils.equals("0", String.valueOf(num)) ? likeTip : String.valueOf(num));
    }

    private void clickPraise() {
        int num = 0;
        try {
            // The count comes back from the label; when the label holds the tip text the parse
            // fails and num stays 0.
            num = Integer.parseInt(praiseNumTv.getText().toString());
        } catch (Exception e) {
        }
        // Unliking turns "5" into 4, and liking turns "5" into 6; the tip label becomes 1 on a
        // like.
        if (isLike) {
            //取消赞
            num--;
            if (this.onHeartClick != null) {
                onHeartClick.cancelFlower(null);
            }
            praiseIconIv.setBackground(getResources().getDrawable(R.drawable.ct_literacy_like_00000));
        } else {
            num++;
            if (this.onHeartClick != null) {
                onHeartClick.giveFlower(null);
            }
            startLikeAni();
        }
        if (num < 0) {
            num = 0;
        }
        // isLike has not flipped yet, so !isLike means this tap is a like, and a like never shows
        // less than 1.
        if (!isLike && num == 0) {
            num = 1;
        }
        setPraiseCount(num);
        praiseNumTv.setText(TextUtils.equals("0", String.valueOf(num)) ? likeTip : String.valueOf(num));
        // The flip comes after the text update so the branches above still see the state from
        // before the tap.
        isLike = !isLike;


    }


    /**
     * The wait is the sum of all frame durations, for example 3 frames of 40 ms give 120 ms. The
     * view stays disabled for that time so taps are ignored.
     */
    private void startLikeAni() {
        setEnabled(false);
        // 设置背景
        praiseIconIv.setBackground(getResources().getDrawable(R.drawable.ct_literacy_like_anim));
        // The cast needs the drawable to be a frame animation; any other drawable type throws
        // ClassCastException here.
        AnimationDrawable anim = (AnimationDrawable) praiseIconIv.getBackground();
        int animationDuration = 0;
        int frameNumber = anim.getNumberOfFrames();
        for (int i = 0; i < frameNumber; i++) {
            animationDuration += anim.getDuration(i);
        }

        anim.start();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Swaps the animation for the static liked image once the last frame has had time
                // to show, then re-enables taps.
                praiseIconIv.setBackground(getResources().getDrawable(R.drawable.ct_literacy_like_00026));
                setEnabled(true);
            }
        }, animationDuration);
    }

    private void setPraiseCount(int count) {

    }


}
