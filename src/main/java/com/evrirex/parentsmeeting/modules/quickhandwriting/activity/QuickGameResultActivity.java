/*
 * Shows the outcome of one finished quick-arithmetic checkpoint and lets the player replay it,
 * move on to the next one or share the result. The launcher passes the score, stars, best count
 * and a SubmitInfoEntity in the Intent, and initData reads them to fill the screen. initData also
 * requests the checkpoint list in the background, and the callback stores it in mPointList. The
 * replay and next actions look up their target checkpoint in that list through onStartPoint, so
 * they do nothing until the list has arrived.
 */
package com.evrirex.parentsmeeting.modules.quickhandwriting.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.share.XesShare;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.parentsmeeting.modules.quickhandwriting.R;
import com.evrirex.parentsmeeting.modules.quickhandwriting.business.QuickHandWritingBll;
import com.evrirex.parentsmeeting.modules.quickhandwriting.entity.CheckpointEntity;
import com.evrirex.parentsmeeting.modules.quickhandwriting.entity.SubmitInfoEntity;
import com.evrirex.parentsmeeting.modules.quickhandwriting.util.QuickUtils;

import java.util.List;

public class QuickGameResultActivity extends XesActivity {
    ImageButton imgBtnBack;
    TextView tvModelName, tvRightCount, tvHistoryCount;
    Button btnNext, btnAgain, btnShow;
    ImageView ivHint, ivStars;
    ImageView ivAnimation;
    View vLine;

    /**
     * Mode codes for onStartPoint: next moves to a later checkpoint, again replays the current one
     * and merges this run's score into it.
     */
    int TYPE_NEXT = 1;
    int TYPE_AGAIN = 2;

    SubmitInfoEntity submitInfo;
    QuickHandWritingBll mQuickHandWritingBll;
    /**
     * Stays null until checkpointCallBack gets data, and onStartPoint returns without action while
     * it is null.
     */
    List<CheckpointEntity> mPointList;
    int stars;
    int rightCount;
    Typeface fontFace;
    String gradeId, flag;


    /**
     * initView must run before initData and initListener, because both use the view fields it
     * assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_game_result);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        imgBtnBack = (ImageButton) findViewById(R.id.imgbtn_quick_result_risk_back);
        tvModelName = (TextView) findViewById(R.id.tv_quick_game_model_name);
        tvRightCount = (TextView) findViewById(R.id.tv_quick_game_right_count);
        btnNext = (Button) findViewById(R.id.btn_quick_game_next);
        btnAgain = (Button) findViewById(R.id.btn_quick_game_again);
        ivHint = (ImageView) findViewById(R.id.iv_quick_game_hint);
        ivStars = (ImageView) findViewById(R.id.iv_quick_game_stars);
        ivAnimation = (ImageView) findViewById(R.id.iv_quick_result_game_animation);
        tvHistoryCount = (TextView) findViewById(R.id.tv_quick_game_history_count);
        btnShow = (Button) findViewById(R.id.btn_quick_game_show);
        vLine = findViewById(R.id.v_quick_game_result_bottom_line);
    }

    private void initListener() {
        imgBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                QuickGameResultActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Next targets the checkpoint whose id is one higher. If the list has no such id,
        // onStartPoint finds nothing and the tap only logs the analytics event.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onStartPoint(submitInfo.getCheckpointId() + 1, TYPE_NEXT);
                UmsAgentManager.umsAgentCustomerBusiness(mContext,
                        mContext.getResources().getString(R.string.quickhandwriting_1218003));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onStartPoint(submitInfo.getCheckpointId(), TYPE_AGAIN);
                UmsAgentManager.umsAgentCustomerBusiness(mContext,
                        mContext.getResources().getString(R.string.quickhandwriting_1218001));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // This button has two roles, matching the background chosen in initData: with at least one
        // star it opens sharing, and with zero stars it acts as a replay, since the separate
        // replay button is hidden then.
        btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (stars > 0) {
                    showShare();
                    UmsAgentManager.umsAgentCustomerBusiness(mContext,
                            mContext.getResources().getString(R.string.quickhandwriting_1218002));
                } else {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext,
                            mContext.getResources().getString(R.string.quickhandwriting_1218001));
                    onStartPoint(submitInfo.getCheckpointId(), TYPE_AGAIN);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The Intent must carry the submitInfo extra, because it is read without a null check. Missing
     * int extras default to 0, which shows as zero stars and hides the best-score line.
     */
    private void initData() {
        fontFace = QuickUtils.getTypeface(mContext);
        if (null != fontFace) {
            tvModelName.setTypeface(fontFace);
            tvRightCount.setTypeface(fontFace);
            tvHistoryCount.setTypeface(fontFace);
        }
        mQuickHandWritingBll = new QuickHandWritingBll(mContext);
        gradeId = getIntent().getStringExtra("gradeId");
        flag = getIntent().getStringExtra("flag");
        String modelName = getIntent().getStringExtra("modelName");
        stars = getIntent().getIntExtra("stars", 0);
        rightCount = getIntent().getIntExtra("rightCount", 0);
        int historyCount = getIntent().getIntExtra("maxCount", 0);
        submitInfo = (SubmitInfoEntity) getIntent().getSerializableExtra("submitInfo");

        // The fetch is asynchronous, so mPointList may still be null when the buttons first become
        // tappable.
        mQuickHandWritingBll.getPointInfo(gradeId, flag, submitInfo.getNowGameId(), checkpointCallBack);

        mQuickHandWritingBll.clearFiles();
        tvModelName.setText(modelName);
        // Only the count digits get the large size. For example, a rightCount of 8 gives the label
        // with "8" at 50 and the surrounding words at the view's own size. The true flag makes 50
        // a dip value rather than pixels.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("答对 ");
        SpannableString spannableString = new SpannableString(rightCount + "");
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(50, true);
        spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString);
        builder.append(" 题");
        tvRightCount.setText(builder);

        // Stars decide the layout. With stars, the replay button shows and the share background is
        // used over a spinning image. With zero stars, the replay button is hidden and the big
        // button becomes the replay.
        if (stars > 0) {
            btnAgain.setVisibility(View.VISIBLE);
            btnShow.setBackgroundResource(R.drawable.selector_result_show);
            Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.anim_quick_result_rotate);
            operatingAnim.setRepeatMode(Animation.RESTART);
            // A repeat count of -1 equals Animation.INFINITE, so the rotation keeps going until
            // the view is gone.
            operatingAnim.setRepeatCount(-1);
            //设置动画的插入器 匀速旋转
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            ivAnimation.startAnimation(operatingAnim);
        } else {
            btnAgain.setVisibility(View.GONE);
            btnShow.setBackgroundResource(R.drawable.selector_result_big_again);
        }
        // When the finished checkpoint is the one the player is currently up to, the next button
        // is hidden.
        if (submitInfo.getCheckpointId() == submitInfo.getNowGameId()) {
            btnNext.setVisibility(View.GONE);
        } else {
            btnNext.setVisibility(View.VISIBLE);
        }
        if (historyCount > 0) {
            tvHistoryCount.setVisibility(View.VISIBLE);
            tvHistoryCount.setText("历史最高：" + historyCount);
        } else {
            tvHistoryCount.setVisibility(View.GONE);
        }
        ivStars.setImageResource(QuickUtils.getCountDownStars(stars));
        ivHint.setImageResource(getModelStatusImage(historyCount, stars, rightCount));
        // The divider is hidden only when both side buttons are hidden, that is, when there are
        // zero stars and no next checkpoint.
        if (btnNext.getVisibility() == View.GONE && btnAgain.getVisibility() == View.GONE) {
            vLine.setVisibility(View.GONE);
        }
    }

    public static void openQuickGameResultActivity(Context activity, SubmitInfoEntity submitInfo, String modelName,
                                                   int rightCount, int stars, int historyCount, String gradeId, String flag) {
        Intent intent = new Intent(activity, QuickGameResultActivity.class);
        intent.putExtra("modelName", modelName);
        intent.putExtra("stars", stars);
        intent.putExtra("rightCount", rightCount);
        intent.putExtra("maxCount", historyCount);
        intent.putExtra("submitInfo", submitInfo);
        intent.putExtra("gradeId", gradeId);
        intent.putExtra("flag", flag);
        activity.startActivity(intent);
    }

    /**
     * Takes the first result argument as the checkpoint list. A null or empty result leaves
     * mPointList as it was.
     */
    AbstractBusinessDataCallBack checkpointCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            if (null != objData && objData.length > 0) {
                mPointList = (List<CheckpointEntity>) objData[0];
            }
        }
    };

    /**
     * A zero-star run always gets the failed banner. Otherwise a new record needs a strictly
     * higher count. For example, (maxCount 12, stars 2, rightCount 15) gives the record banner,
     * while (12, 2, 12) gives the success banner because a tie does not beat the best.
     */
    public static int getModelStatusImage(int maxCount, int stars, int rightCount) {
        if (stars == 0) {
            return R.drawable.result_banner_faild;
        }
        // 本次答对数超过历史最高
        else if (maxCount < rightCount) {
            return R.drawable.result_banner_record;
        }
        else {
            return R.drawable.result_banner_sunccess;
        }
    }

    /**
     * 分享
     */
    private void showShare() {
        // The title, link and subtitle all come from submitInfo. The other fields are fixed values
        // this screen passes to the share module.
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setTitle(submitInfo.getShareTitle());
        shareEntity.setShareScene(15);
        shareEntity.setUrl(submitInfo.getShareUrl());
        shareEntity.setDescription(submitInfo.getShareSubTitle());
        shareEntity.setTip("手写速算");
        shareEntity.setShareType(1);
        shareEntity.setAgentKey("quickGame");
        shareEntity.setBusinessId(6);
        XesShare.openXesShare(QuickGameResultActivity.this, shareEntity, "WEIXIN_APP_ID_PLACEHOLDER", "QQ_APP_ID_PLACEHOLDER");
    }

    /**
     * Finds the first entry in mPointList whose checkpoint id matches, opens the answer screen for
     * it and closes this one. If the list is missing or has no match, it returns silently and the
     * result screen stays open.
     */
    private void onStartPoint(int checkpoint, int type) {
        if (null == mPointList) {
            return;
        }
        CheckpointEntity pointEntity = null;
        for (int i = 0; i < mPointList.size(); i++) {
            if (checkpoint == mPointList.get(i).getCheckpointId()) {
                pointEntity = mPointList.get(i);
                break;
            }
        }
        if (null == pointEntity) {
            return;
        }
        // 再玩一次
        if (type == TYPE_AGAIN) {
            if (stars > pointEntity.getMedalNumber()) {
                pointEntity.setMedalNumber(stars);
            }
            pointEntity.setRightNum(Math.max(pointEntity.isRightNum(), rightCount));
        }
        QuickAnswerActivity.openQuickAnswerActivity(mContext, pointEntity, gradeId, flag,0);
        // Finishing after the launch keeps this result screen off the back stack behind the new
        // run.
        finish();
    }
}
