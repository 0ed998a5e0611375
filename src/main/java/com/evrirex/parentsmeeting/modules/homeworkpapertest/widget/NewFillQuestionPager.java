/*
 * Shows one fill-in-the-blank question page and keeps the typed answers in step with the question
 * entity. initData fills in the title, material, analysis, answer history and saved answers, and
 * it runs only once for each pager. Tapping a blank in the title calls OnClick, which moves the
 * single shared et_input over that blank. afterTextChanged copies each edit back into the current
 * span and rebuilds the numbered answer map on the entity. A layout listener on the window's decor
 * view detects the keyboard closing and then commits the input text to the blank.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.HomeWorkPaperTestAnswerActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.item.ExplainVideoItem;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.adapter.HistoryAnswerAdapter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.adapter.IRecyclerAdapter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.NewMyScrollview;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.fillblank.ReplaceSpan;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.ExplainVideoEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HistoryAnswerEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeworkPublicParams;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.utils.PreGradeUtil;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.utils.SnoUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.MutuallyTextEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.MTextView;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Serves as the click listener for the material toggle, the span listener for blanks in the title
 * and the text watcher for et_input, and all three share currentSpanId.
 */
public class NewFillQuestionPager extends QuestionPager implements View.OnClickListener, ReplaceSpan.OnClickListener,
        TextWatcher {
    private static final String TAG = "NewFillQuestionPager";
    /**
     * 输入框
     */
    private EditText et_input;
    /**
     * 材料展开or收起
     */
    private TextView bt_toggle;
    /**
     * 材料
     */
    private FrameLayout fl_material;
    /**
     * 阴影
     */
    private ImageView iv_shadow;
    /**
     * 材料展开or收起
     */
    private FrameLayout fl_toggle;
    /**
     * 材料
     */
    private NewMyScrollview sv_material;
    /**
     * 父类中Scrollview
     */
    private NewMyScrollview parentSv;
    /**
     * Lists past attempts vertically, one row for each entry of the entity's answer history.
     */
    private RecyclerView rv_historyAnswer;
    /**
     * 材料是否展开
     */
    private boolean isExpanded = false;
    /**
     * 展开时的高度
     */
    private int expandHeight;
    /**
     * 折叠时的高度
     */
    private int collapseHeight;
    /**
     * Package-visible list that drives rvVideo. setExplanVideoData shows or hides the video
     * section from it, and the click handler indexes into it by adapter position.
     */
    List<ExplainVideoEntity> listExplanVideo;
    RecyclerView rvVideo;
    RCommonAdapter contentAdapter;
    private TextView tvVideoHint;
    private View mFullView;
    /**
     * Raw-pixel threshold that a change in visible window height must exceed between two layouts
     * to count as the keyboard opening or closing. For example, 1800 to 1700 (100 px) is ignored,
     * while 1800 to 1000 counts.
     */
    private final int MIN_KEYBOARD_HEIGHT_PX = 150;
    public int index = 0;
    /**
     * Set at the end of initData so that later calls return at once, and this class never clears
     * it.
     */
    private boolean hasVisible2User;
    /**
     * 填空题中的所有填空Span
     */
    public List<ReplaceSpan> mSpans;
    /**
     * Tracking identifiers for the log calls. videoSelect swaps in six empty strings when this is
     * null, but snoTraceAnswerQuestion reads it without a check.
     */
    private HomeworkPublicParams publicParams;
    /**
     * 用户填空答案
     */
    private Map<String, String> userAnswer;
    /**
     * 答案
     */
    private List<MutuallyTextEntity> rightAnswerList;

    /**
     * 当前填空spanId
     */
    private int currentSpanId;

    /**
     * parentSv is the outer page scroll view, and the material toggle switches touch scrolling
     * between it and sv_material.
     */
    public NewFillQuestionPager(Context context, QuestionEntity entity, NewMyScrollview parentSv) {
        super(context, entity);
        this.parentSv = parentSv;
    }

    @Override
    protected View initView(int type) {
        // Inflates and binds the layout, then fixes the material panel heights at 400dp expanded
        // and 85dp collapsed, converted to pixels.
        super.initView(type);
        mFullView = ((Activity) mContext).getWindow().getDecorView();
        mSpans = new ArrayList<>();
        mView = mInflater.inflate(R.layout.new_page_question_fill, null);
        mTitle = (MTextView) mView.findViewById(R.id.mtv_new_pager_fill_question_title);
        mTvAnalysis = (MTextView) mView.findViewById(R.id.mtv_new_pager_fill_question_analysis_content);
        mTvMaterial = (MTextView) mView.findViewById(R.id.mtv_new_pager_fill_question_material);
        mTvAnalysisHint = (TextView) mView.findViewById(R.id.tv_new_pager_fill_question_analysis_title);
        ll_analysis = (LinearLayout) mView.findViewById(R.id.ll_new_question_analysis_homeworkpapertest);
        et_input = (EditText) mView.findViewById(R.id.et_new_input_homeworkpapertest);
        bt_toggle = (TextView) mView.findViewById(R.id.bt_new_toggle_material_homeworkpapertest);
        fl_material = (FrameLayout) mView.findViewById(R.id.fl_new_material_homeworkpapertest);
        sv_material = (NewMyScrollview) mView.findViewById(R.id.rl_new_material_homeworkpapertest);
        // The inner material scroll starts disabled to match isExpanded = false.
        sv_material.setScrollAble(false);
        ll_historyAnswer = (LinearLayout) mView.findViewById(R.id.ll_new_history_answer_homeworkpapertest);
        rv_historyAnswer = (RecyclerView) mView.findViewById(R.id.rv_new_history_answer_homeworkpapertest);
        iv_shadow = (ImageView) mView.findViewById(R.id.iv_shadow_homeworkpapertest);
        fl_toggle = (FrameLayout) mView.findViewById(R.id.fl_new_toggle_material_homeworkpapertest);
        rv_historyAnswer.setLayoutManager(new LinearLayoutManager(mContext));
        expandHeight = XesDensityUtils.dp2px(400.0F);
        collapseHeight = XesDensityUtils.dp2px(85.0F);
        tvVideoHint = (TextView) mView.findViewById(R.id.tv_homework_test_explain_content_hint);
        rvVideo = (RecyclerView) mView.findViewById(R.id.rv_homework_test_explain_content);
        rvVideo.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // For an editable question not answered locally, any blank answers already stored on the
        // entity are discarded so the page starts empty.
        if (!mEntity.isLocalAnswer() && mEntity.getEnableEdit() && mEntity.getUserFillBlankAnswer() != null) {
            mEntity.getUserFillBlankAnswer().clear();
        }
        return mView;
    }

    @Override
    public void initData() {
        if (hasVisible2User) {
            return;
        }
        setExplanVideoData();
        Loger.d("___test  excute  initdata");
        et_input.clearFocus();
        // Moves the floating input back to the top-left corner before any blank is tapped.
        resetEt();
        // Blanks are editable only when the entity allows editing and the analysis is hidden, so a
        // page with a visible analysis is read-only.
        boolean fillBlankEditable = getFillBlankEditable();
        mTitle.getXesTextSpan().setFillBlankEditable(fillBlankEditable);
        mStatus = mEntity.getQuestionStatus();
        // Repeats the clear from initView, so the map read below is empty for an editable question
        // that was not answered locally.
        if (!mEntity.isLocalAnswer() && mEntity.getEnableEdit() && mEntity.getUserFillBlankAnswer() != null) {
            mEntity.getUserFillBlankAnswer().clear();
        }
        answerNewStatus();
        // fl_material stays GONE in both branches. Material text is shown through sv_material,
        // with its own blanks always read-only.
        if (mEntity.getMaterial() != null && mEntity.getMaterial().size() > 0) {
            fl_material.setVisibility(View.GONE);
            sv_material.setVisibility(View.VISIBLE);
            mTvMaterial.setVisibility(View.VISIBLE);
            mTvMaterial.getXesTextSpan().setFillBlankEditable(false);
            mTvMaterial.setMutuallyText(mEntity.getMaterial());
        } else {
            mTvMaterial.setVisibility(View.GONE);
            fl_material.setVisibility(View.GONE);
        }
        mTitle.getXesTextSpan().setFillBlankEditable(fillBlankEditable);
        // Passing this as the span listener makes taps on blanks in the title arrive at OnClick.
        mTitle.setMutuallyText(mEntity.getTitle(), this);
        mTvAnalysis.setMutuallyText(mEntity.getAnalysis());
        // Defaults to an empty map, so afterTextChanged can always put into it. It is replaced by
        // the entity's map when one exists.
        userAnswer = new HashMap<>();
        if (mEntity.getUserFillBlankAnswer() != null) {
            userAnswer = mEntity.getUserFillBlankAnswer();
        }
        // Must be assigned before showUserFillBlankAnswer below, which reads it to color answers
        // in report mode.
        rightAnswerList = mEntity.getRightAnswer();
        String gradeId = mEntity.getGradeId();
        if (mTvAnalysisHint != null) {
            // Pre-grade questions use different labels for the analysis and history headings.
            mTvAnalysisHint.setText(PreGradeUtil.isPreGrade(gradeId)?"挑战攻略":"题目解析");
        }
        if (mUserAnswer != null) {
            mUserAnswer.setText(PreGradeUtil.isPreGrade(gradeId)?"历史挑战":"历史作答");
        }
        showUserAnswerHistory();
        showAnalysisRightAnswer();
        showUserFillBlankAnswer();
        addSoftInputWatcher();
        hasVisible2User = true;
    }

    /**
     * When the analysis is visible but empty, shows a single placeholder text entity so the
     * section is not blank.
     */
    private void showAnalysisRightAnswer() {
        if (mEntity.isAnalysisVisible()) {
            ll_analysis.setVisibility(View.VISIBLE);
            if (mEntity.getAnalysis() == null || mEntity.getAnalysis().size() <= 0) {
                List<MutuallyTextEntity> texts = new ArrayList<>();
                MutuallyTextEntity text = new MutuallyTextEntity();
                text.setText("无解析");
                text.setType(1);
                texts.add(text);
                mTvAnalysis.setMutuallyText(texts);
            }
        } else {
            ll_analysis.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        fl_toggle.setOnClickListener(this);
        et_input.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both branches re-enable the parent scroll, measure the material text with unspecified
        // sizes and animate fl_material's height over 100 ms. Collapsing first scrolls the
        // material to the top, disables its scroll and lets the parent intercept touches.
        // Expanding logs an event, enables the inner scroll and stops the parent intercepting, so
        // drags reach the material.
        if (v.getId() == R.id.fl_new_toggle_material_homeworkpapertest) {
            if (isExpanded){
                final ViewGroup.LayoutParams lp = fl_material.getLayoutParams();
                parentSv.setScrollAble(true);
                sv_material.scrollTo(0,0);
                int itemWidth = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int itemHeight = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                mTvMaterial.measure(itemWidth, itemHeight);
                ValueAnimator va = ValueAnimator.ofInt(expandHeight, collapseHeight);
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // On each frame the animated pixel value is written into the shared layout
                        // params, and requestLayout applies it, stepping from collapseHeight to
                        // expandHeight or back.
                        lp.height = (int) va.getAnimatedValue();
                        fl_material.requestLayout();
                    }
                });
                va.setDuration(100);
                va.start();
                sv_material.setScrollAble(false);
                if (parentSv != null) {
                    parentSv.setInterceptEvent(true);
                }
            } else {
                /**
                 * 打点－查看材料
                 */
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.homeworkpapertest_1107007));
                final ViewGroup.LayoutParams lp = fl_material.getLayoutParams();
                parentSv.setScrollAble(true);
                int itemWidth = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int itemHeight = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                mTvMaterial.measure(itemWidth, itemHeight);
                ValueAnimator va = ValueAnimator.ofInt(collapseHeight, expandHeight);
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        lp.height = (int) va.getAnimatedValue();
                        fl_material.requestLayout();
                    }
                });
                va.setDuration(100);
                va.start();
                sv_material.setScrollAble(true);
                if (parentSv != null) {
                    parentSv.setInterceptEvent(false);
                }
            }
            // Flipped after the animation starts, so the icon and label below describe the new
            // state: when expanded, the close icon and "收起" are shown.
            isExpanded = !isExpanded;
            Drawable leftCollapse = mContext.getResources().getDrawable(R.drawable.icon_open_homeworkpapertest);
            Drawable leftExpand = mContext.getResources().getDrawable(R.drawable.icon_close_homeworkpapertest);

            // setCompoundDrawables does not size drawables itself, so bounds are set here from the
            // intrinsic width and minimum height.
            leftCollapse.setBounds(0, 0, leftCollapse.getIntrinsicWidth(), leftCollapse.getMinimumHeight());
            leftExpand.setBounds(0, 0, leftExpand.getIntrinsicWidth(), leftExpand.getMinimumHeight());
            bt_toggle.setCompoundDrawables(null, null, isExpanded ? leftExpand : leftCollapse, null);
            bt_toggle.setText(isExpanded ? "收起" : "展开");

        }
    }

    /**
     * Called when a blank in the title is tapped. If the previously edited blank is empty, which
     * happens when opening it cleared its text, the input text is first written back into it.
     * Removing the watcher and adding it again leaves exactly one registration. currentSpanId is
     * updated before setText so that the afterTextChanged fired by setText writes into the newly
     * tapped span. Its mText is then cleared so the blank draws empty under the overlaid input.
     */
    @Override
    public void OnClick(TextView v, int id, ReplaceSpan span) {
        if (TextUtils.equals(mSpans.get(currentSpanId).mText, "")) {
            mSpans.get(currentSpanId).mText = et_input.getText().toString();
        }
        et_input.removeTextChangedListener(this);
        et_input.addTextChangedListener(this);
        et_input.setVisibility(View.VISIBLE);
        mTitle.getXesTextSpan().mOldSpan = id;
        currentSpanId = span.id;
        et_input.setText(TextUtils.isEmpty(span.mText) ? "" : span.mText);
        et_input.setSelection(span.mText.length());
        span.mText = "";
        // Positions et_input over the tapped blank, using the rectangle computed for that span
        // inside the title view.
        RectF rectF = mTitle.getXesTextSpan().drawSpanRect(span, v);
        mTitle.getXesTextSpan().setEtXY(rectF, et_input, mTitle);
        mTitle.getXesTextSpan().setSpanChecked(id, this, v);

    }

    /**
     * The first layout only records a baseline, because the last height is 0. A fall of more than
     * 150 px (for example 2000 to 1200) is treated as the keyboard opening and only re-enables
     * span invalidation. A rise of more than 150 px (1200 to 2000) is treated as closing: the
     * input text is committed to the current blank, its bitmap is shown, the input is hidden and
     * the title is redrawn.
     */
    private void addSoftInputWatcher() {
        // 监听窗体可见高度变化，判断软键盘弹出或收起
        mFullView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect windowVisibleDisplayFrame = new Rect();
            private int lastVisibleDecorViewHeight;

            @Override
            public void onGlobalLayout() {
                mFullView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);
                final int visibleDecorViewHeight = windowVisibleDisplayFrame.height();
                if (lastVisibleDecorViewHeight != 0) {
                    if (lastVisibleDecorViewHeight > visibleDecorViewHeight + MIN_KEYBOARD_HEIGHT_PX) {
                        for (int i = 0; i < mSpans.size(); i++) {
                              mSpans.get(i).canInvalidate(true);
                        }
                    } else if (lastVisibleDecorViewHeight + MIN_KEYBOARD_HEIGHT_PX < visibleDecorViewHeight) {
                        for (int i = 0; i < mSpans.size(); i++) {
                            mSpans.get(i).canInvalidate(true);
                        }
                        if (currentSpanId >= 0 && currentSpanId < mSpans.size()) {
                            mSpans.get(currentSpanId).mText = et_input.getText().toString();
                            mSpans.get(currentSpanId).setBitmapVisible(true);
                        }
                        et_input.setVisibility(View.INVISIBLE);
                        mTitle.invalidate();
                    }
                }
                lastVisibleDecorViewHeight = visibleDecorViewHeight;
            }
        });
    }

    /**
     * Hides the history section when there is no history. Otherwise it builds one entry per
     * attempt, pairing attempt i with time i and copying that attempt's answers into a new list.
     * Row clicks do nothing.
     */
    private void showUserAnswerHistory() {
        List<List<String>> userAnswerHistory = mEntity.getUserAnswerHistory();
        List<String> userAnswerHistoryTime = mEntity.getUserAnswerHistoryTime();
        if (userAnswerHistory == null || userAnswerHistory.size() == 0) {
            ll_historyAnswer.setVisibility(View.GONE);
            return;
        }
        HistoryAnswerAdapter adapter = new HistoryAnswerAdapter(new IRecyclerAdapter.OnItemCLickListener() {
            @Override
            public void onItemClick(int postion, View v) {

            }
        });
        rv_historyAnswer.setAdapter(adapter);
        ArrayList<HistoryAnswerEntity> list = new ArrayList<>();
        for (int i = 0; i < userAnswerHistory.size(); i++) {
            HistoryAnswerEntity historyEntity = new HistoryAnswerEntity();
            historyEntity.answerTime = userAnswerHistoryTime.get(i);
            ArrayList<String> answerList = new ArrayList<>();
            answerList.addAll(userAnswerHistory.get(i));
            historyEntity.answerList = answerList;
            list.add(historyEntity);
        }
        adapter.add(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示用户答案
     */
    private void showUserFillBlankAnswer() {
        if (mEntity.getUserFillBlankAnswer() == null || mEntity.getUserFillBlankAnswer().keySet().size() == 0) {
            return;
        }
        List<String> keys = new ArrayList<>();
        mEntity.setUserFillBlankAnswer(sortMapByKey(mEntity.getUserFillBlankAnswer()));
        for (String key : mEntity.getUserFillBlankAnswer().keySet()) {
            keys.add(mEntity.getUserFillBlankAnswer().get(key));
        }
        if (keys.size() == 0) {
            return;
        }
        if (mSpans == null || mSpans.size() <= 0) {
            return;
        }
        // Answer mode covers a source of "MyAnswerActivity" or "uncommit", or an editable page.
        // Every filled blank gets the same line and text colors, with no grading.
        if ("MyAnswerActivity".equals(((HomeWorkPaperTestAnswerActivity) mContext).source)
                || "uncommit".equals(((HomeWorkPaperTestAnswerActivity) mContext).source)
                || getFillBlankEditable()) {
            // 回答模式
            for (int i = 0; i < mSpans.size(); i++) {
                if (keys.size() <= i) {
                    break;
                }
                mSpans.get(i).mText = keys.get(i);
                mSpans.get(i).setDrawLineColor(Color.parseColor("#EB002A"));
                mSpans.get(i).setDrawTxtColor(Color.parseColor("#333333"));
            }
        } else {
            // 报告模式
            for (int i = 0; i < mSpans.size(); i++) {
                if (keys.size() <= i) {
                    break;
                }
                mSpans.get(i).mText = keys.get(i);
                if (rightAnswerList == null || i >= rightAnswerList.size()) {
                    break;
                }
                if (rightAnswerList.get(i).checkAnswer(keys.get(i))) {
                    mSpans.get(i).setDrawLineColor(Color.parseColor("#6CBF4C"));
                    mSpans.get(i).setDrawTxtColor(Color.parseColor("#6CBF4C"));
                } else {
                    mSpans.get(i).setDrawLineColor(Color.parseColor("#F13232"));
                    mSpans.get(i).setDrawTxtColor(Color.parseColor("#F13232"));
                }
            }
        }
    }

    /**
     * Is true only for an editable question whose analysis is hidden, and it decides both span
     * editability and the answer mode above.
     */
    private boolean getFillBlankEditable() {
        return mEntity.getEnableEdit() && !mEntity.isAnalysisVisible();
    }

    /**
     * 将map结构按照key值排序
     *
     * @param map 原来无序的map
     * @return 按key排序后的有序map
     */
    private Map<String, String> sortMapByKey(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        Map<String, String> sortMap = new TreeMap<String, String>(new MapKeyComparator());
        sortMap.putAll(map);
        return sortMap;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable edit) {
        if (mSpans == null || mSpans.size() == 0) {
            return;
        }
        if (currentSpanId < 0 || currentSpanId >= mSpans.size()) {
            return;
        }
        mSpans.get(currentSpanId).mText = edit.toString();
        for (int i = 0; i < mSpans.size(); i++) {
            userAnswer.put(String.valueOf(i + 1), mSpans.get(i).mText);//key为题目中第几个填空
        }
        mEntity.setUserFillBlankAnswer(userAnswer);
        onQuestionAnswer();
        snoTraceAnswerQuestion();
    }

    /**
     * Serializes the user's answer map and the right answers to JSON for the answer log.
     * publicParams is dereferenced directly, so setPublicParams must run before any text changes.
     */
    private void snoTraceAnswerQuestion() {
        String answerJson = JsonUtil.toJson(mEntity.getUserFillBlankAnswer());
        String rightJson = JsonUtil.toJson(mEntity.getRightAnswerList());
        Map<String, String> param = new HashMap<>();
        param.put("logtype", "selectAnswer");
        param.put("useranswer", answerJson);
        param.put("rightanswer", rightJson);
        SnoUtils.homeworkLog(publicParams.getTraceId(), publicParams.getWorkId(), publicParams.getPlanId(),
                "2", "QuizChoiceAndCompletion", mEntity.getId(), mEntity.getQuestionId(),
                "1", "", param);
    }

    /**
     * 比较器类，key可转为数字时按数字排序，否则按字符串排序
     */
    static class MapKeyComparator implements Comparator<String>, Serializable {

        /**
         * Compares numerically when both keys parse as integers, so "2" sorts before "10". If
         * either key fails to parse, it falls back to plain string comparison, so "a" against "10"
         * uses string order.
         */
        @Override
        public int compare(String str1, String str2) {
            int i = 0;
            try {
                i = Integer.valueOf(str1).compareTo(Integer.valueOf(str2));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                i = str1.compareTo(str2);
            }
            return i;
        }
    }

    /**
     * The cast requires et_input to sit in a RelativeLayout. Zeroing both margins undoes any
     * earlier placement over a blank.
     */
    private void resetEt() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) et_input.getLayoutParams();
        params.leftMargin = 0;
        params.topMargin = 0;
        et_input.requestLayout();
    }

    /**
     * Shows the video hint and list only when listExplanVideo has items. The adapter is built once
     * with a single view-type delegate, and later calls only pass it the current list.
     */
    private void setExplanVideoData() {
        if (listExplanVideo == null || listExplanVideo.size() == 0) {
            tvVideoHint.setVisibility(View.GONE);
            rvVideo.setVisibility(View.GONE);
        } else {
            tvVideoHint.setVisibility(View.VISIBLE);
            rvVideo.setVisibility(View.VISIBLE);
        }
        if (contentAdapter == null) {
            contentAdapter = new RCommonAdapter<ExplainVideoEntity>(mContext, listExplanVideo);
            contentAdapter.addItemViewDelegate(1, new ExplainVideoItem(mContext));
            rvVideo.setAdapter(contentAdapter);
            contentAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }

                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Opens the video at the tapped position of the list the adapter was given.
                    videoSelect(listExplanVideo.get(position));
                }
            });
        } else {
            contentAdapter.updateData(listExplanVideo);
        }
    }

    /**
     * Opens the video player and then logs a click and a video-start event. If publicParams is
     * unset, empty values are used. Any exception is printed and not rethrown, so a failure while
     * opening skips both logs.
     */
    private void videoSelect(ExplainVideoEntity entity) {
        try {
            AppAloneVideoActivity.openAppAloneVideoActivity(mContext, entity.getPath(), entity.getName(), true);
            if (publicParams == null) {
                publicParams = new HomeworkPublicParams("", "", "", "", "", "");
            }
            XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_64_001), publicParams.getClassId(),
                    publicParams.getSubjectId(), publicParams.getCourseId(), publicParams.getPlanId());
            Map<String, String> param = new HashMap<>();
            param.put("logtype", "start");
            param.put("url", entity.getPath());
            SnoUtils.homeworkLog(publicParams.getTraceId(), publicParams.getWorkId(), publicParams.getPlanId(),
                    "1", "QuizPlayVideo", mEntity.getId(), mEntity.getQuestionId(),
                    "1", "", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HomeworkPublicParams getPublicParams() {
        return publicParams;
    }

    /**
     * Supplies the identifiers used by every log call on this page.
     */
    public void setPublicParams(HomeworkPublicParams publicParams) {
        this.publicParams = publicParams;
    }
}
