/*
 * Shows the outcome of a finished quick handwriting practice round: the correct-answer count, a
 * score message, a banner picked from the submit result and the user's avatar over a spinning
 * background image. Callers start it through openQuickTrainResultActivity, and initData reads
 * those extras back under the same keys. onCreate binds the views, then fills them from the
 * intent, then wires the buttons. The grade id and flag from the intent are kept so the retry
 * button can reopen the answer screen with them, and the submit entity also feeds the share sheet.
 */
package com.evrirex.parentsmeeting.modules.quickhandwriting.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.common.base.XesActivity;
import com.evrirex.common.business.UserBll;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.share.XesShare;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.parentsmeeting.modules.quickhandwriting.R;
import com.evrirex.parentsmeeting.modules.quickhandwriting.business.QuickHandWritingBll;
import com.evrirex.parentsmeeting.modules.quickhandwriting.entity.SubmitInfoEntity;
import com.evrirex.parentsmeeting.modules.quickhandwriting.util.QuickUtils;

public class QuickTrainResultActivity extends XesActivity {
    ImageButton imgBtnBack;
    TextView tvResult;
    TextView tvRightCount;

    Button btnShare;
    Button btnAgain;
    ImageView ivUserHeadImage;
    ImageView ivAnimation;
    ImageView ivResultTitle;

    Typeface fontFace;
    QuickHandWritingBll mQuickHandWritingBll;
    /**
     * Filled once in initData and read later by the click handlers and showShare. submitInfo must
     * be in the intent, because initData dereferences it at once.
     */
    String gradeId;
    String flag;
    SubmitInfoEntity submitInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_train_result);
        // initView must run first because initData writes into the bound views. Listeners are
        // attached last, after gradeId, flag and submitInfo are set.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        imgBtnBack = findViewById(R.id.imgbtn_quick_result_smart_back);
        tvResult = findViewById(R.id.tv_quick_train_result);
        tvRightCount = findViewById(R.id.tv_quick_train_right_count);
        btnShare = findViewById(R.id.tv_quick_train_share);
        btnAgain = findViewById(R.id.tv_quick_train_again);
        ivUserHeadImage = findViewById(R.id.iv_quick_train_user_head_image);
        ivAnimation = findViewById(R.id.iv_quick_result_train_animation);
        ivResultTitle = findViewById(R.id.iv_quick_train_result_title);
    }

    private void initListener() {
        imgBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens the answer screen with the same grade and flag, with 1 as its last
                // argument. This screen is then finished, so going back from the new round skips
                // the old result.
                QuickAnswerActivity.openQuickAnswerActivity(mContext, gradeId, flag, 1);
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.quickhandwriting_1217001));
                finish();
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.quickhandwriting_1217002));
            }
        });
    }

    private void initData() {
        fontFace = QuickUtils.getTypeface(mContext);
        if (fontFace != null) {
            tvResult.setTypeface(fontFace);
            tvRightCount.setTypeface(fontFace);
        }
        mQuickHandWritingBll = new QuickHandWritingBll(mContext);
        // Asks the business object to clear its files each time the result page is created, before
        // the new results are shown.
        mQuickHandWritingBll.clearFiles();
        gradeId = getIntent().getStringExtra("gradeId");
        flag = getIntent().getStringExtra("flag");
        // submitInfo must be present, since a missing extra would fail on the next line when its
        // scale message is read.
        submitInfo = (SubmitInfoEntity) getIntent().getSerializableExtra("submitInfo");
        String scaleMsg = submitInfo.getScaleMsg();
        // A missing count falls back to 0. For a count of 8, the builder below yields the text 答对
        // 8 题, in which only the digits are enlarged to 50 dip.
        int rightCount = getIntent().getIntExtra("rightCount", 0);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("答对 ");
        SpannableString stringRightCount = new SpannableString(rightCount + "");
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(50, true);

        stringRightCount.setSpan(span, 0, stringRightCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(stringRightCount);

        builder.append(" 题");
        tvRightCount.setText(builder);
        tvResult.setText(scaleMsg);
        ivResultTitle.setImageResource(getResultTitleDraw());

        ImageLoader.with(mContext).load(UserBll.getInstance().getMyUserInfoEntity().getHeadImg()).into(ivUserHeadImage);

        //开始动画
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_quick_result_rotate);
        // The rotation loaded from the anim resource restarts with no limit and runs at constant
        // speed, so the background keeps turning while the screen is shown.
        animation.setRepeatMode(ValueAnimator.RESTART);
        animation.setRepeatCount(ValueAnimator.INFINITE);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        ivAnimation.startAnimation(animation);
    }

    /**
     * Puts each argument under the key initData reads back, so the keys here and there must stay
     * in step.
     */
    public static void openQuickTrainResultActivity(Context mContext, SubmitInfoEntity submitInfo, int rightCount, String gradeId, String flag) {
        Intent mIntent = new Intent(mContext, QuickTrainResultActivity.class);
        mIntent.putExtra("rightCount", rightCount);
        mIntent.putExtra("submitInfo", submitInfo);
        mIntent.putExtra("gradeId", gradeId);
        mIntent.putExtra("flag", flag);
        mContext.startActivity(mIntent);
    }

    /**
     * Maps the submit result's title code to a banner. Codes 1, 2 and 3 pick their own drawables,
     * and any other value, including 0 or a negative one, falls back to result_banner_fighting3.
     */
    private int getResultTitleDraw() {
        int resultTitle = R.drawable.result_banner_fighting3;
        if (submitInfo.getResultTitle() == 1) {
            resultTitle = R.drawable.result_banner_fighting;
        } else if (submitInfo.getResultTitle() == 2) {
            resultTitle = R.drawable.result_banner_fighting2;
        } else if (submitInfo.getResultTitle() == 3) {
            resultTitle = R.drawable.result_banner_fighting1;
        }
        return resultTitle;
    }

    /**
     * Builds the share payload from submitInfo's share title, URL and subtitle plus a fixed scene,
     * type, tip, agent key and business id. It then hands the payload and the two id strings to
     * XesShare.
     */
    private void showShare() {
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setShareScene(15);
        shareEntity.setTitle(submitInfo.getShareTitle());
        shareEntity.setUrl(submitInfo.getShareUrl());
        shareEntity.setDescription(submitInfo.getShareSubTitle());
        shareEntity.setTip("手写速算");
        shareEntity.setShareType(1);
        shareEntity.setAgentKey("quickTrain");
        shareEntity.setBusinessId(6);
        String wxId = "WX_APP_ID";
        String qqId = "QQ_APP_ID";
        XesShare.openXesShare(this, shareEntity, wxId, qqId);
    }
}
