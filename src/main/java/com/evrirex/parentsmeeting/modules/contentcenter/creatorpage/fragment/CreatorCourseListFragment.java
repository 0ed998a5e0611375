/*
 * Shows a creator's courses as a paged list inside a creator detail tab, with load-more paging and
 * loading, empty and error states. The teacher info passed through newInstance supplies the
 * teacher and creator ids for each CreatorDetailBll.getCreatorCourse request. The shared
 * dataCallBack merges each page into courseListItemEntities, builds the adapter on the first
 * non-empty page, and advances curPage only on a successful later page. The views from initView
 * must exist before any request, so onViewCreated binds views, then listeners, then loads the
 * first page.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.CreatorDetailBll;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.futuredetailui.CreatorCourseCardItem;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorDetailTabEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorInfoEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorListItemEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorLogViewModel;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CreatorCourseListFragment extends CreatorDetailBaseFragment {

    /**
     * 起始Page
     */
    public static final int INIT_PAGE_INDEX = 1;
    /**
     * Tagged logger used only to record exceptions thrown while adapting the load view and the
     * size trace in adaptLoadDataLoadView.
     */
    private Logger logger = LoggerFactory.getLogger("CreatorCourseListFragment ");
    private SmartRefreshLayout srlRefresh;
    private RecyclerView rcyTeacherCourse;
    /**
     * Read from the arguments in onCreate; may stay null, in which case both ids become empty
     * strings and tab page-view reporting is skipped.
     */
    private CreatorInfoEntity mTeacherInfoEntity;

    /**
     * 老师ID
     */
    private String teacherId;
    /**
     * Created lazily on the first request and then reused for every later page.
     */
    private CreatorDetailBll creatorDetailBll;
    private String creatorId;

    /**
     * 当前页
     */
    private int curPage = INIT_PAGE_INDEX;

    /**
     * Built once on the first non-empty page; later pages only refresh it through updateData.
     */
    private RCommonAdapter<CourseListItemEntity> rCommonAdapter;
    /**
     * Every course loaded so far, across pages; null until the first non-empty page arrives, and
     * its emptiness decides whether a failure replaces the content with the empty or error view.
     */
    private List<CourseListItemEntity> courseListItemEntities;

    /**
     * Stores both entities as Serializable arguments; onCreate reads back only the teacher info.
     */
    public static CreatorCourseListFragment newInstance(CreatorDetailTabEntity tabinfo, CreatorInfoEntity teacherInfoEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("tabinfo", tabinfo);
        bundle.putSerializable("teacherInfo", teacherInfoEntity);
        CreatorCourseListFragment fragment = new CreatorCourseListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments may be absent, so mTeacherInfoEntity stays null and the later requests send
        // empty ids.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTeacherInfoEntity = (CreatorInfoEntity) bundle.getSerializable("teacherInfo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An already inflated rootView is returned again, so a recreated view keeps the same
        // hierarchy.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_creator_course, container, false);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come first because initEvent uses srlRefresh and the first request touches
        // nestedScrollView and mLoadView.
        initView(view);
        initEvent();
        initData();
    }

    private void initEvent() {
        srlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                requestCourseList(true);
            }
        });
    }

    private void initData() {
        // Fetches page one only while no courses are held, so a view recreated with data still in
        // memory does not reload.
        if (courseListItemEntities == null || courseListItemEntities.size() == 0) {
            requestCourseList(false);
        }
    }

    private void initView(View view) {
        rcyTeacherCourse = view.findViewById(R.id.rcy_teacher_course_list);
        srlRefresh = view.findViewById(R.id.srl_teacher_course_refresh);
        nestedScrollView = view.findViewById(R.id.nsv_course);
        mLoadView = view.findViewById(R.id.mall_teacher_detail_course_loadingView);

        mLoadView.setShowLoadingBackground(false);
        mLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View v) {

                // Tapping the load view retries from the first page, not the next one.
                requestCourseList(false);
            }
        });

        // Pull-to-refresh and auto load-more are off, so new pages come only from the user pulling
        // up the footer.
        srlRefresh.setEnableRefresh(false);
        srlRefresh.setEnableAutoLoadMore(false);
        srlRefresh.setEnableNestedScroll(false);

    }

    /**
     * Refreshes both ids before every request, so a null teacher info yields two empty ids rather
     * than a crash.
     */
    private void initDataLazy() {
        if (creatorDetailBll == null) {
            creatorDetailBll = new CreatorDetailBll(getContext());
        }
        teacherId = mTeacherInfoEntity == null ? "" : mTeacherInfoEntity.getTeacherId();
        creatorId = mTeacherInfoEntity != null ? mTeacherInfoEntity.getCreatorId() : "";
    }

    @Override
    public void onTabSelect(boolean select) {
        super.onTabSelect(select);
        // Page-view start and end are reported only when teacher info exists; the end event
        // carries follow state, account id and entrance taken from the activity's
        // CreatorLogViewModel.
        if (mTeacherInfoEntity != null) {
            if (select) {
                XrsBury.onFragmentPvStart(this.getClass());
            } else {
                JSONObject object = new JSONObject();
                // If building the JSON fails, whatever keys were already put are still sent with
                // the end event.
                try {
                    CreatorLogViewModel instance = CreatorLogViewModel.getInstance(getActivity());
                    String profile_entrance = instance.getProfile_entrance();
                    object.put("isfollow", instance.isFollowed());
                    object.put("tal_account_id", "" + instance.getTal_account_id());
                    object.put("profile_entrance", "" + profile_entrance);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                XrsBury.onFragmentPvEnd(this.getClass(), object.toString());
            }
        }
    }

    private void requestCourseList(boolean isLoadMore) {
        initDataLazy();
        // curPage is not moved here; for example with curPage 1 a load-more asks for page 2, and
        // curPage becomes 2 only once that page succeeds.
        int pageIndex = isLoadMore ? curPage + 1 : CreatorCourseListFragment.INIT_PAGE_INDEX;
        if (!isLoadMore) {
            // Only a first-page request shows the full loading view; a load-more relies on the
            // refresh layout's footer instead.
            nestedScrollView.setVisibility(View.VISIBLE);
            mLoadView.showLoadingView();
            try {
                adaptDataLoadView();
            } catch (Exception exception) {
                logger.e(Log.getStackTraceString(exception));
                exception.printStackTrace();
            }
        }
        creatorDetailBll.getCreatorCourse(teacherId, creatorId, pageIndex, dataCallBack);
    }

    private AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // Any success hides the loading container, so the empty or error branches below must
            // make nestedScrollView visible again through showErrorView.
            mLoadView.hideLoadingView();
            nestedScrollView.setVisibility(View.GONE);
            if (rcyTeacherCourse != null && srlRefresh != null) {
                if (objData != null && objData.length != 0) {
                    // The first element is assumed to be a CreatorListItemEntity; an element of
                    // another type throws ClassCastException here.
                    CreatorListItemEntity creatorListItemEntity = (CreatorListItemEntity) objData[0];
                    List<CourseListItemEntity> courseListItemEntityList = creatorListItemEntity.getCourseList();
                    if (courseListItemEntityList != null && courseListItemEntityList.size() > 0) {
                        // The first non-empty page is adopted as the held list without moving
                        // curPage, which stays at 1; every later page adds one and is appended.
                        if (courseListItemEntities == null) {
                            courseListItemEntities = courseListItemEntityList;

                        } else {
                            curPage += 1;
                            courseListItemEntities.addAll(courseListItemEntityList);
                        }
                        if (rCommonAdapter == null) {
                            CreatorLogViewModel creatorLogViewModel = CreatorLogViewModel.getInstance(getActivity());
                            // The adapter is given the held list, and later pages grow that same
                            // list before updateData is called.
                            rCommonAdapter = new RCommonAdapter<CourseListItemEntity>(getContext(), courseListItemEntities) {
                                // 记录每个ViewHolder当前绑定的课程，曝光时上报
                                HashMap<ViewHolder, CourseListItemEntity> map = new HashMap<>();

                                @Override
                                public void onViewAttachedToWindow(ViewHolder holder) {
                                    super.onViewAttachedToWindow(holder);
                                    // Reports a course exposure each time a bound row enters the
                                    // window, using the course recorded at its last bind; a
                                    // recycled holder reports its newest course because binding
                                    // overwrites its entry.
                                    CourseListItemEntity itemEntity = map.get(holder);
                                    if (itemEntity != null) {
                                        creatorLogViewModel.show_04_09_003("" + itemEntity.getCourseId());
                                    }
                                }

                                @Override
                                public void onBindViewHolder(final ViewHolder holder, int position) {
                                    super.onBindViewHolder(holder, position);
                                    CourseListItemEntity courseListItemEntity = rCommonAdapter.getDatas().get(position);
                                    map.put(holder, courseListItemEntity);

                                }
                            };
                            // Every row uses this course card delegate; the layout manager and
                            // adapter are set only once, together with the adapter.
                            rCommonAdapter.addItemViewDelegate(new CreatorCourseCardItem(mContext, null));
                            rcyTeacherCourse.setLayoutManager(new LinearLayoutManager(getContext()));
                            rcyTeacherCourse.setAdapter(rCommonAdapter);
                        } else {
                            rCommonAdapter.updateData(courseListItemEntities);
                        }
                        if (rcyTeacherCourse.getVisibility() == View.GONE) {
                            rcyTeacherCourse.setVisibility(View.VISIBLE);
                        }

                        srlRefresh.finishLoadMore();
                        // Paging ends when the returned page holds fewer items than the size: with
                        // size 10, a page of 7 shows no more data, while a page of 10 keeps
                        // load-more enabled.
                        if (creatorListItemEntity.getCurPageSize() < creatorListItemEntity.getSize()) {
                            srlRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            srlRefresh.setNoMoreData(false);
                        }

                    } else {
                        // An empty course list ends load-more with no more data, and is shown as
                        // the empty state only while no courses are held.
                        srlRefresh.setNoMoreData(true);
                        srlRefresh.finishLoadMore();
                        if (courseListItemEntities == null || courseListItemEntities.size() == 0) {
                            showErrorView(1, "");
                        }
                    }

                } else {
                    // A null result only falls through to the empty check, whereas an empty array
                    // also marks that there is no more data.
                    if (objData != null) {
                        srlRefresh.setNoMoreData(true);
                        srlRefresh.finishLoadMore();
                    }


                    if (courseListItemEntities == null || courseListItemEntities.size() == 0) {
                        showErrorView(1, "");
                    }
                }


            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            if (srlRefresh != null) {
                srlRefresh.finishLoadMore();
            }
            // A failure while no courses are held replaces the content with the error view. A
            // failed load-more only stops the footer and keeps the list shown. Because curPage is
            // unchanged, the next pull-up asks for the same page again.
            if (courseListItemEntities == null || courseListItemEntities.size() == 0) {
                showErrorView(errStatus, failMsg);
            }
        }
    };

    /**
     * Re-shows nestedScrollView, which every success hides, because the loading view holding the
     * empty and error states sits inside it.
     */
    private void showErrorView(int errCode, String tip) {
        nestedScrollView.setVisibility(View.VISIBLE);
        // Code 1 means an empty list and comes only from the success callback; any other code is a
        // request failure.
        if (errCode == 1) {
            // 暂无在授课程
            if (curPage == INIT_PAGE_INDEX) {
                mLoadView.setDataIsEmptyTipResource("暂无在授课程");
                mLoadView.showErrorView(4, 2);
                ImageView errorImageView = mLoadView.findViewById(R.id.iv_error_center_refresh);
                if (errorImageView != null) {
                    try {
                        errorImageView.setBackground(null);
                        errorImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_follow_request_empty));
                        adaptDataLoadView();
                    } catch (Exception exception) {
                        logger.e(Log.getStackTraceString(exception));
                        exception.printStackTrace();
                    }
                }
            }
        } else {
            mLoadView.setWebErrorTipResource(tip);
            mLoadView.showErrorView(1, 1);
            // Restyles the retry button to white text on a rounded background, sized 88 by 32 dp
            // after conversion to pixels.
            Button button = mLoadView.findViewById(R.id.btn_error_refresh);
            button.setTextColor(mContext.getResources().getColor(com.evrirex.parentsmeeting.modules.contentcenter.R.color.white));
            button.setBackground(mContext.getResources().getDrawable(com.evrirex.parentsmeeting.modules.contentcenter.R.drawable.shape_corners_20dp_e02727));
            ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
            layoutParams.width = XesDensityUtils.dp2px(88);
            layoutParams.height = XesDensityUtils.dp2px(32);
            ImageView errorImageView = mLoadView.findViewById(R.id.iv_error_center_refresh);
            if (errorImageView != null) {
                try {
                    errorImageView.setBackground(null);
                    errorImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_follow_request_error));
                    adaptDataLoadView();
                } catch (Exception exception) {
                    logger.e(Log.getStackTraceString(exception));
                    exception.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * 适配DataLoadView
     */
    private void adaptLoadDataLoadView() {
        if (mLoadView != null) {
            // Uses a one-shot pre-draw listener so the load view is resized only after layout has
            // run, when the scroll view's size is known.
            mLoadView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (nestedScrollView != null) {
                        int height = nestedScrollView.getHeight();
                        int width = nestedScrollView.getWidth();
                        // Replaces the load view's params with full-size RelativeLayout params
                        // centred in the parent, so that parent must be a RelativeLayout.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        logger.i("CreatorIntroduceFragment height=" + height + " width=" + width
                                + " mLoadingView width=" + mLoadView.getWidth() + " mLoadingView height=" + mLoadView.getHeight());
                        mLoadView.setLayoutParams(layoutParams);
                    }
                    // The listener removes itself so it runs only once; returning false then
                    // cancels this frame's draw, so the next frame is drawn with the new params.
                    mLoadView.getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });
        }
    }
}
