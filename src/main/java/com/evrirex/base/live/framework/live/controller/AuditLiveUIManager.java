/*
 * Adapts LiveUIManager's layout switching by rewriting the aspect ratios of anchor views fetched
 * through the inherited activityProvider. Each change reads a view's
 * ConstraintLayout.LayoutParams, sets dimensionRatio and passes the params back with
 * setLayoutParams so the new ratio takes effect on the next layout pass. All three 1v6 variants
 * collapse onto change1v6UiConstrainTo1v6, and the 1v6 three-screen switch reuses the general
 * three-screen switch. The half-body and three-screen switches mirror each other: 16:9 with the
 * teacher anchor gone versus 4:3 with it visible.
 */
package com.evrirex.base.live.framework.live.controller;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.base.live.framework.interfaces.ILiveActivityProvider;
import com.evrirex.base.live.framework.live.constant.LivePatterns;
import com.evrirex.base.liveframework.R;

/**
 * 名校精品课 直播页UI控制
 *
 */
public class AuditLiveUIManager extends LiveUIManager {


    public AuditLiveUIManager(ILiveActivityProvider activityProvider) {
        super(activityProvider);
    }

    @Override
    protected void change1v6UiConstrainTo1v6() {

        View livePptAnchorPoint = activityProvider.findViewById4Activity(R.id.live_ppt_canvas_anchor_point);
        // The cast needs the anchor's parent to be a ConstraintLayout; any other parent type
        // throws ClassCastException.
        ConstraintLayout.LayoutParams pptAnchorParams = (ConstraintLayout.LayoutParams) livePptAnchorPoint.getLayoutParams();
        // Example: pattern 38 gives "4:3", while pattern 1 matches none of 32, 38 or 39 and gives
        // "16:9"; only the PPT anchor changes, and the teacher and student anchors keep whatever
        // state an earlier switch left.
        pptAnchorParams.dimensionRatio = LivePatterns.LIVE_PATTERN_QUALITY == activityProvider.getPattern() || LivePatterns.LIVE_PATTERN_NEW_MOD_QUALITY == activityProvider.getPattern()
                || LivePatterns.LIVE_PATTERN_NEW_MOD_RECORD_QUALITY == activityProvider.getPattern() ? "4:3" : "16:9";
        livePptAnchorPoint.setLayoutParams(pptAnchorParams);

    }

    @Override
    protected void change1v6UiConstrainTo1v6Pad() {
        change1v6UiConstrainTo1v6();
    }

    @Override
    protected void change1v6UiConstrain2HalfBody() {

        // Half-body here only resizes the PPT anchor; unlike changeUiConstrain2HalfBody it leaves
        // the teacher anchor's visibility untouched.
        change1v6UiConstrainTo1v6();
    }

    @Override
    protected void change1v6UiConstrain2ThreeScreen() {
        // changeUiConstrain2ThreeScreen writes fixed 4:3 ratios without reading its argument, so
        // the null passed here has no effect.
        changeUiConstrain2ThreeScreen(null);
    }

    @Override
    protected void changeUiConstrain2HalfBody() {
        View livePptAnchorPoint = activityProvider.findViewById4Activity(R.id.live_ppt_canvas_anchor_point);
        View liveTeacherAnchorPoint = activityProvider.findViewById4Activity(R.id.live_teacher_header_anchor_point);
        View liveStudentAnchorPoint = activityProvider.findViewById4Activity(R.id.live_student_header_anchor_point);

        ConstraintLayout.LayoutParams pptAnchorParams = (ConstraintLayout.LayoutParams) livePptAnchorPoint.getLayoutParams();
        pptAnchorParams.dimensionRatio = "16:9";
        livePptAnchorPoint.setLayoutParams(pptAnchorParams);

        // GONE takes the teacher anchor out of the layout entirely; in this class only
        // changeUiConstrain2ThreeScreen makes it VISIBLE again.
        liveTeacherAnchorPoint.setVisibility(View.GONE);

        ConstraintLayout.LayoutParams studentAnchorParams = (ConstraintLayout.LayoutParams) liveStudentAnchorPoint.getLayoutParams();
        studentAnchorParams.dimensionRatio = "16:9";
        liveStudentAnchorPoint.setLayoutParams(studentAnchorParams);

    }

    @Override
    protected void changeUiConstrain2ThreeScreen(String dimensionRatio) {
        View livePptAnchorPoint = activityProvider.findViewById4Activity(R.id.live_ppt_canvas_anchor_point);
        View liveTeacherAnchorPoint = activityProvider.findViewById4Activity(R.id.live_teacher_header_anchor_point);
        View liveStudentAnchorPoint = activityProvider.findViewById4Activity(R.id.live_student_header_anchor_point);
        ConstraintLayout.LayoutParams pptAnchorParams = (ConstraintLayout.LayoutParams) livePptAnchorPoint.getLayoutParams();
        pptAnchorParams.dimensionRatio = "4:3";
        livePptAnchorPoint.setLayoutParams(pptAnchorParams);
        liveTeacherAnchorPoint.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams studentAnchorParams = (ConstraintLayout.LayoutParams) liveStudentAnchorPoint.getLayoutParams();
        studentAnchorParams.dimensionRatio = "4:3";
        liveStudentAnchorPoint.setLayoutParams(studentAnchorParams);

    }
}
