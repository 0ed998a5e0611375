/*
 * Places a media player view inside a page element and passes that player, with the view model, to
 * a VideoTranslationProcessor. Element setup and click handling do nothing here, and the location
 * rect is returned unchanged.
 */
package com.renvatec.sdk.bookreader.widget.reader

import android.content.Context
import android.graphics.RectF
import com.renvatec.sdk.bookreader.data.VideoInfo
import com.renvatec.sdk.bookreader.widget.reader.translation.TranslationView
import com.renvatec.sdk.bookreader.widget.reader.translation.VideoTranslationProcessor
import com.renvatec.sdk.nb_tools.media.ui.NBPlayerView

class VideoElementView(context: Context) : BaseElementView<VideoInfo>(context) {

    private val playerView: NBPlayerView by lazy { NBPlayerView(context) }
    private val translationView: TranslationView by lazy { TranslationView(context) }
    /**
     * Reading playerView here forces its lazy creation during construction, before the init block
     * adds it as a child.
     */
    private val videoTranslationTask = VideoTranslationProcessor(viewModel, playerView)

    init {
        addPlayerView()
    }

    override fun addElementToPage(
        container: BaseElementContainer<*>,
        elementInfo: VideoInfo
    ): BaseElementView<VideoInfo> {
        // Adds nothing to the base behaviour.
        return super.addElementToPage(container, elementInfo)
    }

    override fun initElementInfo(info: VideoInfo, isAdd: Boolean) {
    }

    override fun modifiedLocationRect(rectF: RectF): RectF {
        return rectF
    }

    override fun onElementClick() = Unit

    private fun addPlayerView() {
        addView(playerView)
    }
}
