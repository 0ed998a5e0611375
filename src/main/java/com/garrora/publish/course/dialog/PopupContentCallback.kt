/*
 * Reports the result of fetching popup content: title and message, or an error.
 */
package com.garrora.publish.course.dialog

/**
 * 弹窗弹出内容的成功、失败回调
 *
 */
interface PopupContentCallback {
    /**
     * The message is never null, but the title may be null.
     */
    fun onPopupContentFetched(title: String?, message: String)
    /**
     * The error passed in may be null.
     */
    fun onPopupContentFetchError(error: Throwable?)
}
