/*
 * Shows a bottom-sheet dialog that lists the courses of one live series, lets the user reserve the
 * whole series, and reports item clicks and a successful reservation to the host through
 * OnCallBackListener. onViewCreated runs initView, which finds the views and creates the business
 * object, and then initData, which calls requestCourseList; dataCallBack then either fills the
 * RecyclerView or shows an empty or error state in the DataLoadView. The list, status,
 * scheduleTime and officialAccount are written by dataCallBack and read later by the reserve flow,
 * the subscribe bar and the show-tracking adapter. The load view is resized by a one-shot pre-draw
 * listener so that it fills the space below the dialog's top edge.
 */
package com.evrirex.parentsmeeting.modules.publiclive.fragment;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.util.LoginClickListener;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.publiclive.activity.item.PublicSerialListItem;
import com.evrirex.parentsmeeting.modules.publiclive.business.PublicLiveCourseDetailBll;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseTwoEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveSeriesCourse;
import com.evrirex.parentsmeeting.modules.publiclive.event.PublicLiveCourseEvent;
import com.evrirex.parentsmeeting.publiclive.R;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.List;

public class PublicLiveSerialListFragment extends DialogFragment {
    private Logger logger = LoggerFactory.getLogger("PublicLiveSerialListFragment ");
    private String liveId;
    /**
     * Series reservation state. It is first read from the arguments and then overwritten by
     * getSeriesStatus on each non-empty load; only the value 1 shows the subscribe bar.
     */
    private int status;
    private DataLoadView mLoadView;
    private NestedScrollView nestedScrollView;
    private RecyclerView rcyTeacherCourse;
    private PublicLiveCourseDetailBll creatorDetailBll;
    private Context mContext;
    /**
     * Null until the first successful load. The adapter, itemBuryShow and
     * setPublicLiveCourseReserveChange all read this shared list.
     */
    private List<PublicLiveCourseTwoEntity> mPublicLiveCourseTwoEntityLst;
    private View rootView;
    private LinearLayout llSubscribe;
    private Button btnSubscribe;
    /**
     * Set by the host through setOnCallBackListener and null-checked before every use, so the
     * dialog still works when no listener is set.
     */
    private OnCallBackListener mOnItemClickListener;

    /**
     * Copied from the latest non-empty response and handed to onOrderSuccess after a successful
     * reservation.
     */
    private String officialAccount;
    private String scheduleTime;

    private ImageView ivClose;
    private TextView tvTitle;

    /**
     * 新建一个实例，并传递下参数
     *
     * @param liveId
     */
    public static PublicLiveSerialListFragment newInstance(String liveId) {
        PublicLiveSerialListFragment f = new PublicLiveSerialListFragment();
        // 传递参数
        Bundle args = new Bundle();
        args.putString("live_id", liveId);
        f.setArguments(args);
        return f;
    }


    /**
     * Called when a fragment is first attached to its context.
     * {@link #onCreate(Bundle)} will be called after this.
     *
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the layout manager, the adapter, the item delegate and the empty-state
        // drawable.
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is built, for the no-title bottom style to
        // take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle args = getArguments();
        if (args != null) {
            // newInstance only stores "live_id", so with its arguments getInt finds no
            // "live_status" key and status starts at 0 until the list response sets it.
            liveId = args.getString("live_id");
            status = args.getInt("live_status");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        // The view is inflated once per fragment instance and then reused if onCreateView runs
        // again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_public_live_serial_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initData, because requestCourseList uses nestedScrollView,
        // mLoadView and creatorDetailBll, which initView assigns.
        initView(rootView);
        initData();
    }


    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so its size and gravity are set here to make it a
        // bottom sheet.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = (float) 0.2;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is 70% of the screen height; for example, a 2000 px screen gives 1400 px.
        params.height = (int) (XesScreenUtils.getScreenHeight() * 0.7);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    private void initData() {
        requestCourseList(false);
    }

    private void initView(View contentView) {
        creatorDetailBll = new PublicLiveCourseDetailBll(getContext());
        rcyTeacherCourse = contentView.findViewById(R.id.rcy_teacher_course_list);
        nestedScrollView = contentView.findViewById(R.id.nsv_course);
        llSubscribe = contentView.findViewById(R.id.ll_public_livecourse_detail_subscribe);
        btnSubscribe = contentView.findViewById(R.id.bt_public_livecourse_detail_subscribe);
        mLoadView = contentView.findViewById(R.id.mall_teacher_detail_course_loadingView);
        mLoadView.setShowLoadingBackground(false);
        // Tapping the load view reloads the list with the full loading state shown again.
        mLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {

            @Override
            public void onClick(View v) {
                requestCourseList(false);
            }
        });
        ivClose = contentView.findViewById(R.id.iv_close);
        tvTitle = contentView.findViewById(R.id.tv_title);

        ivClose.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // dismissAllowingStateLoss closes the dialog even after the host state has been
                // saved, so it does not throw.
                dismissAllowingStateLoss();
            }
        });
        btnSubscribe.setOnClickListener(new LoginClickListener(AppConfig.START_LOGIN_REG) {
            @Override
            public void onLoginClick(View v) {
                // The series reservation request is sent for liveId; the dialog does not check the
                // request's state itself.
                creatorDetailBll.publicLiveSeriesCourseReserve(liveId, new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                        // The business layer is expected to return the reservation result event as
                        // the first callback argument.
                        PublicLiveCourseEvent.OnPublicLiveCourseReserveResultEvent onPublicLiveCourseReserveResultEvent = (PublicLiveCourseEvent.OnPublicLiveCourseReserveResultEvent) objData[0];
                        onPublicLiveCourseReserveResultEvent(onPublicLiveCourseReserveResultEvent);
                    }
                });
            }
        });

    }

    /**
     * A result of 1 counts as success: it is tracked as "1", the subscribe bar is hidden, the host
     * receives scheduleTime and officialAccount, and the dialog closes. Any other result is
     * tracked as "0" and a toast shows event.getData().
     */
    public void onPublicLiveCourseReserveResultEvent(PublicLiveCourseEvent.OnPublicLiveCourseReserveResultEvent event) {
        int result = event.getResult();
        buryClickReserve(result == 1 ? "1" : "0");
        if (result == 1) {
            event.getEntity().getLiveCourseEntities();
            llSubscribe.setVisibility(View.GONE);
            // The getActivity check keeps the host callback from firing after the fragment has
            // detached.
            if (getActivity() != null && mOnItemClickListener != null) {
                mOnItemClickListener.onOrderSuccess(scheduleTime, officialAccount);
            }
            dismissAllowingStateLoss();
        } else {
            XesToastUtils.showToast(event.getData());
        }
    }

    /**
     * Shows the "reserve all" bar only when the list is non-empty and status is 1. When the list
     * is empty it returns early and leaves the bar's visibility as it was.
     */
    private void setPublicLiveCourseReserveChange() {
        if (XesEmptyUtils.isEmpty(mPublicLiveCourseTwoEntityLst)) {
            return;
        }
        //status 1 未预约,
        if (status == 1) {
            llSubscribe.setVisibility(View.VISIBLE);
            btnSubscribe.setText("预约全部");
            btnSubscribe.setBackgroundResource(R.drawable.shape_publiclive_live_detail_btn);
            btnSubscribe.setTextColor(ContextManager.getContext().getResources().getColor(R.color.white));
        } else {
            llSubscribe.setVisibility(View.GONE);
        }
    }

    /**
     * 获取直播课列表
     *
     * @param isLoadmore
     */
    private void requestCourseList(final boolean isLoadmore) {
        // Only a first or retry load, with isLoadmore false, shows the scroll view with the
        // loading state; every call site passes false.
        if (!isLoadmore) {
            nestedScrollView.setVisibility(View.VISIBLE);
            mLoadView.showLoadingView();
            try {
                // Any exception thrown while registering the resize listener is only logged, so
                // the request below is still sent.
                adaptDataLoadView();
            } catch (Exception e) {
                logger.e(Log.getStackTraceString(e));
                e.printStackTrace();
            }
        }
        creatorDetailBll.seriesLectureDetail(liveId, dataCallBack);
    }

    /**
     * 异步请求接口后的回调处理
     */
    private AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            mLoadView.hideLoadingView();
            nestedScrollView.setVisibility(View.GONE);
            if (rcyTeacherCourse == null) {
                return;
            }
            if (objData != null && objData.length != 0) {

                // The first argument is expected to be the series entity that carries the course
                // list and the reservation data.
                PublicLiveSeriesCourse teacherCourseTwoEntity = (PublicLiveSeriesCourse) objData[0];
                mPublicLiveCourseTwoEntityLst = teacherCourseTwoEntity.getPublicLiveCourseLst();
                if (mPublicLiveCourseTwoEntityLst != null && mPublicLiveCourseTwoEntityLst.size() > 0) {
                    // The adapter is built before status is updated, and
                    // setPublicLiveCourseReserveChange runs last because it reads the updated
                    // status.
                    setAllCourseView();
                    status = teacherCourseTwoEntity.getSeriesStatus();
                    scheduleTime = teacherCourseTwoEntity.getScheduleTime();
                    officialAccount = teacherCourseTwoEntity.getOfficialAccount();
                    // The title shows the course count; with 5 courses it reads "全部直播·共5场".
                    tvTitle.setText("全部直播·共" + mPublicLiveCourseTwoEntityLst.size() + "场");
                    if (rcyTeacherCourse.getVisibility() == View.GONE) {
                        rcyTeacherCourse.setVisibility(View.VISIBLE);
                    }
                    setPublicLiveCourseReserveChange();
                } else {
                    showErrorView(1, "");
                }

            } else {
                showErrorView(1, "");
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            showErrorView(errStatus, failMsg);
        }
    };

    /**
     * Adds show tracking on top of the common adapter; the item layout comes from the
     * PublicSerialListItem delegate that setAllCourseView attaches.
     */
    private class RemoteCourseVideoAdapter extends RCommonAdapter<PublicLiveCourseTwoEntity> {

        public RemoteCourseVideoAdapter(Context context, List<PublicLiveCourseTwoEntity> courses) {
            super(context, courses);
        }

        @Override
        public void itemBuryShow(final int pos) {
            logger.d("itemBuryShow--" + pos);
            if (XesEmptyUtils.isEmpty(mPublicLiveCourseTwoEntityLst)) {
                return;
            }
            int sz = mPublicLiveCourseTwoEntityLst.size();
            if (sz <= pos) {
                return;
            }
            List<PublicLiveCourseEntity> publicLiveCourseEntities = mPublicLiveCourseTwoEntityLst.get(pos).getPublicLiveCourseEntities();
            if (XesEmptyUtils.isEmpty(publicLiveCourseEntities)) {
                return;
            }
            PublicLiveCourseEntity publicLiveCourseEntity = publicLiveCourseEntities.get(0);
            buryCourseItemShow(publicLiveCourseEntity.getCourseId());
        }
    }

    /**
     * 直播课程列表数据
     */
    private void setAllCourseView() {
        // Nested scrolling is turned off so the list scrolls inside its parent. Each successful
        // load builds a new adapter over the current list and replaces the old one.
        rcyTeacherCourse.setHasFixedSize(true);
        rcyTeacherCourse.setNestedScrollingEnabled(false);
        rcyTeacherCourse.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        RCommonAdapter<PublicLiveCourseTwoEntity> courseVideoAdapter = new RemoteCourseVideoAdapter(mContext, mPublicLiveCourseTwoEntityLst);
        PublicSerialListItem publicSerialListItem = new PublicSerialListItem(mContext, mPublicLiveCourseTwoEntityLst);
        courseVideoAdapter.addItemViewDelegate(publicSerialListItem);
        courseVideoAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {
                logger.d("onItemClick--" + pos);
                if (getActivity() != null && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(pos);
                }
                dismissAllowingStateLoss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {
                return false;
            }
        });
        rcyTeacherCourse.setAdapter(courseVideoAdapter);
    }

    /**
     * 显示错误界面
     *
     * @param errorStatus
     * @param failMsg
     */
    private void showErrorView(final int errorStatus, final String failMsg) {
        nestedScrollView.setVisibility(View.VISIBLE);
        ImageView refreshView = null;
        if (errorStatus == 1) {
            mLoadView.setDataIsEmptyTipResource("暂无数据");
            mLoadView.showErrorView(4, 2);
            // refreshView comes from the DataLoadView's inner layout and may be absent, which is
            // why it is null-checked before it is restyled.
            refreshView = mLoadView.findViewById(R.id.iv_error_center_refresh);
            if (refreshView != null) {
                try {
                    refreshView.setBackground(null);
                    refreshView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_follow_request_empty));
                    adaptDataLoadView();
                } catch (Exception e) {
                    logger.e(Log.getStackTraceString(e));
                    e.printStackTrace();
                }
            }
        } else {
            mLoadView.setWebErrorTipResource(failMsg);
            mLoadView.showErrorView(1, 1);
            Button btnRefresh = mLoadView.findViewById(R.id.btn_error_refresh);
            btnRefresh.setTextColor(ContextManager.getContext().getResources().getColor(R.color.white));
            btnRefresh.setBackground(ContextManager.getContext().getResources().getDrawable(R.drawable.shape_corners_20dp_solid_eb002a));
            ViewGroup.LayoutParams layoutParams = btnRefresh.getLayoutParams();
            layoutParams.width = XesDensityUtils.dp2px(88);
            layoutParams.height = XesDensityUtils.dp2px(32);
            refreshView = mLoadView.findViewById(R.id.iv_error_center_refresh);
            if (refreshView != null) {
                try {
                    refreshView.setBackground(null);
                    refreshView.setImageDrawable(ContextManager.getContext().getResources().getDrawable(R.drawable.bg_follow_request_error));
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
        logger.d("onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        logger.d("onDestroy");
        super.onDetach();
    }

    /**
     * 加载视图的布局适配
     */
    private void adaptDataLoadView() {
        if (mLoadView != null) {
            mLoadView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // If the views are gone or the fragment is detached, the listener removes
                    // itself without resizing.
                    if (nestedScrollView == null || rootView == null || getActivity() == null) {
                        mLoadView.getViewTreeObserver().removeOnPreDrawListener(this);
                        return false;
                    }
                    int infoViewHeight = nestedScrollView.getHeight();
                    int nsvViewWidth = nestedScrollView.getWidth();

                    // The cast assumes the load view sits directly in a RelativeLayout.
                    final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLoadView.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

                    logger.i("CreatorIntroduceFragment " + "height=" + infoViewHeight + " width=" + nsvViewWidth
                            + " mLoadingView width=" + mLoadView.getWidth()
                            + " mLoadingView height=" + mLoadView.getHeight());
                    float y = 0.0f;
                    int[] mLocation = new int[2];
                    rootView.getLocationOnScreen(mLocation);
                    y = mLocation[1];
                    // 获取手机屏幕的显示参数
                    DisplayMetrics dm = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

                    float dataHeight = dm.heightPixels - y;
                    layoutParams.height = (int) dataHeight;
                    layoutParams.width = nsvViewWidth;
                    mLoadView.setLayoutParams(layoutParams);
                    mLoadView.getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        logger.d("onDismiss--getActivity()=" + getActivity());
        if (getActivity() != null) {

        }
        super.onDismiss(dialog);
    }

    /**
     * The host must call this before the user taps an item or reserves, or those events are not
     * delivered.
     */
    public void setOnCallBackListener(OnCallBackListener onCallBackLstener) {
        this.mOnItemClickListener = onCallBackLstener;
    }


    /**
     * Callbacks to the host: onItemClick receives the clicked adapter position, and onOrderSuccess
     * receives the schedule time and official account from the last successful load.
     */
    public interface OnCallBackListener {
        void onItemClick(int position);

        void onOrderSuccess(String scheduleTime, String officialAccount);
    }


    /**
     * Tracks the reserve click for this live id; results is "1" on success and "0" otherwise.
     */
    void buryClickReserve(String results) {
        XrsBury.clickBury(ContextManager.getContext().getResources().getString(R.string.publiclive_click_15_41_001), liveId, "", results);
    }

    /**
     * Tracks that a course item was shown, tagged with the live id and the course id.
     */
    void buryCourseItemShow(String courseid) {
        XrsBury.clickBury(ContextManager.getContext().getResources().getString(R.string.publiclive_show_15_41_002), liveId, courseid, "", "");
    }
}
