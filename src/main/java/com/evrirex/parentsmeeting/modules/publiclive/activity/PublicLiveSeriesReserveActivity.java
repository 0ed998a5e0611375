/*
 * Shows one series of public live lectures: it loads the series detail for the liveId passed in
 * the launch intent, then fills the title label, watcher count, schedule, avatar strip, the list
 * of lectures and a single reserve-all button. getSeriesDetail drives the page: its success
 * callback stores the series fields, calls fillData and builds both RecyclerViews, and its failure
 * callback shows an empty or error state with a retry that calls getSeriesDetail again. The status
 * field is shared by fillData, the reserve callback, the share and tracking calls, and the result
 * sent back on exit. Reserving updates status to 2, restyles the button and marks each lecture
 * whose first entry was unreserved as reserved.
 */
package com.evrirex.parentsmeeting.modules.publiclive.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.util.LoginClickListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.image.configfile.TextGradientDrawable;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.framework.utils.InterceptFastClickSingleton;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.share.XesShare;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.listener.XesShareListener;
import com.evrirex.parentsmeeting.modules.publiclive.activity.item.PublicDetailEnrollItem;
import com.evrirex.parentsmeeting.modules.publiclive.activity.item.PublicSerialListItem;
import com.evrirex.parentsmeeting.modules.publiclive.business.BuryUtil;
import com.evrirex.parentsmeeting.modules.publiclive.business.PublicLiveCourseDetailBll;
import com.evrirex.parentsmeeting.modules.publiclive.dialog.LiveCourseReserveDialog;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseTwoEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveSeriesCourse;
import com.evrirex.parentsmeeting.modules.publiclive.event.PublicLiveCourseEvent;
import com.evrirex.parentsmeeting.modules.publiclive.widget.PublicTitleBar;
import com.evrirex.parentsmeeting.publiclive.R;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.widget.CenterAlignImageSpan;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 公开课系列课
 */
public class PublicLiveSeriesReserveActivity extends XesBaseActivity {

    /**
     * Log tag used by the scroll listener's debug output.
     */
    String TAG = "PublicLiveSeriesReserve";

    private TextView tvDetailTime;

    private TextView tvRecentTip;

    private ImageView ivDetailIcon;

    private TextView tvInstructions;

    private TextView tvInstructionsTitle;

    private Button btCourseStatus;

    private PublicLiveCourseDetailBll mPublicLiveCourseBll;

    /**
     * Series id read from the launch intent; it keys the detail and reserve requests, every
     * tracking call, and the result returned on exit.
     */
    private String liveId;

    /**
     * Lecture groups from the last successful detail response; each group's first
     * PublicLiveCourseEntity is the one that is tracked, opened and marked reserved.
     */
    private List<PublicLiveCourseTwoEntity> mPublicLiveCourseTwoEntityLst;
    private TextView tvCourseName;
    private PublicTitleBar mTitleView;
    private NestedScrollView mScrollView;
    private RecyclerView rvEnrollNum;
    private RecyclerView rvAllCourse;
    private DataLoadView mLoadView;
    private TextView tvAllCourseTitle;

    /**
     * Entry-source code taken from the intent (default 0) and passed on unchanged when a lecture
     * detail page is opened.
     */
    int from;

    /**
     * Series status: starts as the intent's "status" extra (default 0) and is replaced by the
     * server's series status once the detail loads. Here 1 means not reserved and 2 reserved; 4
     * and 5 change the watcher wording and the back behaviour.
     */
    private int status;
    private String shareUrl;
    private String shareImg;
    /**
     * Only read by buryClickSeries; no line in this class assigns it.
     */
    private String reservationNum;
    private String courseName;
    private String scheduleTime;
    private int liveNum;
    private String officialAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base class's onCreate, and initView then looks up views in
        // it.
        setContentView(R.layout.activity_public_live_series_reserve);
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        // The saved bundle is passed along, but initData reads its values from the launch intent.
        initData(savedInstanceState);
    }

    public void initView() {
        ivDetailIcon = findViewById(R.id.iv_public_livecourse_detail_icon);
        btCourseStatus = findViewById(R.id.bt_public_livecourse_detail_subscribe);
        tvDetailTime = findViewById(R.id.tv_public_livecourse_detail_time);
        tvRecentTip = findViewById(R.id.tv_item_public_livecourse_recent_tip);
        mTitleView = findViewById(R.id.view_title_bar);
        mScrollView = findViewById(R.id.sv_public_live_detail);
        rvEnrollNum = findViewById(R.id.rv_public_detail_enroll_logo);
        rvAllCourse = findViewById(R.id.rv_public_live_list);
        tvCourseName = findViewById(R.id.tv_public_livecourse_detail_course_name);
        tvAllCourseTitle = findViewById(R.id.tv_serial_live_numbers);
        // The page title is fixed; the series name goes into tvCourseName instead.
        mTitleView.setTitleText("系列课程详情");
        mLoadView = (DataLoadView) findViewById(R.id.public_live_loadingView);
        // The loading view shows no background of its own while loading.
        mLoadView.setShowLoadingBackground(false);
        // The retry action of the error state reruns the full detail request.
        mLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View v) {
                getSeriesDetail();
            }
        });
        XesBarUtils.setLightStatusBar(this, true);
        // The scroll listener is attached once here, before any data arrives.
        initScrollView();
    }

    private void initScrollView() {
        mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Loger.d(TAG, "onScrollChange-scrollY=" + scrollY + "----oldScrollY=" + oldScrollY);
                // The title bar gets each new vertical offset so it can restyle itself as the
                // content scrolls under it.
                mTitleView.onScroll(scrollY);
            }
        });
    }

    public void initData(Bundle savedInstanceState) {
        // Created before getSeriesDetail, which depends on it for the network call.
        mPublicLiveCourseBll = new PublicLiveCourseDetailBll(this);
        Intent intent = getIntent();
        from = intent.getIntExtra("from", 0);
        liveId = intent.getStringExtra("liveId");
        // This status only shows until the detail response replaces it at the assignment in the
        // success callback.
        status = intent.getIntExtra("status", 0);
        getSeriesDetail();
    }


    private void getSeriesDetail() {
        // The loading view stays up until either callback runs.
        mLoadView.showLoadingView();
        mPublicLiveCourseBll.seriesLectureDetail(liveId, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                mLoadView.hideLoadingView();
                // The scroll content is revealed before the null check, so a null result leaves
                // the page visible with its layout defaults.
                mScrollView.setVisibility(View.VISIBLE);
                PublicLiveSeriesCourse seriesCourse = (PublicLiveSeriesCourse) objData[0];
                if (seriesCourse == null) return;
                mPublicLiveCourseTwoEntityLst = seriesCourse.getPublicLiveCourseLst();
                shareImg = seriesCourse.getShareImg();
                shareUrl = seriesCourse.getShareUrl();
                courseName = seriesCourse.getName();
                // status must be updated before fillData, which chooses the watcher wording and
                // the button style from it.
                status = seriesCourse.getSeriesStatus();
                scheduleTime = seriesCourse.getScheduleTime();
                liveNum = seriesCourse.getLiveNum();
                officialAccount = seriesCourse.getOfficialAccount();
                fillData(courseName, scheduleTime, liveNum);
                List<String> userImgList = seriesCourse.getUserImgList();
                // The avatar strip is only built when the server sends at least one image.
                if (XesEmptyUtils.isNotEmpty(userImgList)) {
                    setEnrollView(userImgList);
                }
                ImageLoader.with(mContext).load(seriesCourse.getImageUrl()).into(ivDetailIcon);
                // With no lecture groups the list and its "共N场" heading are left untouched.
                if (XesEmptyUtils.isNotEmpty(mPublicLiveCourseTwoEntityLst)) {
                    setAllCourseView();
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                showErrorView(errStatus, failMsg);
            }
        });
    }

    private void setAllCourseView() {
        rvAllCourse.setHasFixedSize(true);
        // Nested scrolling is off so the list scrolls as part of the outer NestedScrollView rather
        // than on its own.
        rvAllCourse.setNestedScrollingEnabled(false);
        rvAllCourse.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        RCommonAdapter adapter = new RCommonAdapter<PublicLiveCourseTwoEntity>(this, mPublicLiveCourseTwoEntityLst) {
            @Override
            public void itemBuryShow(int position) {
                logger.d("itemBuryShow--" + position);
                // The bounds check guards against a show event for a position beyond the current
                // list.
                if (XesEmptyUtils.isEmpty(mPublicLiveCourseTwoEntityLst) ||
                        mPublicLiveCourseTwoEntityLst.size() <= position) return;
                // Only the first entity of a group is tracked; a group with no entities is
                // skipped.
                List<PublicLiveCourseEntity> liveCourseEntities = mPublicLiveCourseTwoEntityLst.get(position).getPublicLiveCourseEntities();
                if (XesEmptyUtils.isEmpty(liveCourseEntities)) return;
                PublicLiveCourseEntity courseEntity = liveCourseEntities.get(0);
                buryCourseItemShow(courseEntity.getCourseId());
            }
        };
        adapter.addItemViewDelegate(new PublicSerialListItem(this, mPublicLiveCourseTwoEntityLst));
        adapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Taps arriving too quickly after the previous one are dropped so the detail page
                // isn't opened twice.
                if (InterceptFastClickSingleton.getInstance().isFastClick()) return;
                logger.d("onItemClick--" + position);
                // Unlike itemBuryShow, the click path reads the position without a size check and
                // relies on the adapter only reporting rows it shows.
                List<PublicLiveCourseEntity> liveCourseEntities = mPublicLiveCourseTwoEntityLst.get(position).getPublicLiveCourseEntities();
                if (XesEmptyUtils.isEmpty(liveCourseEntities)) return;
                PublicLiveCourseEntity courseEntity = liveCourseEntities.get(0);
                // The lecture is tagged with this series' id and a "1" belongs-to-series flag
                // before it is handed to the detail page.
                courseEntity.setSeriesId(liveId);
                courseEntity.setIsBelongToSeries("1");
                PublicLiveDetailActivity.intentTo((Activity) mContext, null, from, courseEntity);
                // The click is recorded as successful only when the lecture's status is 2.
                buryCourseItemClick(courseEntity.getCourseId(), courseEntity.getStatus() == 2);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvAllCourse.setAdapter(adapter);
        // The count is the number of groups, not the number of entities; for example 6 groups give
        // "全部直播·共6场".
        tvAllCourseTitle.setText("全部直播·共" + mPublicLiveCourseTwoEntityLst.size() + "场");
    }

    private void showErrorView(int errStatus, String failMsg) {
        // errStatus 1 is shown as an empty-data state with the empty picture; any other code shows
        // the server's failure message with a restyled retry button and the error picture.
        if (errStatus == 1) {
            mLoadView.setDataIsEmptyTipResource("暂无数据");
            mLoadView.showErrorView(4, 2);
            ImageView emptyView = mLoadView.findViewById(R.id.iv_error_center_refresh);
            if (emptyView != null) {
                try {
                    emptyView.setBackground(null);
                    // Image swaps are wrapped in try/catch so a failed resource lookup only logs
                    // and keeps the default look.
                    emptyView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_follow_request_empty));
                } catch (Exception e) {
                    logger.e(Log.getStackTraceString(e));
                    e.printStackTrace();
                }
            }
        } else {
            mLoadView.setWebErrorTipResource(failMsg);
            mLoadView.showErrorView(1, 1);
            Button btnErrorRefresh = mLoadView.findViewById(R.id.btn_error_refresh);
            // The retry button gets white text on a rounded red background.
            btnErrorRefresh.setTextColor(mContext.getResources().getColor(R.color.white));
            btnErrorRefresh.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corners_20dp_solid_eb002a));
            // The existing layout params object is edited in place to size the button to 88 by 32
            // dp.
            ViewGroup.LayoutParams lp = btnErrorRefresh.getLayoutParams();
            lp.width = XesDensityUtils.dp2px(88);
            lp.height = XesDensityUtils.dp2px(32);
            ImageView emptyView = mLoadView.findViewById(R.id.iv_error_center_refresh);
            if (emptyView != null) {
                try {
                    emptyView.setBackground(null);
                    emptyView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_follow_request_error));
                } catch (Exception e) {
                    logger.e(Log.getStackTraceString(e));
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 填充相关数据
     *
     * @param courseName   直播课名称
     * @param scheduleTime 时间
     * @param liveNum      预约人数
     */
    void fillData(final String courseName, String scheduleTime, int liveNum) {
        //课程标题设置
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // One colour is used for both border and text of the "系列" tag.
        int color = getResources().getColor(R.color.COLOR_E02727);
        Drawable drawable = createLineDrawable("系列", color, color);
        CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
        // The two placeholder characters are covered by the tag image span, and the trailing space
        // separates the tag from the course name.
        SpannableString firstLabel = new SpannableString("xk ");
        firstLabel.setSpan(span, 0, 2, 33);
        ssb.append(firstLabel);
        if (!TextUtils.isEmpty(courseName)) {
            ssb.append(courseName);
        }
        tvCourseName.setText(ssb);
        // The title bar listener is only installed after a successful load, so share and the
        // result-returning back are wired from then on.
        mTitleView.setChildClickListener(new PublicTitleBar.PublicTitleClickListener() {
            @Override
            public void onLeftClickListener(View button) {
                // Left-button exit mirrors onBackPressed's non-4 path: result code 101 carrying
                // status and liveId.
                Intent intent = new Intent();
                setResult(101, intent);
                intent.putExtra("status", status);
                intent.putExtra("liveId", liveId);
                finish();
            }

            @Override
            public void onRightClickListener(View view) {
                showShare();
            }
        });

        // A count of zero or below hides the whole watcher row.
        if (liveNum <= 0) {
            findViewById(R.id.rl_public_enroll_number).setVisibility(View.GONE);
        } else {
            // Statuses 4 and 5 read as "人看过" (viewed); every other status reads as "人已预约"
            // (reserved).
            String tipText = status != 5 && status != 4 ? "人已预约" : "人看过";
            long liveNum1 = liveNum;
            try {
                String format2 = XesConvertUtils.numberFormat(liveNum1);
                SpannableString span1 = new SpannableString(format2 + tipText);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColor(R.color.COLOR_E02727));
                // The colour covers the formatted number plus one more character, the first
                // character of the tip; for example "1200" colours five characters, "1200" and
                // "人".
                span1.setSpan(colorSpan, 0, format2.length() + 1, 33);
                tvRecentTip.setText(span1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tvDetailTime.setText(scheduleTime);
        btCourseStatus.setVisibility(View.VISIBLE);
        String courseStatusName = "";
        // Only statuses 1 and 2 show the button and record a show event: 1 is a red reserve-all
        // button, 2 a grey already-reserved one; any other value hides it.
        switch (status) {
            case 1:
                buryShowSubmit();
                btCourseStatus.setBackgroundResource(R.drawable.shape_publiclive_live_detail_btn);
                btCourseStatus.setTextColor(mContext.getResources().getColor(R.color.white));
                courseStatusName = "预约全部";
                break;
            case 2:
                buryShowSubmit();
                btCourseStatus.setBackgroundResource(R.drawable.shape_publiclivedetail_reserved_bg);
                btCourseStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
                courseStatusName = "已预约全部";
                break;
            default:
                btCourseStatus.setVisibility(View.GONE);
                break;
        }
        // The label is set even when the button is hidden, in which case it is the empty string.
        btCourseStatus.setText(courseStatusName);
        // The action runs from LoginClickListener's onLoginClick, built with
        // AppConfig.START_LOGIN_REG.
        btCourseStatus.setOnClickListener(new LoginClickListener(AppConfig.START_LOGIN_REG) {
            @Override
            public void onLoginClick(View v) {
                // Only an unreserved series sends a reservation; tapping the grey reserved button
                // does nothing.
                if (status == 1) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext,
                            mContext.getResources().getString(R.string.publiclive_1011004), liveId);
                    //直接预约 系列课程
                    mPublicLiveCourseBll.publicLiveSeriesCourseReserve(liveId, new AbstractBusinessDataCallBack() {
                        @Override
                        public void onDataSucess(Object... objData) {
                            // The reserve callback hands back a result event object, which is
                            // handled directly here rather than being posted on the event bus.
                            PublicLiveCourseEvent.OnPublicLiveCourseReserveResultEvent event = (PublicLiveCourseEvent.OnPublicLiveCourseReserveResultEvent) objData[0];
                            onPublicLiveCourseReserveResultEvent(event);
                        }
                    });
                }
            }
        });
    }

    //加载预约人群
    private void setEnrollView(List<String> data) {
        rvEnrollNum.setHasFixedSize(true);
        rvEnrollNum.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // At most three avatars are shown; a longer list is cut to its first three entries.
        if (data.size() > 3) {
            data = data.subList(0, 3);
        }
        RCommonAdapter adapter = new RCommonAdapter(this, data);
        adapter.addItemViewDelegate(new PublicDetailEnrollItem(this));
        rvEnrollNum.setAdapter(adapter);
    }

    private String getUserGradeId() {
        // Reads a stored value with an empty default; with no share data manager the empty string
        // is returned, which the page tracking calls then receive.
        return mShareDataManager != null ? mShareDataManager.getString("course_select_grade_sift_select_name",
                "", 1) : "";
    }

    private void setCourseStatusStyle(int status) {
        // Status 5 hides the button; 1, 3 and 4 use the red style and 2 the grey one, while any
        // other value only makes the button visible without restyling it.
        if (status == 5) {
            btCourseStatus.setVisibility(View.GONE);
        } else {
            btCourseStatus.setVisibility(View.VISIBLE);
            //未预约、关注、观看回放的情况下
            if (status == 4) {
                //红色观看回放
                btCourseStatus.setBackgroundResource(R.drawable.shape_publiclive_live_detail_btn);
                btCourseStatus.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (status == 3) {
                //直播中-加入学习
                btCourseStatus.setBackgroundResource(R.drawable.shape_publiclive_live_detail_btn);
                btCourseStatus.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (status == 2) {
                //即将开课-已预约
                btCourseStatus.setBackgroundResource(R.drawable.shape_publiclivedetail_reserved_bg);
                btCourseStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
            } else if (status == 1) {
                //未预约-预约
                btCourseStatus.setBackgroundResource(R.drawable.shape_publiclive_live_detail_btn);
                btCourseStatus.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * 预约回调
     */
    public void onPublicLiveCourseReserveResultEvent(PublicLiveCourseEvent.OnPublicLiveCourseReserveResultEvent event) {
        // Only result 1 counts as success; the tracking call records "1" for it and "0" for
        // everything else.
        int result = event.getResult();
        String buryResult = "0";
        if (result == 1) {
            buryResult = "1";
        }
        buryClickReserve(buryResult);
        if (result == 1) {
            event.getEntity().getLiveCourseEntities();
            // This sets a status-name label, which the fixed "已预约全部" text set a few lines below
            // then replaces.
            setPublicLiveCourseReserveChange(event.getData());
            // status is set to 2 so the exit result, the tip wording and the button click all see
            // the series as reserved.
            status = 2;
            btCourseStatus.setText("已预约全部");
            btCourseStatus.setBackgroundResource(R.drawable.shape_publiclivedetail_reserved_bg);
            btCourseStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
            // The confirmation dialog shows the schedule and the official account, and a touch
            // outside it dismisses it.
            LiveCourseReserveDialog dialog = new LiveCourseReserveDialog(this, mBaseApplication, false);
            dialog.setInfo(scheduleTime, officialAccount);
            dialog.getAlertDialog().setCanceledOnTouchOutside(true);
            dialog.showDialog();
            // The lecture list data is brought in line with the reserved series.
            markAllLiveReserved();
        } else {
            // On failure the event's data string is shown as the toast message and nothing else
            // changes.
            XesToastUtils.showToast(event.getData());
        }
    }

    /**
     * 全部直播课程已预约
     */
    private void markAllLiveReserved() {
        // Does nothing when no lecture groups have loaded yet.
        if (XesEmptyUtils.isEmpty(mPublicLiveCourseTwoEntityLst)) return;
        int size = mPublicLiveCourseTwoEntityLst.size();
        for (int i = 0; i < size; i++) {
            PublicLiveCourseTwoEntity twoEntity = mPublicLiveCourseTwoEntityLst.get(i);
            // Null groups and groups with no entities are skipped.
            if (twoEntity == null || XesEmptyUtils.isEmpty(twoEntity.getPublicLiveCourseEntities())) continue;
            PublicLiveCourseEntity entity = twoEntity.getPublicLiveCourseEntities().get(0);
            // Only lectures still at status 1 become 2; lectures in any other state keep their
            // status.
            if (entity.getStatus() == 1) {
                entity.setStatus(2);
            }
        }
    }


    public void setPublicLiveCourseReserveChange(String info) {
        status = 2;
        String statusName = "";
        // The label comes from the entity's name for status 2; if that name is blank the number
        // itself ("2") is shown instead.
        statusName = PublicLiveCourseEntity.getStatusName(2);
        if (XesStringUtils.isSpace(statusName)) {
            statusName = status + "";
        }
        btCourseStatus.setText(statusName);
        setCourseStatusStyle(status);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only status is kept across recreation, under the same "status" key the launch intent
        // uses.
        outState.putInt("status", status);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // With status 4 the default back handling runs and no result is set; every other status
        // returns result 101 with status and liveId.
        if (status == 4) {
            super.onBackPressed();
        } else {
            Intent intent = new Intent();
            setResult(101, intent);
            intent.putExtra("status", status);
            intent.putExtra("liveId", liveId);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after the base onDestroy ends the bus subscription made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    public static void intentTo(Activity activity, Fragment fragment, int from, String courseName, String imageUrl,
                                String scheduleTime, int status, String liveId, String teacherId, String teacherImg,
                                String teacherName, String instructions, String activeUrl, int liveNum,
                                String reservationNum, String officialAccount, int liveRoomType) {
        // Each launcher starts this page for result with request code 200; of the extras, this
        // class reads back only from, liveId and status.
        Intent intent = new Intent(activity, PublicLiveSeriesReserveActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("courseName", courseName);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("scheduleTime", scheduleTime);
        intent.putExtra("status", status);
        intent.putExtra("liveId", liveId);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("teacherImg", teacherImg);
        intent.putExtra("teacherName", teacherName);
        intent.putExtra("instructions", instructions);
        intent.putExtra("activeUrl", activeUrl);
        intent.putExtra("liveNum", liveNum);
        intent.putExtra("reservationNum", reservationNum);
        intent.putExtra("officialAccount", officialAccount);
        intent.putExtra("liveRoomType", liveRoomType);
        activity.startActivityForResult(intent, 200);
    }

    public static void intentTo(Activity activity, Fragment fragment,
                                int from, PublicLiveCourseEntity courseEntity) {
        // Opens the series page from a course entity, sending the entity's course id as liveId.
        Intent intent = new Intent(activity, PublicLiveSeriesReserveActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("courseName", courseEntity.getCourseName());
        intent.putExtra("imageUrl", courseEntity.getBigImageUrl());
        intent.putExtra("scheduleTime", courseEntity.getScheduleTime());
        intent.putExtra("status", courseEntity.getStatus());
        intent.putExtra("liveId", courseEntity.getCourseId());
        intent.putExtra("teacherId", courseEntity.getTeacherId());
        intent.putExtra("teacherImg", courseEntity.getTeacherHeadUrl());
        intent.putExtra("teacherName", courseEntity.getTeacherId());
        intent.putExtra("instructions", courseEntity.getInstructions());
        intent.putExtra("activeUrl", courseEntity.getActiveUrl());
        intent.putExtra("liveNum", courseEntity.getLiveNum());
        intent.putExtra("reservationNum", courseEntity.getReservationNum());
        intent.putExtra("officialAccount", courseEntity.getOfficialAccount());
        intent.putExtra("liveRoomType", courseEntity.getLiveRoomType());
        activity.startActivityForResult(intent, 200);
    }

    /**
     * Lightest launcher: without a status extra the page shows status 0 until the detail response
     * arrives.
     */
    public static void intentTo(Activity activity, int from, String liveId) {
        Intent intent = new Intent(activity, PublicLiveSeriesReserveActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("liveId", liveId);
        activity.startActivityForResult(intent, 200);
    }

    /**
     * 其他页面跳入回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles results only for request code 100 with a non-zero result code; codes 100 to 104
        // toast the returned "msg" extra and anything else is ignored.
        if (resultCode != 0 && requestCode == 100) {
            switch (resultCode) {
                // 这里执行退出后的状态
                case 100:
                case 101:
                case 102:
                case 103:
                case 104:
                    XesToastUtils.showToast(data.getStringExtra("msg"));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 页面启动结束上报
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Page-start and page-end events send the same fields; on the first resume scheduleTime
        // and liveNum may still hold their defaults because the detail request completes
        // asynchronously.
        buryPageStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        buryPageEnd();
    }

    /**
     * 分享
     */
    public void showShare() {
        // Sharing is only offered once courseName has been filled by a successful load; before
        // that a toast asks the user to wait.
        if (!TextUtils.isEmpty(courseName)) {
            buryClickShare();
            buryShowShare();
            ShareEntity entity = new ShareEntity();
            entity.setTitle(courseName);
            // With no share link from the server, AppConfig.HOST_TOUCH is used as the shared URL.
            if (TextUtils.isEmpty(shareUrl)) {
                entity.setUrl(AppConfig.HOST_TOUCH);
            } else {
                entity.setUrl(shareUrl);
            }
            if (!TextUtils.isEmpty(shareImg)) {
                entity.setIconUrl(shareImg);
            }
            entity.setShareScene(31);
            // The description is "直播时间：" plus the schedule when one is known, otherwise the text
            // from AppSDkInfo.getSogLen().
            if (!TextUtils.isEmpty(scheduleTime)) {
                entity.setDescription("直播时间：" + scheduleTime);
            } else {
                entity.setDescription(AppSDkInfo.getSogLen());
            }
            entity.setTip("讲座分享");
            entity.setShareType(1);
            entity.setAgentKey("publicLive");
            entity.setBusinessId(4);
            // The listener reports the chosen share channel as an int; success and failure are
            // both recorded with that channel, and a cancel is not recorded.
            XesShare.openXesShare(this, entity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId(), new XesShareListener() {
                @Override
                public void onSuccess(int i) {
                    buryClickShareType(i, true);
                }

                @Override
                public void onCancel(int i) {
                }

                @Override
                public void onFailed(int i) {
                    buryClickShareType(i, false);
                }
            });
        } else {
            XesToastUtils.showToast("课程信息还未加载完成，请稍后分享！");
        }
    }

    /**
     * Page view tracking keyed by the series id and the stored grade value; the trailing arguments
     * are fixed.
     */
    void buryPageStart() {
        BuryUtil.pageStartBury(R.string.publiclive_pv_019,
                getUserGradeId(),
                liveId,
                "",
                scheduleTime,
                liveNum,
                "5", "", "", "", "", "", "");
    }

    void buryPageEnd() {
        BuryUtil.pageEndBury(R.string.publiclive_pv_019,
                getUserGradeId(),
                liveId,
                "",
                scheduleTime,
                liveNum,
                "5", "", "", "", "", "", "");
    }

    //一级课程按钮的点击
    void buryClickSeries() {
        // Sends the series id in both id positions together with reservationNum and the current
        // status.
        BuryUtil.click(R.string.publiclive_click_02_14_003,
                liveId,
                liveId,
                reservationNum,
                status,
                "5");
    }

    /**
     * Recorded from fillData each time the reserve button is shown in state 1 or 2.
     */
    void buryShowSubmit() {
        XrsBury.showBury(getResources().getString(R.string.publiclive_show_15_41_001),
                liveId, "");
    }

    /**
     * Records a lecture row becoming visible, keyed by series id and the lecture's course id.
     */
    void buryCourseItemShow(String liveCourseId) {
        XrsBury.showBury(getResources().getString(R.string.publiclive_show_15_41_002),
                liveId, liveCourseId, "", "");
    }

    void buryCourseItemClick(String liveCourseId, boolean success) {
        XrsBury.clickBury(getResources().getString(R.string.publiclive_click_15_41_002),
                liveId, liveCourseId, "", success);
    }

    /**
     * result is "1" for a successful reservation and "0" otherwise.
     */
    void buryClickReserve(String result) {
        XrsBury.clickBury(getResources().getString(R.string.publiclive_click_15_41_001),
                liveId, "", result);
    }

    void buryClickShare() {
        XrsBury.clickBury(getResources().getString(R.string.publiclive_click_15_41_003),
                liveId, "", "");
    }

    void buryShowShare() {
        XrsBury.showBury(getResources().getString(R.string.publiclive_show_15_41_004),
                liveId, "");
    }

    void buryClickShareType(int subType, boolean result) {
        // subType is the channel value reported by the share listener.
        XrsBury.clickBury(getResources().getString(R.string.publiclive_click_15_41_004),
                liveId, "", result, subType);
    }

    public Drawable createLineDrawable(String tagName, int colorBorder, int colorText) {
        Drawable tagDrawable = null;
        // An empty tag name returns null, so no tag drawable is built.
        if (!TextUtils.isEmpty(tagName)) {
            TextGradientDrawable tagBG = new TextGradientDrawable();
            tagBG.setShape(GradientDrawable.RECTANGLE);
            tagBG.setColor(Color.WHITE);
            tagBG.setCornerRadius(4.0F);
            tagBG.setStroke(2, colorBorder);
            // Each character gets a 14 dp square, so "系列" yields a 28 by 14 dp tag holding 12 dp
            // text.
            int width = XesDensityUtils.dp2px(14);
            int height = width;
            tagBG.setSize(width * tagName.length(), height);
            tagBG.setDrawText(tagName);
            tagBG.setDrawTextColor(colorText);
            tagBG.setDrawTextSize(XesDensityUtils.dp2px(12));
            // Bounds are set to the intrinsic size because an image span measures and places its
            // drawable from those bounds.
            tagBG.setBounds(0, 0, tagBG.getIntrinsicWidth(), tagBG.getIntrinsicHeight());
            tagDrawable = tagBG;
        }
        return tagDrawable;
    }
}
