/*
 * Displays a course outline as a list inside a full-screen popup. initView inflates the layout and
 * wires the close control. The constructor stores the chapter list and course text, then calls
 * initData, which builds the adapter on its first call and only refreshes it after that. show
 * wraps the pager's view in a new PopupWindow anchored below the given view, and the close control
 * dismisses whichever popup show created last.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.BasePager;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseDetailOutlineItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseDetailOutlineTitleItem;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ChapterEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.List;

public class CourseDetailOutlinePager extends BasePager {
    ListView lvOutline;
    CommonAdapter mOutlineAdapter;
    List<ChapterEntity> mLstChapterEntity;
    /**
     * Null until show runs, and each show replaces it with a new window, so only the most recent
     * one can be closed from here.
     */
    PopupWindow mPopup;
    String mStrCourseContent;
    TextView tvTitle;
    View rlClose;

    public CourseDetailOutlinePager(Activity context, List<ChapterEntity> lstCHapterEntity, String strCourseContent) {
        super(context);
        mLstChapterEntity = lstCHapterEntity;
        mStrCourseContent = strCourseContent;
        initData();
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.pager_course_detail_outline, null);
        lvOutline = (ListView) view.findViewById(R.id.lv_coursedetail_outline_description);
        rlClose = view.findViewById(R.id.ll_xesmall_coursedetail_outline_bottom_close);
        tvTitle = view.findViewById(R.id.tv_coursedetail_outline_title);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (null != mPopup) {
                    mPopup.dismiss();
                }
                // Hands the click to the Sensors Data auto-track helper after the dismiss has run.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return view;
    }

    @Override
    public void initData() {
        tvTitle.setText("课程大纲");
        // The first call builds and attaches the adapter. Later calls reuse it and only redraw, so
        // rows change only through edits to the same mLstChapterEntity list.
        if (null == mOutlineAdapter) {
            mOutlineAdapter = new CommonAdapter<ChapterEntity>(mLstChapterEntity, 2) {
                @Override
                public AdapterItemInterface getItemView(Object type) {
                    // The type comes from getItemViewType below and is unboxed to int, so
                    // getItemType must return an integer value. For example, type 5 gives a title
                    // row, and any other value, such as 3, gives a chapter row.
                    if ((int) type == 5) {
                        return new CourseDetailOutlineTitleItem(mContext);
                    } else {
                        return new CourseDetailOutlineItem(mContext);
                    }
                }

                @Override
                public Object getItemViewType(ChapterEntity chapterEntity) {
                    return chapterEntity.getItemType();
                }
            };
            lvOutline.setAdapter(mOutlineAdapter);
        } else {
            mOutlineAdapter.notifyDataSetChanged();
        }
    }

    public void show(View view) {
        // Builds a fresh window on every call, filling the parent, with mView from BasePager as
        // its content.
        mPopup = new PopupWindow(mView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Below Android 7.0 (API 24), the height is set to the screen height in pixels instead of
        // relying on MATCH_PARENT.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            int screenHeight = ScreenUtils.getScreenHeight();
            mPopup.setHeight(screenHeight);
        }
        mPopup.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.COLOR_FDFDFF));
        // Focusable, so the window receives key events such as back. Outside touches do not
        // dismiss it, which leaves the close control as the way out shown here.
        mPopup.setFocusable(true);
        mPopup.setOutsideTouchable(false);
        mPopup.setAnimationStyle(R.style.anim_slide_from_out_right);
        mPopup.showAsDropDown(view);
    }
}
