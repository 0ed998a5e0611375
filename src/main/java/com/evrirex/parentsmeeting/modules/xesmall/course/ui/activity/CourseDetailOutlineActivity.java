/*
 * Shows the course outline screen. onCreate inflates the layout, makes the status bar transparent
 * with dark icons, wires the views in initView, then fills them in initData. initData reads an
 * outline chapter list and a tracking-parameter map from the launching Intent. When the list has
 * items, it adds a CourseDetailOutlinePager's root view to the list container. The map travels as
 * a JSON string and is also returned as page-view parameters. Two static intentTo overloads build
 * the launching Intent under the keys declared below.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailMallPager;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.page.CourseDetailOutlinePager;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseOutlineEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ChapterParentEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CourseDetailOutlineActivity extends XesBaseActivity {

    FrameLayout flListContainer;
    private LinearLayout llListContainer;
    View rlClose;
    TextView tvTitle;
    CourseDetailMallPager pager;
    List<ChapterParentEntity> mLstChapterEntity;
    List<ChapterParentEntity> mGiveChapterList;
    List<CourseOutlineEntity.OutlineChapterEntity> mTotalList;
    Map<String, Object> buryPublicParams;
    private CourseDetailOutlinePager mPager;

    /**
     * Extra keys shared by the intentTo writers and the readers further down; a key changed on one
     * side must be changed on the other.
     */
    private static final String KEY_LIST = "list";
    private static final String KEY_GIVE_CHAPTER_LIST = "give_chapter_list";
    private static final String KEY_COURSE_ID = "course_id";
    private static final String KEY_TOTAL_LIST = "total_list";
    private static final String KEY_BURY_MAP = "bury_map";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pager_course_detail_outline);
        XesBarUtils.setTransparent(this);
        XesBarUtils.setLightStatusBar(this, true);
        initView();
        initData();
    }

    /**
     * 跳转
     *
     * @param context
     * @param lstChapter
     * @param courseId
     * @param giveChapterList
     */
    public static void intentTo(Context context, List<ChapterParentEntity> lstChapter, String courseId,
                                List<ChapterParentEntity> giveChapterList) {
        Intent intent = new Intent(context, CourseDetailOutlineActivity.class);
        // The casts require callers to pass ArrayList instances; any other List implementation
        // throws ClassCastException here, while null passes through.
        intent.putExtra(KEY_LIST, (ArrayList<ChapterParentEntity>) lstChapter);
        intent.putExtra(KEY_GIVE_CHAPTER_LIST, (ArrayList<ChapterParentEntity>) giveChapterList);
        intent.putExtra(KEY_COURSE_ID, courseId);
        context.startActivity(intent);
    }

    public static void intentTo(Context context, List<CourseOutlineEntity.OutlineChapterEntity> totalList,
                                Map<String, Object> buryPublicParams) {
        Intent intent = new Intent(context, CourseDetailOutlineActivity.class);
        intent.putExtra(KEY_TOTAL_LIST, (ArrayList<CourseOutlineEntity.OutlineChapterEntity>) totalList);
        // The map is sent as a JSON string and only when it has entries; getBuryParamsFromIntent
        // turns an absent or empty string back into null, so an empty map arrives as null.
        if (!XesEmptyUtils.isEmpty(buryPublicParams)) {
            intent.putExtra(KEY_BURY_MAP, GSONUtil.GsonString(buryPublicParams));
        }
        context.startActivity(intent);
    }

    @Override
    protected boolean needAutoPvBury() {
        return true;
    }

    @Override
    protected Object getPvBuryParams() {
        // buryPublicParams is assigned only in initData, so a call before initData has run, or one
        // with no map sent, returns null.
        if (!XesEmptyUtils.isEmpty(buryPublicParams))
            return GSONUtil.GsonString(buryPublicParams);
        return null;
    }

    public void initView() {
        rlClose = this.findViewById(R.id.ll_xesmall_coursedetail_outline_bottom_close);
        tvTitle = (TextView) this.findViewById(R.id.tv_coursedetail_outline_title);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        flListContainer = (FrameLayout) this.findViewById(R.id.fl_list_container);
        // Clears whatever the layout placed in this frame; the outline itself goes into
        // llListContainer instead.
        flListContainer.removeAllViews();
        llListContainer = (LinearLayout) findViewById(R.id.ll_list_container);
    }

    public void initData() {
        tvTitle.setText("课程大纲");

        // Without an Intent the screen keeps only its title and an empty list.
        if (getIntent() == null) {
            return;
        }
        mTotalList = getTotalListFromIntent();
        buryPublicParams = getBuryParamsFromIntent();
        // Emptying the container first keeps a repeated initData call from stacking a second
        // pager.
        llListContainer.removeAllViews();

        // A null or empty list leaves the container empty; the pager built here is a local
        // variable, separate from the pager and mPager fields.
        if (XesEmptyUtils.isNotEmpty(mTotalList)) {
            CourseDetailOutlinePager pager = new CourseDetailOutlinePager(mContext, mTotalList, buryPublicParams);
            llListContainer.addView(pager.getRootView());
        }
    }

    private String getCourseIdFromIntent() {
        // Falls back to an empty string when there is no Intent, but returns null when the Intent
        // lacks the extra.
        return getIntent() != null ? getIntent().getStringExtra(KEY_COURSE_ID) : "";
    }

    private List<ChapterParentEntity> getListFromIntent() {
        return getIntent() != null ? getIntent().getParcelableArrayListExtra(KEY_LIST) : null;
    }

    private List<ChapterParentEntity> getGiveChapterListFromIntent() {
        return getIntent() != null ? getIntent().getParcelableArrayListExtra(KEY_GIVE_CHAPTER_LIST) : null;
    }

    private List<CourseOutlineEntity.OutlineChapterEntity> getTotalListFromIntent() {
        return getIntent() != null ? getIntent().getParcelableArrayListExtra(KEY_TOTAL_LIST) : null;
    }

    private Map<String, Object> getBuryParamsFromIntent() {
        if (getIntent() != null) {
            String extrakey_jsonparam = getIntent().getStringExtra(KEY_BURY_MAP);
            // Missing or empty JSON yields null rather than an empty map, and that null is what
            // getPvBuryParams and the pager receive.
            if (!TextUtils.isEmpty(extrakey_jsonparam)) {
                return GSONUtil.GsonToMapsObj(extrakey_jsonparam);
            }
        }
        return null;
    }

}
