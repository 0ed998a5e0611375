/*
 * Draws a horizontal stepped slider: a track, a bitmap-textured stretch from the left end to a
 * draggable knob, and a dot with a number label for each step value between start and end. Layout
 * supplies the width; onLayout then builds the texture shader and calls initPoints, which makes
 * one SeekData per stepped value and puts the knob on the default value. Touch moves the knob and
 * reports the nearest dot to the listener, and on release a main-thread Handler runnable eases the
 * knob onto that dot. A separate progress/max fill is also drawn, and the vertical orientation
 * draws only that fill.
 */
package com.garrora.publish.monkeybook.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.monkeybook.R

import kotlin.math.abs
import kotlin.ranges.IntRange

/**
 * Every touch event is consumed, and listener callbacks get the step value together with its x
 * position in pixels.
 */
class CustomSeekBar(context: Context, attr: AttributeSet?) : View(context, attr) {
    val TAG = "CustomSeekBar"

    var end = 10
    var start = 0
    var step = 1
    /**
     * Number of step gaps, recomputed only by setRange; for example start 0, end 10, step 2 gives
     * 5.
     */
    var count = end - start
    /**
     * Raw pixels, 30 unless mk_dragHeight is set; half of it is the track's y and left inset, and
     * two thirds of it is the track stroke width.
     */
    var dragHeight = 0f
    /**
     * Both margins are in dp and are converted in initPoints; setRange sets each to 0 when the
     * range touches 0 or 100, otherwise to 20.
     */
    var rightMargin = 20
    var leftMargin = 0
    var progressStartY = 0f

    var realWidth = 0
    var splitWidth = 0f
    var startX = 0f //第一个点的起始位置
    var startY = 0
    /**
     * Ordered by value, ascending, and rebuilt by initPoints.
     */
    var circleList = arrayListOf<SeekData>()
    var dragPoint = PointF()
    /**
     * True between a MOVE and the following UP; while it is set, the snap runnable exits without
     * rescheduling.
     */
    var draging = false

    private val defaultBgColor = Color.parseColor("#d48f0b")
    private val defaultFgColor = Color.parseColor("#f98a22")
    private val defaultBoundColor = -0x1000000

    private var bgColor = 0 //the background color of progress bar | 进度条背景色
    private var fgColor = 0 //the foreground color of orogress bar | 进度条当前进度颜色
    private var borderColor = 0     //the color of bound | 边框颜色
    var boundWidth: Float = 0f //the width of bound | 边框宽度
    private var orientation = 0  //the orientation of the ProgressBar (vertical or horizontal) | 水平进度条还是垂直进度条
    /**
     * The setter does not clamp; onDraw forces the value into 0..max and writes it back.
     */
    var progress: Int = 0    //the current progress of the ProgressBar ,from 0 to MAX | 当前进度
        set(value) {
            field = value
            invalidate()
        }
    var default = 0
    var max: Int = 0    //the max progress of the ProgressBar, default is 100 | 最大值
        set(value) {
            field = value
            invalidate()
        }
    private var stopX = 0f   //the current X position of the ProgressBar , from 0 to width with progress | 当前X坐标
    private var stopY = 0f   //the current Y position of the ProgressBar ,from 0 to height with progress | 当前y坐标
    private var topPadding = 0
    private var mWidth: Int = 0
    private var mHeight: Int = 0

    var boundPaint: Paint? = null    //画笔
    var circlePaint: Paint? = null
    var textPaint: Paint? = null

    var dragColor = Color.parseColor("#FFDF76")

    var shaderBitmap: Bitmap? = null
    /**
     * Tiled in both directions; initBitmapShader replaces it once the view has a width.
     */
    var bitmapShader = BitmapShader(BitmapFactory.decodeResource(context.resources, R.drawable.eval_seekbar_color_line), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)

    //绘制渐变色rec
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        strokeCap = Paint.Cap.ROUND
    }
    var hasBound = false //是否有边框

    private lateinit var handler: Handler


    var listener: OnProgressChangedListener? = null

    interface OnProgressChangedListener {
        fun onProgressChanged(customSeekBar: CustomSeekBar, progress: Int, progressFloat: Float)
    }

    /**
     * A BitmapDrawable hands back its own bitmap; any other drawable is painted into a new bitmap
     * realWidth wide and intrinsic-height tall, so both must be positive or createBitmap throws.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        //建立对应bitmap
        val bitmap = Bitmap.createBitmap(realWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        //建立对应bitmap的画布
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        //把drawable内容画到画布上
        drawable.draw(canvas)
        return bitmap
    }

    init {
        handler = Handler(Looper.getMainLooper())
        val ta = context.obtainStyledAttributes(attr, R.styleable.mk_ProgressBar)
        if (ta != null) {
            bgColor = ta.getColor(R.styleable.mk_ProgressBar_mk_bgColor, defaultBgColor)
            fgColor = ta.getColor(R.styleable.mk_ProgressBar_mk_fgColor, defaultFgColor)
            borderColor = ta.getColor(R.styleable.mk_ProgressBar_mk_boundColor, defaultBoundColor)
            boundWidth = ta.getDimension(R.styleable.mk_ProgressBar_mk_boundWidth, 0f)
            dragHeight = ta.getDimension(R.styleable.mk_ProgressBar_mk_dragHeight, 30f)
            orientation = ta.getInt(R.styleable.mk_ProgressBar_mk_orientation, 0)
            max = ta.getInteger(R.styleable.mk_ProgressBar_mk_max, 100)
            progress = ta.getInteger(R.styleable.mk_ProgressBar_mk_progress, 0)
        } else {
            bgColor = defaultBgColor
            fgColor = defaultFgColor
            orientation = 0
            max = 100
            progress = 0
        }
        ta?.recycle()

        // The border is only used when a positive mk_boundWidth was given.
        if (boundWidth > 0) {
            hasBound = true
        }

        boundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = borderColor
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }

        circlePaint = Paint().apply {
            color = Color.WHITE
            isAntiAlias = true
        }
        textPaint = Paint().apply {
            color = Color.BLACK
            isAntiAlias = true
        }
        topPadding = dp2px(30)
        progressStartY = topPadding.toFloat()
        // This overrides the line above, so the track centre sits at dragHeight / 2.
        progressStartY = dragHeight / 2
    }

    /**
     * Before layout, initPoints returns at once and the dots are built later in onLayout. For
     * example setRange(0, 100, 10) gives count 10 with both margins 0. Returns this so calls can
     * be chained.
     */
    fun setRange(start: Int, end: Int, step: Int = 1, default: Int = start): CustomSeekBar {
        this.start = start
        this.end = end
        this.step = step
        this.default = default
        this.count = (end - start) / step
        this.leftMargin = if (start == 0) 0 else 20
        this.rightMargin = if (end == 100) 0 else 20
        initPoints()
        return this
    }

    /**
     * The default for default is range.first, the start of the new range.
     */
    fun setRange(range: IntRange, step: Int = 1, default: Int = range.first): CustomSeekBar {
        // The range's last value becomes end; the range's own step is not read, only the step
        // parameter.
        this.start = range.first
        this.end = range.last
        this.step = step
        this.default = default
        this.count = (end - start) / step
        this.leftMargin = if (start == 0) 0 else 20
        this.rightMargin = if (end == 100) 0 else 20
        initPoints()
        return this
    }

    /**
     * With realWidth 1000, dragHeight 30, margins 0 and count 10: splitWidth = (1000 - 30) / 10 =
     * 97, startX = 15, so the dots sit at x = 15, 112, ..., 985. When no dot equals default, downX
     * stays 0 and setDragPoint clamps the knob to startX.
     */
    fun initPoints() {
        if (realWidth <= 0) {
            return
        }
        splitWidth = ((realWidth - dragHeight - dp2px(
            leftMargin + rightMargin
        )) / count)
        startX = (dragHeight / 2 + dp2px(leftMargin))
        circleList.clear()
        var target = start
        var downX = 0f
        while (target <= end) {
            // Only values that are multiples of step get a dot; the dot's slot is (target - start)
            // / step in integer division.
            if (target % step == 0) {
                val leftMargin = if (target == start) 0f else (target - start) / step * splitWidth  //左边距
                val pointF = PointF(startX + leftMargin, progressStartY)
                circleList.add(SeekData(target, pointF))
                if (target == default) {
                    downX = pointF.x
                    // The listener is told about the default value each time the points are
                    // rebuilt.
                    listener?.onProgressChanged(this, target, startX + leftMargin)
                }
            }

            target++
        }
        setDragPoint(downX)
        invalidate()
    }

    /**
     * The shader is built once, and the dots are rebuilt only when the width changes, which is
     * also when a range set before layout takes effect.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val widthChanged = realWidth != right - left
        realWidth = right - left
        if (realWidth > 0 && shaderBitmap == null) {
            initBitmapShader()
        }
        if (widthChanged) {
            initPoints()
        }
    }

    fun initBitmapShader() {
        val bitmapDrawable = resources.getDrawable(R.drawable.eval_seek_color)
        shaderBitmap = drawableToBitmap(bitmapDrawable)
        if (shaderBitmap != null) {
            bitmapShader = BitmapShader(
                shaderBitmap!!,
                Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT
            )
        }
    }

    /**
     * Clamps x to the first dot's x and, when there are at least two dots, to the last dot's x. It
     * does not redraw; callers invalidate.
     */
    fun setDragPoint(x: Float, y: Float = progressStartY) {
        var nowx = x
        if (x < startX) nowx = startX
        if (circleList.lastIndex > 0) {
            val data = circleList[circleList.lastIndex]
            if (x > data.point.x) nowx = data.point.x
        }
        dragPoint.apply {
            this.x = nowx
            this.y = y
        }

    }

    var downX = 0f
    /**
     * DOWN jumps the knob to the finger; MOVE shifts it by the finger's change since the last
     * event and reports the dot nearest the finger rather than the knob; UP animates the knob onto
     * the nearest dot.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = x
                setDragPoint(x)
            }
            MotionEvent.ACTION_MOVE -> {
                draging = true
                val deltaX = x - downX
                setDragPoint(dragPoint.x + deltaX)
                downX = x
                val target = getMixIndexByX(x)
                listener?.onProgressChanged(this, circleList[target].text, circleList[target].point.x)
            }
            MotionEvent.ACTION_UP -> {
                draging = false
                val target = getMixIndexByX(x)
                val deltaX = dragPoint.x - circleList[target].point.x
                startAnimToIndex(target, deltaX)
                listener?.onProgressChanged(this, circleList[target].text, circleList[target].point.x)
            }
        }
        invalidate()
        return true
    }

    /**
     * Returns the index of the dot whose x is closest to x; on a tie the strict < keeps the lower
     * index, and an empty list gives -1.
     */
    fun getMixIndexByX(x: Float): Int {
        var target = -1
        var currentMin = Float.MAX_VALUE
        circleList.forEachIndexed { index, data: SeekData ->
            val delta = abs(data.point.x - x)
            if (delta < currentMin) {
                currentMin = delta
                target = index
            }
        }
        return target
    }

    var animRunnable: Runnable? = null

    /**
     * 滚动拖动点
     */
    fun startAnimToIndex(index: Int, deltaX: Float) {
        // Each run moves the knob a tenth of the way to the target and reposts itself after 10 ms,
        // stopping once it is within 1 px. From 50 px away that is 45, 40.5, and so on, taking
        // about 38 steps. An index past the end is clamped to the last dot.
        animRunnable = Runnable {
            val targetIndex = index
            if (draging) return@Runnable
            try {
                var i = targetIndex
                if (targetIndex >= circleList.size) {
                    i = circleList.size - 1
                }
                val targetX = circleList[i]
                var deltaX2 = dragPoint.x - targetX.point.x
                deltaX2 = deltaX2 / 10
                val x2 = dragPoint.x - deltaX2
                dragPoint.x = x2
                if (abs(dragPoint.x - targetX.point.x) <= 1) {
                    // Ending clears every pending callback on this handler, not only this
                    // runnable.
                    handler.removeCallbacksAndMessages(null)
                } else {
                    postInvalidate()
                    handler.postDelayed(animRunnable!!, 10)
                }
            } catch (e: Exception) {
                BookLogger.e(TAG, "exception : ${e.message}")
            }
        }
        handler.post(animRunnable!!)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.mWidth = w
        this.mHeight = h
    }

    /**
     * In the horizontal case mHeight is half the view height. The background line runs from
     * dragHeight / 2 to width - mHeight / 2; after it come the progress fill, the textured line up
     * to the knob, the dots with their labels, and finally the knob.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        this.mWidth = width
        this.mHeight = height / 2
        if (progress < 0) {
            progress = 0
        }
        if (max <= 0) {
            max = 100
        }
        if (progress > max) {
            progress = max
        }

        if (orientation == 0) {
            val circleR = dragHeight * 2 / 3

            if (hasBound) {
                paint.strokeWidth = mHeight - boundWidth * 2
                boundPaint?.strokeWidth = mHeight.toFloat()
            } else {
                paint.strokeWidth = circleR
            }
            paint.color = bgColor
            paint.strokeWidth = circleR
            paint.shader = null
            canvas.drawLine(dragHeight / 2,
                    progressStartY, mWidth.toFloat() - mHeight / 2,
                    progressStartY, paint) //绘制进度条背景
            //正在指示的进度条颜色

            paint.color = fgColor
            paint.strokeWidth = circleR
            boundPaint?.strokeWidth = paint.strokeWidth
            // Integer arithmetic happens before conversion: width 1000, progress 33, max 100 gives
            // 330.
            stopX = (mWidth * progress / max).toFloat()
            // The fill is skipped until it is at least mHeight long, so round caps never reach
            // past the start.
            if (stopX >= mHeight) {
                if (hasBound && boundPaint != null) {
                    canvas.drawLine((0 + mHeight / 2).toFloat(), progressStartY,
                            (stopX - mHeight / 2), progressStartY, boundPaint!!) //绘制边缘
                }
                canvas.drawLine((0 + mHeight / 2).toFloat(), progressStartY,
                        (stopX - mHeight / 2), progressStartY, paint) //绘制进度条

            }
            circlePaint?.color = Color.WHITE
            textPaint?.textSize = sp2px(16).toFloat()
            paint.shader = bitmapShader
            canvas.drawLine(dragHeight / 2, progressStartY, dragPoint.x, progressStartY, paint)
            val select = getMixIndexByX(dragPoint.x)

            val realDragR = circleR / 3
            circleList.forEachIndexed { index, data ->
                val x = data.point.x
                val y = data.point.y
                // Dot radius is circleR / 3 and the knob's radius is twice that.
                canvas.drawCircle(x, y, realDragR, circlePaint!!)
                textPaint?.let {
                    val content = data.text.toString()
                    val width = it.measureText(content)
                    val textX = data.point.x - width / 2
                    // The label of the dot nearest the knob is black, and the others are gray.
                    it.color = if (index == select) {
                        Color.BLACK
                    } else {
                        Color.GRAY
                    }
                    // The baseline sits below the track, at dragHeight * 4 / 3 plus 10 dp.
                    val textY = dragHeight / 3 * 4 + dp2px(10)
                    canvas.drawText(content, textX, textY, textPaint!!)
                }
            }
            circlePaint?.color = dragColor
            canvas.drawCircle(dragPoint.x, dragPoint.y, realDragR * 2, circlePaint!!)
        } else {
            // The vertical bar uses the full height and a stroke as wide as the view, inset by
            // half the width at both ends.
            this.mHeight = height
            paint.strokeWidth = mWidth.toFloat()
            //画笔颜色
            paint.color = bgColor
            canvas.drawLine(mWidth / 2f,
                    (0 + mWidth / 2).toFloat(), mWidth / 2f,
                    (mHeight - mWidth / 2).toFloat(), paint) //绘制进度条背景
            paint.color = fgColor
            //正在指示的进度条颜色
            stopY = (mHeight * progress / max).toFloat()

            if (stopY >= mWidth) {
                canvas.drawLine(mWidth / 2f,
                        (0 + mWidth / 2).toFloat(), mWidth / 2f,
                        (stopY - mWidth / 2), paint) //绘制进度条
            }
        }
    }

    /**
     * Uses the system display metrics rather than the view's context, and truncates to Int.
     */
    fun dp2px(dp: Int): Int {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
                Resources.getSystem().displayMetrics).toInt()
    }

    fun sp2px(sp: Int): Int {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, sp.toFloat(),
                Resources.getSystem().displayMetrics).toInt()
    }


    fun setOnProgressChangedListener(listener: OnProgressChangedListener) {
        this.listener = listener
    }

    /**
     * text is the step value used as the label, and point is the dot's centre.
     */
    data class SeekData(var text: Int, var point: PointF)
}
