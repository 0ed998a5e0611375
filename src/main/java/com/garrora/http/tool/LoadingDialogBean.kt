/*
 * Immutable settings for a loading dialog, with an optional Rx disposable.
 */
package com.garrora.http.tool

import io.reactivex.disposables.Disposable

data class LoadingDialogBean(
    val angle: Int = 0,
    val msg: String = "",
    val isDelayShow: Boolean = false,
    val disposable: Disposable? = null
)
