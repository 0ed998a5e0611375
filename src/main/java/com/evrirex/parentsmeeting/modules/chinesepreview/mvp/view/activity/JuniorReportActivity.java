/*
 * Shows a student's practice report and lets them share it as an image for a gold reward. initData
 * asks the presenter for the report. onGetResultSuccess fills the header, the stats, the
 * medal-count digits and the answer list, and starts a second request for preparation data.
 * onPreparationSuccess merges that data into practiceJson, which the analyse button and answer
 * clicks pass on. Sharing fills an off-screen view from mResult, loads its images one after
 * another, saves a screenshot to a cache file and opens the share panel. A successful share can
 * request gold once per report, tracked through mResult's shareAction.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.share.XesShareView;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.listener.XesShareListener;
import com.evrirex.parentsmeeting.modules.chinesepreview.R;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.contract.JuniorMainContract;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.contract.JuniorReportContract;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.http.ChipvHttpCallback;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.inter.OnItemClickListener;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.AddGold;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.JuniorPreload;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.StatisticsResult;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.presenter.JuniorPresenter;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.presenter.JuniorReportPresenter;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.adapter.ReportAnswerAdapter;
import com.evrirex.parentsmeeting.modules.chinesepreview.utils.ChiPreviewUtil;
import com.evrirex.parentsmeeting.modules.chinesepreview.widget.GoldCoinToast;
import com.evrirex.ui.widget.CircleImageView;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JuniorReportActivity extends JuniorBaseActivity implements JuniorReportContract.ViewCallback, OnItemClickListener, JuniorMainContract.ViewCallback {

    private CircleImageView headView;
    private TextView tvUserName;
    private ImageView ivMedal;
    private TextView tvSubject;
    private LinearLayout llMedalNum;
    private ImageView ivMedalNum;
    private TextView tvRank;
    private TextView tvCorrectNum;
    private TextView tvAccuracyRate;
    private TextView tvEncourage;
    private TextView tvRestudy;
    private TextView tvAnalyse;
    private TextView tvGetAwards;
    private TextView tvGoldNum;
    private ReportAnswerAdapter answerAdapter;
    private StatisticsResult mResult;
    private View llGoldView;
    private StatisticsResult.PkEntity pkEntity;
    private String shareBitmap;
    private View shareView;
    private String practiceJson;
    private ImageView ivQRCode;
    private JuniorPreload juniorPreload;
    private View vShareContent;
    /**
     * Maps a digit to its picture: index i holds drawable chipv_i, so setMedalNum can index it
     * directly with a digit value from 0 to 9.
     */
    private int[] nums = {R.drawable.chipv_0, R.drawable.chipv_1, R.drawable.chipv_2, R.drawable.chipv_3, R.drawable.chipv_4, R.drawable.chipv_5,
            R.drawable.chipv_6, R.drawable.chipv_7, R.drawable.chipv_8, R.drawable.chipv_9};


    /**
     * Puts the practice JSON under "junior_preparation_data", the key initData reads back into
     * practiceJson.
     */
    public static void start(Activity context, String practiceJson, String jsonParam) {
        Intent intent = new Intent(context, JuniorReportActivity.class);
        intent.putExtra("junior_preparation_data", practiceJson);
        intent.putExtra("extrakey_jsonparam", jsonParam);
        context.startActivity(intent);
    }

    @Override
    protected int getLoadingId() {
        return R.id.nest_scroll_view;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_junior_report_layout;
    }

    @Override
    protected JuniorReportPresenter getPresenter() {
        return new JuniorReportPresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Hides the shared title bar; the layout's own rl_nav_back control, wired in initEvent,
        // closes the screen instead.
        mTitleBar.setVisibility(View.GONE);
        headView = findViewById(R.id.civ_junior_user_head);
        tvUserName = findViewById(R.id.tv_junior_user_name);
        ivMedal = findViewById(R.id.iv_junior_report_medal);
        tvSubject = findViewById(R.id.tv_junior_report_subject);
        llMedalNum = findViewById(R.id.ll_junior_report_medal_num);
        ivMedalNum = findViewById(R.id.iv_junior_report_medal_num_1);
        tvEncourage = findViewById(R.id.tv_junior_encourage);
        tvRank = findViewById(R.id.tv_report_rank);
        tvCorrectNum = findViewById(R.id.tv_report_correct_num);
        tvAccuracyRate = findViewById(R.id.tv_report_accuracy_rate);
        tvGetAwards = findViewById(R.id.tv_get_awards);
        llGoldView = findViewById(R.id.ll_gold_tips);
        tvGoldNum = findViewById(R.id.tv_gold_num);
        tvRestudy = findViewById(R.id.tv_re_study);
        tvAnalyse = findViewById(R.id.tv_analyse);
        TextView tvCongratulation = findViewById(R.id.tv_junior_congratulation);
        RecyclerView rvAnswerList = findViewById(R.id.recycler_answer_list);
        rvAnswerList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given this activity as its click listener, so taps on an answer row
        // arrive in onItemClick.
        rvAnswerList.setAdapter(answerAdapter = new ReportAnswerAdapter(this, this));
        tvCongratulation.setText(getString(R.string.junior_report_congratulation));

        // Listeners are wired only after every view field above has been found, because they refer
        // to those fields.
        initEvent();
    }

    private void initEvent() {
        tvGetAwards.setOnClickListener(new OnUnDoubleClickListener(1200) {
            @Override
            public void onUnDoubleClick(View v) {
                share();
                clickBury(R.string.click_03_130_003);
            }
        });

        tvRestudy.setOnClickListener(new OnUnDoubleClickListener(1200) {
            @Override
            public void onUnDoubleClick(View v) {
                // juniorPreload stays null until onPreparationSuccess runs, so a tap before then,
                // or with no content, does nothing.
                List<JuniorPreload.PreContentBean> preContentList = juniorPreload == null ? null : juniorPreload.getPreContentList();
                if (XesEmptyUtils.isEmpty(preContentList)) {
                    return;
                }
                // Restarts from the first preparation content item, at index 0.
                jumpActivityAgain(true,juniorPreload,preContentList.get(0),0,true);
                clickBury(R.string.click_03_130_001);
            }
        });

        tvAnalyse.setOnClickListener(new OnUnDoubleClickListener(1200) {
            @Override
            public void onUnDoubleClick(View v) {
                // Opens the practice screen with the current practiceJson, which is the merged
                // list once preparation data has arrived.
                JuniorPracticeActivity.start(mContext, practiceJson, mExtraParams, true);
                clickBury(R.string.click_03_130_002);
            }
        });
        findViewById(R.id.rl_nav_back).setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle saveData) {
        super.initData(saveData);
        // Starts from the JSON passed by start(); onPreparationSuccess later replaces it.
        practiceJson = mBundleIntent.getStringExtra("junior_preparation_data");
        // The loading view stays up until onPreparationSuccess, after both the report and the
        // preparation requests have returned.
        startLoading();
        ((JuniorReportPresenter) mPresenter).getJuniorReport(mReqBody, subType);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reruns the whole load on this reused instance, so the report and preparation requests
        // are sent again.
        initData(null);
    }

    @Override
    public void onGetResultSuccess(StatisticsResult result) {
        ((JuniorPresenter) mPresenter).getJuniorPreparation(mReqBody, subType);
        // Kept for later use: share, getShareView, setMedalNum and onItemClick all read mResult.
        mResult = result;
        pkEntity = result.getPkEntity();
        StatisticsResult.StuInfo stuInfo = result.getStuInfo();
        if (stuInfo != null) {
            ImageLoader.with(this).load(stuInfo.getAvatar()).placeHolder(R.drawable.defult_head_img)
                    .error(R.drawable.defult_head_img).asCircle().into(headView);
            tvUserName.setText(stuInfo.getName());
        }
        StatisticsResult.Result summary = result.getResult();
        // Each stat is set only when the summary is present; otherwise these views keep their
        // layout text.
        if (summary != null) {
            tvRank.setText(summary.getRank());
            tvCorrectNum.setText(summary.getRightNum());
            setStringSpan(tvAccuracyRate, summary.getRightRage());
            tvEncourage.setText(summary.getEncourageWords());
            tvSubject.setText(summary.getSubject());
            tvSubject.setVisibility(View.VISIBLE);
            tvGetAwards.setText(summary.getShareText());
        }
        tvGoldNum.setText(MessageFormat.format("x{0}", mResult.getGetShareNum()));
        // A shareAction of "0" means no share reward is pending, so the gold tip is hidden;
        // realShare checks the same value before asking for gold.
        llGoldView.setVisibility(TextUtils.equals(mResult.getShareAction(), "0") ? View.GONE : View.VISIBLE);
        // Draws the finish count as digit images next to the medal on the report itself.
        setMedalNum(llMedalNum,ivMedalNum);
        ImageLoader.with(mContext).load(mResult.getImages().getNewImage()).placeHolder(R.drawable.chipv_1_medal_img).error(R.drawable.chipv_1_medal_img).into(ivMedal);
        List<StatisticsResult.Answer> answers = result.getAnswers();
        answerAdapter.setData(answers);
        mResult.getGoldAction();
    }

    /**
     * Adds a trailing "%" when it is missing and shows that one character at 13dip; for example
     * "85" becomes "85%" with only "%" smaller. An empty or null value returns early and leaves
     * the view's old text.
     */
    private void setStringSpan(TextView view, String percent) {
        if (TextUtils.isEmpty(percent)) {
            return;
        }
        if (!percent.endsWith("%")) {
            percent = percent + "%";
        }

        SpannableString span = new SpannableString(percent);
        // The true flag makes the 13 a dip size, not a pixel size.
        span.setSpan(new AbsoluteSizeSpan(13, true), span.length() - 1, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(span);
    }

    @Override
    public void onGetResultFailure(String msg) {
        webError(msg);
    }

    @Override
    public void onItemClick(String tag, Object object, int pos) {
        if (TextUtils.equals(tag, "ReportAnswerAdapter")) {
            // Only clicks tagged by ReportAnswerAdapter open the practice screen, positioned at
            // the clicked answer and given the report's error tips. This needs mResult and its
            // result to be set.
            JuniorPracticeActivity.start(this, practiceJson, mExtraParams, true, pos,mResult.getResult().getErrorTips());
        }
    }

    /**
     * Reuses the last screenshot when its path is set and the file still exists. Otherwise it
     * rebuilds the share view and takes a new shot before sharing.
     */
    private void share() {
        if (!TextUtils.isEmpty(shareBitmap) && new File(shareBitmap).exists()) {
            realShare();
        } else {
            getShareView(new SingleConfig.BitmapListener() {
                @Override
                public void onSuccess(Drawable drawable) {
                    // Saves the share content as a 337×450 dp image under the juniorShareImage
                    // cache folder. The file name comes from the current time, so every new shot
                    // gets a new file.
                    ChiPreviewUtil.viewShot(vShareContent, ChiPreviewUtil.getCacheFilePath("juniorShareImage", System.currentTimeMillis() + ".png"), XesDensityUtils.dp2px(337), XesDensityUtils.dp2px(450), new ChiPreviewUtil.ShotListener() {
                        @Override
                        public void onSuccess(Bitmap bitmap, String imagePath) {
                            // The screenshot path is cached so later taps can skip the image
                            // loads.
                            shareBitmap = imagePath;
                            realShare();
                        }
                    });
                }

                @Override
                public void onFail() {
                    // Any failed image load in the chain ends here with a toast, and nothing is
                    // shared.
                    XesToastUtils.showToast("图片加载失败，请稍后重试");
                }
            });
        }

    }

    /**
     * Fills the off-screen share layout from mResult and reports through listener when its images
     * are ready. It expects mResult, its result and its stuInfo to be non-null. The layout is
     * inflated once and reused, but its child views are looked up again on each call.
     */
    private void getShareView(final SingleConfig.BitmapListener listener) {
        if (shareView == null) {
            shareView = View.inflate(mContext, R.layout.junior_share_view, null);
        }
        vShareContent = shareView.findViewById(R.id.v_junior_share_content);
        ivQRCode = shareView.findViewById(R.id.iv_share_qrcode);
        LinearLayout llShareLayout = shareView.findViewById(R.id.ll_share_layout);
        // The share footer is hidden for builds where AppBaseInfo reports the WeChat, subject or
        // high-school app.
        if (AppBaseInfo.isWxAPP() || AppBaseInfo.isSubjectApp() || AppBaseInfo.isHighSchoolApp()) {
            llShareLayout.setVisibility(View.GONE);
        } else {
            llShareLayout.setVisibility(View.VISIBLE);
        }

        ImageView ivShareLogo = shareView.findViewById(R.id.iv_junior_share_logo);
        ImageView ivShareAvatar = shareView.findViewById(R.id.iv_junior_share_avatar);
        TextView tvShareName = shareView.findViewById(R.id.tv_junior_report_share_name);
        TextView tvShareCorrectNum = shareView.findViewById(R.id.tv_share_correct_num);
        TextView tvShareAccuracyRate = shareView.findViewById(R.id.tv_share_accuracy_rate);
        TextView tvShareRank = shareView.findViewById(R.id.tv_share_rank);
        TextView tvShareComplete = shareView.findViewById(R.id.tv_junior_complete);
        TextView tvSharePlanNum = shareView.findViewById(R.id.tv_junior_share_plan_num);
        TextView tvShareSubject = shareView.findViewById(R.id.tv_junior_report_share_subject);
        LinearLayout llShareMedalNum = shareView.findViewById(R.id.ll_junior_report_share_medal_num);
        ImageView ivShareMedalNum1 = shareView.findViewById(R.id.iv_junior_report_share_medal_num_1);
        ImageView ivShareMedal = shareView.findViewById(R.id.iv_junior_report_share_medal);
        // Turning off horizontal scrolling lets these texts wrap inside the fixed-size screenshot
        // instead of running off one line.
        tvShareName.setHorizontallyScrolling(false);
        tvShareCorrectNum.setHorizontallyScrolling(false);
        tvShareAccuracyRate.setHorizontallyScrolling(false);
        tvShareRank.setHorizontallyScrolling(false);
        tvSharePlanNum.setHorizontallyScrolling(false);
        tvShareSubject.setHorizontallyScrolling(false);

        tvShareSubject.setText(mResult.getResult().getSubject());
        tvSharePlanNum.setText(mResult.getPlanNum());
        // INVISIBLE rather than GONE keeps the view's space, so the layout does not shift when
        // there is no plan number.
        tvSharePlanNum.setVisibility(TextUtils.isEmpty(mResult.getPlanNum()) ? View.INVISIBLE : View.VISIBLE);
        tvShareRank.setText(mResult.getResult().getRank());
        tvShareCorrectNum.setText(mResult.getResult().getRightNum());
        setStringSpan(tvShareAccuracyRate, mResult.getResult().getRightRage());
        tvShareComplete.setText(mResult.getResult().getEncourageWords());
        tvShareName.setText(mResult.getStuInfo().getName());
        setMedalNum(llShareMedalNum,ivShareMedalNum1);
        // The logo load has no listener, so the screenshot does not wait for it.
        ImageLoader.with(mContext).load(mResult.getImages().getLogo()).placeHolder(R.drawable.icon_share_logo).error(R.drawable.icon_share_logo).into(ivShareLogo);
        // The loads are chained: avatar, then QR code, then medal. The medal load receives the
        // caller's listener, so listener.onSuccess fires only after all three succeed. A failure
        // at any step calls listener.onFail.
        ImageLoader.with(mContext).load(mResult.getStuInfo().getAvatar()).placeHolder(R.drawable.defult_head_img).into(ivShareAvatar, new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                ImageLoader.with(mContext).load(mResult.getImages().getQrcode()).into(ivQRCode, new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        ImageLoader.with(mContext).load(mResult.getImages().getNewImage()).into(ivShareMedal,listener);
                    }

                    @Override
                    public void onFail() {
                        listener.onFail();
                    }
                });
            }

            @Override
            public void onFail() {
                listener.onFail();
            }
        });
    }

    /**
     * Draws the finish count as one or two digit images, indexing nums by each digit. For "23",
     * showNum1 is 2 and showNum2 is 3. A new 18dp-wide image for 3 is added with a 2dp left
     * margin, and the first image is set to 2 at 18dp. A digit of 1 is 11dp wide. Any exception,
     * such as a non-numeric count, is caught and printed.
     */
    private void setMedalNum(LinearLayout llShareMedalNum,ImageView ivShareMedalNum1){
        try {
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, XesDensityUtils.dp2px(25));
            int medalNum = Integer.parseInt(mResult.getFinishNum());
            int showNum1 = medalNum;
            // The method runs again on each report load and on each share-view build. Removing the
            // tagged second digit first keeps a stale one from piling up.
            View oldNum2 = llShareMedalNum.findViewWithTag("medal_num_2");
            if (oldNum2 != null) {
                llShareMedalNum.removeView(oldNum2);
            }
            // For 100 or more, showNum1 exceeds 9, so the nums lookup below throws. That exception
            // is caught after the second digit has already been added.
            if (medalNum > 9) {
                showNum1 = medalNum / 10;
                int showNum2 = medalNum % 10;
                ImageView ivShareMedalNum2 = new ImageView(mContext);
                ivShareMedalNum2.setTag("medal_num_2");
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, XesDensityUtils.dp2px(25));
                if (showNum2 == 1) {
                    lp2.width = XesDensityUtils.dp2px(11);
                } else {
                    lp2.width = XesDensityUtils.dp2px(18);
                }
                lp2.leftMargin = XesDensityUtils.dp2px(2);
                ivShareMedalNum2.setImageResource(nums[showNum2]);
                llShareMedalNum.addView(ivShareMedalNum2, lp2);
            }
            ivShareMedalNum1.setImageResource(nums[showNum1]);
            if (showNum1 == 1) {
                lp1.width = XesDensityUtils.dp2px(11);
                // Only a single-digit count of 1 gets this extra right margin.
                if (medalNum<10){
                    lp1.rightMargin=5;
                }
            } else {
                lp1.width = XesDensityUtils.dp2px(18);
            }
            ivShareMedalNum1.setLayoutParams(lp1);
        } catch (Exception e) {
          e.printStackTrace();
        }
    }

    /**
     * Opens the share panel for the cached screenshot. The check skips it when the activity is
     * finishing or destroyed, because this can run from asynchronous image and screenshot
     * callbacks.
     */
    private void realShare() {
        if (!mContext.isFinishing() && !mContext.isDestroyed()) {
            ShareEntity shareEntity = new ShareEntity();
            shareEntity.setImageLocalPath(shareBitmap);
            shareEntity.setShareScene(47);
            shareEntity.setShareType(2);
            shareEntity.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE.name());
            // These margins, 27dp left and right and 50dp top and bottom, centred horizontally,
            // are handed to XesShareView as the preview's layout.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = XesDensityUtils.dp2px(27);
            lp.topMargin = XesDensityUtils.dp2px(50);
            lp.rightMargin = XesDensityUtils.dp2px(27);
            lp.bottomMargin = XesDensityUtils.dp2px(50);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            new XesShareView(mContext, shareEntity, AppSDkInfo.getWxAppId(),
                    AppSDkInfo.getQQAppId(), lp, 5, new XesShareListener() {

                @Override
                public void onFailed(int channel) {

                }

                @Override
                public void onSuccess(int channel) {
                    // Any successful share changes the button text, even when no gold is due.
                    tvGetAwards.setText(mResult.getResult().getShareClickText());
                    // Gold is requested only while shareAction is not "0". Success below sets it
                    // to "0", so later shares on this report skip the request.
                    if (TextUtils.equals(mResult.getShareAction(), "0")) {
                        return;
                    }
                    ((JuniorReportPresenter) mPresenter).addGold(mReqBody, "1", subType, new ChipvHttpCallback<AddGold>() {
                        @Override
                        protected void onPmSuccess(AddGold goldBeen) {
                            mResult.setShareAction("0");

                            // The gold tip is hidden and the coin toast shown only when the
                            // response carries a share count. For example, "3" shows "x3".
                            if (!TextUtils.isEmpty(goldBeen.getShareNum())) {
                                llGoldView.setVisibility(View.GONE);
                                String clickText = "x" + goldBeen.getShareNum();
                                // Built with the application context, so the toast does not hold a
                                // reference to this activity.
                                GoldCoinToast goldCoinToast = new GoldCoinToast(mContext.getApplicationContext(), clickText);
                                goldCoinToast.setGravity(Gravity.CENTER, 12, 20);
                                goldCoinToast.setDuration(Toast.LENGTH_LONG);
                                goldCoinToast.show();
                            }
                        }
                    });
                }

                @Override
                public void onCancel(int channel) {

                }
            });
        }
    }

    @Override
    public void onPreparationSuccess(JuniorPreload preload) {
        // Ends the loading that initData started, now that both requests have returned.
        stopLoading();
        // Kept for the restudy button, which starts from this preload's first content item.
        juniorPreload = preload;
        List<JuniorPreload.PreContentBean> preContentList = preload.getPreContentList();
        List<JuniorPreload.PracticeBean.ListBeanX> lists = new ArrayList<>();
        JuniorPreload.PracticeBean practiceBean = new JuniorPreload.PracticeBean();
        // Merges the item lists of every practice module into one PracticeBean, in order, skipping
        // modules whose list is null or empty. A null content list gives an empty list. The result
        // is saved as JSON in practiceJson for the practice screen.
        if (preContentList != null) {
            for (JuniorPreload.PreContentBean preContentBean : preContentList) {
                if (preContentBean.isPracticeModule()) {
                    List<JuniorPreload.PracticeBean.ListBeanX> list = preContentBean.getList();
                    if (list == null || list.isEmpty()) {
                        continue;
                    }
                    lists.addAll(list);
                }
            }
        }
        practiceBean.setList(lists);
        practiceJson = JsonUtil.toJson(practiceBean);
    }

    @Override
    public void onPreparationFailure(String msg) {
        // Only a non-empty message is shown. The loading view and the old practiceJson are left as
        // they are.
        if (!TextUtils.isEmpty(msg)) {
            XesToastUtils.showToast(msg);
        }
    }

    @Override
    protected Object getPvBuryParams() {
        // Page-view tracking parameters: the five ids from mModuleParams, each an empty string
        // when mModuleParams is null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("grade_id", mModuleParams==null?"":mModuleParams.getGradeId());
            jsonObject.put("subject_id", mModuleParams==null?"":mModuleParams.getSubjectId());
            jsonObject.put("course_id", mModuleParams==null?"":mModuleParams.getCourseId());
            jsonObject.put("class_id", mModuleParams==null?"":mModuleParams.getClassId());
            jsonObject.put("plan_id", mModuleParams==null?"":mModuleParams.getPlanId());
            return jsonObject.toString();
        } catch (JSONException e) {
            // On a JSON error the message is logged and the base class's parameters are returned
            // instead.
            XrsCrashReport.d(getLocalClassName(), e.getMessage());
        }
        return super.getPvBuryParams();
    }
}
