/*
 * Shows a three-second countdown in a blurred popup before answering starts, optionally with a
 * hint text and a star image. The constructor runs initData, which styles the views found in
 * initView and starts a CountDownTimer at once, so the countdown begins at construction, not at
 * show. show builds the popup, and its dismiss listener reports the finish to the caller and
 * cancels the timer. The popup is dismissed when the timer ends, which in turn triggers that
 * callback.
 */
package com.evrirex.parentsmeeting.modules.quickhandwriting.activity.pager;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.modules.quickhandwriting.R;
import com.evrirex.parentsmeeting.modules.quickhandwriting.activity.QuickAnswerActivity;
import com.evrirex.parentsmeeting.modules.quickhandwriting.util.QuickUtils;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;

/**
 * 倒计时窗口
 */
public class CountDownPager extends BasePager {

    TextView tvHint;
    ImageView ivTime;
    RelativeLayout llStar;
    ImageView ivStar;


    BlurPopupWindow.Builder mPopup;
    CountDownTimer timer;
    String hint;
    int type;
    int stars;
    Typeface fontFace;
    QuickAnswerActivity.OnCountDownFinish countFinish;

    public CountDownPager(Activity context, String hint, int stars, int type, Typeface fontFace, QuickAnswerActivity.OnCountDownFinish countFinish) {
        super(context);
        this.hint = hint;
        this.type = type;
        this.stars = stars;
        this.fontFace = fontFace;
        this.countFinish = countFinish;
        initData();
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.pop_count_down, null);

        tvHint = view.findViewById(R.id.tv_pop_count_down_hint);
        ivTime = view.findViewById(R.id.iv_pop_count_down_time);
        llStar = view.findViewById(R.id.ll_pop_count_down_star);
        ivStar = view.findViewById(R.id.iv_pop_count_down_star);

        return view;
    }

    @Override
    public void initData() {
        if (fontFace != null) {
            tvHint.setTypeface(fontFace);
        }

        // Type 1 hides the stars and the hint; any other type shows the hint and a star image that
        // QuickUtils picks from the star count.
        if (type == 1) {
            llStar.setVisibility(View.INVISIBLE);
            //隐藏提示内容
            tvHint.setVisibility(View.INVISIBLE);
        } else {
            //设置提示内容
            tvHint.setText(hint);
            //设置星星
            ivStar.setImageResource(QuickUtils.getCountDownStars(stars));
        }
        //设置图片
        ivTime.setImageResource(R.drawable.countdown_3);

        // Runs 4000 ms with 1000 ms ticks; onTick divides the remaining time by 1000 with
        // truncation, so about 2990 ms left gives 2 and shows the second image.
        timer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setImage(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // mPopup is only set by show, so the timer expects show to have been called before
                // it ends.
                mPopup.dismiss();
            }
        };
        timer.start();
    }

    public void show(View view) {
        mPopup = new BlurPopupWindow.Builder((Activity) mContext);
        mPopup.setShowAtLocationType(3).setContentView(mView).setOusideEnable(true).show(view);

        mPopup.setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
            @Override
            public void onDismiss() {
                // This runs on any dismissal, so cancelling the timer here keeps a later onFinish
                // from dismissing again.
                countFinish.onFinish();
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            }
        });
    }

    private void setImage(long t) {
        if (mContext != null) {
            // Values other than 1, 2 or 3 leave the current image in place.
            if (t == 3) {
                ivTime.setImageResource(R.drawable.countdown_3);
            } else if (t == 2) {
                ivTime.setImageResource(R.drawable.countdown_2);
            } else if (t == 1) {
                ivTime.setImageResource(R.drawable.countdown_1);
            }
        }
    }
}
