/*
 * Holds the filter state and the flattened row list behind the unfinished-task screen, and turns
 * server responses into list rows and filter cards. refreshDataInfo copies the page, plan, course,
 * student-course and type fields into the filter request and asks DataManager for a page.
 * handleData rebuilds the task-type cards, fills course cards only while the course selections are
 * empty, appends rows of view type 2 and a footer of type 3, then notifies the view on the main
 * thread. singleRefresh sends the request last filled by createRequestBody, so that call must come
 * first. The adapter reads and edits rows by index through getItemType, removeItem and updateItem.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.studycenter.entity.TaskFilterReqEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.TaskReqEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.UnfinishedContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.DataManager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Card;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.UnfinishedTask;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 未完成任务页面的presenter
 */
public class UnfinishedTaskPresenter extends BasePresenter {
    /**
     * Every callback below checks this for null before use, so a presenter with no view still
     * processes responses without crashing.
     */
    private UnfinishedContract.ViewCallBack mViewCallback;
    private TaskFilterReqEntity mTaskFilterReq;
    private TaskReqEntity mTaskRequest;

    private String mPlanId;
    private String mCourseId;
    private String mStuCouId;
    private String mType;//未完成任务分类

    /**
     * Page index sent with the filter request; 0 makes handleData clear the list and may trigger
     * the empty-state callback, and any other value appends.
     */
    private int mPage;

    /**
     * Rows for the list: task beans get view type 2 and the no-more footer gets type 3.
     */
    private List<UnfinishedTask.PlanBean> mUnFinishedList;

    /**
     * After handleData, index 0 is a blank entry, so selection index i lines up with card index i,
     * whose index 0 is the "全部" card.
     */
    private List<UnfinishedTask.TypeBean> mTaskSelections;
    private List<UnfinishedTask.CourseBean> mCourseSelections;

    /**
     * Index 0 is always the "全部" card with an empty id, created already clicked.
     */
    private ArrayList<Card> taskCards;
    private ArrayList<Card> courseCards;


    public UnfinishedTaskPresenter(UnfinishedContract.ViewCallBack callBack) {
        this.mViewCallback = callBack;
        mTaskFilterReq = new TaskFilterReqEntity();
        mTaskRequest = new TaskReqEntity();

        mUnFinishedList = new ArrayList<>();

        mTaskSelections = new ArrayList<>();
        mCourseSelections = new ArrayList<>();
        taskCards = new ArrayList<>();
        courseCards = new ArrayList<>();
    }


    /**
     * The String getters return "" instead of null, so request fields built from them are never
     * null through these accessors.
     */
    public String getLastPlanId() {
        return mPlanId == null ? "" : mPlanId;
    }

    public void setLastPlanId(String mLastPlanId) {
        if (mLastPlanId == null) {
            mLastPlanId = "";
        }
        this.mPlanId = mLastPlanId;
    }

    public String getCourseId() {
        return mCourseId == null ? "" : mCourseId;
    }

    public void setCourseId(String mCourseId) {
        if (mCourseId == null) {
            mCourseId = "";
        }
        this.mCourseId = mCourseId;
    }


    public String getStuCouId() {
        return mStuCouId == null ? "" : mStuCouId;
    }

    public void setStuCouId(String mStuCouId) {
        if (mStuCouId == null) {
            mStuCouId = "";
        }
        this.mStuCouId = mStuCouId;
    }


    public String getType() {
        return mType == null ? "" : mType;
    }

    public void setType(String mType) {
        if (mType == null) {
            mType = "";
        }
        this.mType = mType;
    }

    public int getPage() {
        return mPage;
    }

    public void setPage(int mPage) {
        this.mPage = mPage;
    }

    public List<UnfinishedTask.PlanBean> getUnFinishedList() {
        // When the field is null a new empty list is returned but not stored, so items added to it
        // are not kept.
        return mUnFinishedList == null ? new ArrayList<>() : mUnFinishedList;
    }

    public void setUnFinishedList(List<UnfinishedTask.PlanBean> mUnFinishedList) {
        this.mUnFinishedList = mUnFinishedList;
    }

    public List<UnfinishedTask.TypeBean> getTaskSelections() {
        return mTaskSelections == null ? new ArrayList<>() : mTaskSelections;
    }

    public void setTaskSelections(List<UnfinishedTask.TypeBean> mTaskSelections) {
        this.mTaskSelections = mTaskSelections;
    }

    public List<UnfinishedTask.CourseBean> getCourseSelections() {
        return mCourseSelections == null ? new ArrayList<>() : mCourseSelections;
    }

    public void setCourseSelections(List<UnfinishedTask.CourseBean> mCourseSelections) {
        this.mCourseSelections = mCourseSelections;
    }


    public ArrayList<Card> getTaskCards() {
        return taskCards == null ? new ArrayList<>() : taskCards;
    }

    public void setTaskCards(ArrayList<Card> taskCards) {
        this.taskCards = taskCards;
    }

    public ArrayList<Card> getCourseCards() {
        return courseCards == null ? new ArrayList<>() : courseCards;
    }

    public void setCourseCards(ArrayList<Card> courseCards) {
        this.courseCards = courseCards;
    }


    /**
     * The request body is rebuilt from the current fields on every call, so setters must be
     * applied before calling this.
     */
    public void refreshDataInfo(DataLoadEntity mDataLoadEntity) {
        createFilterRequestBody();
        DataManager.getInstance().getUnfinishedTask(mTaskFilterReq, mDataLoadEntity, new UnfinishedContract.DataCallBack() {
            @Override
            public void onTaskSuccess(UnfinishedTask response) {
                handleData(response);
            }

            @Override
            public void onTaskFailure(String msg) {
                if (mViewCallback != null) {
                    mViewCallback.onTaskFailure(msg);
                }
            }

            @Override
            public void onTaskError(String errorMsg) {
                if (mViewCallback != null) {
                    mViewCallback.onTaskError(errorMsg);
                }
            }

            // Single-task results are not used on the full refresh path.
            @Override
            public void onSingleTaskSuccess(UnfinishedTask.PlanItem response) {

            }
        });
    }


    /**
     * Sends mTaskRequest as last filled by createRequestBody; without that call it sends the empty
     * entity made in the constructor.
     */
    public void singleRefresh(DataLoadEntity mDataLoadEntity) {
        DataManager.getInstance().getUnfinishedSingleTask(mTaskRequest, mDataLoadEntity, new UnfinishedContract.DataCallBack() {
            @Override
            public void onSingleTaskSuccess(final UnfinishedTask.PlanItem response) {
                if (null == mViewCallback) {
                    return;
                }
                // The view is called directly on the main thread; from any other thread the call
                // is posted to the main looper.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    mViewCallback.onSingleTaskSuccess(response);
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            mViewCallback.onSingleTaskSuccess(response);
                        }
                    });
                }
            }

            // Full-list results are not used on the single-task path.
            @Override
            public void onTaskSuccess(UnfinishedTask response) {

            }

            @Override
            public void onTaskFailure(String msg) {
                if (mViewCallback != null) {
                    mViewCallback.onTaskFailure(msg);
                }
            }

            @Override
            public void onTaskError(String errorMsg) {
                if (mViewCallback != null) {
                    mViewCallback.onTaskError(errorMsg);
                }
            }
        });

    }

    /**
     * 设置筛选状态
     */
    public void setFilterStatus(String checkId, List<Card> listCard) {
        // checkId must be non-null when the list has cards. Passing "" marks only the "全部" card,
        // whose id is empty; course card ids have the form "courseId:stuCouId".
        if (XesEmptyUtils.isEmpty(listCard)) {
            return;
        }
        for (Card card : listCard) {
            if (card == null) {
                continue;
            }
            card.setClick(checkId.equals(card.getId()));
        }
    }

    /**
     * 根据索引获取加载item的类型
     */
    public int getItemType(int pos) {
        // Valid positions are 0 to size - 1; anything else, including any position on an empty
        // list, returns -1.
        if (pos >= 0 && pos <= mUnFinishedList.size() - 1) {
            return mUnFinishedList.get(pos).getItemViewType();
        }
        return -1;
    }


    /**
     * 根据索引删除指定位置的item
     */
    public void removeItem(int pos) {
        // Out-of-range positions are ignored rather than throwing.
        if (pos >= 0 && pos <= mUnFinishedList.size() - 1) {
            mUnFinishedList.remove(pos);
        }
    }

    public void updateItem(int pos, UnfinishedTask.PlanBean planBean) {
        if (pos >= 0 && pos <= mUnFinishedList.size() - 1) {
            mUnFinishedList.set(pos, planBean);
        }
    }


    /**
     * Ids come from the tapped row, but the task type comes from the current filter mType.
     */
    public void createRequestBody(UnfinishedTask.PlanBean courseBean) {
        mTaskRequest.setStuCouId(courseBean.getStuCouId());
        mTaskRequest.setCourseId(courseBean.getCourseId());
        mTaskRequest.setPlanId(courseBean.getPlanId());
        mTaskRequest.setCatalogId(courseBean.getCatalog());
        mTaskRequest.setType(courseBean.getType());
        mTaskRequest.setTaskType(mType);
    }


    /**
     * 创建请求对象
     */
    private void createFilterRequestBody() {
        mTaskFilterReq.setPage(mPage);
        mTaskFilterReq.setPlanId(mPlanId);
        mTaskFilterReq.setCourseId(mCourseId);
        mTaskFilterReq.setStuCouId(mStuCouId);

        mTaskFilterReq.setType(mType);
    }


    /**
     * 数据处理
     */
    private void handleData(final UnfinishedTask response) {
        // The response's own list is kept and later gets the blank entry inserted at index 0.
        mTaskSelections = response.getTypeList();

        taskCards.clear();
        taskCards.add(getFirstCard());
        for (int i = 0; i < mTaskSelections.size(); i++) {
            Card card = new Card();
            card.setId(mTaskSelections.get(i).getTypeId());
            card.setName(mTaskSelections.get(i).getTypeName());
            taskCards.add(card);
        }
        mTaskSelections.add(0, new UnfinishedTask.TypeBean());
        List<UnfinishedTask.PlanItem> planList = response.getPlanList();
        // On the first page the old rows are dropped. With no plans and a view attached,
        // onDataEmpty is told whether a course or type filter is active, and the method returns
        // before course cards, rows and footer are built.
        if (mPage == 0) {
            mUnFinishedList.clear();
            if (planList.size() == 0) {
                if (null != mViewCallback) {
                    mViewCallback.onDataEmpty(response, !TextUtils.isEmpty(mCourseId) || !TextUtils.isEmpty(mType));
                    return;
                }
            }
        }
        // Course cards are built once: after the blank entry is inserted the list is non-empty, so
        // later pages and filter changes keep the first course list. A course "12" with stuCouId
        // "34" yields card id "12:34".
        if (XesEmptyUtils.isEmpty(mCourseSelections)) {
            mCourseSelections = response.getCourseList();
            courseCards.clear();
            courseCards.add(getFirstCard());
            for (int i = 0; i < mCourseSelections.size(); i++) {
                Card card = new Card();
                UnfinishedTask.CourseBean courseBean = mCourseSelections.get(i);
                card.setId(courseBean.getCourseId() + ":" + courseBean.getStuCouId());
                card.setName(courseBean.getCourseName());
                courseCards.add(card);
            }
            mCourseSelections.add(0, new UnfinishedTask.CourseBean());
        }
        // Null plan items and beans with no task are skipped, so only beans with tasks become
        // type-2 rows.
        for (UnfinishedTask.PlanItem planItem : planList) {
            if (planItem == null) {
                continue;
            }
            List<UnfinishedTask.PlanBean> list = planItem.getList();
            for (int i = 0; i < list.size(); i++) {
                UnfinishedTask.PlanBean bean = list.get(i);
                if (XesEmptyUtils.isEmpty(bean.getTask())) {
                    continue;
                }
                bean.setItemViewType(2);
                mUnFinishedList.add(bean);
            }
        }
        // "0" means there is no more data; append the footer item
        boolean noMore = TextUtils.equals(response.getHasMore(), "0");
        if (noMore) {
            UnfinishedTask.PlanBean planBean = new UnfinishedTask.PlanBean();
            planBean.setItemViewType(3);
            mUnFinishedList.add(planBean);
        }
        // Without a view the rows stay built but nobody is told.
        if (null == mViewCallback) {
            return;
        }
        // Same main-thread handoff as in singleRefresh.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mViewCallback.onTaskSuccess(response);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mViewCallback.onTaskSuccess(response);
                }
            });
        }
    }

    /**
     * 返回首项的数据对象，表示全部选项
     */
    private Card getFirstCard() {
        // The empty id is what setFilterStatus matches to select this "all" option.
        Card card = new Card();
        card.setId("");
        card.setName("全部");
        card.setClick(true);
        return card;
    }

}
