/*
 * Shows a paged, filterable list of course cards inside a pager and records show and click
 * tracking events for them. The constructor copies the request parameters into courseBll, builds
 * the list (a two-column grid or a vertical list), and starts the first request only for pager
 * position 0. Requests carry a curpage parameter. Results come back through courseCallBack, which
 * replaces or appends to courseList according to LOAD_TYPE, updates the adapter's load-more state
 * and hands the list to the adapter. filterSelect writes the selected filter values into the
 * request parameters and reloads from page 1 when onGetData is called. Each tracking event merges
 * the page-level data from the last response with the item's own data.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.page;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.http.CourseFilterBll;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.item.CoursFilterExamItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.item.CourseEmptyContentFilterItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.item.CourseLiteracyContentFilterItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.item.CourseNoMoreItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.item.CourseOneImgAFilterItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.item.CourseOneImgBFilterItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.item.CourseSyncContentFilterItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.item.TeacherCourseFilterItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.widget.FilterSelect;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.widget.RecyclerViewSpacesItemDecoration;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.CourseExamDialog;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.BaseCourseListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.CourseListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SchemeUtils;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.adapter.RCommonExAdapter;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;
import com.evrirex.ui.entity.coursecard.TeacherCourseEntity;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程筛选列表页
 *
 */
public class CourseFilterPager extends BasePager<VideoCourseEntity> {
    /**
     * The constructor maps any numeric styleType above this value to "2". For example, "7" becomes
     * "2", while "3" and "5" keep their own grid and teacher-course paths.
     */
    public final static int MaxStyleType=5;//用来自动切换布局UI,大于该值时显示样式2
    SmartRefreshLayout mSmartRefreshLayout;
    RelativeLayout relativeLayout;
    RecyclerView recyclerView;
    RCommonExAdapter adapter;
    OrderFilterItemEntity courseFilterSetEntity;
    protected final int LOAD_DATA_FIRST = 1;
    protected final int LOAD_DATA_MORE = 2;
    /**
     * Tells the callback whether to replace the list (LOAD_DATA_FIRST) or append to it. It is set
     * by getCourseList, by pull-to-refresh and by onGetData before each request.
     */
    private int LOAD_TYPE = LOAD_DATA_FIRST;
    /**
     * 课程列表
     **/
    List<CourseListItemEntity> courseList;
    /**
     * Built once in the constructor and passed only for the first load and for filter reloads.
     * Pull-to-refresh and load-more pass null instead.
     */
    PageDataLoadEntity pageDataLoadEntity;
    /**
     * 课程阅卷中心引流弹框展示过
     */
    private boolean hasBeenShowDialog;
    /**
     * This is the next page to request. It is reset to 1 on refresh and filter reload and goes up
     * after every successful response. For example, the first load sends curpage 1 and leaves
     * curPage at 2 for the next load-more.
     */
    int curPage = 1;
    /**
     * Rebuilt in onSelect and sent in onGetData. It is never cleared afterwards, so a later
     * onGetData with no checked item sends the previous map again.
     */
    Map<String, String> buryMap = null; //筛选埋点数据
    /**
     * 公共埋点数据
     */
    private Map<String, String> buryPublicObj;

    private CourseFilterBll courseBll;

    /**
     * Handles both the first page and load-more responses. After each success it updates
     * courseList, curPage, the adapter's load state and the refresh layout.
     */
    AbstractBusinessDataCallBack courseCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // The first callback argument is cast to BaseCourseListEntity, so the request must
            // deliver that type.
            BaseCourseListEntity courseListbean = (BaseCourseListEntity) objData[0];
            // Stored before showExamDialog runs so the dialog gets the public data from this
            // response.
            buryPublicObj = courseListbean.getPublicObj();
            //考试辅导班弹窗提示
            showExamDialog(courseListbean);
            //接口数据
            if (LOAD_TYPE != LOAD_DATA_FIRST) {
                /**为加载更多*/
                courseList.addAll(courseListbean.getCourseList());
            } else {
                // Scrolls back to the top only when rows from an earlier load are still shown, as
                // after a refresh or a filter change.
                if (courseList != null && courseList.size() > 0) {
                    recyclerView.smoothScrollToPosition(0);
                }
                courseList = courseListbean.getCourseList();
                int headSize = courseList == null ? 0 : courseList.size();
                CourseListEntity.TopExamTipsEntity topExamTipsEntity = courseListbean.getTopExamTipsEntity();
                // The tip row is added at index 0 only when the first course is not style "-1" or
                // "11". For example, a first item of style "1" with tips present gives a list one
                // longer than the response.
                if (headSize > 0 && null != courseList.get(0) && null != topExamTipsEntity) {
                    if (!"-1".equals(courseList.get(0).getStyleType())&&!"11".equals(courseList.get(0).getStyleType())) {
                        courseList.add(0, topExamTipsEntity);

                    }
                }
            }

            // This also runs after the first page, so a successful first load moves curPage from 1
            // to 2.
            curPage += 1;//页码增加
            // The loaded count leaves out any inserted exam tip row, so 9 courses plus the tip
            // against a total of 10 still loads more.
            int totalSize = courseList == null ? 0 : courseList.size();
            int loadedSize = totalSize > 0 && courseList.get(0) instanceof CourseListEntity.TopExamTipsEntity ? totalSize - 1 : totalSize;
            /*显示加载更多*/
            if (totalSize > 0 && null != courseList.get(0) && "-1".equals(courseList.get(0).getStyleType())) {
                if (adapter != null) {
                    adapter.loadAll();
                }
            } else if (courseList != null && loadedSize >= courseListbean.getTotal()) {
                if (adapter != null) {
                    adapter.loadAll();
                }
            } else if (courseList != null && loadedSize < courseListbean.getTotal() &&adapter!=null){
                    adapter.loadComplete();
            }
            // The list is only made visible for a non-empty result, so an empty result leaves it
            // hidden if onGetData hid it.
            fillData();
            // The refresh indicator is finished after load-more responses as well as refreshes.
            mSmartRefreshLayout.finishRefresh();
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            // On failure the list and curPage are left as they were, so the next load-more asks
            // for the same page again.
            super.onDataFail(errStatus, failMsg);

            if (adapter!=null){
                adapter.loadFail();
            }
            mSmartRefreshLayout.finishRefresh();
        }

        // The adapter receives the list even when it is null or empty; only visibility depends on
        // it having rows.
        private void fillData() {
            if (adapter != null && recyclerView != null) {
                if (!XesEmptyUtils.isEmpty(courseList)) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                adapter.updateData(courseList);
            }
        }
    };

    /**
     * initRecyclerView and the pageDataLoadEntity setup use recyclerView, mSmartRefreshLayout and
     * relativeLayout. These are assigned in initView, so those views must already exist when this
     * constructor body runs.
     */
    public CourseFilterPager(Context context, OrderFilterItemEntity courseFilterSetEntity, int position, String styleType, Map<String, String> bodyParamMap) {
        super(context);
        mContext = context;
        // For example, a styleType of "9" becomes "2", and an empty styleType is kept as it is.
        if (!TextUtils.isEmpty(styleType)&& Integer.valueOf(styleType)>MaxStyleType){
            this.styleType="2";
        }else {
            this.styleType=styleType;
        }
        this.courseFilterSetEntity = courseFilterSetEntity;
        // courseBll must exist before initRecyclerView, because several item delegates receive it.
        this.courseBll = new CourseFilterBll(mContext);
        courseBll.setParam(bodyParamMap);
        // getPageCourseData overwrites this value with curPage on every request.
        courseBll.putParamMap("curpage", "1");//初始设置页码
        initRecyclerView();
        courseBll.setCourseCallBack(courseCallBack);
        if (pageDataLoadEntity == null) {
            pageDataLoadEntity = new PageDataLoadEntity(mView, relativeLayout.getId(), 1)
                    .setWebErrorTip(R.string.web_error_tip_default)
                    .setDataIsEmptyTip(R.string.text_course_filter_course_empty)
                    .setOverrideBackgroundColor(R.color.COLOR_FDFDFF);
            pageDataLoadEntity.setShowLoadingBackground(false);
        }
        // Read once per pager. The dialog shows only while this is false.
        hasBeenShowDialog = isAlreadShowExamDialog();
        // Only the pager at position 0 loads at construction. Other positions wait for getData.
        if (position == 0) {
            getData();
        }
    }
    @Override
    public View initView() {
        mView = View.inflate(mContext, R.layout.page_course_filter_sync, null);
        recyclerView = mView.findViewById(R.id.rv_filter_sync_course_list);
        relativeLayout = mView.findViewById(R.id.rl_page_course_literacy_filter_content);
        mSmartRefreshLayout=mView.findViewById(R.id.srl_page_sync_filter_course_list);
        initListener();
        return mView;

    }

    @Override
    public void initListener() {
        // Load-more on the refresh layout is switched off, so paging normally goes through the
        // adapter's LoadMoreListener. Both paths call getCourseList(LOAD_DATA_MORE).
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getCourseList(LOAD_DATA_MORE);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh requests page 1 again with no page-load entity. The callback
                // then replaces the list.
                LOAD_TYPE = LOAD_DATA_FIRST;//重置页头
                curPage = 1;
                getPageCourseData(null);//刷新数据
            }
        });
    }

    /**
     * Set once in the constructor. "3" selects the grid layout, and "5" selects the teacher course
     * request and skips card show tracking. Any other value gives a vertical list.
     */
    String styleType;//3 为两列网格 默认为竖向列表

    /**
     * 初始化recycleView
     */
    private void initRecyclerView() {
        // The grid has 2 columns, with 4dp of decoration on every side of each item and 8dp of
        // horizontal margin on the list.
        if ("3".equals(styleType)) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
            HashMap<String, Integer> type_dec_and_margin = new HashMap<>();
            type_dec_and_margin.put("top_decoration", XesDensityUtils.dp2px(4));
            type_dec_and_margin.put("bottom_decoration", XesDensityUtils.dp2px(4));
            type_dec_and_margin.put("left_decoration", XesDensityUtils.dp2px(4));
            type_dec_and_margin.put("right_decoration", XesDensityUtils.dp2px(4));
            RecyclerViewSpacesItemDecoration decoration = new RecyclerViewSpacesItemDecoration(type_dec_and_margin);
            recyclerView.addItemDecoration(decoration);
            recyclerView.setLayoutManager(gridLayoutManager);
            gridLayoutManager.setSpanSizeLookup(mSpanSizeLookup);

            // The cast requires the list's layout params to be SmartRefreshLayout.LayoutParams.
            SmartRefreshLayout.LayoutParams params = (SmartRefreshLayout.LayoutParams) recyclerView.getLayoutParams();
            params.setMargins(XesDensityUtils.dp2px(8),0,XesDensityUtils.dp2px(8),0);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        }
        //新建适配器
        adapter = new RCommonExAdapter<CourseListItemEntity>(mContext, courseList) {
            @Override
            public void itemBuryShow(int position) {
                super.itemBuryShow(position);
                if (position > courseList.size() - 1) return;
                // Show tracking is skipped for style "5" and for positions past the end of the
                // list.
                if (!"5".equals(styleType)&&null!=courseList&&position<courseList.size()) {
                    buryCourseCardShow(courseList.get(position));
                }
            }

            @Override
            protected void onItemClickListener(View v, ViewHolder viewHolder) {
                int position = viewHolder.getAdapterPosition();
                // getAdapterPosition can be negative while the layout changes, so those clicks are
                // dropped.
                if (position < 0 || position > courseList.size() - 1) return;
                // 不是无更多数据类型
                if (!"-1".equals(courseList.get(position).getStyleType())) {
                    // In style "5", rows that carry a teacher course entity are not passed to
                    // onItemClick.
                    if (!"5".equals(styleType)|| courseList.get(position).getTeacherCourseEntity()==null) {
                        onItemClick(viewHolder);
                    }
                }
            }
        };
        // These settings drive the adapter's own load-more footer, which calls the
        // LoadMoreListener set at the end of this method.
        adapter.setLoadMoreItemThreshold(2);
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        adapter.setAlwaysShowNomoreView(true);
        // Eight delegates are registered, under keys 0 to 7.
        adapter.addItemViewDelegate(0, new CourseNoMoreItem());
        adapter.addItemViewDelegate(1, new CourseSyncContentFilterItem(mContext, courseBll));
        adapter.addItemViewDelegate(2, new CourseLiteracyContentFilterItem(mContext, courseBll));
        adapter.addItemViewDelegate(3, new CourseEmptyContentFilterItem(mContext));
        adapter.addItemViewDelegate(4, new CourseOneImgAFilterItem(mContext, courseBll));
        adapter.addItemViewDelegate(5, new CourseOneImgBFilterItem(mContext, courseBll));
        adapter.addItemViewDelegate(6, new CoursFilterExamItem(mContext));
        //名师精品课
        adapter.addItemViewDelegate(7, new TeacherCourseFilterItem(mContext, new TeacherCourseFilterItem.OnBufyEventListener() {
            @Override
            public void onRankClickBury(TeacherCourseEntity.TeacherInfoDTO.RankDTO rank) {
                // Item-level parameters go in first and buryPublicObj after them, so a key present
                // in both takes the page-level value. The same order holds in every callback of
                // this listener.
                Map<String, String> mapClickBuryPublic = new HashMap<>();
                if (null != rank.getClick()) {
                    mapClickBuryPublic.putAll(GSONUtil.GsonToMaps(GSONUtil.toJson2(rank.getClick())));
                }
                if (null != buryPublicObj) {
                    mapClickBuryPublic.putAll(buryPublicObj);
                }
                XrsBury.clickBury4id(rank.getClickId(),mapClickBuryPublic);
            }

            @Override
            public void onShowCourseBury(String id, TeacherCourseEntity.CourseInfosDTO.PublicDTO publicObj) {
                Map<String, String> mapClickBuryPublic = new HashMap<>();
                //课程卡片上的公共参数
                if (null != publicObj) {
                    mapClickBuryPublic.putAll(GSONUtil.GsonToMaps(GSONUtil.toJson2(publicObj)));
                }
                if (null != buryPublicObj) {
                    mapClickBuryPublic.putAll(buryPublicObj);
                }
                XrsBury.showBury4id(id,mapClickBuryPublic);
            }

            @Override
            public void onClickCourseBury(String id, TeacherCourseEntity.CourseInfosDTO.PublicDTO publicObj) {
                Map<String, String> mapClickBuryPublic = new HashMap<>();
                //课程卡片上的公共参数
                if (null != publicObj) {
                    mapClickBuryPublic.putAll(GSONUtil.GsonToMaps(GSONUtil.toJson2(publicObj)));
                }
                if (null != buryPublicObj) {
                    mapClickBuryPublic.putAll(buryPublicObj);
                }
                XrsBury.clickBury4id(id,mapClickBuryPublic);
            }

            @Override
            public void onClickVideoBury(TeacherCourseEntity.TeacherInfoDTO.VideoDTO video) {
                Map<String, String> mapClickBuryPublic = new HashMap<>();
                //老师视频的点击埋点参数
                if (null != video.getClick()) {
                    mapClickBuryPublic.putAll(GSONUtil.GsonToMaps(GSONUtil.toJson2(video.getClick())));
                }
                if (null != buryPublicObj) {
                    mapClickBuryPublic.putAll(buryPublicObj);
                }
                XrsBury.clickBury4id(video.getClickId(),mapClickBuryPublic);
            }

            @Override
            public void onShowItemBury(TeacherCourseEntity teacherCourseEntity) {
                Map<String, String> mapClickBuryPublic = new HashMap<>();
                //老师课程卡片的展示埋点参数
                if (null != teacherCourseEntity.getShow()) {
                    mapClickBuryPublic.putAll(GSONUtil.GsonToMaps(GSONUtil.toJson2(teacherCourseEntity.getShow())));
                }
                if (null != buryPublicObj) {
                    mapClickBuryPublic.putAll(buryPublicObj);
                }
                XrsBury.showBury4id(teacherCourseEntity.getShowId(),mapClickBuryPublic);
            }

            @Override
            public void onClickMoreBury(String clickId) {
                // This click carries only the page-level data.
                Map<String, String> mapClickBuryPublic = new HashMap<>();
                if (null != buryPublicObj) {
                    mapClickBuryPublic.putAll(buryPublicObj);
                }
                XrsBury.clickBury4id(clickId,mapClickBuryPublic);

            }

        }));
        recyclerView.setAdapter(adapter);
        //设置item点击事件
        adapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Adapter-driven paging requests the next page with no page-load entity.
        adapter.setLoadMoreListener(new RCommonExAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                getCourseList(LOAD_DATA_MORE);
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Loads only while the list is empty, so returning to a pager that already has rows does not
     * request again.
     */
    public void getData() {
        //懒加载刷新
        if (courseList == null || courseList.size() == 0) {
            getPageCourseData(pageDataLoadEntity);
        }
    }

    /**
     * 请求课程接口数据
     */
    private void getPageCourseData(PageDataLoadEntity pageDataLoadEntity) {
        // This is written on every request, after any filter selection. A selection that uses the
        // same key is therefore overwritten by this pager's own filter value.
        if (null != courseFilterSetEntity) {
            courseBll.putParamMap(courseFilterSetEntity.getParamKeyName(),
                    courseFilterSetEntity.getId());
        }
        courseBll.putParamMap("curpage", curPage + "");
        // Style "5" asks for the teacher course list; every other style asks for the regular
        // course list.
        if ("5".equals(styleType)) {
            courseBll.getTeacherCourseList(pageDataLoadEntity);
        } else {
            courseBll.getAppPageCourseList(pageDataLoadEntity);
        }


    }


    /**
     * 获取课程列表数据
     */
    protected void getCourseList(int pullType) {
        // For a first load no request is made here. The list is cleared and the refresh layout's
        // autoRefresh is started.
        LOAD_TYPE = pullType;
        if (pullType == LOAD_DATA_FIRST) {
            if (null != courseList) {
                courseList.clear();
            }
            mSmartRefreshLayout.autoRefresh();
        }else {
            // Load-more requests the current curPage without a page-load entity.
            getPageCourseData(null);
        }
    }


    /**
     * 考试辅导班弹窗显示
     *
     * @param courseListbean
     */
    private void showExamDialog(BaseCourseListEntity courseListbean) {
        // The checks run in this order: the dialog has not yet been shown, the user is logged in,
        // the response has dialog data, and a student id exists.
        if (hasBeenShowDialog) return;
        if (!AppBll.getInstance().isAlreadyLogin()) return;
        if (courseListbean.getExamDialogEntity() == null) {
            return;
        }
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        if (TextUtils.isEmpty(stuId)) return;
        // The flag is set and stored under "CourseExam/" plus the student id. Pagers constructed
        // later for the same student read it in isAlreadShowExamDialog and skip the dialog.
        hasBeenShowDialog = true;
        String courseExamKey = ("CourseExam/" + stuId).trim();
        new CourseExamDialog(mContext, courseListbean.getExamDialogEntity(), buryPublicObj,
                BaseApplication.getInstance(), false).showDialog(true, false);
        ShareDataManager.getInstance().put(courseExamKey, true, 1);

    }

    //判断阅卷中心课程考试辅导班提示弹窗是否显示过
    private boolean isAlreadShowExamDialog() {
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        // Without a student id, this reports the dialog as already shown, so it is never
        // displayed.
        if (TextUtils.isEmpty(stuId)) return true;

        String courseExamKey = ("CourseExam/" + stuId).trim();
        return ShareDataManager.getInstance().getBoolean(courseExamKey, false, 1);
    }
    /**
     * 筛选条件回调
     */
    public FilterSelect filterSelect = new FilterSelect() {
        @Override
        public void onSelect(List<OrderFilterItemEntity> orderFilterItemEntityList) {
                 if(orderFilterItemEntityList == null || orderFilterItemEntityList.size()==0) {
                     return;
                 }
                    for (int i = 0; i < orderFilterItemEntityList.size(); i++) {
                        if (orderFilterItemEntityList.get(i).isChecked()) {
                            courseBll.putParamMap(orderFilterItemEntityList.get(i).getParamKeyName(),
                                    orderFilterItemEntityList.get(i).getId());
                            // buryMap is rebuilt for every checked item, so only the last checked
                            // item's own key is added on top of the parameter snapshot. For
                            // example, with checked keys "gradeId" then "subjectId", the map holds
                            // grade_id and subject_id from the parameters, plus "subjectId".
                            buryMap = buryFilter();
                            buryMap.put(orderFilterItemEntityList.get(i).getParamKeyName(),
                                    orderFilterItemEntityList.get(i).getId());

                        } else {
                            courseBll.removeParamMap(orderFilterItemEntityList.get(i).getParamKeyName());
                        }
                    }
            }

            @Override
            public void onGetData() {
                 if(buryMap!=null) {
                     XrsBury.clickBury4id("click_08_05_002", buryMap);
                 }
                 LOAD_TYPE = LOAD_DATA_FIRST;//重置页头
                 curPage = 1;
                 // The list is hidden before the reload. The callback shows it again only when
                 // rows come back.
                 recyclerView.setVisibility(View.GONE);
                 getPageCourseData(pageDataLoadEntity);//刷新数据
            }
    };
    /**
     * Reads six request parameters into a new map and also assigns that map to the buryMap field.
     */
    private Map<String, String> buryFilter() {
        buryMap = new HashMap<>();
        buryMap.put("grade_id", courseBll.getParamValue("gradeId"));
        buryMap.put("province_id", courseBll.getParamValue("provinceId"));
        buryMap.put("subject_id", courseBll.getParamValue("subjectId"));
        buryMap.put("coursetype", courseBll.getParamValue("courseType"));
        buryMap.put("location", courseBll.getParamValue("location"));
        buryMap.put("styleType", courseBll.getParamValue("styleType"));
        return buryMap;
    }

    /**
     * Only used in grid mode. Rows with adapter view type -255 and rows of style "-1" span both
     * columns; all others take one.
     */
    private GridLayoutManager.SpanSizeLookup mSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            if (isLoadMoreType(position) || isEmptyStyleType(position)) {
                return 2;//占满一行
            } else {
                return 1;
            }

        }
    };

    @Override
    public void onDestroy() {
        // Releases the adapter before the base pager is destroyed.
        if (adapter != null) {
            adapter.destroy();
        }
        super.onDestroy();
    }

    /**
     * 是否为加载更多布局
     */
    private boolean isLoadMoreType(int position) {
        return adapter != null && adapter.getItemViewType(position) == -255;
    }

    /**
     * 是否为nomore布局
     */
    private boolean isEmptyStyleType(int position) {
        // Positions beyond courseList, such as a footer row, count as not "-1".
        return null != courseList && courseList.size() > position && "-1".equals(courseList.get(position).getStyleType());
    }

    /**
     * 卡片展示埋点
     */
    private void buryCourseCardShow(CourseListItemEntity item) {
        if (null == item) return;
        if (mContext == null) return;

        // The map is built in the order page data, card public data, show data, so for a key
        // present in several of them the card's show data wins.
        if ("-1".equals(item.getStyleType())) return;//容错处理：占位nomore样式
        Map<String, String> buryMap = new HashMap<>();
        //上一级业务界面的公共埋点数据
        if (null != buryPublicObj) {
            buryMap.putAll(buryPublicObj);
        }
        if (null != item.getPublicObj()) {
            buryMap.putAll(item.getPublicObj());
        }
        if (null != item.getShow()) {
            buryMap.putAll(item.getShow());
        }
        // A card without a show id sends no event.
        if (TextUtils.isEmpty(item.getShowId())) return;
        XrsBury.showBury4id(item.getShowId(), buryMap);
    }

    private void onItemClick(ViewHolder viewHolder) {
        // A negative adapter position or a position past the list ends the click with no
        // navigation and no tracking.
        if (null == viewHolder || viewHolder.getAdapterPosition() <= -1) return;
        if (null != courseList && viewHolder.getAdapterPosition() < courseList.size()) {
            CourseListItemEntity item = courseList.get(viewHolder.getAdapterPosition());
            // Style "11" opens the tip's jump URL. Any other row opens the course detail with its
            // course id and, when present, its class id.
            if ("11".equals(item.getStyleType())) {//考试提示
                onExamTipsClick(item.getJumpUrl());
            } else {
                String classId = "";
                if (item.getClassInfo() != null) {
                    classId = item.getClassInfo().getId();
                }
                CourseDetailMallActivity.intentTo(mContext, item.getCourseId(), "", classId, "courseSynchronizationFilter");

            }
            // Click tracking runs for both the tip and the course branch.
            buryClick(item);
        }

    }

    private void onExamTipsClick(String jumpUrl) {
        // Logged-in users follow the scheme URL, or get a toast if it is empty. Other users are
        // sent to login.
        if (AppBll.getInstance().isAlreadyLogin()) {
            if (!TextUtils.isEmpty(jumpUrl)) {
                SchemeUtils.openScheme((Activity) mContext, jumpUrl);
            } else {
                XesToastUtils.showToast("连接为空，无法跳转！");
            }
        } else {
            LoginEnter.openLogin(mContext, false, null);

            // The login transition is applied to the parent activity when there is one, otherwise
            // to the hosting activity itself.
            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                if (activity.getParent() != null) {
                    activity.getParent().overridePendingTransition(com.evrirex.parentsmeeting.base.R.anim.anim_slide_from_bottom_login,android.R.anim.fade_out);
                } else {
                    activity.overridePendingTransition(com.evrirex.parentsmeeting.base.R.anim.anim_slide_from_bottom_login,android.R.anim.fade_out);
                }
            }
        }
    }

    /**
     * 卡片点击埋点
     */
    private void buryClick(CourseListItemEntity item) {
        // The map is built in the order page data, parent card data, click data, so the card's
        // click data wins for duplicate keys.
        if (null == item || TextUtils.isEmpty(item.getClickId())) return;
        Map<String, String> buryMap = new HashMap<>();
        //上一级业务界面的公共埋点数据
        if (null != buryPublicObj) {
            buryMap.putAll(buryPublicObj);
        }
        //上一级卡片的公共埋点数据
        if (null != item.getPublicObj()) {
            buryMap.putAll(item.getPublicObj());
        }
        //自身卡片的公共埋点数据
        if (null != item.getClick()) {
            buryMap.putAll(item.getClick());
        }
        if (TextUtils.isEmpty(item.getClickId())) return;
        XrsBury.clickBury4id(item.getClickId(), buryMap);
    }
}
