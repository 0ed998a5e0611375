/*
 * Shows group-buy rules in a blurred pager as a vertical RecyclerView list filled by
 * GroupRuleAdapter, with a title and a close icon. The constructor stores the click-event id and
 * params, and initViewImpl creates the adapter that setData later fills. Tapping the close icon
 * dismisses the popup if it exists and then calls onDismiss, which reports a click event when both
 * an id and params are present.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.adapter.GroupRuleAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.GroupCopyEntity;

import java.util.List;
import java.util.Map;

/**
 * 课程拼团规则
 */
public class CourseDetailWebViewPager extends CourseBlurPager {


    /** 展示布局 */
    RelativeLayout rlBlurLayout;

    /** 标题 */
    TextView tvTitle;

    RecyclerView recyclerView;

    /** 点击埋点信息 */
    String clickBuryId;
    Map<String, Object> buryParams;

    String url;

    /**
     * The url is stored, but nothing in this class reads it.
     */
    public CourseDetailWebViewPager(Context context, String url, String clickBuryId, Map<String, Object> buryParams) {
        super(context);
        this.url = url;
        this.clickBuryId = clickBuryId;
        this.buryParams = buryParams;
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pager_course_detail_blur_webview;
    }

    private View iv_close;

    @Override
    protected void initViewImpl(View view) {
        iv_close = view.findViewById(R.id.iv_close);
        rlBlurLayout = view.findViewById(R.id.rl_blur_webview_layout_main);
        tvTitle = view.findViewById(R.id.tv_course_blur_webview_title);
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // setData writes to this adapter, so it only works after the view is initialised.
        adapter = new GroupRuleAdapter(mContext);
        recyclerView.setAdapter(adapter);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopup != null) {
                    mPopup.dismiss();
                }
                // onDismiss runs even without a popup, so every tap on the icon can report a click
                // event.
                onDismiss();
            }
        });
        
    }

    public void setCourseTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        tvTitle.setText(title);
    }

    /**
     * Dismissing does nothing here except report the click event.
     */
    @Override
    protected void onDismiss() {
        buryClickGroupPager();
    }

    protected void buryClickGroupPager() {
        if (!TextUtils.isEmpty(clickBuryId)
                && !XesEmptyUtils.isEmpty(buryParams)) {
            // The params map is serialized directly; nothing is sent when the id is empty or the
            // map is empty.
            XrsBury.clickBury4id(clickBuryId, GSONUtil.GsonString(buryParams));
        }
    }

    @Override
    public void initData() {
    }

    private GroupRuleAdapter adapter;

    /**
     * Hands the rule list to the adapter created in initViewImpl.
     */
    public void setData(List<GroupCopyEntity.GroupRule> config) {
        adapter.setData(config);
    }

    @Override
    public void onDestroy() {
    }
}
