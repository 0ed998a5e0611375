/*
 * Adds no members; all behaviour comes from AdjustCourseResultFragment.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.fragment;

public class CoursePlanAdjustResultFragment extends AdjustCourseResultFragment {
}
