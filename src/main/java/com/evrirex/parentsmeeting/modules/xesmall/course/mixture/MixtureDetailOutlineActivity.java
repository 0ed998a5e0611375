/*
 * Shows a course outline as a vertical list. The static intentTo starts it with a course id and
 * the current subject id. onCreate looks up the views, sizes the status-bar spacer and then
 * requests the outline for that course id. On success the returned entities go into an
 * RCommonAdapter with one MixtureOutlineItem delegate; on failure the error text is shown as a
 * toast. The title starts as a fixed string and is replaced by whatever text MallDescUtil delivers
 * for its key, while the intent's subject id is pushed into MallDescUtil on resume and cleared on
 * pause.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.callback.MixtureDetailsHttpCallBack;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureOutLinePagerEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.page.item.MixtureOutlineItem;
import com.evrirex.parentsmeeting.modules.xesmall.http.MixtureDetailsHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.utils.MallDescUtil;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description : 课程大纲
 */
public class MixtureDetailOutlineActivity extends XesBaseActivity {
    /**
     * Created in onCreate before any view setup; initData uses it to fetch the outline.
     */
    private MixtureDetailsHttpManager courseDetailBll;
    private RecyclerView recyclerView;
    private DataLoadEntity mDataLoadEntity;
    private View view_status_bar;
    View rlClose;
    TextView tvTitle;
    Map<String, Object> buryPublicParams;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pager_suyang_detail_outline);
        courseDetailBll = new MixtureDetailsHttpManager(this);
        // initView must run first, because setStatusBar and initData both use views it looks up
        // and would throw a NullPointerException without them.
        initView();
        setStatusBar();
        initData();
    }

    public void setStatusBar() {
        XesBarUtils.setLightStatusBar(this, true);
        // The spacer's height is set to the status-bar height so the content starts below the
        // light status bar.
        ViewGroup.LayoutParams layoutParams = view_status_bar.getLayoutParams();
        layoutParams.height = XesBarUtils.getStatusBarHeight(this);
        view_status_bar.setLayoutParams(layoutParams);
    }

    public static void intentTo(Context mContext, String courseId) {
        Intent intent = new Intent(mContext, MixtureDetailOutlineActivity.class);
        intent.putExtra("courseId", courseId);
        // The subject id is captured at launch, so onResume here can restore it even after the
        // calling screen clears it in its own onPause.
        intent.putExtra("subjectId", MallDescUtil.mSubjectId.get());
        mContext.startActivity(intent);
    }

    @Override
    protected Object getPvBuryParams() {
        // Returns the page-view parameters as a JSON string, or null when the map is null or
        // empty.
        if (!XesEmptyUtils.isEmpty(buryPublicParams)) {
            return GSONUtil.GsonString(buryPublicParams);
        }
        return null;
    }

    public void initView() {
        rlClose = findViewById(R.id.ll_xesmall_coursedetail_outline_bottom_close);
        view_status_bar = findViewById(R.id.view_status_bar);
        tvTitle = findViewById(R.id.tv_coursedetail_outline_title);

        rlClose.setOnClickListener(view -> finish());
        recyclerView = findViewById(R.id.ll_list_container);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

    }

    public void initData() {
        // Default title, kept unless the description callback supplies a replacement.
        tvTitle.setText("课程大纲");
        MallDescUtil.setDesc("course_detail_outline_list_top_name", new MallDescUtil.OnDesc() {
            @Override
            public void onCallback(String desc) {
                tvTitle.setText(desc);
            }
        });
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Built only once and reused if initData runs again.
        if (mDataLoadEntity == null) {
            mDataLoadEntity = new DataLoadEntity(R.id.rl_course_detail_mall_content, 1).setWebErrorTip(R.string.web_error_tip_study_center).setDataIsEmptyTip(R.string.data_is_empty_tip_default).setOverrideBackgroundColor();
            mDataLoadEntity.setShowLoadingBackground(false);
        }
        HashMap<String, String> map = new HashMap<>();
        // A launch without this extra puts a null course id into the request map.
        map.put("courseId", intent.getStringExtra("courseId"));

        courseDetailBll.getMixtureOutline(mDataLoadEntity, map, new MixtureDetailsHttpCallBack<List<MixtureOutLinePagerEntity>>() {
            @Override
            public void onDataSuccess(List<MixtureOutLinePagerEntity> response) {
                // A new adapter is created for each successful response, replacing any earlier
                // one.
                RCommonAdapter adapter = new RCommonAdapter(mContext, response);
                adapter.addItemViewDelegate(new MixtureOutlineItem(mContext));
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onFail(String errorMsg) {
                XesToastUtils.showToast(errorMsg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        String subjectId = getIntent().getStringExtra("subjectId");
        // Only a non-empty id is pushed; a launch without a subject leaves MallDescUtil unchanged.
        if (!TextUtils.isEmpty(subjectId)) {
            MallDescUtil.setSubject(subjectId, mContext);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the subject on pause keeps it from leaking into whichever screen is shown next.
        MallDescUtil.setSubject("", mContext);
    }

}
