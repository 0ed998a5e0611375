/*
 * Handles both buttons of the activity's studyDialog. Each button dismisses it, and the right
 * button also scrolls to the index of the "激活商品" entry in titleName.
 */
package com.garrora.publish.course.activity.camera

import com.garrora.publish.course.studyinterface.DialogInterface

class BookCameraActivityInitObs10Listener1 internal constructor(private val activity: BookCameraActivity) : DialogInterface {
    override fun leftButtonClick() {
        activity.studyDialog?.dismissDialog()
    }

    override fun rightButtonClick() {
        activity.studyDialog?.dismissDialog()
        activity.scrollToX(activity.titleName.indexOf("激活商品"))
    }
}
