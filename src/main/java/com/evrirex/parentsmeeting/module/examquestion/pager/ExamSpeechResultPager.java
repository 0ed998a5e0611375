/*
 * Shows the scored result of a spoken exam answer as a panel built from an ExamSpeechResultEntity.
 * The constructor inflates the layout, fills in the score, accuracy, fluency and head image, picks
 * a title image by score band, and wires the close button. Closing goes to an OnPagerClose
 * callback when one is set, and otherwise removes the view from group. initView must run before
 * initData and initListener, because both use the views it looks up.
 */
package com.evrirex.parentsmeeting.module.examquestion.pager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.BasePager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.module.examquestion.R;
import com.evrirex.parentsmeeting.module.examquestion.entity.ExamSpeechResultEntity;

import java.util.concurrent.atomic.AtomicInteger;

public class ExamSpeechResultPager extends BasePager {

    private ImageView ivSpeechResultTitle;
    private ImageView ivSpeechResultClose;
    private TextView tvSpeechResultScore;
    private ImageView civSpeechResultHead;
    private TextView tvSpeechResultMyPraise;
    private View vSpeechResultLine;
    private RecyclerView rvSpeechResultOther;
    private TextView tvSpeechResultAccuracyText;
    private TextView tvSpeechResultFluencyText;

    /**
     * Title images ordered from the lowest score band to the highest. initData indexes this array
     * with star - 1, so it must keep exactly five entries.
     */
    private static int[] titleres = {
            R.drawable.app_exam_enteampk_shellwindow_nicework3_img_nor1,
            R.drawable.app_exam_enteampk_shellwindow_tryharder2_img_nor,
            R.drawable.app_exam_enteampk_shellwindow_nicework3_img_nor,
            R.drawable.app_exam_enteampk_shellwindow_goodjob4_img_nor,
            R.drawable.app_exam_enteampk_shellwindow_fantastic5_img_nor};

    private ExamSpeechResultEntity speechResultEntity;

    private boolean isSingle;

    private ViewGroup group;

    private ExamSpeechPager.OnPagerClose onPagerClose;

    public ExamSpeechResultPager(Context context, ViewGroup group, ExamSpeechResultEntity speechResultEntity) {
        super(context, false);
        this.group = group;
        this.speechResultEntity = speechResultEntity;

        // mView is set before initData runs because initData looks up the close-hint view through
        // mView.
        mView = initView();

        initData();
        initListener();
    }

    @Override
    public View initView() {
        // Inflating with attachToRoot false only borrows group's layout params, so the view is not
        // added to group here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.page_exam_speech_result, group, false);
        ivSpeechResultTitle = view.findViewById(R.id.iv_exam_speech_result_title);
        ivSpeechResultClose = view.findViewById(R.id.iv_exam_speech_result_close);
        tvSpeechResultScore = view.findViewById(R.id.tv_exam_speech_result_score);
        civSpeechResultHead = view.findViewById(R.id.civ_exam_speech_result_head);
        vSpeechResultLine = view.findViewById(R.id.v_exam_speech_result_line);
        rvSpeechResultOther = view.findViewById(R.id.rv_exam_speech_result_other);
        tvSpeechResultAccuracyText = view.findViewById(R.id.tv_exam_speech_result_accuracy_text);
        tvSpeechResultFluencyText = view.findViewById(R.id.tv_exam_speech_result_fluency_text);
        return view;
    }

    public void setOnPagerClose(ExamSpeechPager.OnPagerClose onPagerClose) {
        this.onPagerClose = onPagerClose;
    }

    @Override
    public void initData() {
        // The score is shown with a "分" suffix, so 85 becomes "85分".
        tvSpeechResultScore.setText(speechResultEntity.score + "分");
        tvSpeechResultAccuracyText.setText("" + speechResultEntity.accuracy);
        tvSpeechResultFluencyText.setText("" + speechResultEntity.fluency);
        if (tvSpeechResultMyPraise != null) {
            tvSpeechResultMyPraise.setText("" + speechResultEntity.praise);
        }

        // The default boy image is shown if headUrl fails to load.
        ImageLoader.with(mContext).load(speechResultEntity.headUrl).error(R.drawable.app_exam_enteampk_boy_bg_img_nor).into(civSpeechResultHead);

        if (isSingle) {
            rvSpeechResultOther.setVisibility(ViewGroup.GONE);
            vSpeechResultLine.setVisibility(ViewGroup.GONE);

            // The cast requires the score TextView's parent to be a RelativeLayout; any other
            // parent throws ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvSpeechResultScore.getLayoutParams();
            // The 15 dp top margin is converted to pixels for the current screen density.
            layoutParams.topMargin = SizeUtils.Dp2Px(mContext, 15);
            tvSpeechResultScore.setLayoutParams(layoutParams);
        }

        int score = speechResultEntity.score;
        // Maps the score to a band from 1 to 5; for example, 72 is not below 40 or 60 but is below
        // 75, so it gets 3 and titleres[2]. Negative scores fall into band 1 and scores of 90 or
        // more into band 5.
        int star = score < 40 ? 1 : score < 60 ? 2 : score < 75 ? 3 : score < 90 ? 4 : 5;
        ivSpeechResultTitle.setImageResource(titleres[star - 1]);

        // The close hint is looked up here rather than in initView, and it is made visible before
        // its text is set.
        TextView view = mView.findViewById(R.id.tv_exam_arts_answer_result_pse_close);
        view.setVisibility(View.VISIBLE);
        setCloseText(view, new AtomicInteger(5));
    }

    @Override
    public void initListener() {
        super.initListener();

        ivSpeechResultClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A registered callback takes over closing entirely; only without one does the
                // pager remove its own view from group.
                if (onPagerClose != null) {
                    onPagerClose.onClose(ExamSpeechResultPager.this);
                } else {
                    if (group != null) {
                        group.removeView(mView);
                    }
                }
                // The analytics click is recorded after the close has been handled, on both paths.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void setCloseText(TextView view, AtomicInteger count) {
        // AtomicInteger's toString gives its current value, so a count of 5 shows "5s后关闭".
        view.setText(count + "s后关闭");
    }
}
