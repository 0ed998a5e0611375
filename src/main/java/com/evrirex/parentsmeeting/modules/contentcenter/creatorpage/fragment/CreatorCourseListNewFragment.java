/*
 * Shows a creator's courses as a bottom-sheet dialog and loads them page by page through
 * CreatorDetailBll, using the teacher and creator ids of the CreatorInfoEntity passed to
 * newInstance. In onViewCreated, initView builds the list, loading view and adapter, initEvent
 * ties the adapter's load-more to requestCourseList(true), and initData asks for the first page.
 * Every reply goes to dataCallBack, which either replaces or appends the adapter data and tells
 * the footer whether more pages exist. An empty or failed first page swaps in the empty or error
 * view inside the NestedScrollView. curPage holds the shared paging state: a full reload resets it
 * to 1, and each non-empty page moves it forward by one.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.CreatorDetailBll;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.adapter.CreatorCourseListAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorInfoEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorListItemEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorLogViewModel;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.loadmore.XesLoadMoreView;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Item clicks come back through onItemClick, which logs a click and closes the dialog.
 */
public class CreatorCourseListNewFragment extends DialogFragment implements CreatorCourseListAdapter.OnItemClickListener {
    /**
     * RecyclerView
     */
    private           RecyclerView             rcyTeacherCourse;
    /**
     * Holds the loading, empty and error view. It is visible while the first page loads or an
     * error shows, and it is set to GONE once any success reply arrives.
     */
    private           NestedScrollView         nestedScrollView;
    private           Logger                   logger                   = LoggerFactory.getLogger("CreatorCourseListNewFragment ");
    private           CreatorCourseListAdapter adapter;
    private           CreatorDetailBll         creatorDetailBll;
    private           DataLoadView             mLoadView;
    /**
     * 代表Fragment对应的布局页面
     */
    private           View                     rootView;
    /**
     * Read from the "teacherInfo" argument in onCreate and null when there are no arguments, in
     * which case both request ids become "".
     */
    private           CreatorInfoEntity        mTeacherInfoEntity;
    /**
     * 当前页码的数字
     */
    public static final int                    INIT_PAGE_INDEX          = 1;
    /**
     * The page number the next request will ask for. It is reset to INIT_PAGE_INDEX on a full
     * reload and raised only after a page that brings items, so a failed load-more asks for the
     * same page again.
     */
    private            int                     curPage                  = INIT_PAGE_INDEX;
    private            Context                 mContext;
    private            ImageView               ivClose;
    /**
     * teacherId and creatorId are set again by initDataLazy before each request.
     */
    private            String                  teacherId;
    /**
     * 博主id
     */
    private            String                  creatorId;

    /**
     * 获取创作者课程数据回调
     */
    private AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {

        // The scroll view is hidden before any check, so even an empty reply removes the loading
        // view, and the empty view is shown again through showErrorView.
        @Override
        public void onDataSucess(Object... objData) {
            mLoadView.hideLoadingView();
            nestedScrollView.setVisibility(View.GONE);
            if (rcyTeacherCourse == null) {
                return;
            }
            // A null reply skips loadMoreEnd, while an empty array ends load-more. In both cases a
            // first-page reply shows the empty view (status 1).
            if (objData == null || objData.length == 0) {
                if (objData != null) {
                    loadMoreEnd();
                }
                if (curPage == INIT_PAGE_INDEX) {
                    showErrorView(1, "");
                }
                return;
            }
            // Only the first element is read, and it must be a CreatorListItemEntity or the cast
            // throws.
            CreatorListItemEntity creatorListItemEntity = (CreatorListItemEntity) objData[0];
            List<CourseListItemEntity> listData = creatorListItemEntity.getCourseList();
            if (listData != null && listData.size() > 0) {
                // Page 1 replaces whatever the adapter held, for example after a retry, and later
                // pages append to the end.
                if (curPage == INIT_PAGE_INDEX) {
                    adapter.setNewData(listData);
                } else {
                    adapter.addData(listData);
                }
                curPage++;
                if (rcyTeacherCourse.getVisibility() == View.GONE) {
                    rcyTeacherCourse.setVisibility(View.VISIBLE);
                }
                // A page that returns fewer items than the page size is the last one. For example,
                // getCurPageSize() 7 against getSize() 10 ends load-more, while 10 against 10
                // completes it so that scrolling can request curPage again.
                if (creatorListItemEntity.getCurPageSize() < creatorListItemEntity.getSize()) {
                    loadMoreEnd();
                } else {
                    finishLoadMore();
                }
            } else {
                if (curPage == INIT_PAGE_INDEX) {
                    showErrorView(1, "");
                } else {
                    loadMoreEnd();
                }
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            // curPage above 1 means items are already on screen, so a failure only marks the
            // load-more footer as failed for retry. On the first page the error view replaces the
            // list, and an errStatus of 1 shows the empty layout there.
            if (curPage > INIT_PAGE_INDEX) {
                loadMoreFail();
            } else {
                showErrorView(errStatus, failMsg);
            }
        }
    };

    /**
     * The entity travels as a Serializable under "teacherInfo", the key that onCreate reads back.
     */
    public static CreatorCourseListNewFragment newInstance(CreatorInfoEntity courseInfoEntity) {

        Bundle args = new Bundle();
        args.putSerializable("teacherInfo", courseInfoEntity);
        CreatorCourseListNewFragment fragment = new CreatorCourseListNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle args = getArguments();
        if (args != null) {
            mTeacherInfoEntity = (CreatorInfoEntity) args.getSerializable("teacherInfo");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        // The inflated layout is kept, so a recreated view reuses the same rootView rather than
        // inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_creator_course_new, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView creates the adapter that initEvent and the callbacks use, and
        // only then does initData send the first request.
        initView(rootView);
        initEvent();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.2f;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The dialog spans the full width, sits at the bottom and takes 70% of the screen height.
        // For a 2000 px screen that is (int)(2000*0.7) = 1400 px.
        params.height = (int) (XesScreenUtils.getScreenHeight() * 0.7);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    private void initEvent() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestCourseList(true);
            }
        }, rcyTeacherCourse);
    }

    private void initData() {
        requestCourseList(false);
    }

    private void initView(View rootView) {
        rcyTeacherCourse = rootView.findViewById(R.id.rcy_teacher_course_list);
        nestedScrollView = rootView.findViewById(R.id.nsv_course);
        // Tapping the loading or error view reloads from page 1.
        mLoadView = rootView.findViewById(R.id.mall_teacher_detail_course_loadingView);
        mLoadView.setShowLoadingBackground(false);
        mLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {

            @Override
            public void onClick(View v) {
                requestCourseList(false);
            }
        });
        ivClose = rootView.findViewById(R.id.iv_close);
        // The close button ignores repeat taps within AppConfig.getClickDelay().
        ivClose.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                dismissAllowingStateLoss();
            }
        });


        (adapter = new CreatorCourseListAdapter(null, this, getActivity()) {
            // Maps each holder to the item it last showed, so that attaching a row to the window
            // can log that course. Entries are overwritten on rebind and never removed.
            HashMap<BaseViewHolder, CourseListItemEntity> map = new HashMap<>();

            @Override
            public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
                super.onViewAttachedToWindow(holder);
                // Holders never bound to an item, such as the load-more footer, give null and are
                // not logged.
                CourseListItemEntity info = map.get(holder);
                if (info != null && getActivity() != null) {
                    CreatorLogViewModel.getInstance(getActivity()).show_04_09_003(info.getCourseId() + "");
                }
            }

            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                CourseListItemEntity info;
                // With a header, position 0 is the header and item i sits at position i+1. For
                // example, position 3 reads index 2, and positions past the data size (the footer)
                // are skipped. Without a header, positions at or past the size are the footer.
                if (adapter.getHeaderLayoutCount() > 0) {
                    //判断居然是从0开始
                    if (position == 0) {
                        return;
                    }
                    int size = adapter.getData().size();
                    if (position > size) {
                        return;
                    }
                    int index = position - 1;
                    info = adapter.getData().get(index);
                } else {
                    int size = adapter.getData().size();
                    if (position >= size) {
                        return;
                    }
                    info = adapter.getData().get(position);
                }
                map.put(holder, info);
            }
        }).setLoadMoreView(new XesLoadMoreView());
        // Load-more stays on, but tapping the end footer does nothing, and the adapter is asked to
        // turn load-more off when the items don't fill the RecyclerView.
        adapter.setEnableLoadMore(true);
        adapter.enableLoadMoreEndClick(false);
        adapter.disableLoadMoreIfNotFullPage(rcyTeacherCourse);
        rcyTeacherCourse.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyTeacherCourse.setAdapter(adapter);
    }

    /**
     * 懒加载数据,老师Id和博主Id

     */
    private void initDataLazy() {
        // The business object is created once, while the ids are read again from
        // mTeacherInfoEntity on every request and fall back to "" when it is null.
        if (creatorDetailBll == null) {
            creatorDetailBll = new CreatorDetailBll(getContext());
        }
        teacherId = mTeacherInfoEntity == null ? "" : mTeacherInfoEntity.getTeacherId();
        creatorId = mTeacherInfoEntity != null ? mTeacherInfoEntity.getCreatorId() : "";
    }


    /**
     * 页面选中时开始埋点PV，取消选中时结束PV并上报关注状态等参数
     *
     * @param select
     */
    public void onTabSelect(boolean select) {
        // Does nothing without creator info. Selecting starts the page-view timing, and
        // deselecting ends it with isfollow, tal_account_id and profile_entrance as JSON. A
        // failing put is caught, so whatever was filled in is still sent.
        if (mTeacherInfoEntity == null) {
            return;
        }
        if (select) {
            XrsBury.onFragmentPvStart(this.getClass());
        } else {
            JSONObject json = new JSONObject();
            try {
                CreatorLogViewModel log = CreatorLogViewModel.getInstance(getActivity());
                String profile_entrance = log.getProfile_entrance();
                String isfollow = log.isFollowed();
                json.put("isfollow", isfollow);
                json.put("tal_account_id", log.getTal_account_id() + "");
                json.put("profile_entrance", profile_entrance + "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            XrsBury.onFragmentPvEnd(this.getClass(), json.toString());
        }
    }

    /***
     * 执行获取博主课程
     * @param isLoadMoreRequest 是否加载更多请求 true:是,false:否
     */
    private void requestCourseList(boolean isLoadMoreRequest) {
        initDataLazy();
        // A full reload resets paging, shows the loading view and sizes it to the free area. A
        // sizing error is only logged, so the request still goes out.
        if (!isLoadMoreRequest) {
            curPage = INIT_PAGE_INDEX;
            nestedScrollView.setVisibility(View.VISIBLE);
            mLoadView.showLoadingView();
            try {
                adaptDataLoadView();
            } catch (Exception e) {
                logger.e(Log.getStackTraceString(e));
                e.printStackTrace();
            }
        }
        // Load-more requests keep curPage as the last successful page left it.
        creatorDetailBll.getCreatorCourse(teacherId, creatorId, curPage, dataCallBack);
    }

    /*
     * 显示错误视图
     * @param errStatus 错误状态
     */
    private void showErrorView(int errStatus, String msg) {
        nestedScrollView.setVisibility(View.VISIBLE);
        // Status 1 means no data, and that view appears only on the first page. Any other status
        // shows msg with a red retry button sized 88x32 dp.
        if (errStatus == 1) {
            //数据为空，显示空数据文案
            if (curPage == INIT_PAGE_INDEX) {
                mLoadView.setDataIsEmptyTipResource("暂无在授课程");
                mLoadView.showErrorView(4, 2);
                ImageView dlIv0 = mLoadView.findViewById(R.id.iv_error_center_refresh);
                if (dlIv0 != null) {
                    try {
                        dlIv0.setBackground(null);
                        dlIv0.setImageDrawable(
                                mContext.getResources().getDrawable(R.drawable.bg_follow_request_empty));
                        adaptDataLoadView();
                    } catch (Exception e) {
                        logger.e(Log.getStackTraceString(e));
                        e.printStackTrace();
                    }
                }
            }
        } else {
            //请求失败，回显错误文案
            mLoadView.setWebErrorTipResource(msg);
            mLoadView.showErrorView(1, 1);
            Button btnButton = mLoadView.findViewById(R.id.btn_error_refresh);
            btnButton.setTextColor(mContext.getResources().getColor(R.color.white));
            btnButton.setBackground(
                    mContext.getResources().getDrawable(R.drawable.shape_corners_20dp_e02727));
            ViewGroup.LayoutParams layoutParams = btnButton.getLayoutParams();
            layoutParams.width = XesDensityUtils.dp2px(88);
            layoutParams.height = XesDensityUtils.dp2px(32);
            ImageView dlIv0 = mLoadView.findViewById(R.id.iv_error_center_refresh);
            if (dlIv0 != null) {
                try {
                    dlIv0.setBackground(null);
                    dlIv0.setImageDrawable(
                            mContext.getResources().getDrawable(R.drawable.bg_follow_request_error));
                    adaptDataLoadView();
                } catch (Exception e) {
                    logger.e(Log.getStackTraceString(e));
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 展示空数据、异常数据的页面填充整个listview
     */
    private void adaptDataLoadView() {
        // Resizing waits for the next pre-draw, when layout sizes are known. The loading view is
        // given the width of the scroll view and a height equal to the display height minus
        // rootView's top in the window. For example, 2000 px with a top of 600 gives 1400 px,
        // which fills the dialog below its top.
        if (mLoadView != null) {
            mLoadView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {

                    if (nestedScrollView != null && null != rootView) {
                        int height = nestedScrollView.getHeight();
                        int width = nestedScrollView.getWidth();

                        RelativeLayout.LayoutParams layoutParamsMdvc =
                                (RelativeLayout.LayoutParams) mLoadView.getLayoutParams();
                        layoutParamsMdvc.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        layoutParamsMdvc.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        logger.i("CreatorIntroduceFragment"
                                + " height=" + height
                                + " width=" + width
                                + " mLoadingView width=" + mLoadView.getWidth()
                                + " mLoadingView height=" + mLoadView.getHeight()
                        );
                        int[] location = new int[2];
                        rootView.getLocationInWindow(location);
                        int y = location[1];
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
                        layoutParamsMdvc.height = outMetrics.heightPixels - y;
                        layoutParamsMdvc.width = width;
                        mLoadView.setLayoutParams(layoutParamsMdvc);
                    }
                    //注销事件监听，防止重复回调
                    mLoadView.getViewTreeObserver().removeOnPreDrawListener(this);
                    // The listener is removed so each call resizes only once. Returning false
                    // drops the current frame, so it is redrawn with the new size.
                    return false;
                }
            });
        }
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The click event is logged on every dismissal, including after onItemClick, which logs it
        // before closing.
        logger.d("onDismiss--getActivity()=" + getActivity());
        if (getActivity() != null) {
            CreatorLogViewModel.getInstance(getActivity()).click_04_09_012();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onItemClick(BaseViewHolder holder, int position) {
        if (getActivity() != null) {
            CreatorLogViewModel.getInstance(getActivity()).click_04_09_012();
        }
        // dismissAllowingStateLoss closes without throwing if the activity state has already been
        // saved.
        dismissAllowingStateLoss();
    }

    /**
     * These helpers do nothing until initView has created the adapter.
     */
    protected void loadMoreEnd() {
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }

    protected void finishLoadMore() {
        if (adapter != null) {
            adapter.loadMoreComplete();
        }
    }

    protected void loadMoreFail() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

}
