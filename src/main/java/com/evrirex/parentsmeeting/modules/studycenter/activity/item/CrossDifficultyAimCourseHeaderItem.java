/*
 * Header of a target-course list in a three-step adjustment flow. It holds a step indicator,
 * difficulty and version buttons, a reminder text and an empty-state panel. initViews decides from
 * the entity's course list whether the empty panel is needed. updateViews then hides it, or, after
 * layout, sizes it to fill the screen left under the header. renderView colors the steps up to the
 * given step and updates the button texts. Clicks on the two buttons go to the listener, and
 * showEmptyView changes the flag that the next updateViews reads.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.framework.utils.BarUtils;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustAimCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.listener.OnItemViewClickListener;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class CrossDifficultyAimCourseHeaderItem implements AdapterItemInterface<AdjustAimCourseEntity.CourseListBean>,View.OnClickListener {
    private Context mContext;
    private OnItemViewClickListener mListener;
    private FrameLayout flEmptyView;
    /**
     * True when the empty panel should show. It is set in initViews from the course count, changed
     * by showEmptyView and read in updateViews.
     */
    private boolean mIsShow;
    private LinearLayout llHeader;
    private TextView tvKindyTips;
    private View rootView;
    /**
     * Read only in initViews for its course list and reminder. Later changes to it reach the
     * header only if the views are set up again.
     */
    private AdjustAimCourseEntity aimCourseEntity;
    private TextView tvStep1;
    private TextView tvStep2;
    private TextView tvStep3;
    private TextView tvStep1Descripe;
    private TextView tvStep2Descripe;
    private TextView tvStep3Descripe;
    private View lineStep1;
    private View lineStep2;
    private View lineStep3;
    private View lineStep4;
    private TextView tvDifficulty;
    private TextView tvVersion;
    private View flInnerEmptyView;

    public CrossDifficultyAimCourseHeaderItem(Context context, AdjustAimCourseEntity entity, OnItemViewClickListener listener) {
        mContext = context;
        mListener = listener;
        aimCourseEntity = entity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.studycenter_listview_item_aim_courselist_header;
    }

    @Override
    public void initViews(View root) {
        tvStep1 = root.findViewById(R.id.tv_step1_crossdifficulty_studycenter);
        // Step 1 always counts as reached; renderView also always selects it.
        tvStep1.setSelected(true);
        tvStep2 = root.findViewById(R.id.tv_step2_crossdifficulty_studycenter);
        tvStep3 = root.findViewById(R.id.tv_step3_crossdifficulty_studycenter);
        tvStep1Descripe = root.findViewById(R.id.tv_step1_descripe_crossdifficulty_studycenter);
        tvStep2Descripe = root.findViewById(R.id.tv_step2_descripe_crossdifficulty_studycenter);
        tvStep3Descripe = root.findViewById(R.id.tv_step3_descripe_crossdifficulty_studycenter);
        lineStep1 = root.findViewById(R.id.v_line_step1_crossdifficulty_studycenter);
        lineStep2 = root.findViewById(R.id.v_line_step2_crossdifficulty_studycenter);
        lineStep3 = root.findViewById(R.id.v_line_step3_crossdifficulty_studycenter);
        lineStep4 = root.findViewById(R.id.v_line_step4_crossdifficulty_studycenter);
        tvDifficulty = root.findViewById(R.id.tv_difficulty_adjust_studycenter);
        tvVersion = root.findViewById(R.id.tv_version_adjust_studycenter);
        llHeader = root.findViewById(R.id.ll_header_aimcourse_studycenter);
        flEmptyView = root.findViewById(R.id.fl_emptyview_aimcourse_studycenter);
        flInnerEmptyView = root.findViewById(R.id.ll_emptyview_inner_studycenter);
        tvKindyTips = root.findViewById(R.id.tv_kindy_tips_selectaim_studycenter);
        rootView = root.findViewById(R.id.ll_root_aimcourse_studycenter);
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        Activity activity = (Activity) mContext;
        activity.getWindow().findViewById(android.R.id.content);
        // No courses means the empty panel is shown and the flag is set to true. Any course hides
        // it.
        if (aimCourseEntity.courseList.size() > 0) {
            flEmptyView.setVisibility(View.GONE);
            mIsShow = false;
        } else {
            mIsShow = true;
            flEmptyView.setVisibility(View.VISIBLE);
        }
        // An empty reminder keeps whatever text the layout already has.
        if (!TextUtils.isEmpty(aimCourseEntity.reminder)) {
            tvKindyTips.setText(aimCourseEntity.reminder);
        }
    }

    @Override
    public void bindListener() {
        tvDifficulty.setOnClickListener(this);
        tvVersion.setOnClickListener(this);
    }

    @Override
    public void updateViews(AdjustAimCourseEntity.CourseListBean courseListBean, int position, Object object) {
        if (!mIsShow) {
            flEmptyView.setVisibility(View.GONE);
        } else {
            // The height is worked out after layout, since the header's height is still 0 before
            // it is measured. The listener removes itself, so each registration resizes once, but
            // each updateViews with the flag set adds a new one.
            rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    rootView.removeOnLayoutChangeListener(this);
                    // Remaining height is the screen height minus 44dp, 55dp, the header and the
                    // status bar. For example, on a 1920px screen at density 3 with a 600px header
                    // and a 72px status bar: 1920-132-165-600-72 = 951px.
                    int height = ScreenUtils.getScreenHeight();
                    int height2 = SizeUtils.Dp2Px(mContext, 44);
                    height -= height2;
                    int height3 = SizeUtils.Dp2Px(mContext, 55);
                    height -= height3;
                    height -= llHeader.getHeight();
                    int statusbar = BarUtils.getStatusBarHeight(mContext);
                    height -= statusbar;
                    // The cast assumes the empty panel sits in a RelativeLayout; other parent
                    // params would throw here.
                    RelativeLayout.LayoutParams layoutPrams = (RelativeLayout.LayoutParams) flEmptyView.getLayoutParams();
                    layoutPrams.height = height;
                    flEmptyView.setLayoutParams(layoutPrams);
                }
            });
            flEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param step 1,2,3
     */
    public void renderView(int step, String difficulty, String version) {
        // Empty or null texts leave the previous button text in place, so callers may pass only
        // the value that changed.
        if (!TextUtils.isEmpty(difficulty)) {
            tvDifficulty.setText(difficulty);
        }
        if (!TextUtils.isEmpty(version)) {
            tvVersion.setText(version);
        }
        // Step 1 makes only the first description red. Step 2 adds the second description and the
        // first two lines. Step 3 makes everything red. Values below 2 act like 1, and values
        // above 3 act like 3.
        tvStep1Descripe.setTextColor(Color.parseColor("#f13232"));
        tvStep2Descripe.setTextColor(Color.parseColor(step >= 2 ? "#f13232" : "#999999"));
        tvStep3Descripe.setTextColor(Color.parseColor(step >= 3 ? "#f13232" : "#999999"));
        lineStep1.setBackgroundColor(Color.parseColor(step >= 2 ? "#f13232" : "#dcdcdc"));
        lineStep2.setBackgroundColor(Color.parseColor(step >= 2 ? "#f13232" : "#dcdcdc"));
        lineStep3.setBackgroundColor(Color.parseColor(step >= 3 ? "#f13232" : "#dcdcdc"));
        lineStep4.setBackgroundColor(Color.parseColor(step >= 3 ? "#f13232" : "#dcdcdc"));
        tvStep1.setSelected(true);
        tvStep2.setSelected(step >= 2);
        tvStep3.setSelected(step >= 3);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Both buttons forward their own view id with a second argument of 0, so the listener
        // tells them apart by id. Clicks on any other view are only tracked.
        int id = v.getId();
        if (id == R.id.tv_difficulty_adjust_studycenter) {
            mListener.onItemViewClick(id, 0);
        } else if (id == R.id.tv_version_adjust_studycenter) {
            mListener.onItemViewClick(id, 0);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only sets the flag; nothing is shown or hidden until updateViews runs again.
     */
    public void showEmptyView(boolean flag) {
        mIsShow = flag;
    }
}
