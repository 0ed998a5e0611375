/*
 * Shows a course outline as a full-screen list. Callers open it through intentTo, which packs the
 * course id, a flag, a request code and the current subject id into the intent. onCreate finds the
 * views, sizes the status bar spacer and then asks CourseDetailBll for the outline. The result
 * becomes an RCommonAdapter whose OutlineItem mode depends on whether the request code equals
 * CODE_JUMP_FROM_DETAIL. While the page is visible, the launch-time subject is set on MallDescUtil
 * in onResume, and onPause resets it.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.bean.OutLinePagerEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.page.item.OutlineItem;
import com.evrirex.parentsmeeting.modules.xesmall.utils.MallDescUtil;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuYangDetailOutlineActivity extends XesBaseActivity {

    private static final String KEY_COURSE_ID = "course_id",
            KEY_COURSE_FLAG = "isCourseIdsOneFlag",
            KEY_REQUEST_CODE = "key_request_code",
            KEY_SUBJECT_ID = "key_subject_id";
    /**
     * Request code that gives OutlineItem its false mode; any other code, including the default 0
     * when the extra is absent, gives true mode.
     */
    public static final int CODE_JUMP_FROM_DETAIL = 200;

    private CourseDetailBll courseDetailBll;
    private DataLoadEntity mDataLoadEntity;
    private int mRequestCode;
    private RecyclerView recyclerView;
    View rlClose;
    TextView tvTitle;
    Map<String, Object> buryPublicParams;
    private View view_status_bar;
    private List<OutLinePagerEntity> outlines;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pager_suyang_detail_outline);
        courseDetailBll = new CourseDetailBll(this, true);
        initView();
        setStatusBar();
        initData();
    }

    /**
     * Must run after initView, which finds the spacer; the spacer's height becomes the status bar
     * height, and the bar is put into light mode.
     */
    public void setStatusBar() {
        XesBarUtils.setLightStatusBar(this, true);
        ViewGroup.LayoutParams lp = view_status_bar.getLayoutParams();
        lp.height = XesBarUtils.getStatusBarHeight(this);
        view_status_bar.setLayoutParams(lp);
    }

    public static void intentTo(Context context, String id, boolean flag, int code) {
        Intent intent = new Intent(context, SuYangDetailOutlineActivity.class);
        intent.putExtra(KEY_COURSE_ID, id);
        intent.putExtra(KEY_COURSE_FLAG, flag);
        intent.putExtra(KEY_REQUEST_CODE, code);

        // The subject id is read at launch and carried in the intent so onResume can restore it.
        intent.putExtra(KEY_SUBJECT_ID, MallDescUtil.mSubjectId.get());
        // From an Activity the code doubles as the request code so a result can come back; any
        // other context needs FLAG_ACTIVITY_NEW_TASK, and no result is delivered.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, code);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected Object getPvBuryParams() {
        // Page-view params are sent as a JSON string only when non-empty; otherwise null.
        if (!XesEmptyUtils.isEmpty(buryPublicParams)) {
            return GSONUtil.GsonString(buryPublicParams);
        }
        return null;
    }

    @Override
    protected boolean needAutoPvBury() {
        return true;
    }

    public void initView() {
        rlClose = findViewById(R.id.ll_xesmall_coursedetail_outline_bottom_close);
        view_status_bar = findViewById(R.id.view_status_bar);
        tvTitle = findViewById(R.id.tv_coursedetail_outline_title);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.ll_list_container);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    public void initData() {
        // Default title, shown until the description lookup's callback replaces it.
        tvTitle.setText("课程大纲");
        MallDescUtil.setDesc("course_detail_outline_list_top_name", new MallDescUtil.OnDesc() {
            @Override
            public void onCallback(String s) {
                tvTitle.setText(s);
            }
        });
        Intent intent = getIntent();
        // Without an intent no request is made and the list stays empty.
        if (intent == null) {
            return;
        }
        mRequestCode = intent.getIntExtra(KEY_REQUEST_CODE, 0);
        // Built once, pointing the loading, error and empty tips at the content container.
        if (mDataLoadEntity == null) {
            mDataLoadEntity = new DataLoadEntity(R.id.rl_course_detail_mall_content, 1)
                    .setWebErrorTip(R.string.web_error_tip_study_center)
                    .setDataIsEmptyTip(R.string.data_is_empty_tip_default)
                    .setOverrideBackgroundColor();
            mDataLoadEntity.setShowLoadingBackground(false);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("courseId", intent.getStringExtra(KEY_COURSE_ID));
        // The boolean flag goes to the server as "1" or "0".
        map.put("courseIdsOneFlag", intent.getBooleanExtra(KEY_COURSE_FLAG, false) ? "1" : "0");
        courseDetailBll.getSuYangOutline(mDataLoadEntity, map, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // The first callback argument is cast unchecked to the outline list, and every
                // success builds a new adapter.
                outlines = (List<OutLinePagerEntity>) objData[0];
                RCommonAdapter adapter = new RCommonAdapter(mContext, outlines);
                if (mRequestCode == CODE_JUMP_FROM_DETAIL) {
                    adapter.addItemViewDelegate(new OutlineItem(mContext, false));
                } else {
                    adapter.addItemViewDelegate(new OutlineItem(mContext, true));
                }
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the subject carried since launch each time the page is shown; an empty or missing
        // extra leaves MallDescUtil untouched.
        String subjectId = getIntent().getStringExtra(KEY_SUBJECT_ID);
        if (!TextUtils.isEmpty(subjectId)) {
            MallDescUtil.setSubject(subjectId, mContext);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume: the subject is reset whenever the page is hidden.
        MallDescUtil.setSubject("", mContext);
    }
}
