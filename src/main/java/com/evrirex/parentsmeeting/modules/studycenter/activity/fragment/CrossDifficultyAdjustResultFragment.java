/*
 * Reuses AdjustCourseResultFragment unchanged under a separate class name.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.fragment;

public class CrossDifficultyAdjustResultFragment extends AdjustCourseResultFragment {
}
