/*
 * Presents a speech video's AI score in a full-window dialog that slides in with a bottom popup
 * animation. showDialog(score, isMe) toasts and stops on a null score; otherwise setAiStatus picks
 * one state renderer from score.getAiReturn(), and only then is the dialog shown. Every renderer
 * switches between the no-score panel (tip text and submit button) and the have-score panel
 * (total, radar chart, comment cards, encouragement). The submit button sets the shared score to
 * status 0, redraws the in-progress state and notifies the caller through OnScoreActionCallback.
 * The view fields stay null until initDialogLayout binds them, so it must run before any state
 * method.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationDimensionScore;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationScore;

import java.util.ArrayList;

/**
 * The isMe flag decides who sees the extras: with false, submit buttons stay hidden and the scored
 * panel shows only the total and the radar chart.
 */
public class OratorPlayScoreDialog extends OratorBuryBaseDialog {
    private View viewBlank;
    private ScrollView viewContent;
    private ImageView ivBack;
    private ViewGroup haveScoreView;
    private TextView tvExceed, tvScore, tvEncourage, tvTeacherComment;
    private RadarChart radarChart;
    private OratorCommentView ocvAnalysis, ocvTeacherComment;
    private ImageView ivScoreFlag, ivNoScore;
    private ViewGroup noScoreView;
    private TextView tvNoScoreTip;
    private Button btnSubmitMark;
    /**
     * Holds the layout listener most recently added by setEncourage, so the next call can remove
     * it before adding a new one and listeners do not pile up across renders.
     */
    private View.OnLayoutChangeListener encourageLayoutListener;

    public void setScoreActionCallback(OnScoreActionCallback scoreActionCallback) {
        this.scoreActionCallback = scoreActionCallback;
    }

    /**
     * Optional; while it is null, the submit buttons react to clicks without changing state or
     * calling anything.
     */
    private OnScoreActionCallback scoreActionCallback;

    public OratorPlayScoreDialog(Context context, Application application, boolean isSentryEnable) {
        super(context, application, isSentryEnable);
    }

    @Override
    protected View initDialogLayout(int resId) {

        // The layout is always this one, whatever resId is passed; it is inflated without a
        // parent, and bindView looks every view up in the returned tree.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.orator_layout_play_score, null);
        bindView(dialogView);
        bindListener();

        // Runs after bindView because it styles the bound radarChart; the data is added later by
        // initRadarData.
        initRadarChart();
        return dialogView;
    }

    private void bindListener() {
        // Tapping the blank area outside the content and tapping the back icon both go through
        // cancelDialog, so the teacher comment view is released on either path.
        viewBlank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
            }
        });
        ivBack.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                cancelDialog();
            }
        });
    }

    private void bindView(View dialogView) {
        //blank
        viewBlank = dialogView.findViewById(R.id.orator_layout_dialog_blank);
        //content
        viewContent = dialogView.findViewById(R.id.orator_layout_play_score);
        ivBack = dialogView.findViewById(R.id.orator_layout_play_score_back_iv);
        //score view
        haveScoreView = dialogView.findViewById(R.id.orator_layout_play_have_score_ll);
        tvExceed = dialogView.findViewById(R.id.orator_layout_play_score_tv_exceed);
        tvScore = dialogView.findViewById(R.id.orator_layout_play_score_tv);
        tvEncourage = dialogView.findViewById(R.id.orator_layout_play_score_tv_encourage);
        radarChart = dialogView.findViewById(R.id.orator_layout_play_score_radar);
        tvTeacherComment = dialogView.findViewById(R.id.orator_layout_play_score_teacher_comment);
        //no score view
        noScoreView = dialogView.findViewById(R.id.orator_layout_play_no_score_ll);
        tvNoScoreTip = dialogView.findViewById(R.id.orator_layout_play_no_score_tip_tv);
        ivNoScore = dialogView.findViewById(R.id.orator_layout_play_no_score_img);
        btnSubmitMark = dialogView.findViewById(R.id.orator_layout_play_no_score_btn);
        //analysis
        ocvAnalysis = dialogView.findViewById(R.id.orator_layout_play_score_analysis);
        ocvTeacherComment = dialogView.findViewById(R.id.orator_layout_play_score_comment);
    }

    private void initRadarChart() {
        // Styling is applied once here: transparent background, no description or legend, fixed
        // orientation and tan web lines.
        radarChart.setBackgroundColor(Color.TRANSPARENT);
        radarChart.getDescription().setEnabled(false);
        // 粗细
        radarChart.setWebLineWidth(0.5f);
        radarChart.setWebColor(Color.parseColor("#FFCFB497"));
        // 粗细
        radarChart.setWebLineWidthInner(1f);
        radarChart.setWebColorInner(Color.rgb(207, 180, 151));
        // 透明度
        radarChart.setWebAlpha(255);
        radarChart.setRotationEnabled(false);

        XAxis xAxis = radarChart.getXAxis();
        xAxis.setTextSize(14f);
        xAxis.setTextColor(Color.parseColor("#FF5B606B"));
        xAxis.setAxisMinimum(4);
        xAxis.setAxisMaximum(4);
        xAxis.setDrawLabels(true);
        xAxis.setAxisLineWidth(1f);

        YAxis yAxis = radarChart.getYAxis();
        // A fixed range of 0 to 100 puts every dimension score on one scale; with five forced
        // labels the web rings sit at 0, 25, 50, 75 and 100, even though the labels are hidden.
        yAxis.setAxisMaximum(100f);
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisLineWidth(0.5f);
        yAxis.setLabelCount(5, true);
        yAxis.setDrawLabels(false);
        // No headroom is added above 100, so a full score reaches the outer ring.
        yAxis.setSpaceTop(0);
        Legend legend = radarChart.getLegend();
        legend.setEnabled(false);
    }

    /**
     * Builds one radar point per dimension, in the order of score.getScores(). Each entry keeps
     * the dimension object as its data, and the dimension's name goes into a parallel labels list,
     * so the chart draws one spoke per dimension.
     */
    public void initRadarData(final OrationScore score) {
        ArrayList<RadarEntry> entries = new ArrayList<>();
        final ArrayList<String> labels = new ArrayList<>();
        for (OrationDimensionScore dimensionScore : score.getScores()) {
            RadarEntry entry = new RadarEntry(dimensionScore.getScore(), dimensionScore);
            labels.add(dimensionScore.getDimension());
            entries.add(entry);
        }
        radarChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Maps a spoke's x index to its dimension name; the modulo wraps indices past the
                // end, so with four labels an x of 5 shows label 1.
                return labels.get((int) (value % labels.size()));
            }
        });
        RadarDataSet dataSet = new RadarDataSet(entries, "");
        // The outline and fill are orange at alpha 179, about 70 percent of 255.
        dataSet.setColor(Color.rgb(255, 90, 0), 179);
        dataSet.setFillColor(Color.rgb(255, 90, 0));
        dataSet.setFillAlpha(179);
        dataSet.setDrawFilled(true);
        // Highlighting is off, so taps on the chart mark no point.
        dataSet.setHighlightEnabled(false);
        dataSet.setDrawHighlightCircleEnabled(true);
        dataSet.setDrawHighlightIndicators(false);
        RadarData data = new RadarData(dataSet);
        // Point values are not drawn on the chart; the total is shown in tvScore instead.
        data.setDrawValues(false);
        radarChart.setData(data);
    }

    @Override
    protected void createDialog(View dialogView, boolean isCancel) {
        // These are set before super.createDialog so they are in place while the base dialog is
        // built.
        mDialogWidth = 1;
        mIsFillHeight = true;
        super.createDialog(dialogView, isCancel);
        // The window exists only after super.createDialog; it is stretched to match the parent in
        // both directions and given the bottom popup enter and exit animation.
        Window window = mAlertDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.OratorBottomPopupStyle);
    }

    public void showDialog(final OrationScore score, boolean isMe) {
        // With no score the user sees only a toast, and the dialog is not opened.
        if (score == null) {
            XesToastUtils.showToast("没有评分数据");
            return;
        }
        // The panel is chosen before showing, so the dialog opens in its final state.
        setAiStatus(score, isMe);
        showDialog();
    }

    public void setAiStatus(final OrationScore score, boolean isMe) {
        // The codes are 0 in progress, 1 scored, 2 request failed, 3 not yet submitted, and 4
        // local or old-version video. Any other value matches no case and leaves the views as the
        // last render set them.
        int status = score.getAiReturn();
        switch (status) {
            case 0://请求中
                setMarking(score, isMe);
                break;
            case 1://已评分
                setHaveScore(score, isMe);
                break;
            case 2://请求失败
                setMarkFailure(score, isMe);
                break;
            case 3://正常，未提交审核
                setNoScore(score, isMe);
                break;
            case 4://旧版本视频/本地视频
                setCantMark();
                break;
        }
    }

    @Override
    public void cancelDialog() {
        // The comment view is released before the base dismisses the dialog; every close path in
        // this class reaches this point.
        ocvTeacherComment.release();
        super.cancelDialog();
    }

    /**
     * Takes no isMe, so the button is hidden for every viewer and the tip says such videos cannot
     * be scored.
     */
    private void setCantMark() {
        noScoreView.setVisibility(View.VISIBLE);
        haveScoreView.setVisibility(View.GONE);
        tvNoScoreTip.setText("本地视频与老版本视频暂不支持评分");
        btnSubmitMark.setVisibility(View.GONE);
    }

    private void setNoScore(final OrationScore score, boolean isMe) {
        noScoreView.setVisibility(View.VISIBLE);
        haveScoreView.setVisibility(View.GONE);
        tvNoScoreTip.setText("当前视频暂无评分");
        // Only with isMe is the submit button shown and wired; otherwise the tip stands alone.
        if (isMe) {
            btnSubmitMark.setVisibility(View.VISIBLE);
            btnSubmitMark.setText("提交进行AI评分");
            btnSubmitMark.setClickable(true);
            btnSubmitMark.setVisibility(View.VISIBLE);
            btnSubmitMark.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    // Status 0 is written into the shared score first, so any later setAiStatus
                    // with this object renders the in-progress state. setMarking then updates the
                    // panel at once, and the caller is notified last.
                    if (scoreActionCallback != null) {
                        score.setAiReturn(0);
                        setMarking(score, true);
                        scoreActionCallback.onSubmitMark();
                    }
                }
            });
        } else {
            btnSubmitMark.setVisibility(View.GONE);
        }
    }

    private void setMarking(OrationScore score, boolean isMe) {
        noScoreView.setVisibility(View.VISIBLE);
        haveScoreView.setVisibility(View.GONE);
        tvNoScoreTip.setText("AI评分中，请稍候...");
        if (isMe) {
            // INVISIBLE keeps the button's space in the layout while scoring runs, whereas viewers
            // without isMe get GONE.
            btnSubmitMark.setVisibility(View.INVISIBLE);
            btnSubmitMark.setClickable(false);
            btnSubmitMark.setText("AI评分中...");
        } else {
            btnSubmitMark.setVisibility(View.GONE);
        }
    }

    /**
     * With isMe the tip asks for a retry, and the button resubmits the same way as in the
     * not-submitted state; without it, the failure reads like an unscored video.
     */
    private void setMarkFailure(final OrationScore score, boolean isMe) {
        noScoreView.setVisibility(View.VISIBLE);
        haveScoreView.setVisibility(View.GONE);
        if (isMe) {
            tvNoScoreTip.setText("AI评分失败，请重试");
            btnSubmitMark.setVisibility(View.VISIBLE);
            btnSubmitMark.setClickable(true);
            btnSubmitMark.setText("提交进行AI评分");
            btnSubmitMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (scoreActionCallback != null) {
                        score.setAiReturn(0);
                        setMarking(score, true);
                        scoreActionCallback.onSubmitMark();
                    }
                }
            });
        } else {
            btnSubmitMark.setVisibility(View.GONE);
            tvNoScoreTip.setText("当前视频暂无评分");
        }
    }

    private void setHaveScore(OrationScore score, boolean isMe) {
        noScoreView.setVisibility(View.GONE);
        haveScoreView.setVisibility(View.VISIBLE);
        // Both audiences see the total and the radar chart; everything after this depends on isMe.
        tvScore.setText(score.getTotalScore() + "");
        initRadarData(score);
        if (!isMe) {
            tvEncourage.setVisibility(View.GONE);
            tvExceed.setVisibility(View.GONE);
            ocvAnalysis.setVisibility(View.GONE);
            ocvTeacherComment.setVisibility(View.GONE);
        } else {
            tvExceed.setVisibility(View.VISIBLE);
            tvEncourage.setVisibility(View.VISIBLE);
            // A non-empty teacher comment goes into the ocvTeacherComment card; tvTeacherComment
            // receives the text too but stays GONE in both branches.
            if (!TextUtils.isEmpty(score.getTeacherComment())) {
                tvTeacherComment.setText(score.getTeacherComment());
                tvTeacherComment.setVisibility(View.GONE);
                ocvTeacherComment.setTitle("老师评语");
                ocvTeacherComment.setComment(score.getTeacherComment());
                ocvTeacherComment.setVisibility(View.VISIBLE);
            } else {
                tvTeacherComment.setVisibility(View.GONE);
                ocvTeacherComment.setVisibility(View.GONE);
            }
            ocvAnalysis.setTitle("题目解析");
            // The analysis card is shown whenever isMe is true, with whatever
            // getExplanationConvertData returns.
            ocvAnalysis.setComment(score.getExplanationConvertData());
            ocvAnalysis.setVisibility(View.VISIBLE);
            // Runs last so that it can hide tvEncourage again when the encouragement text is
            // empty, overriding the VISIBLE set above.
            setEncourage(score);
        }
    }

    private void setExceed(int exceedPercent) {
        String percent = exceedPercent + "%";
        String exceed = "超过" + percent + "的小朋友";
        SpannableString spannableString = new SpannableString(exceed);
        spannableString.setSpan(
                new AbsoluteSizeSpan(XesDensityUtils.dp2px(22)), 2, percent.length() + 2,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.orator_score_focus)), 2, percent.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvExceed.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvEncourage.getLayoutParams();
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) tvExceed.getLayoutParams();//tvExceed
                if(layoutParams == null || layoutParams1 == null) {
                    return;
                }
                if((tvEncourage.getLineCount() <= 1) && (tvExceed.getLineCount() <= 1)) {
                    if(layoutParams.gravity == Gravity.CENTER_HORIZONTAL) {
                        return;
                    }
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    layoutParams1.gravity = Gravity.CENTER_HORIZONTAL;
                }else {
                    if(layoutParams.gravity == Gravity.LEFT) {
                        return;
                    }
                    layoutParams.gravity = Gravity.LEFT;
                    layoutParams1.gravity = Gravity.LEFT;
                }
                tvExceed.setLayoutParams(layoutParams1);
                tvEncourage.setLayoutParams(layoutParams);
            }
        });
        tvExceed.setText(spannableString);
    }

    private void setEncourage(OrationScore score) {
        // Empty or null text hides the view and skips the spans and the layout listener.
        String encourageText = score.getEncourageText();
        if (TextUtils.isEmpty(encourageText)) {
            tvEncourage.setVisibility(View.GONE);
            return;
        }
        tvEncourage.setVisibility(View.VISIBLE);
        SpannableString spannableString = new SpannableString(encourageText);
        // Each highlight covers start to start + len, enlarged to 22sp and tinted with the focus
        // colour; for start 3 and len 2 that is characters 3 and 4. Ranges must lie inside the
        // text, since setSpan throws on offsets beyond its length.
        for (int i = 0; i < score.getEnCourageHLight().size(); i ++) {
            spannableString.setSpan(
                    new AbsoluteSizeSpan(XesDensityUtils.sp2px(22)), score.getEnCourageHLight().get(i).getStart(), score.getEnCourageHLight().get(i).getStart() + score.getEnCourageHLight().get(i).getLen(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.orator_score_focus)), score.getEnCourageHLight().get(i).getStart(), score.getEnCourageHLight().get(i).getStart() + score.getEnCourageHLight().get(i).getLen(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // Removes the listener from an earlier call before registering a new one.
        tvEncourage.removeOnLayoutChangeListener(encourageLayoutListener);
        tvEncourage.addOnLayoutChangeListener(encourageLayoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // After each layout, the two lines above the chart are centred when both fit on
                // one line, and both are left-aligned once either one wraps.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvEncourage.getLayoutParams();
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) tvExceed.getLayoutParams();//tvExceed
                if(layoutParams == null || layoutParams1 == null) {
                    return;
                }
                if((tvEncourage.getLineCount() <= 1) && (tvExceed.getLineCount() <= 1)) {
                    // Returning when the target gravity is already set matters, because
                    // setLayoutParams requests another layout, which would fire this listener
                    // again without end. tvEncourage's gravity stands for both views because they
                    // are always changed together.
                    if((layoutParams.gravity == Gravity.CENTER_HORIZONTAL) || (layoutParams.gravity == Gravity.CENTER_HORIZONTAL)) {
                        return;
                    }
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    layoutParams1.gravity = Gravity.CENTER_HORIZONTAL;
                }else {
                    if((layoutParams.gravity == Gravity.LEFT) || (layoutParams.gravity == Gravity.LEFT)) {
                        return;
                    }
                    layoutParams.gravity = Gravity.LEFT;
                    layoutParams1.gravity = Gravity.LEFT;
                }
                // Mutated params take effect only after being set back on the views.
                tvExceed.setLayoutParams(layoutParams1);
                tvEncourage.setLayoutParams(layoutParams);
            }
        });
        // The text is set after the listener is attached, so the listener sees the layout caused
        // by the new text.
        tvEncourage.setText(spannableString);
    }

    /**
     * Fired by either submit button, after status 0 has been set and the in-progress panel is
     * shown.
     */
    public interface OnScoreActionCallback {
        void onSubmitMark();
    }
}
