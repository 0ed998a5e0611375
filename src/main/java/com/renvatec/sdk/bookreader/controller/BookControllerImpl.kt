/*
 * Implements the SDK's book controller for one reader activity by forwarding each call to the
 * activity, the view model, the repeat-reading helper or the book data provider. The provider,
 * both reading helpers and the view model are built lazily on first use, and the helpers and view
 * model are all handed the same provider, so the page, mode and book data read here are the ones
 * the reading modes work on.
 */
package com.renvatec.sdk.bookreader.controller

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.renvatec.sdk.bookreader.activity.BookReaderActivity
import com.renvatec.sdk.bookreader.constant.BookPlayMode
import com.renvatec.sdk.bookreader.helper.ContinueReadingHelper
import com.renvatec.sdk.bookreader.helper.RepeatReadingHelper
import com.renvatec.sdk.bookreader.provide.BookDataProvider
import com.renvatec.sdk.bookreader.viewmodel.BookVM
import com.renvatec.sdk.data.PdpSDKBookInfo
import com.renvatec.sdk.data.TrackMode
import com.renvatec.sdk.init.manager.IBookController

class BookControllerImpl(private val activity: BookReaderActivity) : IBookController {

    /**
     * One provider per controller, shared by both helpers and the view model below.
     */
    private val bookDataProvider by lazy { BookDataProvider(activity) }
    private val continueReadingHelper by lazy { ContinueReadingHelper(activity, bookDataProvider) }
    private val repeatReadingHelper by lazy { RepeatReadingHelper(activity, bookDataProvider) }
    private val viewModel by lazy { BookVM(bookDataProvider, continueReadingHelper, repeatReadingHelper) }
    /**
     * Built once, full size, with an id generated at runtime; every getCustomContainer call
     * returns this same view.
     */
    private val _customContainer by lazy { FrameLayout(activity).apply { id=View.generateViewId()
        layoutParams=ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT) } }

    override fun getCustomContainer(): FrameLayout {
        return _customContainer
    }

    override fun getExperiencePageNoList(): List<String> {
        // Yields an empty list when no book is loaded or it has no experience page ids.
        return bookDataProvider.magicBook?.experiencePageIds?.map { it.pageNo } ?: mutableListOf()
    }

    override fun closeBook() {
        activity.finish()
    }

    override fun enterContinueReading() {
        viewModel.enterContinueReadingMode()
    }

    override fun resumeContinueReading() {
        viewModel.resumeContinueReadingMode()
    }

    override fun pauseContinueReading() {
       viewModel.pauseContinueReadingMode()
    }

    override fun exitContinueReading() {
        viewModel.exitContinueReadingMode()
    }

    override fun enterRepeatReading() {
        viewModel.enterRepeatReadingMode()
    }

    override fun resumeRepeatReading() {
        viewModel.resumeRepeatReadingMode()
    }

    override fun pauseRepeatReading() {
        // Unlike the other repeat-reading calls, pausing goes straight to the helper rather than
        // through the view model.
        repeatReadingHelper.pause()
    }

    override fun exitRepeatReading() {
        viewModel.exitRepeatReadingMode()
    }

    override fun stopClickTrackPlay() {
        viewModel.stopClickTrackPlay()
    }

    override fun getCurrentPageInfo(): PdpSDKBookInfo {
        return PdpSDKBookInfo(bookDataProvider.getCurrentPage())
    }

    override fun isCatalogV3(): Boolean {
        // False when paper data or its config is null, because null == 3 is false.
        return bookDataProvider.paperData?.configDto?.catalog == 3
    }

    override fun getCurrentTrackMode(): TrackMode {
        // TRACK maps to SINGLE and PAGE to PAGE; every other mode falls back to ORDER.
        return when (bookDataProvider.getCurrentMode()) {
            BookPlayMode.TRACK -> TrackMode.SINGLE
            BookPlayMode.PAGE -> TrackMode.PAGE
            else -> TrackMode.ORDER
        }
    }

}
