/*
 * Shows a list of interactive-question answers one page at a time in a RecyclerView, with
 * previous/next buttons and an "n/total" page counter. The constructor parses the pages from the
 * "pageResults" field of a JSON object and maps each pageId to its list index. createView then
 * inflates the layout, attaches the adapter, scroll listener and button handlers, and shows page
 * currentIndex. Every page change goes through addQuestionAnswer, which refills the adapter and
 * schedules LineCountRunnable; after 50 ms it counts the rendered text lines and passes that count
 * and currentIndex to SwitchQuestionAnswer. createView must run before showQuestion,
 * getQuestionAnswerBoardHeight or setMarginTopBottom, because those use the inflated views.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.goldreward;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.pluginaction.PluginActionData;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.livebasics.R;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.ViewSizeEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.question.QuestionActionBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.goldreward.adapter.LiveInteractiveQuestionAnswerAdapter;
import com.evrirex.parentsmeeting.modules.livebusiness.goldreward.entity.QuestionAnswerResult;
import com.evrirex.parentsmeeting.modules.livebusiness.goldreward.entity.QuestionAnswerResultItem;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class QualityInteractiveQuestionAnswerView implements IInteractiveQuestionAnswer {

    private static final String TAG = "InteractiveQuestionAnswerView";
    private View questionAnswerView;
    private RecyclerView questionAnswerRecyclerView;
    private TextView tvQuestionAnswerNum;
    private Button btQuestionAnswerPre;
    private Button btQuestionAnswerNext;
    private LinearLayout llAnswerButtonLayout;
    private SwitchQuestionAnswer switchQuestionAnswer;
    private Context mContext;


    /**
     * Kept as one reusable instance so that mainHandler.removeCallbacks can cancel a count that is
     * still pending before a new one is posted.
     */
    private LineCountRunnable getLineCountRunnable;
    private ImageView ivQuestionAnswerBottomBg;
    /**
     * Total line count of the current page, written by LineCountRunnable. It is reset to 0 each
     * time a page is shown and read by the scroll listener and by showOrHideQuestionAnswerBg.
     */
    int line;
    private Handler mainHandler;
    private LiveInteractiveQuestionAnswerAdapter liveInteractiveQuestionAnswerAdapter;
    private List<QuestionAnswerResult> questionAnswerResultList;
    private RelativeLayout rl_live_business_question_answer_board_root;
    private String interactId;
    /**
     * When true, the next button on the last page opens the ranking view instead of moving to
     * another page, so that button stays enabled there.
     */
    private boolean isShowRankListView;
    /**
     * 当前查看的答案下标
     */
    private int currentIndex = 0;
    /**
     * 答案的pageId和下标映射
     */
    private Map<Integer, Integer> questionPageIdMap = new HashMap<>();
    private DLLoggerToDebug mLogtf;
    private ILiveRoomProvider liveRoomProvider;

    {
        // Runs as an instance initializer, before the constructor body, so the handler already
        // exists when any page is first shown.
        mainHandler = LiveMainHandler.createMainHandler();
    }

    /**
     * 根据答对答错，显示不同的icon
     */
    private int[] isRightIcon = new int[]{R.drawable.live_business_question_answer_primary_error,
            R.drawable.live_business_question_answer_primary_right,
            R.drawable.live_business_question_answer_primary_error};


    /**
     * Parses the pages and builds the pageId map here, so the data is ready before createView. The
     * context comes from a weak reference, read once at construction. interactId is added to the
     * logger's common fields only when it is non-empty.
     */
    public QualityInteractiveQuestionAnswerView(ILiveRoomProvider liveRoomProvider, JSONObject
            pageResults, boolean isShowRankListView,
                                                SwitchQuestionAnswer
                                                        switchQuestionAnswer, String interactId,
                                                DLLoggerToDebug logtf) {
        this.mContext = liveRoomProvider.getWeakRefContext().get();
        this.liveRoomProvider = liveRoomProvider;
        this.questionAnswerResultList = parseData(pageResults);
        this.switchQuestionAnswer = switchQuestionAnswer;
        this.isShowRankListView = isShowRankListView;
        this.mLogtf = logtf;
        if (!TextUtils.isEmpty(interactId)) {
            logtf.addCommon("interactId", interactId);
        }
        this.interactId = interactId;
        putQuestionAnswerPageIdMap();
    }

    /**
     * Inflates the layout without a parent and caches the child views used by the paging,
     * measuring and margin methods.
     */
    private View initView() {
        questionAnswerView = LayoutInflater.from(mContext).inflate(R.layout
                .live_business_quality_interactive_question_answer_layout, null);
        rl_live_business_question_answer_board_root = questionAnswerView.findViewById(R.id
                .rl_live_business_question_answer_board_root);
        questionAnswerRecyclerView = questionAnswerView.findViewById(R.id
                .recy_live_business_question_answer_list);
        ivQuestionAnswerBottomBg = questionAnswerView.findViewById(R.id
                .iv_live_business_question_answer_bottom_bg);
        tvQuestionAnswerNum = questionAnswerView.findViewById(R.id.tv_live_business_question_answer_number);
        btQuestionAnswerPre = questionAnswerView.findViewById(R.id.bt_live_business_new_answer_pre);
        btQuestionAnswerNext = questionAnswerView.findViewById(R.id.bt_live_business_new_answer_next);
        llAnswerButtonLayout = questionAnswerView.findViewById(R.id.ll_live_business_question_answer_button_layout);
        ivQuestionAnswerBottomBg.setImageResource(R.drawable.live_business_question_answer_list_bottom_bg);
        return questionAnswerView;
    }

    @Override
    public View createView() {
        if (questionAnswerView == null) {
            questionAnswerView = initView();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);
        questionAnswerRecyclerView.setLayoutManager(layoutManager);
        liveInteractiveQuestionAnswerAdapter = new LiveInteractiveQuestionAnswerAdapter();
        questionAnswerRecyclerView.setAdapter(liveInteractiveQuestionAnswerAdapter);
        // Acts only when the current page has at least 4 lines. It shows the bottom background
        // while the list is at its top (it cannot scroll up) and hides it once the list reaches
        // the bottom (it cannot scroll down).
        questionAnswerRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (line < 4) {
                    return;//如果所有答案的行数都少于4行，不需要判断是否到底部
                }
                if (!questionAnswerRecyclerView.canScrollVertically(-1) && ivQuestionAnswerBottomBg.getVisibility() == View.GONE) {
                    ivQuestionAnswerBottomBg.setVisibility(View.VISIBLE);
                }
                if (!questionAnswerRecyclerView.canScrollVertically(1) && ivQuestionAnswerBottomBg.getVisibility() == View.VISIBLE) {
                    ivQuestionAnswerBottomBg.setVisibility(View.GONE);
                }
            }
        });
        //上下页
        Loger.d(TAG, "是否显示排行榜： " + isShowRankListView);
        // Shows the first page only after the adapter is set, because addQuestionAnswer writes to
        // the adapter.
        addQuestionAnswer(currentIndex);
        // With a single page in ranking mode, the next button becomes the "PK进度" entry point.
        // isLastQuestion is then true (0 == 0), so clicking it opens the ranking view. Without
        // ranking mode, a single page hides the whole button row.
        if (isShowRankListView) {
            if (questionAnswerResultList.size() == 1) {
                btQuestionAnswerPre.setVisibility(View.GONE);
                btQuestionAnswerNext.setText("PK进度");
            } else {
                btQuestionAnswerPre.setEnabled(false);
                btQuestionAnswerPre.setVisibility(View.VISIBLE);
                btQuestionAnswerNext.setEnabled(true);
                btQuestionAnswerNext.setVisibility(View.VISIBLE);
            }
        } else {
            if (questionAnswerResultList.size() == 1) {
                llAnswerButtonLayout.setVisibility(View.GONE);
            } else {
                btQuestionAnswerPre.setEnabled(false);
                btQuestionAnswerNext.setEnabled(true);
                btQuestionAnswerPre.setVisibility(View.VISIBLE);
                btQuestionAnswerNext.setVisibility(View.VISIBLE);
            }
        }
        // The "n/total" counter appears only when there is more than one page.
        if (questionAnswerResultList.size() > 1) {
            tvQuestionAnswerNum.setVisibility(View.VISIBLE);
            updateQuestionAnswerNum(currentIndex);
        } else {
            tvQuestionAnswerNum.setVisibility(View.GONE);
        }
        btQuestionAnswerPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchQuestionAnswer == null) return;
                preQuestion();
                updateQuestionAnswerNum(currentIndex);
                // The label is reset here because on the last page in ranking mode the next button
                // may read "PK进度".
                btQuestionAnswerNext.setText("下一页");
                btQuestionAnswerPre.setEnabled(checkEnablePreButton());
                btQuestionAnswerNext.setEnabled(checkEnableNextButton());
                mLogtf.d("互动题查看答案，点击上一页按钮 currentIndex: " + currentIndex);
            }
        });
        btQuestionAnswerNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchQuestionAnswer == null) return;
                // currentIndex does not change on this path. The ranking view and the PK pager are
                // opened, and the previous button is enabled so the user can go back to the
                // answers.
                if (isShowRankListView && isLastQuestion()) { // 当所有答案下一页为最后一页且为混合模式，展开排行榜按钮
                    switchQuestionAnswer.showGoneRankingListView(true);
                    btQuestionAnswerPre.setEnabled(true);//启用上一页
                    if (questionAnswerResultList.size() > 1) {
                        btQuestionAnswerNext.setText("下一页");//设置为下一页
                    }
                    controlClassPkingPager(true);
                } else {
                    nextQuestion();
                    updateQuestionAnswerNum(currentIndex);
                    btQuestionAnswerPre.setEnabled(checkEnablePreButton());
                    btQuestionAnswerNext.setEnabled(checkEnableNextButton());
                    btQuestionAnswerNext.setText("下一页");
                    // After moving onto the last of several pages in ranking mode, the next button
                    // is relabelled to show that its next click opens the PK progress.
                    if (isShowRankListView && questionAnswerResultList.size() > 1 && currentIndex == questionAnswerResultList.size() - 1) {
                        btQuestionAnswerNext.setText("PK进度");
                    }
                }
                mLogtf.d("互动题查看答案，点击下一页按钮 currentIndex: " + currentIndex);
            }
        });
        mLogtf.d("创建查看答案view成功");
        return questionAnswerView;
    }

    /**
     * 控制pk查看排名
     *
     * @param pended
     */
    private void controlClassPkingPager(boolean pended) {
        // Forwards the open/closed flag together with this board's interactId to the question
        // action bridge.
        QuestionActionBridge.questionClassPKingPager(QualityInteractiveQuestionAnswerView.class, pended, interactId);
    }

    /**
     * Replaces the adapter contents with the single page at index and then schedules the line
     * count for that page's items. An empty or null list returns early, which avoids get(0)
     * failing when no pages were parsed.
     */
    private void addQuestionAnswer(int index) {
        if (questionAnswerResultList == null || questionAnswerResultList.isEmpty()) {
            return;
        }
        QuestionAnswerResult questionAnswerResult = questionAnswerResultList.get(index);
        if (questionAnswerResult == null) {
            return;
        }
        liveInteractiveQuestionAnswerAdapter.clear();
        liveInteractiveQuestionAnswerAdapter.addQuestionAnswer(questionAnswerResult);
        liveInteractiveQuestionAnswerAdapter.notifyDataSetChanged();
        getQuestionAnswerLine(questionAnswerResult.getList());
    }

    /**
     * The line field is reset before posting because the runnable adds into it. Without the reset,
     * counts from earlier pages would pile up. Any pending count is removed first so that a quick
     * page switch does not count twice. The 50 ms delay gives the RecyclerView time to lay out the
     * new rows before their line counts are read.
     */
    private void getQuestionAnswerLine(final List<QuestionAnswerResultItem> questionAnswerResultItemList) {
        line = 0;
        if (getLineCountRunnable == null) {
            getLineCountRunnable = new LineCountRunnable();
        }
        getLineCountRunnable.setQuestionAnswerResultItemList(questionAnswerResultItemList);
        mainHandler.removeCallbacks(getLineCountRunnable);
        mainHandler.postDelayed(getLineCountRunnable, 50);
    }

    /**
     * 上一个答案
     */

    private void preQuestion() {
        // Stays at 0 on the first page, but the page is still redrawn and recounted.
        if (currentIndex > 0) {
            currentIndex--;
        }
        addQuestionAnswer(currentIndex);
    }

    /**
     * 下一个答案
     */
    private void nextQuestion() {
        // Stays on the last index when already there, but still redraws that page.
        if (currentIndex < questionAnswerResultList.size() - 1) {
            currentIndex++;
        }
        addQuestionAnswer(currentIndex);
    }

    /**
     * 根据pageId查看答案
     *
     * @param pageId
     */
    @Override
    public void showQuestion(int pageId) {
        mLogtf.d("查看答案 pageId：" + pageId);
        int index;
        if (questionPageIdMap.get(pageId) == null) {
            mLogtf.d("查看答案 获取答案为空 questionPageIdMap：" + JsonUtil.toJson(questionPageIdMap));
            index = -1;
            int size = questionAnswerResultList.size();
            for (int i = 0; i < size; i++) {
                QuestionAnswerResult questionAnswerResult = questionAnswerResultList.get(i);
                if (questionAnswerResult.getPageId() == pageId) {
                    index = i;
                    break;
                }
            }
            mLogtf.d("查看答案 重新获取答案：" + pageId + " ,questionAnswerResultList: " + JsonUtil.toJson(questionAnswerResultList));
        } else {
            index = questionPageIdMap.get(pageId);
        }
        // A non-null result from the "entity_class_action" plugin action forces page 0. This also
        // happens when the pageId was not found, so the -1 check below is skipped.
        if (liveRoomProvider.doPluginAction(PluginActionData.obtainData("entity_class_action")) != null) {
            index = 0;
        }
        if (index == -1) {
            mLogtf.d("查看答案 获取答案下标为空：" + pageId);
            return;
        }
        currentIndex = index;
        addQuestionAnswer(index);
        updateQuestionAnswerNum(index);
        // Showing an answer page always hides the ranking view.
        if (switchQuestionAnswer != null) {
            switchQuestionAnswer.showGoneRankingListView(false);
        }
        btQuestionAnswerPre.setEnabled(checkEnablePreButton());
        btQuestionAnswerNext.setEnabled(checkEnableNextButton());
    }

    /**
     * 是否是最后一页
     *
     * @return true 是
     */
    private boolean isLastQuestion() {
        // With an empty list this compares against -1 and is false while currentIndex is 0.
        return currentIndex == questionAnswerResultList.size() - 1;
    }

    /**
     * 是否是第一页
     *
     * @return
     */
    private boolean isFirstQuestion() {
        return currentIndex == 0;
    }

    /**
     * 是否可以点击上页
     *
     * @return
     */
    private boolean checkEnablePreButton() {
        return !isFirstQuestion();
    }

    /**
     * 是否可以点击下一页按钮
     *
     * @return true
     */
    private boolean checkEnableNextButton() {
        // On the last page, next stays usable only in ranking mode, where it opens the ranking
        // view instead of paging.
        if (!isLastQuestion()) return true;
        return isShowRankListView;
    }

    /**
     * 更新答案页码
     *
     * @param index
     */
    private void updateQuestionAnswerNum(int index) {
        // The index is 0-based, so index 0 of 3 pages is shown as "1/3".
        tvQuestionAnswerNum.setText(MessageFormat.format("{0}/{1}", index + 1, questionAnswerResultList.size()));
    }

    private void showOrHideQuestionAnswerBg() {
        // This uses a strict threshold: 5 or more lines shows the background, and 4 or fewer hides
        // it.
        ivQuestionAnswerBottomBg.setVisibility(line > 4 ? View.VISIBLE : View.GONE);
    }

    /**
     * The "pageResults" string is parsed with fastjson into QuestionAnswerResult objects. A null
     * input or a null parse result gives an empty list, so the other methods never see a null
     * list.
     */
    private List<QuestionAnswerResult> parseData(JSONObject jsonObject) {
        if (jsonObject == null) {
            return Collections.emptyList();
        }
        List<QuestionAnswerResult> questionAnswerList = JSON.parseArray(jsonObject.optString("pageResults"),
                QuestionAnswerResult.class);
        if (questionAnswerList == null) {
            return Collections.emptyList();
        }
        return questionAnswerList;
    }

    /**
     * 将答案的pageId和下标绑定
     */
    private void putQuestionAnswerPageIdMap() {
        // Cleared first so that a rebuild never keeps stale pageIds. A repeated pageId overwrites
        // the earlier entry, so the last index wins.
        questionPageIdMap.clear();
        int size = questionAnswerResultList.size();
        for (int i = 0; i < size; i++) {
            QuestionAnswerResult questionAnswerResult = questionAnswerResultList.get(i);
            int pageId = questionAnswerResult.getPageId();//pageId
            questionPageIdMap.put(pageId, i);
        }
    }

    @Override
    public int getQuestionAnswerBoardHeight(Context context, int line, ViewSizeEntity viewSizeEntity, int moduleId) {
        setMarginTopBottom(context, line, viewSizeEntity, moduleId);
        if (line == 1) {
            return XesDensityUtils.dp2px(60);
        } else if (line == 2) {
            return XesDensityUtils.dp2px(72);
        } else if (line == 3) {
            // Measures the inflated view with no size limits and adds 54 dp, capped at 105 dp. For
            // example, a measured 60 dp gives 114 dp, so 105 dp is returned, while 40 dp gives 94
            // dp.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            questionAnswerView.measure(widthSpec, heightSpec);
            int totalHeight = questionAnswerView.getMeasuredHeight();
            Loger.d(TAG, "答题器高度：" + totalHeight);
            int maxHeight = XesDensityUtils.dp2px(105);
            int minHeight = totalHeight + XesDensityUtils.dp2px(54);
            if (minHeight > maxHeight) {
                return maxHeight;
            }
            return minHeight;
        } else {
            return XesDensityUtils.dp2px(viewSizeEntity.getAnswerBoardHeight());
        }
    }

    @Override
    public void setMarginTopBottom(Context context, int line, ViewSizeEntity viewSizeEntity, int moduleId) {
        //设置本页面顶部和底部的距离；
        int dp2px = XesDensityUtils.dp2px(viewSizeEntity.getAnswerBoardHeightMargin());
        // Layout params that are not FrameLayout params are cast to RelativeLayout params in the
        // else branch. Each branch creates default params only when the root has none.
        if (rl_live_business_question_answer_board_root.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            Loger.d(TAG, "父布局是：FrameLayout ");
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) rl_live_business_question_answer_board_root.getLayoutParams();
            if (layoutParams2 == null) {
                layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Boards with fewer than 3 lines get zero margins. Taller boards get the configured
            // margin above and below.
            if (line < 3) {
                layoutParams2.setMargins(0, XesDensityUtils.dp2px(0), 0, XesDensityUtils.dp2px(0));
            } else {
                layoutParams2.setMargins(0, dp2px, 0, dp2px);
            }
            rl_live_business_question_answer_board_root.setLayoutParams(layoutParams2);
        } else {
            Loger.d(TAG, "父布局是：RelativeLayout ");
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) rl_live_business_question_answer_board_root.getLayoutParams();
            if (layoutParams2 == null) {
                layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            if (line < 3) {
                layoutParams2.setMargins(0, XesDensityUtils.dp2px(0), 0, XesDensityUtils.dp2px(0));
            } else {
                layoutParams2.setMargins(0, dp2px, 0, dp2px);
            }
            rl_live_business_question_answer_board_root.setLayoutParams(layoutParams2);
        }
    }

    /**
     * Removes a pending line count so it cannot fire after teardown, and nulls the RecyclerView,
     * which also makes a running count return early. The button handlers check
     * switchQuestionAnswer, so nulling it turns later clicks into no-ops.
     */
    public void destroy() {
        if (getLineCountRunnable != null) {
            mainHandler.removeCallbacks(getLineCountRunnable);
        }
        if (questionAnswerRecyclerView != null) {
            questionAnswerRecyclerView.clearAnimation();
            questionAnswerRecyclerView.clearOnScrollListeners();
            questionAnswerRecyclerView.removeAllViews();
            questionAnswerRecyclerView = null;
        }
        if (liveInteractiveQuestionAnswerAdapter != null) {
            liveInteractiveQuestionAnswerAdapter.clear();
            liveInteractiveQuestionAnswerAdapter = null;
        }

        if (btQuestionAnswerNext != null) {
            btQuestionAnswerNext.setOnClickListener(null);
        }
        if (btQuestionAnswerPre != null) {
            btQuestionAnswerPre.setOnClickListener(null);
        }
        this.switchQuestionAnswer = null;
    }

    /**
     * Runs on the main handler after the layout delay and reads the line count of each row that is
     * currently laid out.
     */
    private class LineCountRunnable implements Runnable {

        List<QuestionAnswerResultItem> questionAnswerResultItemList;

        public void setQuestionAnswerResultItemList(List<QuestionAnswerResultItem> questionAnswerResultItemList) {
            this.questionAnswerResultItemList = questionAnswerResultItemList;
        }

        @Override
        public void run() {
            if (questionAnswerRecyclerView == null) {
                return;
            }
            // The item list is the one handed over by the latest getQuestionAnswerLine call,
            // because each call replaces it in this shared instance.
            int size = questionAnswerResultItemList.size();
            for (int i = 0; i < size; i++) {
                // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
                // only rendered rows add their line counts.
                LiveInteractiveQuestionAnswerAdapter.ViewHolder viewHolder = (LiveInteractiveQuestionAnswerAdapter.ViewHolder) questionAnswerRecyclerView.findViewHolderForAdapterPosition(i);
                if (viewHolder != null) {
                    line += viewHolder.getQuestionAnswerLayout().getLineCount();
                }
            }
            Loger.d(TAG, "实际行数：lineCount: " + line);
            // With several items, the count is at least the item count. For example, 5 items of
            // which 3 rendered rows have one line each give max(5, 3) = 5.
            if (questionAnswerResultItemList.size() > 1) {
                line = Math.max(questionAnswerResultItemList.size(), line);
            }
            Loger.d(TAG, "实际行数：修改之后 lineCount: " + line);
            // A zero count leaves the scroll bar, background and board unchanged and skips the
            // callbacks.
            if (line == 0) {
                return;
            }
            // The scroll bar and the bottom background both use the same threshold of more than 4
            // lines.
            questionAnswerRecyclerView.setVerticalScrollBarEnabled(line > 4);
            showOrHideQuestionAnswerBg();
            if (switchQuestionAnswer != null) {
                switchQuestionAnswer.changeBoard(line);
                // currentIndex is read when the runnable runs, so it reflects the page shown at
                // that moment rather than the page that was current when the count was scheduled.
                switchQuestionAnswer.switchQuestionByIndex(currentIndex);
                mLogtf.d("互动题查看答案 切换h5,currentIndex: " + currentIndex);
            }
        }
    }
}
