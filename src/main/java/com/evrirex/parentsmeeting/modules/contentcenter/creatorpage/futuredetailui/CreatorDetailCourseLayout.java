/*
 * Shows a creator's course section: a title with the total count, a vertical RecyclerView of at
 * most limit courses, and a "more" control that opens a window with the full list. The constructor
 * applies padding from XML, or defaults when none is given, before inflating the layout and wiring
 * a TeacherDetailCourseAdapter. The adapter's click routes to the course detail module and logs
 * the course id. bindData decides visibility, the title, the visible slice and whether "more" is
 * shown. Logging and the list window both cast the context to FragmentActivity, so the view must
 * live in one.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.futuredetailui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.adapter.TeacherDetailCourseAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.fragment.CreatorCourseListWindow;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorDetailInfoEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorLogViewModel;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;

import java.util.ArrayList;
import java.util.List;

public class CreatorDetailCourseLayout extends ConstraintLayout {
    private Logger logger = LoggerFactory.getLogger("CreatorDetailCourseLayout");

    private Context mContext;

    private TextView tvTitle;
    private TextView tvMore;
    private RecyclerView recyclerView;
    private TeacherDetailCourseAdapter adapter;

    private CreatorDetailInfoEntity.CourseInfo courseInfo;

    public CreatorDetailCourseLayout(Context context) {
        this(context, null);
    }

    public CreatorDetailCourseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * The other constructors funnel here. Padding is applied before the children are inflated.
     */
    public CreatorDetailCourseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initAttrs(attrs);
        initView();
    }

    /**
     * Reads the four standard padding attributes. The TypedArray indices 0 to 3 follow the order
     * of mPadding, so that array order must match the getDimensionPixelSize calls.
     */
    private void initAttrs(AttributeSet attrs) {
        try {
            // 转换padding对应的attrId
            int[] mPadding = new int[]{
                    android.R.attr.paddingLeft,
                    android.R.attr.paddingTop,
                    android.R.attr.paddingRight,
                    android.R.attr.paddingBottom
            };
            TypedArray a = getContext().obtainStyledAttributes(attrs, mPadding);
            // When XML gives no padding, the defaults are 12dp left and right, 10dp top and 0
            // bottom. Any exception is only logged, leaving the padding unchanged.
            int ls = a.getDimensionPixelSize(0, XesDensityUtils.dp2px(12f));
            int ts = a.getDimensionPixelSize(1, XesDensityUtils.dp2px(10f));
            int rs = a.getDimensionPixelSize(2, XesDensityUtils.dp2px(12f));
            int bs = a.getDimensionPixelSize(3, 0);
            setPadding(ls, ts, rs, bs);
            // recycle returns the TypedArray to the framework pool, and the array must not be read
            // after this call.
            a.recycle();
        } catch (Exception e) {
            logger.e(e);
        }
    }

    /**
     * Never returns null. A view created in code that has no params yet gets, and keeps,
     * full-width and wrap-height params, so callers reading the width and height before the view
     * is attached still get values.
     */
    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        ViewGroup.LayoutParams params = super.getLayoutParams();
        if (params == null) {
            // Inside this ConstraintLayout subclass, LayoutParams resolves to
            // ConstraintLayout.LayoutParams.
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            setLayoutParams(params);
        }
        return params;
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_future_detail_course, this);
        tvTitle = findViewById(R.id.tv_title);
        tvMore = findViewById(R.id.tv_more);
        recyclerView = findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // A null course is ignored. Otherwise the numeric course id is turned into a string for
        // the "vCourseId" extra, the course detail route is started, and the click is logged with
        // the same id.
        adapter = new TeacherDetailCourseAdapter(mContext, new TeacherDetailCourseAdapter.OnTeacherCourseItemClickListener() {
            @Override
            public void onItemClick(CourseListItemEntity courseListBean) {
                if (courseListBean == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("vCourseId", courseListBean.getCourseId() + "");
                EvriRexRouter.startModule(mContext, "/xesmallCourseDetail/xrsmodule", bundle);
                //打点
                CreatorLogViewModel creatorLogViewModel = CreatorLogViewModel.getInstance((FragmentActivity) mContext);
                creatorLogViewModel.click_04_09_010(courseListBean.getCourseId() + "");
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only courseInfo drives the result. The whole section is hidden when the course list is null
     * or empty.
     */
    public void bindData(final CreatorDetailInfoEntity.CourseInfo courseInfo, CreatorDetailInfoEntity.BaseInfo baseInfo) {
        if (courseInfo != null && !XesEmptyUtils.isEmpty(courseInfo.courseList)) {
            this.courseInfo = courseInfo;
            setVisibility(VISIBLE);
            // The visible count is the smaller of limit and total. For example, limit 3 and total
            // 10 show 3 rows, set the title to "title · 10", and show "more" if moreInfo is
            // present. Limit 5 and total 2 show 2 rows and hide "more".
            int showCount = Math.min(courseInfo.limit, courseInfo.total);
            tvTitle.setText(courseInfo.title + " · " + courseInfo.total);
            if (courseInfo.moreInfo != null && courseInfo.total > courseInfo.limit) {
                tvMore.setVisibility(VISIBLE);
                // The click delay from AppConfig makes a rapid second tap be ignored, so one burst
                // of taps does not open the window twice.
                tvMore.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                    @Override
                    public void onUnDoubleClick(View view) {
                        // 查看全部数据列表
                        showCourseList((ArrayList<CourseListItemEntity>) courseInfo.courseList);
                    }
                });
            } else {
                tvMore.setVisibility(GONE);
            }
            // subList returns a view backed by courseList rather than a new list, and that view is
            // what the adapter receives.
            List<CourseListItemEntity> data = courseInfo.courseList.subList(0, showCount);
            adapter.setData(data);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * The window is shown through the host activity's support fragment manager under the tag
     * "tag", and the click is logged after it is shown.
     */
    private void showCourseList(ArrayList<CourseListItemEntity> courseListBeans) {
        CreatorCourseListWindow.newInstance(courseListBeans).show(((FragmentActivity) mContext).getSupportFragmentManager(), "tag");

        //打点
        CreatorLogViewModel creatorLogViewModel = CreatorLogViewModel.getInstance((FragmentActivity) mContext);
        creatorLogViewModel.click_04_09_011();
    }
}
