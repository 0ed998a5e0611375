/*
 * Shows a paged teacher list whose request filters come from a JSON intent extra, with
 * pull-to-refresh and load-more. initData copies the JSON keys into CourseFilterBll's parameter
 * map and fetches page one. The shared callback either replaces or extends teacherlist, depending
 * on LOAD_TYPE, then calls fillData to bind it. Once every record has arrived, onGlobalLayout
 * appends one end-of-list entry, and only when the list can scroll. Follow events from EventBus
 * update the matching row in place.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.JumpBll;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.config.AppSchemeInfo;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.entity.TeacherInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.entity.TeacherListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.http.CourseFilterBll;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.item.TeacherListItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.item.TeacherListNoMoreItem;
import com.evrirex.parentsmeeting.share.business.follow.FollowEvent;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.evrirex.ui.widget.AppTitleBar;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TeacherListActivity extends XesBaseActivity implements ViewTreeObserver.OnGlobalLayoutListener {
    SmartRefreshLayout mSmartRefreshLayout;
    RecyclerView recyclerView;
    RCommonAdapter adapter;
    CourseFilterBll courseBll;
    DataLoadEntity dataLoadEntity;
    /**
     * Shared by reference with the adapter, so appends made by the callback or by onGlobalLayout
     * reach the adapter through fillData.
     */
    List<TeacherInfoEntity> teacherlist;
    protected final int LOAD_DATA_FIRST = 0x01;
    protected final int LOAD_DATA_MORE = 0x02;
    /**
     * Records whether the request in flight is a reset or a next page, so the shared callback
     * knows whether to replace or append.
     */
    private int LOAD_TYPE = LOAD_DATA_FIRST;
    private String type;
    /**
     * Set when the loaded count reaches the server total; onGlobalLayout uses it as the gate for
     * adding the end-of-list entry.
     */
    private boolean mLoadAll;
    /**
     * Reset to false on every successful load, so a refreshed list can get a new end-of-list
     * entry.
     */
    private boolean mIsNoMoreItemAdded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before the base onCreate runs, and the views are looked up only
        // afterwards in initView.
        setContentView(R.layout.activity_teacher_list);
        super.onCreate(savedInstanceState);
        if (checkDeviceHasNavigationBar(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(Color.parseColor("#FDFDFD"));
            }
        }

        // The status bar is made transparent here, and the title bar background set in initData is
        // transparent to match.
        XesBarUtils.setTransparent(this);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            XesBarUtils.setLightStatusBar(this,true);
        }
        // Paired with the unregister in onDestroy; onFollowEvent receives events only between the
        // two.
        EventBus.getDefault().register(this);
        initView();
        initListener();
        initData();
    }

    /**
     * Copies every top-level JSON key into the request parameters as a string, using optString.
     * Any parse failure closes the activity, since the list cannot be filtered without the
     * parameters.
     */
    private void parseH5Param(String h5param) {
        try {
            JSONObject jsonObject = new JSONObject(h5param);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                String value = jsonObject.optString(key);
                // The "title" key is copied too, along with the filter keys such as gradeId,
                // provinceId and subjectId that are read back later.
                courseBll.putParamMap(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_course_teacher_list_content);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TeacherListActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mSmartRefreshLayout = findViewById(R.id.srl_course_teacher_list_content);
    }

    private void initData() {
        mTitleBar = new AppTitleBar(TeacherListActivity.this);
        mTitleBar.setTitleBackGround(getResources().getColor(R.color.transparent));
        // Must be created before parseH5Param, which writes into its parameter map.
        courseBll = new CourseFilterBll(mContext);
        String jsonParam = getIntent().getStringExtra("extrakey_jsonparam");
        String title = "教师风采";
        if (!TextUtils.isEmpty(jsonParam)) {
            if (!TextUtils.isEmpty(jsonParam)) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonParam);
                    String temp = jsonObject.optString("title");
                    if (!TextUtils.isEmpty(temp)) {
                        title = temp;
                    }
                } catch (Exception e) {
                    // A malformed extra only shows this toast here; parseH5Param then fails on the
                    // same string and finishes the activity.
                    XesToastUtils.showToast("条件错误");
                }
            }
            parseH5Param(jsonParam);
        }

        mTitleBar.setTitle(title);

        // This load entity is passed only for the first fetch; refresh and load-more pass null.
        dataLoadEntity = new DataLoadEntity(R.id.rl_course_teacher_list_content, 1).setOverrideBackgroundColor(R.color.transparent);
        getTeacherList(LOAD_DATA_FIRST, dataLoadEntity);
    }

    public void initListener() {
        // Layout passes of the list drive onGlobalLayout, which decides when to add the
        // end-of-list entry.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getTeacherList(LOAD_DATA_MORE, null);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getTeacherList(LOAD_DATA_FIRST, null);
            }
        });
    }

    /**
     * The parameter named type hides the field of the same name inside this method. A reset forces
     * curpage to "1"; load-more asks the business object to advance the page it already holds.
     */
    protected void getTeacherList(int type, DataLoadEntity dataLoadEntity) {
        LOAD_TYPE = type;
        if (LOAD_TYPE == LOAD_DATA_FIRST) {
            courseBll.putParamMap("curpage", "1");
        } else {
            courseBll.putCurrentPagerNext();
        }
        courseBll.getTeacherList(callBack, dataLoadEntity);
    }

    AbstractBusinessDataCallBack callBack = new AbstractBusinessDataCallBack() {

        @Override
        public void onDataSucess(Object... objData) {
            TeacherListEntity teacherListEntity = (TeacherListEntity) objData[0];
            // A next page is appended to the existing list. A reset replaces the list with the
            // response's own list, which may be null.
            if (LOAD_TYPE != LOAD_DATA_FIRST) {
                teacherlist.addAll(teacherListEntity.getTeacherList());
            } else {
                teacherlist = teacherListEntity.getTeacherList();
            }
            int size = teacherlist == null ? 0 : teacherlist.size();
            // Example: with a total of 25 and pages of 10, the sizes go 10, 20, 25. Only the third
            // reaches the total, which disables load-more and drops the divider under the last
            // row.
            if (teacherlist != null && size >= teacherListEntity.getTotal()) {
                mSmartRefreshLayout.setEnableLoadMore(false);
                mLoadAll = true;
                mIsNoMoreItemAdded = false;
                // With a single row no divider change is made.
                if (size > 1) {
                    teacherlist.get(size - 1).setNoDivider(true);
                }
            } else if (teacherlist != null && size < teacherListEntity.getTotal()) {
                mSmartRefreshLayout.setEnableLoadMore(true);
                mLoadAll = false;
                mIsNoMoreItemAdded = false;
            }
            fillData();
            // Both spinners are stopped whichever gesture started the request, so the one not
            // running is unaffected.
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.finishRefresh();
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.finishRefresh();
        }
    };

    /**
     * 填充数据
     */
    private void fillData() {
        // An empty or null list returns before the RecyclerView is made visible or any adapter is
        // created.
        if (teacherlist == null || teacherlist.size() == 0) {
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        // The adapter is built once around the current list; later calls pass the list again
        // through updateData.
        if (adapter == null) {
            adapter = new RCommonAdapter(mContext, teacherlist) {
                @Override
                public void itemBuryShow(int position) {
                    super.itemBuryShow(position);
                    // Checks the position against the list size before reading the teacher id.
                    if (teacherlist != null && position < teacherlist.size()) {
                        XrsBury.showBury(mContext.getResources().getString(R.string.show_08_06_001),
                                courseBll.getParamValue("gradeId"),
                                courseBll.getParamValue("provinceId"),
                                courseBll.getParamValue("subjectId"),
                                teacherlist.get(position).getId());//教师id
                    }

                }
            };
            // Registers two delegates; the end-of-list entry built in onGlobalLayout carries view
            // type -1.
            adapter.addItemViewDelegate(0, new TeacherListNoMoreItem());
            adapter.addItemViewDelegate(1, new TeacherListItem(mContext, courseBll));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Checks the position against the list size, because the click can arrive
                    // while the list is being changed.
                    if (teacherlist != null
                            && position >= 0
                            && position < teacherlist.size()) {
                        TeacherInfoEntity sub = teacherlist.get(position);
                        String actionUrl = sub.getActionUrl();
                        Bundle bundle = new Bundle();
                        bundle.putString("url", actionUrl);
                        bundle.putBoolean("isToken", true);
                        bundle.putString("whichActivity", "teacherList");
                        bundle.putString("teacherPinyin", sub.getSpell());
                        // App-scheme URLs are opened directly as a module URI; any other URL,
                        // including an empty one, goes to the browser module with the bundle.
                        if (!TextUtils.isEmpty(actionUrl) && AppSchemeInfo.isAppScheme(actionUrl)) {
                            JumpBll.getInstance(TeacherListActivity.this).startMoudle(Uri.parse(actionUrl));
                        } else {
                            EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
                        }
                        XrsBury.clickBury(mContext.getResources().getString(R.string.click_08_06_001),
                                "",
                                courseBll.getParamValue("gradeId"),
                                courseBll.getParamValue("provinceId"),
                                courseBll.getParamValue("subjectId"),
                                sub.getId(),//教师id
                                position + 1 + "");
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        } else {
            adapter.updateData(teacherlist);
        }
    }

    /**
     * 判断是否存在虚拟按键
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        // Starts from the framework boolean resource config_showNavigationBar, which stays false
        // if the resource is not found.
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // Reads the system property qemu.hw.mainkeys through reflection. "1" forces false and
            // "0" forces true; any other value, or a reflection failure, leaves the resource
            // result in place.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports page start with the same three filter values that onStop reports at page end.
        XrsBury.pageStartBury(mContext.getResources().getString(R.string.pv_08_06),
                courseBll.getParamValue("gradeId"),
                courseBll.getParamValue("provinceId"),
                courseBll.getParamValue("subjectId")
        );

    }

    @Override
    protected void onStop() {
        super.onStop();
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.pv_08_06),
                courseBll.getParamValue("gradeId"),
                courseBll.getParamValue("provinceId"),
                courseBll.getParamValue("subjectId"));
    }

    @Override
    protected boolean needAutoPvBury() {
        // Returns false; page start and page end are reported by hand in onResume and onStop.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (recyclerView != null && recyclerView.getViewTreeObserver() != null) {
            // Removes the listener added in initListener so that no layout callbacks reach a
            // destroyed activity.
            recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onGlobalLayout() {
        if (mLoadAll && !mIsNoMoreItemAdded) {
            // The entry is added only when the content overflows the view or has already been
            // scrolled. A list that fits on one screen gets no end-of-list row.
            if (recyclerView.canScrollVertically(1) || recyclerView.computeVerticalScrollOffset() > 0) {
                int size = teacherlist == null ? 0 : teacherlist.size();
                // The check on the last element, together with mIsNoMoreItemAdded, keeps the
                // layout pass caused by fillData below from adding a second entry.
                if ((size > 0 ? teacherlist.get(size - 1).getViewType() : 0) != -1) {//防止重复添加
                    TeacherInfoEntity courseListEntity = new TeacherInfoEntity();
                    courseListEntity.setViewType(-1);
                    courseListEntity.setNoDivider(true);
                    // If the list is null the flag is still set, so no further attempt is made
                    // until the next successful load.
                    if (teacherlist != null) {
                        teacherlist.add(courseListEntity);
                    }
                    mIsNoMoreItemAdded = true;
                    fillData();
                }
            }
        }
    }

    /**
     * Runs on the main thread because it changes adapter data and calls notifyDataSetChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent followEvent) {
        if (XesEmptyUtils.isNotEmpty(teacherlist) && !TextUtils.isEmpty(followEvent.creatorId) && adapter != null) {
            for (TeacherInfoEntity sub : teacherlist) {
                // Only the first row whose creator id matches is updated, because the loop breaks
                // after it. Rows with a null creator id never match.
                if (sub != null && followEvent.creatorId.equals(sub.getCreatorId())) {
                    sub.setIsFollow(followEvent.isFollowed ? 1 : 0);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

}
