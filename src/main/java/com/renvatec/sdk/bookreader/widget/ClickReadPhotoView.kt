/*
 * Shows one textbook page image and paints mask, smear and border layers over it according to the
 * reader's current track mode. A page change from the view model calls setBookPageInfo, which sets
 * padding and scale type for portrait or landscape and then loads the page image. Each onDraw
 * paints a title background in the top padding and then the image. Next, in an offscreen layer, it
 * paints a dim fill, punches and tints rounded track rectangles during repeat reading, and hands
 * the video tags to the delegate. Zooming is recomputed whenever either of two view-model flows
 * emits. The hosting context must be a BookReaderActivity.
 */
package com.renvatec.sdk.bookreader.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.renvatec.sdk.bookreader.activity.BookReaderActivity
import com.renvatec.sdk.bookreader.data.BaseElementInfo
import com.renvatec.sdk.bookreader.data.BookPage
import com.renvatec.sdk.bookreader.data.TrackInfo
import com.renvatec.sdk.bookreader.data.VideoInfo
import com.renvatec.sdk.bookreader.delegate.track.ITrackTagDraw
import com.renvatec.sdk.bookreader.delegate.track.TrackTagDrawImpl
import com.renvatec.sdk.bookreader.listener.BookPageChangeListener
import com.renvatec.sdk.bookreader.provide.BookDataProvider
import com.renvatec.sdk.bookreader.viewmodel.BookVM
import com.renvatec.sdk.bookreader.widget.photoview.PhotoView
import com.renvatec.sdk.data.TrackMode
import com.renvatec.sdk.nb_tools.glide.ImageRequest
import com.renvatec.sdk.nb_tools.tabletDp2px
import com.renvatec.sdk.sdk_rj.R

import kotlinx.coroutines.launch

/**
 * 用于展示教材图片及轨道模式的遮罩效果
 * 涂抹效果
 */
class ClickReadPhotoView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) :
    PhotoView(context, attributeSet), ITrackTagDraw by TrackTagDrawImpl(), BookPageChangeListener {

    /**
     * 用于记录bookPage
     */
    var bookPage: BookPage? = null

    //本页点读区域
    private var trackInfoList: List<TrackInfo> = arrayListOf()

    //本页视频区域
    private var videoInfoList: List<VideoInfo> = arrayListOf()

    //本页跟读、背诵、不参与交互的区域
    private var trackVideoList: List<BaseElementInfo> = arrayListOf()

    fun getTrackInfoList(): List<TrackInfo> {
        return trackInfoList
    }

    fun getVideoInfoList(): List<VideoInfo> {
        return videoInfoList
    }

    fun getTrackVideoList(): List<BaseElementInfo> {
        return trackVideoList
    }

    /**
     * Setters replace the whole list and invalidate, so the next onDraw uses the new regions.
     */
    fun setTrackInfoList(list: List<TrackInfo>) {
        trackInfoList = list
        invalidate()
    }

    fun setVideoInfoList(list: List<VideoInfo>) {
        videoInfoList = list
        invalidate()
    }

    fun setTrackVideoList(list: List<BaseElementInfo>) {
        trackVideoList = list
        invalidate()
    }

    /**
     * The cast throws if the view is hosted outside a BookReaderActivity, and init reaches it
     * through viewModel, so construction fails in that case.
     */
    private val activity: BookReaderActivity by lazy {
        context as BookReaderActivity
    }

    private val viewModel: BookVM by lazy {
        activity.viewModel
    }

    private val bookDataProvider: BookDataProvider by lazy {
        BookDataProvider.getInstance()
    }

    /**
     * 背景底部颜色
     */
    private val backgroundPaint =
        Paint().apply {
            color = Color.parseColor("#b3000000")
        }

    private val rectRadius by lazy {
        context.tabletDp2px(2F)
    }

    /**
     * 透明区域
     */
    private val transparentRectPaint =
        Paint().apply {
            // CLEAR erases pixels already drawn in the current layer; inside the saveLayer in
            // onDraw it cuts holes in the dim fill so the page image underneath shows through.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

    /**
     * 涂抹范围
     */
    private val repeatRectPaint: Paint =
        Paint().apply {
            color = Color.parseColor("#F6C344")
            // Integer arithmetic gives 30 * 255 / 100 = 7650 / 100 = 76, applied after the color
            // so it overrides that color's own alpha.
            alpha = 30 * 255 / 100
        }

    /**
     * 边框
     */
    private val borderPaint: Paint =
        Paint().apply {
            color = ContextCompat.getColor(context, R.color.pdp_theme)
            style = Paint.Style.STROKE
            strokeWidth = context.tabletDp2px(1F)
            isAntiAlias = true
        }

    /**
     * Both collectors run in the activity's lifecycleScope, so they live as long as the activity
     * rather than this view.
     */
    init {
        initPlayTagDraw(this)
        // 页面监听
        viewModel.addPageChangeListener(this)
        // 监听当前轨道类型变化
        activity.lifecycleScope.launch {
            viewModel.trackModeFlow.collect { updateImageZoomEnable() }
        }

        // 监听缩放是否允许变化
        activity.lifecycleScope.launch {
            viewModel.allowImageZoomEnable.collect { updateImageZoomEnable() }
        }
    }

    /**
     * 是否允许缩放
     */
    internal fun updateImageZoomEnable() {
        // Elvis binds tighter than &&, so a null flag counts as false; e.g. flag true with RECITE
        // enables zoom, while NORMAL, or REPEAT_READING with the helper in process, disables it.
        setZoomable(
            (activity.viewModel.allowImageZoomEnable.value as Boolean?) ?: false &&
                    !(activity.viewModel.currentTrackMode == TrackMode.NORMAL ||
                            (activity.viewModel.currentTrackMode == TrackMode.REPEAT_READING &&
                                    activity.repeatReadingHelper.inProcess())),
        )
    }

    /**
     * 设置图片的padding
     */
    private fun setImageScaleType() {
        setPadding(
            0,
            if (viewModel.isLandscape()) {
                0
            } else {
                bookDataProvider.getBookItemPadding().top
            },
            0,
            if (viewModel.isLandscape()) {
                0
            } else {
                bookDataProvider.getBookItemPadding().bottom
            },
        )

        adjustViewBounds = true
        // In landscape two pages sit side by side: the left page aligns to its end edge and the
        // right page to its start edge, so the images meet in the middle.
        scaleType = if (viewModel.isLandscape()) {
            // 双页
            if (bookPage?.isLeftPage() == true) {
                ImageView.ScaleType.FIT_END
            } else {
                ImageView.ScaleType.FIT_START
            }
        } else {
            // 单页
            null
        }
    }

    /**
     * 设置图片
     */
    fun setBookPageInfo(bookPage: BookPage?, requestListener: (Boolean, Bitmap?) -> Unit) {
        // Must be stored before setImageScaleType, which reads isLeftPage from it.
        this.bookPage = bookPage
        //设置图片展示比例等
        setImageScaleType()
        //设置请求
        ImageRequest.load(this) { request: ImageRequest ->
            request.model = bookPage?.getImageUrl()
            // The bitmap is read when the request finishes and is null if the drawable is not a
            // BitmapDrawable.
            request.requestListener = { success: Boolean ->
                requestListener(success, getImageBitmap())
            }
        }
    }

    /**
     * 当前显示的图片
     */
    fun getImageBitmap(): Bitmap? {
        return (drawable as? BitmapDrawable)?.bitmap
    }

    /**
     * bookPage 变化
     */
    override fun onBookPageChange(
        index: Int,
        bookPage: BookPage?,
    ) {
        // Page changes reload the image and discard the load result.
        setBookPageInfo(bookPage) { _, _ -> }
    }

    /**
     * bitmap图片是否已经显示
     */
    fun bitmapHasShow(): Boolean {
        return getImageBitmap() != null
    }

    override fun onDraw(canvas: Canvas) {
        // Painted before super.onDraw so the image draws over it; it fills only the top padding
        // strip.
        drawTitlePaddingRectBg(canvas)
        super.onDraw(canvas)
        // 绘制遮罩层
        val layerId = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)

        // 绘制填充色
        val currentTrackMode = viewModel.currentTrackMode
        // The dim fill is skipped in NORMAL mode and while repeat reading is in process.
        if (currentTrackMode == TrackMode.RECITE || currentTrackMode == TrackMode.FOLLOW_READING ||
            (currentTrackMode == TrackMode.REPEAT_READING &&
                    !activity.repeatReadingHelper.inProcess())
        ) {
            canvas.drawRect(
                0f,
                0f,
                width.toFloat(),
                height.toFloat(),
                backgroundPaint,

                )
        }

        // Track rectangles from getShowRect are drawn after the padding offset and fitMatrix are
        // applied, so they follow the displayed image.
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
        canvas.concat(fitMatrix)

        // 绘制涂抹效果
        if (currentTrackMode == TrackMode.REPEAT_READING) {
            // While in process, only page tracks found by equality in the helper's
            // allTrackInfoList are smeared; otherwise every track on the page is.
            val list = if (activity.repeatReadingHelper.inProcess()) {
                trackInfoList.filter {
                    activity.repeatReadingHelper.allTrackInfoList.indexOf(it) != -1
                }
            } else {
                trackInfoList
            }
            drawTrackRect(canvas, trackList = list)
        }


        // 绘制跟读，背诵及不参与视频范围
        drawTrackVideoTag(canvas)

        // 绘制完成恢复到快照
        canvas.restoreToCount(layerId)
    }

    /**
     * The drawable is fetched on every draw; in landscape paddingTop is 0, so its bounds are
     * empty.
     */
    private fun drawTitlePaddingRectBg(canvas: Canvas) {
        val drawable = ContextCompat.getDrawable(context, R.drawable.pdp_shape_title_bg)
        drawable?.setBounds(0, 0, width, paddingTop)
        drawable?.draw(canvas)
    }

    /**
     * Order matters: clearing first removes the dim fill under the rectangle, so the tint lands
     * directly on the image, and the border goes on top last.
     */
    private fun drawTrackRect(canvas: Canvas, trackList: List<TrackInfo>) {
        trackList.forEach {
            val showRect = it.getShowRect()
            // 绘制透明区域
            canvas.drawRoundRect(
                showRect,
                rectRadius,
                rectRadius,

                transparentRectPaint,
            )
            // 绘制涂抹范围
            canvas.drawRoundRect(
                showRect,
                rectRadius,
                rectRadius,
                repeatRectPaint,
            )

            canvas.drawRoundRect(
                showRect,
                rectRadius,
                rectRadius,
                borderPaint,
            )
        }
    }
}
