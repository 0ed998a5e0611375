package com.evrirex.parentsmeeting.modules.groupclass.business.answerresult;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.evrirex.parentsmeeting.modules.groupclass.business.answerresult.lottie.TwoHeadLottieEffectInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.AnswerResultEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.GroupClassAnswerResultEntity;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;

/**
 * The answer result over the live video: a group class result (video interaction 100, voice test
 * 200, game 300; a 1v2 game plays the two-head ranking animation) or a question's result. A tap
 * closes it, else it closes itself after the animation, or after AUTO_CLOSE_MS without one.
 */
public class AnswerResultPager extends LiveBasePager {
    /** as long as the class report's result stays */
    static final long AUTO_CLOSE_MS = 5000;
    private final Runnable closeRunnable = new Runnable() {
        @Override
        public void run() {
            close();
        }
    };
    private GroupClassAnswerResultEntity groupEntity;
    private AnswerResultEntity answerEntity;
    private LottieAnimationView lottieView;
    private TextView tvResult;
    private boolean closed;

    public AnswerResultPager(Context context, GroupClassAnswerResultEntity entity) {
        super(context, false);
        groupEntity = entity;
        mView = initView();
        initData();
    }

    public AnswerResultPager(Context context, AnswerResultEntity entity) {
        super(context, false);
        answerEntity = entity;
        mView = initView();
        initData();
    }

    @Override
    public View initView() {
        FrameLayout root = new FrameLayout(mContext);
        root.setBackgroundColor(0x99000000);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        lottieView = new LottieAnimationView(mContext);
        lottieView.setVisibility(View.GONE);
        root.addView(lottieView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        tvResult = new TextView(mContext);
        tvResult.setTextColor(0xffffffff);
        tvResult.setTextSize(20);
        tvResult.setGravity(Gravity.CENTER);
        root.addView(tvResult, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void initData() {
        if (groupEntity == null && answerEntity == null) {
            // the result could not be read (already toasted): nothing to show
            post(closeRunnable);
            return;
        }
        if (groupEntity != null && groupEntity.getMyAnswer() != null && groupEntity.getTeamAnswer() != null
                && playTwoHead()) {
            return;
        }
        tvResult.setText(groupEntity != null ? groupText(groupEntity) : answerText(answerEntity));
        postDelayed(closeRunnable, AUTO_CLOSE_MS);
    }

    /** The 1v2 ranking animation; false when its assets can't be read. */
    private boolean playTwoHead() {
        final TwoHeadLottieEffectInfo effectInfo = new TwoHeadLottieEffectInfo(mContext, lottieView, groupEntity);
        String json = effectInfo.getJsonStrFromAssets(mContext);
        if (json == null) {
            return false;
        }
        lottieView.setVisibility(View.VISIBLE);
        lottieView.setAnimationFromJson(json, "groupclass_answer_result");
        lottieView.setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                return effectInfo.fetchBitmapFromAssets(lottieView, asset.getFileName(), asset.getId(),
                        asset.getWidth(), asset.getHeight(), mContext);
            }
        });
        lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                close();
            }
        });
        lottieView.playAnimation();
        return true;
    }

    static String groupText(GroupClassAnswerResultEntity entity) {
        GroupClassAnswerResultEntity.Answer my = entity.getMyAnswer();
        if (my == null) {
            return "";
        }
        String gold = "+" + my.getGold() + " 金币";
        if (entity.getType() == 200) {
            return my.getScore() + " 分\n" + gold;
        }
        if (entity.getType() == 300) {
            return "完成 " + my.getCompletePercentage() + "%\n" + gold;
        }
        return gold;
    }

    static String answerText(AnswerResultEntity entity) {
        String text = "正确率 " + Math.round(entity.getRightRate()) + "%\n+" + entity.getGold() + " 金币";
        return entity.getEnergy() > 0 ? text + "  +" + entity.getEnergy() + " 能量" : text;
    }

    private void close() {
        removeCallbacks(closeRunnable);
        if (!closed && onPagerClose != null) {
            closed = true;
            onPagerClose.onClose(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lottieView.cancelAnimation();
    }
}
