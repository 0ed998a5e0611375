package com.renvatec.sdk.callback

import android.content.Context
import com.renvatec.sdk.data.BuyDialogStyleConfig
import com.renvatec.sdk.data.PdpSDKBookInfo
import com.renvatec.sdk.data.PdpSDKButton
import com.renvatec.sdk.data.SimpleEvaluationResult
import com.renvatec.sdk.init.manager.IBookController

/**
 * What the reader tells the host: loading, opening and closing a book, the controller of the open
 * book, buy prompts, rotation, button presses, page changes, evaluation results and the back key.
 */
interface PdpSDKCallback {

    fun onReaderLoadSuccess(bookInfo: PdpSDKBookInfo)

    fun onReaderLoadFail(throwable: Throwable)

    fun bookOpened(bookInfo: PdpSDKBookInfo)

    fun bookControllerCallback(bookInfo: PdpSDKBookInfo, iBookController: IBookController)

    fun bookClosed(pdpSDKBookInfo: PdpSDKBookInfo)

    /** True when the host shows its own buy prompt. */
    fun showBuyAlert(context: Context, bookInfo: PdpSDKBookInfo): Boolean

    /** The style of the SDK's buy prompt; null keeps its default. */
    fun defaultBuyAlertStyle(bookInfo: PdpSDKBookInfo): BuyDialogStyleConfig?

    fun onOrientationChanged(isLandScape: Boolean, bookInfo: PdpSDKBookInfo)

    fun onButtonPress(sdkButton: PdpSDKButton, bookInfo: PdpSDKBookInfo)

    fun onBookPageChanged(bookInfo: PdpSDKBookInfo)

    fun onEvalResult(pdpSDKBookInfo: PdpSDKBookInfo, evaluationResult: SimpleEvaluationResult)

    fun onWholePageEvalResult(bookInfo: PdpSDKBookInfo, evaluationResult: List<SimpleEvaluationResult>)

    /** True when the host handled the back key itself. */
    fun onBackPress(bookInfo: PdpSDKBookInfo): Boolean
}
