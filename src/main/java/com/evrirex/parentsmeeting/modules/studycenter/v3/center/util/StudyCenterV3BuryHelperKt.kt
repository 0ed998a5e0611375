/*
 * Stores a StudyCenterV3BuryHelper as a tag on the activity's content view, so any Context that
 * resolves to that activity reaches the same helper. Bind sets the tag, unbind clears it, and get
 * reads it back. Each one does nothing, or returns null, when there is no activity, the activity
 * isn't available, or the content view is missing.
 */
@file:JvmName("StudyCenterV3BuryHelperKt")

package com.evrirex.parentsmeeting.modules.studycenter.v3.center.util

import android.content.Context
import android.view.View

import com.evrirex.common.util.ActivityUtil
import com.evrirex.parentsmeeting.modules.studycenter.R

fun Context.bindStudyCenterV3BuryHelper(helper: StudyCenterV3BuryHelper?) {
    val activity = ActivityUtil.getActivity(this)
    if (activity == null || !ActivityUtil.isActivityAvailable(activity)) return
    val parent = activity.findViewById<View?>(android.R.id.content) ?: return
    // Binding again replaces the earlier helper, and passing null has the same effect as
    // unbinding.
    parent.setTag(R.id.study_center_v3_fragment_bury_helper, helper)
}

fun Context.unbindStudyCenterV3BuryHelper() {
    val activity = ActivityUtil.getActivity(this)
    if (activity == null || !ActivityUtil.isActivityAvailable(activity)) return
    val parent = activity.findViewById<View?>(android.R.id.content) ?: return
    parent.setTag(R.id.study_center_v3_fragment_bury_helper, null)
}

fun Context.getStudyCenterV3BuryHelper(): StudyCenterV3BuryHelper? {
    val activity = ActivityUtil.getActivity(this)
    if (activity == null || !ActivityUtil.isActivityAvailable(activity)) return null
    val parent = activity.findViewById<View?>(android.R.id.content)
    // The safe cast yields null when the tag is empty or holds another type.
    return parent?.getTag(R.id.study_center_v3_fragment_bury_helper) as? StudyCenterV3BuryHelper
}
