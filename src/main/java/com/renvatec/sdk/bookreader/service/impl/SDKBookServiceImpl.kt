/*
 * Implements SDKBookService: opening a book with the activity and the optional Bundle extras is
 * handed to JniLib1747814368, and its Boolean result is returned as it is.
 */
package com.renvatec.sdk.bookreader.service.impl

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.fort.andJni.JniLib1747814368
import com.renvatec.sdk.init.service.SDKBookService

class SDKBookServiceImpl : SDKBookService {

    init {
        JniLib1747814368.cV(this, 586)
    }

    override fun openBook(activity: FragmentActivity, extra: Bundle?): Boolean {
        return JniLib1747814368.cZ(this, activity, extra, 585)
    }

}
