/*
 * Renders one choice question as a scrolling page and lets the user pick options. It shows the
 * title, reading material, right answer, analysis, past answers and explanation videos. initView
 * inflates the layout and finds the views; initData then fills them once per instance and needs
 * those views. setUserAnswer works out rightAnswer before the SelectOptionAdapter is built with
 * it. The adapter reports taps back through onItemClick, which updates userAnswer, restyles
 * visible option rows, stores the sorted answer on the entity and logs it, while onClick resizes
 * the material panel and publicParams, injected through setPublicParams, feeds the logging calls.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.module.videoplayer.media.AppAloneVideoActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.adapter.HistoryAnswerAdapter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.item.ExplainVideoItem;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.adapter.SelectOptionAdapter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.NewMyScrollview;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.ExplainVideoEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeworkPublicParams;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.observer.OnItemClickListener;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.utils.PreGradeUtil;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.utils.SnoUtils;
import com.evrirex.parentsmeeting.modules.practice.mvp.widget.config.QuestionConfig;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.MutuallyTextEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the material toggle and as the item listener passed to
 * SelectOptionAdapter, so option taps and the toggle both come back into this class.
 */
public class NewSelectQuestionPager extends QuestionPager implements View.OnClickListener,OnItemClickListener {

    private FrameLayout fl_material;
    private FrameLayout fl_toggle;
    private NewMyScrollview sv_material;
    private TextView bt_toggle;
    /**
     * False means the material panel is in its collapsed size (85dp container); onClick flips it
     * after resizing.
     */
    private boolean isExpanded = false;
    private RecyclerView mLvOptions;
    /**
     * Options picked in the current session; it is replaced with an empty list in initData and on
     * the first tap, and sorted after every change.
     */
    private List<String> userAnswer;
    private RecyclerView rvHistoryAnswer;
    private View vUnderLine;
    private SelectOptionAdapter mAdapter;//选项的adapter
    /**
     * Concatenated text of the right-answer entries, for example entries "A" and "C" give "AC"; it
     * is passed to the option adapter and compared with the latest history answer.
     */
    private String rightAnswer;
    private NewMyScrollview parentSv;//上层的滑动view
    RecyclerView rvVideo;
    private TextView tvVideoHint;
    RCommonAdapter contentAdapter;
    /**
     * Taken from the entity at construction and shared by the video adapter and its click handler,
     * which indexes into this same list.
     */
    List<ExplainVideoEntity> listExplanVideo;
    /**
     * Set from outside through setPublicParams; videoSelect replaces a null value with an instance
     * of empty strings before logging.
     */
    private HomeworkPublicParams publicParams;
    //数据是否已加载过
    private boolean hasVisible2User;

    /**
     * parentSv is dereferenced here without a check, so a null argument throws
     * NullPointerException even though onClick tests it for null later.
     */
    public NewSelectQuestionPager(Context context, QuestionEntity questionEntity, NewMyScrollview parentSv) {
        super(context, questionEntity);
        this.parentSv = parentSv;
        parentSv.setNestedScrollingEnabled(true);
        listExplanVideo = questionEntity.getListExplanVideo();
    }

    @Override
    protected View initView(int type) {
        // Inflated without a parent, so no layout params come from the XML root; full-width,
        // wrap-content params are set explicitly below.
        mView = mInflater.inflate(R.layout.new_page_question_select, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mView.setLayoutParams(lp);
        mTitle = mView.findViewById(R.id.mtv_pager_select_question_title);
        mLvOptions = mView.findViewById(R.id.lv_pager_select_question_options);
        mRightAnswer = mView.findViewById(R.id.tv_pager_select_question_right_answer);
        mUserAnswer = mView.findViewById(R.id.tv_pager_select_question_user_answer);
        mTvAnalysis = mView.findViewById(R.id.mtv_pager_select_question_analysis_content);
        rlRightAnswer = mView.findViewById(R.id.rl_pager_select_question_user_answer);
        mTvMaterial = mView.findViewById(R.id.mtv_pager_select_question_material);

        tvStatus = mView.findViewById(R.id.tv_pager_select_question_user_answer_status);
        mTvAnalysisHint = mView.findViewById(R.id.tv_pager_select_question_analysis_title);
        mLvOptions.setLayoutManager(new LinearLayoutManager(mContext));
        mLvOptions.setNestedScrollingEnabled(true);
        vUnderLine = mView.findViewById(R.id.v_peper_select_underline);
        mLvOptions.addItemDecoration(new SelectOptionItemDecoration(XesDensityUtils.dp2px(4),
                0,
                XesDensityUtils.dp2px(4),
                XesDensityUtils.dp2px(10)));
        rvHistoryAnswer = mView.findViewById(R.id.rv_history_paper_select_question_user_answer);

        sv_material = mView.findViewById(R.id.rl_material_homeworkpapertest);
        // Inner material scroller starts non-scrollable to match the collapsed state; onClick
        // enables it only when the panel is expanded.
        sv_material.setScrollAble(false);
        bt_toggle = mView.findViewById(R.id.bt_toggle_material_homeworkpapertest);
        fl_material = mView.findViewById(R.id.fl_material_homeworkpapertest);
        fl_toggle = mView.findViewById(R.id.fl_toggle_material_homeworkpapertest);
        tvVideoHint = mView.findViewById(R.id.tv_homework_test_explain_content_hint);
        rvVideo = mView.findViewById(R.id.rv_homework_test_explain_content);
        rvVideo.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        // When the question is editable and the stored answer is not local, the entity's answer
        // list is emptied so the page opens with nothing selected; initData repeats the same
        // check.
        if (!mEntity.isLocalAnswer() && mEntity.getEnableEdit()) {
            if (mEntity.getUserAnswer() != null) {
                mEntity.getUserAnswer().clear();
            }
        }
        return mView;
    }

    @Override
    public void initData() {
        // Second and later calls return at once, so taps made after the first bind are not wiped
        // by rebinding.
        if (hasVisible2User) {
            return;
        }
        setExplanVideoData();
        Loger.d("___test  excute  initdata");
        mStatus = mEntity.getQuestionStatus();
        if (!mEntity.isLocalAnswer() && mEntity.getEnableEdit()) {
            if (mEntity.getUserAnswer() != null) {
                mEntity.getUserAnswer().clear();
            }
        }
        // Fresh empty list, so the next tap builds the answer from scratch.
        userAnswer = new ArrayList<>();

        // Material is shown only for a non-empty list; otherwise the whole material container,
        // including its toggle, is hidden.
        if (mEntity.getMaterial() != null && mEntity.getMaterial().size() > 0) {
            mTvMaterial.setVisibility(View.VISIBLE);
            mTvMaterial.setMutuallyText(mEntity.getMaterial());
        } else {
            fl_material.setVisibility(View.GONE);
        }
        tvStatus.setText(mEntity.getStatusText());
        tvStatus.setTextColor(mEntity.getStatusColor(mContext));
        mTitle.setMutuallyText(mEntity.getTitle());
        mRightAnswer.setMutuallyText(mEntity.getRightAnswer());
        mTvAnalysis.setMutuallyText(mEntity.getAnalysis());

        // Must run before the adapter is created, because it fills rightAnswer, which
        // SelectOptionAdapter receives, and it may set isRight.
        setUserAnswer();

        // The adapter is created only when the entity has options; with null options the list is
        // left without an adapter.
        if (mAdapter == null) {
            if (mEntity.getOptions() != null) {
                mAdapter = new SelectOptionAdapter(mContext, mEntity, rightAnswer, this);
                mLvOptions.setAdapter(mAdapter);
            }
        } else {
            mAdapter.notifyDataSetChanged();
        }
        String grandId = mEntity.getGradeId();
        if (mTvAnalysisHint != null) {
            // Section labels depend on whether PreGradeUtil treats the grade id as a pre-grade.
            mTvAnalysisHint.setText(PreGradeUtil.isPreGrade(grandId) ? "挑战攻略" : "题目解析");
        }
        if (mUserAnswer != null) {
            mUserAnswer.setText(PreGradeUtil.isPreGrade(grandId) ? "历史挑战" : "历史作答");
        }

        newAnswerStatus();
        showAnalysisRightAnswer();
        // Set last, so a failure earlier in binding leaves the guard open for another call.
        hasVisible2User = true;
    }

    /*
    是否显示解析
     */
    private void showAnalysisRightAnswer() {
        // When analysis is visible but empty, a single type-1 entry with placeholder text is shown
        // instead of a blank section.
        if (mEntity.isAnalysisVisible()) {
            mTvAnalysisHint.setVisibility(View.VISIBLE);
            if (mEntity.getAnalysis() == null || mEntity.getAnalysis().size() <= 0) {
                List<MutuallyTextEntity> list = new ArrayList<>();
                MutuallyTextEntity entity = new MutuallyTextEntity();
                entity.setText("无解析");
                entity.setType(1);
                list.add(entity);
                mTvAnalysis.setMutuallyText(list);
            }
        } else {
            mTvAnalysisHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        // Only the toggle frame gets this listener, so onClick only ever receives that id.
        fl_toggle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Parent interception is turned off before resizing, and both branches below turn parent
        // scrolling back on.
        if (parentSv != null) {
            parentSv.setInterceptEvent(false);
        }
        if (id == R.id.fl_toggle_material_homeworkpapertest) {
            // Collapse: text max height 66dp, container 85dp, inner scroll off. Expand: logs an
            // analytics event, sets text max height 0, container 400dp, inner scroll on.
            if (isExpanded) {
                mTvMaterial.setMaxHeight(XesDensityUtils.dp2px(66));
                mTvMaterial.invalidate();
                ViewGroup.LayoutParams layoutParams = fl_material.getLayoutParams();
                layoutParams.height = XesDensityUtils.dp2px(85);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                fl_material.setLayoutParams(layoutParams);
                sv_material.setScrollAble(false);
                if (parentSv != null) {
                    parentSv.setScrollAble(true);
                }
            } else {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, this.mContext.getResources().getString(R.string.homeworkpapertest_1107007));
                mTvMaterial.setMaxHeight(0);
                mTvMaterial.invalidate();
                ViewGroup.LayoutParams layoutParams = fl_material.getLayoutParams();
                layoutParams.height = XesDensityUtils.dp2px(400);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                sv_material.setScrollAble(true);
                fl_material.setLayoutParams(layoutParams);
                if (parentSv != null) {
                    parentSv.setScrollAble(true);
                }
            }
            // Flipped after the resize, so the icon and label below show the new state: expanded
            // gets the close icon and the collapse label.
            isExpanded = !isExpanded;
            Drawable drawableOpen = mContext.getResources().getDrawable(R.drawable.icon_open_homeworkpapertest);
            Drawable drawableClose = mContext.getResources().getDrawable(R.drawable.icon_close_homeworkpapertest);
            // 这一步必须要做,否则不会显示.
            drawableOpen.setBounds(0, 0, drawableOpen.getIntrinsicWidth(), drawableOpen.getMinimumHeight());
            drawableClose.setBounds(0, 0, drawableClose.getIntrinsicWidth(), drawableClose.getMinimumHeight());
            bt_toggle.setCompoundDrawables(null, null, isExpanded ? drawableClose : drawableOpen, null);
            bt_toggle.setText(isExpanded ? "收起" : "展开");
        }
    }

    /**
     * Builds rightAnswer from the right-answer entries and compares it with the last history entry
     * joined in order, for example right "A","B" gives "AB" and a last history of "A","B" gives
     * "AB", so isRight becomes true, while "B","A" gives "BA" and does not match. isRight is only
     * ever set to true here.
     */
    private void setUserAnswer() {
        StringBuilder answer = null;
        if (mEntity.getRightAnswer() != null && mEntity.getRightAnswer().size() > 0) {
            answer = new StringBuilder();
            for (int i = 0; i < mEntity.getRightAnswer().size(); i++) {
                answer.append(mEntity.getRightAnswer().get(i).getText());
                rightAnswer += mEntity.getRightAnswer().get(i).getText();
            }
            rightAnswer = answer.toString();
        }

        // Local string that shadows the userAnswer field; the field itself is not touched in this
        // method.
        String userAnswer = "";
        List<List<String>> historyAnswer = mEntity.getUserAnswerHistory();
        if (historyAnswer != null && historyAnswer.size() != 0) {
            List<String> answer1 = historyAnswer.get(historyAnswer.size() - 1);
            for (int i = 0; i < answer1.size(); i++) {
                userAnswer += answer1.get(i);
            }
            if (!TextUtils.isEmpty(rightAnswer) && !TextUtils.isEmpty(userAnswer)
                    && rightAnswer.equals(userAnswer)) {
                isRight = true;
            }
        }

        // reverseLayout is true, so items fill from the bottom and the last adapter item appears
        // at the top.
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, true);
        rvHistoryAnswer.setLayoutManager(manager);

        // History rows and their label are shown only when analysis is visible and either the
        // history list or the history-time list is non-empty.
        if (mEntity.isAnalysisVisible()){

            if ((mEntity.getUserAnswerHistory() != null && mEntity.getUserAnswerHistory().size() > 0)
                    || (mEntity.getUserAnswerHistoryTime() != null && mEntity.getUserAnswerHistoryTime().size() > 0)) {
                HistoryAnswerAdapter adapter = new HistoryAnswerAdapter(mContext, mEntity.getUserAnswerHistory(), mEntity.getUserAnswerHistoryTime());
                rvHistoryAnswer.setAdapter(adapter);
                mUserAnswer.setVisibility(View.VISIBLE);
                vUnderLine.setVisibility(View.VISIBLE);
            }
        }
        else{
            vUnderLine.setVisibility(View.GONE);
            mUserAnswer.setVisibility(View.GONE);
            vUnderLine.setVisibility(View.GONE);
        }



    }

    /**
     *  根据标志位获取选项的位置
     * @param str  选项号
     * @return 选项的位置
     */
    private int getSelectPosition(String str) {
        // Linear search of QuestionConfig.SELECT_OPTIONS for the label; returns its index, or -1
        // when the label is absent, which callers must check.
        for (int i = 0; i < QuestionConfig.SELECT_OPTIONS.length; i++) {
            if (QuestionConfig.SELECT_OPTIONS[i].equals(str)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Clears the material scroller's background, lets it wrap its content and hides the toggle
     * button.
     */
    private void hideMaterialBg(){
        sv_material.setBackgroundDrawable(new ColorDrawable(0));
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        sv_material.setLayoutParams(flp);
        bt_toggle.setVisibility(View.GONE);
    }


    @Override
    public void onItemClick(String type, Object data, int position) {
        // Only events tagged with the adapter's type string are handled; the string form of data
        // is taken as the option label.
        if ("SelectOptionAdapter".equals(type)) {
            String sel = data.toString();
            if (mEntity.getEnableEdit()) {//如果可以编辑才执行以下程序
                // userSelect comes from the superclass; on the first tap it is false, so every
                // option row is restyled as unselected and the answer restarts empty, dropping any
                // answer held before.
                if (!userSelect) {//如果是userSelect为flase,先把所有待选清空
                    for (int i = 0; i < mEntity.getOptions().size(); i++) {
                        selectChange(i, false);
                    }
                    userAnswer = new ArrayList<>();
                }
                //userSelect状态为true
                userSelect = true;
                if (userAnswer == null) {//如果userAnswer为null则新建对象
                    userAnswer = new ArrayList<>();
                }
                // Tapping an already chosen option removes it, so each option toggles.
                if (userAnswer.contains(sel)) {//如果userAnswer里面包含对应的多选选项,则删除
                    selectChange(position, false);
                    userAnswer.remove(sel);
                } else {//如果不包含多选选项,在判断如果是单选,则将之前的单选去掉,然后添加答案
                    // chooseType "1" behaves as single choice: the previous pick is found by label
                    // through getSelectPosition, unstyled, and replaced. For example "A" then "C"
                    // gives ["C"], while any other type gives ["A","C"].
                    if ("1".equals(mEntity.getChooseType())) {
                        if (userAnswer.size() > 0) {
                            String str = userAnswer.get(0);
                            int pos = getSelectPosition(str);//根据标志位获取选项的位置
                            if (pos != -1) {
                                selectChange(pos, false);
                            }
                        }
                        userAnswer.clear();
                        selectChange(position, true);//选择选项,对应选项置为选中样式
                        userAnswer.add(sel);
                    } else {
                        selectChange(position, true);//选择选项,对应选项置为选中样式
                        userAnswer.add(sel);
                    }
                }
                // Sorting makes tap order irrelevant: tapping "C" then "A" stores ["A","C"]; the
                // list object itself is then handed to the entity.
                Collections.sort(userAnswer);
                mEntity.setUserAnswer(userAnswer);
                onQuestionAnswer();
                snoTraceAnswerQuestion();
            }
        }
    }

    /**
     * snotrace 埋点
     */
    private void snoTraceAnswerQuestion() {
        // Serializes the entity's answer and right-answer list to JSON and sends them with the ids
        // from publicParams as set through setPublicParams.
        String userAnswer = JsonUtil.toJson(mEntity.getUserAnswer());
        String rightAnswer = JsonUtil.toJson(mEntity.getRightAnswerList());
        Map<String, String> map = new HashMap<>();
        map.put("logtype", "selectAnswer");
        map.put("useranswer", userAnswer);
        map.put("rightanswer", rightAnswer);
        SnoUtils.homeworkLog(publicParams.getTraceId(), publicParams.getWorkId(), publicParams.getPlanId(),
                "2", "QuizChoiceAndCompletion", mEntity.getId(), mEntity.getQuestionId(), "1", "", map);
    }


    /**
     * 选择的改变
     * @param position   选项的当前位置
     * @param selectFlag 是否需要改成选中的状态
     */
    private void selectChange(int position, boolean selectFlag) {
        // findViewHolderForAdapterPosition returns null for rows not currently laid out, so only
        // visible option rows are restyled and off-screen positions are left unchanged.
        RecyclerView.ViewHolder viewHolder = mLvOptions.findViewHolderForAdapterPosition(position);
        if (viewHolder != null && viewHolder instanceof SelectOptionAdapter.QuestionItemOptionHolder) {
            SelectOptionAdapter.QuestionItemOptionHolder selectQuestionPager = (SelectOptionAdapter.QuestionItemOptionHolder) viewHolder;
            if (selectFlag) {//如果是true,将对应的选项置为选中样式
                selectQuestionPager.llSelect.setBackgroundResource(R.drawable.shape_select_question_pager);
                selectQuestionPager.tvContent.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            } else {//如果是false,将对应选项置白色
                selectQuestionPager.llSelect.setBackgroundResource(R.drawable.shape_un_select_question_pager);
                selectQuestionPager.tvContent.setBackgroundColor(mContext.getResources().getColor(R.color.COLOR_FFFFFF));
            }
        }
    }

    /**
     * 设置讲解内容
     */
    private void setExplanVideoData() {
        // Hint and video list are hidden when is_correct equals "1" or there are no videos;
        // otherwise both are shown.
        if ("1".equals(mEntity.getIs_correct()) || (listExplanVideo == null || listExplanVideo.size() == 0)) {
            tvVideoHint.setVisibility(View.GONE);
            rvVideo.setVisibility(View.GONE);
        } else {
            tvVideoHint.setVisibility(View.VISIBLE);
            rvVideo.setVisibility(View.VISIBLE);
        }

        // The adapter is built once around listExplanVideo with a single delegate for view type 1;
        // later calls only push the list again through updateData.
        if (contentAdapter == null) {
            contentAdapter = new RCommonAdapter<ExplainVideoEntity>(mContext, listExplanVideo);
            contentAdapter.addItemViewDelegate(1, new ExplainVideoItem(mContext));
            rvVideo.setAdapter(contentAdapter);
            contentAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Indexes listExplanVideo by adapter position, so it relies on the adapter
                    // showing this same list in the same order.
                    ExplainVideoEntity videoEntity = listExplanVideo.get(position);
                    videoSelect(videoEntity);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        } else {
            contentAdapter.updateData(listExplanVideo);
        }
    }

    /**
     * 视频播放
     * @param explainVideoEntity 讲解视频
     */
    private void videoSelect(ExplainVideoEntity explainVideoEntity) {
        // Opens the player with the video path and name, then records a click and a start log; any
        // exception from these calls is caught and printed so a failed launch or log does not
        // propagate.
        try {
            AppAloneVideoActivity.openAppAloneVideoActivity(mContext,
                    explainVideoEntity.getPath(), explainVideoEntity.getName(), true);
            if (publicParams == null) {
                // Fallback instance with six empty strings, so the logging calls below can read
                // ids without a null check.
                publicParams = new HomeworkPublicParams("", "", "", "", "", "");
            }
            XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_64_001),
                    publicParams.getClassId(), publicParams.getSubjectId(), publicParams.getCourseId(), publicParams.getPlanId());

            Map<String, String> bussData = new HashMap<>();
            bussData.put("logtype", "start");
            bussData.put("url", explainVideoEntity.getPath());

            SnoUtils.homeworkLog(publicParams.getTraceId(), publicParams.getWorkId(), publicParams.getPlanId(), "1",
                    "QuizPlayVideo", mEntity.getId(), mEntity.getQuestionId(), "1", "", bussData);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the injected params, or the empty fallback once videoSelect has created one.
     */
    public HomeworkPublicParams getPublicParams() {
        return publicParams;
    }

    /**
     * Supplies the ids read by the answer and video logging calls.
     */
    public void setPublicParams(HomeworkPublicParams publicParams) {
        this.publicParams = publicParams;
    }
}
