package com.renvatec.sdk.init.service

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Opens a book of the reader SDK from a host activity; the extra carries the open parameters.
 * Returns whether the book was opened.
 */
interface SDKBookService {
    fun openBook(activity: FragmentActivity, extra: Bundle?): Boolean
}
