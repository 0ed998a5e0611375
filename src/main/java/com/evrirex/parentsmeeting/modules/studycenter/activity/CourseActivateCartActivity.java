/*
 * Shows a paged, pull-to-refresh list of course entries loaded through CourseActivateCartBll and
 * opens an activation dialog for a tapped entry. Each page reaches callBack: page 1 replaces the
 * shared entities list, later pages append, and the pull modes and adapter are then updated. A tap
 * first loads the entry's select options if its list is still empty, then shows
 * CourseActivateDialog. A successful activation redraws the list and posts a chapter-refresh event
 * on EventBus. curPage is shared by the refresh listeners, which move it before each request, and
 * by the failure path, which moves it back.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.event.AppEvent;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.CourseActivateCardItem;
import com.evrirex.parentsmeeting.modules.studycenter.business.CourseActivateCartBll;
import com.evrirex.parentsmeeting.modules.studycenter.config.StudyCenterConfig;
import com.evrirex.parentsmeeting.modules.studycenter.dialog.CourseActivateDialog;
import com.evrirex.parentsmeeting.modules.studycenter.entity.EnglishCourseEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshListView;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

public class CourseActivateCartActivity extends XesBaseActivity {
    PullToRefreshListView lvCardList;
    CommonAdapter<EnglishCourseEntity> adapter;
    CourseActivateCartBll courseActivateCartBll;
    /**
     * 1-based page number: pull-down resets it to 1, pull-up increments it before requesting, and
     * a failure on a page above 1 decrements it again.
     */
    int curPage = 1;
    ArrayList<EnglishCourseEntity> entities = new ArrayList<>();

    /**
     * Read from the intent extra "times" (default 0); it is written into every analytics string
     * and passed to each dialog.
     */
    int times;

    AbstractBusinessDataCallBack callBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            lvCardList.onRefreshComplete();
            // objData[0] must be the page's entries and objData[1] the total count as an
            // AtomicInteger; other types make these casts throw.
            ArrayList<EnglishCourseEntity> englishCourseEntities = (ArrayList<EnglishCourseEntity>) objData[0];
            AtomicInteger count = (AtomicInteger) objData[1];
            // Page 1 replaces the list, so a pull-down drops every page appended before it.
            if (curPage > 1) {
                entities.addAll(englishCourseEntities);
            } else {
                entities.clear();
                entities.addAll(englishCourseEntities);
            }
            // Example: with a count of 25 and 10 entries after page 1, 10 < 25 gives BOTH so
            // pull-up can fetch more; once the size reaches 25 only pull-down stays enabled.
            if (entities.size() >= count.get()) {
                lvCardList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                lvCardList.setMode(PullToRefreshBase.Mode.BOTH);
            }
            // The adapter is built on the first success around the entities list itself; later
            // successes pass that same list to updateData.
            if (adapter == null) {
                adapter = new CommonAdapter<EnglishCourseEntity>(entities) {
                    @Override
                    public AdapterItemInterface<EnglishCourseEntity> getItemView(Object type) {
                        // Every row shares onItemClickListener, which looks up the tapped entry in
                        // entities by position.
                        CourseActivateCardItem item = new CourseActivateCardItem(CourseActivateCartActivity.this, onItemClickListener);
                        return item;
                    }
                };
                lvCardList.setAdapter(adapter);
            } else {
                adapter.updateData(entities);
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            // A failure stops the refresh indicator and steps back a failed page; the list stays as it was.
            lvCardList.onRefreshComplete();
            if (curPage > 1) {
                curPage--;
            }
        }
    };
    CourseActivateCardItem.OnItemClickListener onItemClickListener = new CourseActivateCardItem.OnItemClickListener() {
        @Override
        public void onItemClickListener(int position) {
            EnglishCourseEntity englishCourseEntity = entities.get(position);
            UmsAgentManager.umsAgentStatistics(mContext, StudyCenterConfig.STUDY_CENTER_ACTIVATE_COURSE, "times=" + times + ",ItemClick:courseId=" + englishCourseEntity.getCourseId());
            // An empty list means the options for this course have not been fetched yet, so the
            // dialog waits for courseCardInfo.
            ArrayList englishCourseSelects = englishCourseEntity.getEnglishCourseSelects();
            if (englishCourseSelects.isEmpty()) {
                courseActivateCartBll.courseCardInfo(englishCourseEntity.getCourseId(), new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                        UmsAgentManager.umsAgentStatistics(mContext, StudyCenterConfig.STUDY_CENTER_ACTIVATE_COURSE, "times=" + times + ",ItemClick:courseId=" + englishCourseEntity.getCourseId() + ",success");
                        // If the list was filled in the meantime, for example by a reply to an
                        // earlier tap, this reply returns without adding options or opening a
                        // second dialog.
                        if (!englishCourseSelects.isEmpty()) {
                            return;
                        }
                        // A null element goes in at index 0, ahead of the fetched options; the
                        // list is then non-empty, so later taps on this entry open the dialog at
                        // once.
                        englishCourseSelects.add(null);
                        ArrayList data1 = (ArrayList) objData[0];
                        englishCourseSelects.addAll(data1);
                        CourseActivateDialog dialog = new CourseActivateDialog(CourseActivateCartActivity.this, mBaseApplication.getApplication(), times);
                        dialog.setEnglishCourseEntity(courseActivateCartBll, englishCourseEntity, onActivateSuccess);
                        dialog.showDialog();
                    }
                });
            } else {
                CourseActivateDialog dialog = new CourseActivateDialog(CourseActivateCartActivity.this, mBaseApplication.getApplication(), times);
                dialog.setEnglishCourseEntity(courseActivateCartBll, englishCourseEntity, onActivateSuccess);
                dialog.showDialog();
            }
        }
    };
    /**
     * Called by the dialog on success: it redraws the current rows without refetching and posts a
     * chapter-refresh event with two empty strings.
     */
    CourseActivateDialog.OnActivateSuccess onActivateSuccess = new CourseActivateDialog.OnActivateSuccess() {
        @Override
        public void onActivateSuccess() {
            XesToastUtils.showToast("领取成功");
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new AppEvent.OnCourseChapterInfoRefreshEvent("", ""));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_english_select_list);
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView() {
        mTitleBar = new AppTitleBar(this, "选课");
        lvCardList = (PullToRefreshListView) findViewById(R.id.plv_study_center_course_card_list);
        View emptyView = new View(this);
    }

    private void initData() {
        times = getIntent().getIntExtra("times", 0);

        courseActivateCartBll = new CourseActivateCartBll(this);
        // The first page is requested before the refresh listener is attached.
        courseActivateCartBll.getCartList(callBack, curPage);
        lvCardList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                curPage = 1;
                courseActivateCartBll.getCartList(callBack, curPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                curPage++;
                courseActivateCartBll.getCartList(callBack, curPage);
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
