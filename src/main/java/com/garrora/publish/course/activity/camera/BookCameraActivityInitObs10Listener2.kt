/*
 * When the right button of the activity's studyDialog is pressed, it dismisses that dialog and
 * then finishes the activity.
 */
package com.garrora.publish.course.activity.camera

import com.garrora.publish.course.studyinterface.DialogInterface

class BookCameraActivityInitObs10Listener2 internal constructor(private val activity: BookCameraActivity) : DialogInterface {
    override fun rightButtonClick() {
        activity.studyDialog?.dismissDialog()
        activity.finish()
    }
}
