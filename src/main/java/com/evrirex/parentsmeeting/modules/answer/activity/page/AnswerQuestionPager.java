/*
 * Shows one tab of answer records as a list that loads more pages when the user pulls up, and
 * takes all its data from EventBus events. requestData asks AnswerQuestionBll for a page, and the
 * result comes back as an event. The data handler merges each page into mMyAnswerTotalRecordEntity
 * and passes that entity to fillData, which binds or refreshes the adapter. Failure events show
 * the error panel and step pageNum back. The other handlers find records by question id and change
 * them in place. The constructor registers with EventBus, onDestroy unregisters, and the handlers
 * use the views that initView looks up.
 */
package com.evrirex.parentsmeeting.modules.answer.activity.page;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.BasePager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.parentsmeeting.modules.answer.R;
import com.evrirex.parentsmeeting.modules.answer.activity.item.AnswerQuestionRecordItem;
import com.evrirex.parentsmeeting.modules.answer.business.AnswerQuestionBll;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerRecordEntity;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerTotalRecordEntity;
import com.evrirex.parentsmeeting.modules.answer.entity.PushAnswerNoticeEntity;
import com.evrirex.parentsmeeting.modules.answer.event.AnswerEvent;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AnswerQuestionPager extends BasePager<AnswerTotalRecordEntity> {

    /**
     * Error panel. showError shows it; it is hidden when records arrive or when retry is clicked.
     */
    protected RelativeLayout mRlRefreshBackGround;
    /** 错误信息 中间显示的提示图标 */
    private ImageView ivTip;
    /** 刷新按钮 */
    protected Button btnRefresh;
    //页数
    private int pageNum = 1;
    //加载条
    private DataLoadEntity mDataLoadEntityMain;


    private TextView tvTipWord;

    /**
     * Only pull-up loading is enabled; the mode becomes DISABLED once the last page has arrived.
     */
    private PullToRefreshListView lvAnswerQuestionRecord;
    private AnswerQuestionBll answerQuestionBll;
    /**
     * The grade and subject filters are sent with both request kinds, so their setters must be
     * called before requestData.
     */
    private int gradeId;
    private int subjectId;

    /**
     * Records gathered across all loaded pages. It stays null until the first result arrives, and
     * UpdatePageEvent sets it back to null.
     */
    private AnswerTotalRecordEntity mMyAnswerTotalRecordEntity;
    /**
     * Adapter built on the same list object that mMyAnswerTotalRecordEntity holds, so changes to
     * that list only need a notify.
     */
    private CommonAdapter<AnswerRecordEntity> subjectAdapter;
    //true:加载时显示进度条,false:刷新时
    private boolean isFirst;
    private int questionId;
    private int lastQuestionId;
    /**
     * Tab type. 1 loads the user's own questions, 2 loads the class list, and events are matched
     * against this value.
     */
    private int mCurPage;
    /**
     * Sent only with the type 1 request.
     */
    @Nullable
    private String mRoomId;
    private AnswerTotalRecordEntity mAnswerTotalRecordEntity;

    public AnswerQuestionPager(Context context, DataLoadEntity dataLoadEntity, int mCurPage, @Nullable String roomId, AnswerTotalRecordEntity totalRecordEntity) {
        super(context);
        this.mDataLoadEntityMain = dataLoadEntity;
        answerQuestionBll = new AnswerQuestionBll(context);
        this.mCurPage = mCurPage;
        this.mRoomId = roomId;
        this.mAnswerTotalRecordEntity = totalRecordEntity;
        // Registers as soon as the object is built; onDestroy must be called to unregister it.
        EventBus.getDefault().register(this);
    }

    @Override
    public View initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.pager_answer_question_record, null);
        mRlRefreshBackGround = (RelativeLayout) mView.findViewById(R.id.rl_error_main_refresh);
        ivTip = (ImageView) mView.findViewById(R.id.iv_error_center_refresh);
        btnRefresh = (Button) mView.findViewById(R.id.btn_error_refresh);
        tvTipWord = (TextView) mView.findViewById(R.id.tv_error_center_refresh_tip);

        lvAnswerQuestionRecord = (PullToRefreshListView) mView.findViewById(R.id.plv_activity_homework_answer_question_record);
        // Pulling down to refresh is not offered.
        lvAnswerQuestionRecord.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        initListener();
        return mView;
    }

    /**
     * Reloads from page 1 with first set to true, so the request counts as an initial load.
     */
    public void onPageSelected() {
        pageNum = 1;
        requestData(true, mCurPage);

    }

    @Override
    public void initData() {

    }


    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    @Override
    public void initListener() {
        lvAnswerQuestionRecord.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                isFirst = false;
                // A next page is asked for only once some records have loaded. For example, after
                // page 1 gives 10 rows, pageNum becomes 2. Otherwise the spinner stops and pull-up
                // is turned off.
                if (mMyAnswerTotalRecordEntity != null && mMyAnswerTotalRecordEntity.getLstAnswerRecord() != null && mMyAnswerTotalRecordEntity.getLstAnswerRecord().size() > 0) {
                    pageNum++;
                    requestData(isFirst, mCurPage);
                } else {
                    lvAnswerQuestionRecord.onRefreshComplete();
                    lvAnswerQuestionRecord.setMode(PullToRefreshBase.Mode.DISABLED);
                }
            }
        });
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A retry always starts over from page 1.
                pageNum = 1;
                mRlRefreshBackGround.setVisibility(View.GONE);
                requestData(isFirst, mCurPage);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public int getCurPage() {
        return mCurPage;
    }

    /**
     * A true first flag forces page 1. A curPage other than 1 or 2 sends nothing. Results come
     * back later as events, not as a return value.
     */
    public void requestData(boolean first, int curPage) {
        if (first) {
            pageNum = 1;
        }
        switch (curPage) {
            case 1:
                answerQuestionBll.getMyQuestionList(first, mDataLoadEntityMain, gradeId, subjectId, pageNum, mRoomId);
                break;
            case 2:
                answerQuestionBll.getClassQuestionList(first, mDataLoadEntityMain, gradeId, subjectId, pageNum);
                break;
        }
    }

    public void fillData(AnswerTotalRecordEntity entity) {
        if (entity.getLstAnswerRecord() == null || entity.getLstAnswerRecord().size() == 0) {
            // The empty state has no retry button, because showError gets false here.
            showError(false, "暂无问题");
            return;
        } else {
            mRlRefreshBackGround.setVisibility(View.GONE);
            // The adapter is built from the list of the first entity filled, and again after that
            // collection is replaced. Other calls only notify it.
            if (subjectAdapter == null) {
                subjectAdapter = new CommonAdapter<AnswerRecordEntity>(entity.getLstAnswerRecord()) {

                    @Override
                    public AdapterItemInterface<AnswerRecordEntity> getItemView(Object type) {
                        return new AnswerQuestionRecordItem(mContext, mCurPage);
                    }
                };
                lvAnswerQuestionRecord.setAdapter(subjectAdapter);
            } else {
                // The adapter's list was changed in place by the data handler, so a notify is
                // enough to show the new rows.
                subjectAdapter.notifyDataSetChanged();
                if (pageNum == 1) {
                    // Goes back to the top after a page-1 reload, which replaced the old rows.
                    lvAnswerQuestionRecord.setSelection(0);
                }
            }
            lvAnswerQuestionRecord.onRefreshComplete();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGetAnswerQuestionDataEvent(AnswerEvent.OnGetAnswerQuestionDataEvent event) {
        AnswerTotalRecordEntity answerTotalRecordEntity = event.getData();
        if (event.getmType() == mCurPage) {
            if (mMyAnswerTotalRecordEntity == null || mMyAnswerTotalRecordEntity.getLstAnswerRecord() == null) {  //首次拿到总集合
                mMyAnswerTotalRecordEntity = answerTotalRecordEntity;
                subjectAdapter = null;
            } else {
                if (pageNum == 1) {
                    mMyAnswerTotalRecordEntity.getLstAnswerRecord().clear();
                }
                if (answerTotalRecordEntity.getLstAnswerRecord() != null) {
                    mMyAnswerTotalRecordEntity.getLstAnswerRecord().addAll(answerTotalRecordEntity.getLstAnswerRecord());
                }
            }

            lvAnswerQuestionRecord.onRefreshComplete();
            // A page with fewer than 10 records counts as the last one. For example, 7 rows turn
            // pull-up off, while exactly 10 keep it on.
            if (answerTotalRecordEntity.getLstAnswerRecord() == null || answerTotalRecordEntity.getLstAnswerRecord().size() < 10) { //最后一页
                lvAnswerQuestionRecord.setMode(PullToRefreshBase.Mode.DISABLED);
            } else {
                lvAnswerQuestionRecord.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }

            // The gathered entity is passed, not the new page, so an empty later page still leaves
            // earlier rows on screen. A page-1 reload that returns nothing empties the list and
            // shows the empty state.
            fillData(mMyAnswerTotalRecordEntity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGetAnswerRecordFailureDataEvent(AnswerEvent.OnGetAnswerRecordFailureDataEvent event) {
        boolean isNetError = event.isNetError;

        if (event.getCurPage() == mCurPage) {
            if (mMyAnswerTotalRecordEntity == null) {
                mRlRefreshBackGround.setVisibility(View.VISIBLE);
                showError(isNetError, event.getmTipWord());
            }
            lvAnswerQuestionRecord.onRefreshComplete();
            // Takes back the page increment so the next pull-up asks for the same page again. For
            // example, if page 3 fails, pageNum drops to 2 and the next pull-up asks for 3.
            if (pageNum > 1) {
                pageNum--;
            }
        }
    }

    /**
     * 显示错误提示界面
     *
     * @param isNetWorkError 是否是网络错误
     */
    private void showError(boolean isNetWorkError, String tipStr) {
        //整个视图的背景
        mRlRefreshBackGround.setVisibility(View.VISIBLE);

        //提示文字
        tvTipWord.setText(tipStr);

        // Both branches use the same image; only a network error shows the retry button.
        if (isNetWorkError) {
            ivTip.setBackgroundResource(R.drawable.bg_web_request_error);
            btnRefresh.setVisibility(View.VISIBLE);
            btnRefresh.setText("重试");
        } else {
            ivTip.setBackgroundResource(R.drawable.bg_web_request_error);
            btnRefresh.setVisibility(View.GONE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnAnswerQuestionStatusChangeEvent(AnswerEvent.OnAnswerQuestionStatusChangeEvent event) {
        PushAnswerNoticeEntity noticeEntity = event.noticeEntity;
        if (mMyAnswerTotalRecordEntity != null && mMyAnswerTotalRecordEntity.getLstAnswerRecord() != null) {
            for (AnswerRecordEntity answerRecordEntity : mMyAnswerTotalRecordEntity.getLstAnswerRecord()) {
                if (noticeEntity.getQuestionId().equals(answerRecordEntity.getQuestionId())) {
                    answerRecordEntity.setAnswerStatus(noticeEntity.getNotifyType());
                    if (answerRecordEntity.getAnswerStatus() == 3) {
                        answerRecordEntity.setMark(true);
                    }
                    answerRecordEntity.setRejectReason(noticeEntity.getDisperse());
                }
            }
            if (subjectAdapter != null) {
                subjectAdapter.notifyDataSetChanged();
            }
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnAnswerQuestionStatusEvent(AnswerEvent.OnAnswerQuestionStatusEvent event) {
        // Same update, but it stops at the first matching id. A lastMessageType of 0 and empty
        // message content count as "no change" and leave the stored values as they are.
        String questionId = event.questionID;
        int answerStatus = event.questionStatus;

        if (mMyAnswerTotalRecordEntity != null && mMyAnswerTotalRecordEntity.getLstAnswerRecord() != null) {
            for (AnswerRecordEntity answerRecordEntity : mMyAnswerTotalRecordEntity.getLstAnswerRecord()) {
                if (questionId.equals(answerRecordEntity.getQuestionId())) {
                    answerRecordEntity.setAnswerStatus(answerStatus);
                    if (event.lastMessageType != 0){
                        answerRecordEntity.setLastMessageType(event.lastMessageType);
                    }
                    if (!TextUtils.isEmpty(event.lastMessageContent)){
                        answerRecordEntity.setLastMessageContent(event.lastMessageContent);
                    }
                    if (answerRecordEntity.getAnswerStatus() == 3) {
                        answerRecordEntity.setMark(true);
                    }
                    break;
                }
            }
            if (subjectAdapter != null) {
                subjectAdapter.notifyDataSetChanged();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnLineUp(AnswerEvent.OnAnswerLineUp event) {
        JSONObject object = event.object;
        LoggerFactory.getLogger("AnswerLineUp").i("list lineUp:" + object);
        if (object != null && !TextUtils.isEmpty(object.optString("waitLineMsg"))) {
            if (mMyAnswerTotalRecordEntity != null && mMyAnswerTotalRecordEntity.getLstAnswerRecord() != null) {
                for (AnswerRecordEntity answerRecordEntity : mMyAnswerTotalRecordEntity.getLstAnswerRecord()) {
                    if (object.optString("questionId").equals(answerRecordEntity.getQuestionId())) {
                        answerRecordEntity.setWaitText(object.optString("waitLineMsg"));
                        answerRecordEntity.setWaitNum(object.optString("waitNum"));
                        answerRecordEntity.setWaitTime(object.optString("waitTime"));
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnAnswerQuestionSurverySuccessEvent(AnswerEvent.OnAnswerSurverySuccessEvent event) {
        if (mMyAnswerTotalRecordEntity != null && mMyAnswerTotalRecordEntity.getLstAnswerRecord() != null) {
            for (AnswerRecordEntity answerRecordEntity : mMyAnswerTotalRecordEntity.getLstAnswerRecord()) {
                if (event.questionId.equals(answerRecordEntity.getQuestionId())) {
                    answerRecordEntity.setMark(false);
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnAnswerQuestionReadedEvent(AnswerEvent.OnAnswerQuestionReaedEvent event) {
        if (mMyAnswerTotalRecordEntity != null && mMyAnswerTotalRecordEntity.getLstAnswerRecord() != null) {
            for (AnswerRecordEntity answerRecordEntity : mMyAnswerTotalRecordEntity.getLstAnswerRecord()) {
                if (event.questionId.equals(answerRecordEntity.getQuestionId())) {
                    if (answerRecordEntity.getReadStatus() != 1) {
                        answerRecordEntity.setReadStatus(1);
                        subjectAdapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }
    }

    /**
     * POSTING runs on the thread that posted the event. Dropping the gathered entity first means
     * the next result is taken as a first result, and the adapter is rebuilt on it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AnswerEvent.UpdatePageEvent event) {
        mMyAnswerTotalRecordEntity = null;
        onPageSelected();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after the base cleanup, so no more events reach this pager.
        EventBus.getDefault().unregister(this);
    }
}
