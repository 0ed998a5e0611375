package com.garrora.ssw.lib.search.crop.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.garrora.ssw.lib.search.crop.edge.Edge
import com.garrora.ssw.lib.search.crop.edge.EdgePair
import kotlin.math.abs

/**
 * 裁切选框：在图片的显示区域内画出选框（框外变暗），拖动边/角改变大小，拖动框内移动选框。
 * 选框位置也可以用相对图片显示区域的留白比例（左上右下）设置和读取。
 */
class CropOverlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    /** 图片在本视图中的显示区域 */
    private val imageRect = RectF()

    /** 选框，本视图坐标 */
    val cropRect = RectF()

    /** 0 不显示参考线，1 拖动时显示，2 一直显示 */
    var guidelines = 1
        set(value) {
            field = value
            invalidate()
        }

    /** 框外遮罩的圆角 */
    var cornerRadius = 0f
        set(value) {
            field = value
            invalidate()
        }

    /** 选框最小边长（像素） */
    val minCropSize: Float = 40f * resources.displayMetrics.density

    /** 拖动回调：拖动中为 false，松手时为 true */
    var touchCallback: ((Boolean) -> Unit)? = null

    private val touchSlop = 24f * resources.displayMetrics.density
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#99000000") }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2f * resources.displayMetrics.density
    }
    private val guidePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#AAFFFFFF")
        strokeWidth = 1f * resources.displayMetrics.density
    }
    private val maskPath = Path()

    private var pressedEdges: EdgePair? = null
    private var moving = false
    private var lastX = 0f
    private var lastY = 0f

    /**
     * 图片显示区域变化时，选框按原来的留白比例重新放置
     */
    fun setImageRect(rect: RectF) {
        val padding = if (imageRect.isEmpty) null else getPaddingFraction()
        imageRect.set(rect)
        if (padding != null) setPaddingFraction(padding) else cropRect.set(rect)
        invalidate()
    }

    fun getImageRect(): RectF = RectF(imageRect)

    /**
     * @param padding 左上右下的留白，占图片显示宽/高的比例，如 RectF(0f, 0.33f, 0f, 0.33f)
     */
    fun setPaddingFraction(padding: RectF) {
        if (imageRect.isEmpty) return
        val w = imageRect.width()
        val h = imageRect.height()
        cropRect.set(
            imageRect.left + w * padding.left.coerceIn(0f, 1f),
            imageRect.top + h * padding.top.coerceIn(0f, 1f),
            imageRect.right - w * padding.right.coerceIn(0f, 1f),
            imageRect.bottom - h * padding.bottom.coerceIn(0f, 1f)
        )
        ensureMinSize()
        invalidate()
    }

    fun getPaddingFraction(): RectF {
        if (imageRect.isEmpty) return RectF()
        val w = imageRect.width()
        val h = imageRect.height()
        return RectF(
            (cropRect.left - imageRect.left) / w,
            (cropRect.top - imageRect.top) / h,
            (imageRect.right - cropRect.right) / w,
            (imageRect.bottom - cropRect.bottom) / h
        )
    }

    private fun ensureMinSize() {
        val minW = minOf(minCropSize, imageRect.width())
        val minH = minOf(minCropSize, imageRect.height())
        if (cropRect.width() < minW) {
            val cx = cropRect.centerX().coerceIn(imageRect.left + minW / 2, imageRect.right - minW / 2)
            cropRect.left = cx - minW / 2
            cropRect.right = cx + minW / 2
        }
        if (cropRect.height() < minH) {
            val cy = cropRect.centerY().coerceIn(imageRect.top + minH / 2, imageRect.bottom - minH / 2)
            cropRect.top = cy - minH / 2
            cropRect.bottom = cy + minH / 2
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (imageRect.isEmpty) return
        maskPath.reset()
        maskPath.addRoundRect(imageRect, cornerRadius, cornerRadius, Path.Direction.CW)
        maskPath.addRect(cropRect, Path.Direction.CCW)
        canvas.drawPath(maskPath, maskPaint)
        canvas.drawRect(cropRect, borderPaint)
        if (guidelines == 2 || (guidelines == 1 && (moving || pressedEdges != null))) {
            val thirdW = cropRect.width() / 3
            val thirdH = cropRect.height() / 3
            for (i in 1..2) {
                canvas.drawLine(cropRect.left + thirdW * i, cropRect.top, cropRect.left + thirdW * i, cropRect.bottom, guidePaint)
                canvas.drawLine(cropRect.left, cropRect.top + thirdH * i, cropRect.right, cropRect.top + thirdH * i, guidePaint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || imageRect.isEmpty) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pressedEdges = findEdges(event.x, event.y)
                moving = pressedEdges == null && cropRect.contains(event.x, event.y)
                if (pressedEdges == null && !moving) return false
                lastX = event.x
                lastY = event.y
                parent?.requestDisallowInterceptTouchEvent(true)
                invalidate()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - lastX
                val dy = event.y - lastY
                lastX = event.x
                lastY = event.y
                val edges = pressedEdges
                if (edges != null) {
                    moveEdge(edges.primary, dx, dy)
                    edges.secondary?.let { moveEdge(it, dx, dy) }
                } else if (moving) {
                    moveBox(dx, dy)
                }
                touchCallback?.invoke(false)
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val handled = pressedEdges != null || moving
                pressedEdges = null
                moving = false
                invalidate()
                if (handled) touchCallback?.invoke(true)
                return handled
            }
        }
        return false
    }

    private fun findEdges(x: Float, y: Float): EdgePair? {
        val nearLeft = abs(x - cropRect.left) <= touchSlop && y in (cropRect.top - touchSlop)..(cropRect.bottom + touchSlop)
        val nearRight = abs(x - cropRect.right) <= touchSlop && y in (cropRect.top - touchSlop)..(cropRect.bottom + touchSlop)
        val nearTop = abs(y - cropRect.top) <= touchSlop && x in (cropRect.left - touchSlop)..(cropRect.right + touchSlop)
        val nearBottom = abs(y - cropRect.bottom) <= touchSlop && x in (cropRect.left - touchSlop)..(cropRect.right + touchSlop)
        val horizontal = when {
            nearLeft -> Edge.LEFT
            nearRight -> Edge.RIGHT
            else -> null
        }
        val vertical = when {
            nearTop -> Edge.TOP
            nearBottom -> Edge.BOTTOM
            else -> null
        }
        return when {
            horizontal != null -> EdgePair(horizontal, vertical)
            vertical != null -> EdgePair(vertical, null)
            else -> null
        }
    }

    private fun moveEdge(edge: Edge, dx: Float, dy: Float) {
        val minW = minOf(minCropSize, imageRect.width())
        val minH = minOf(minCropSize, imageRect.height())
        when (edge) {
            Edge.LEFT -> cropRect.left = (cropRect.left + dx).coerceIn(imageRect.left, cropRect.right - minW)
            Edge.RIGHT -> cropRect.right = (cropRect.right + dx).coerceIn(cropRect.left + minW, imageRect.right)
            Edge.TOP -> cropRect.top = (cropRect.top + dy).coerceIn(imageRect.top, cropRect.bottom - minH)
            Edge.BOTTOM -> cropRect.bottom = (cropRect.bottom + dy).coerceIn(cropRect.top + minH, imageRect.bottom)
        }
    }

    private fun moveBox(dx: Float, dy: Float) {
        val offsetX = dx.coerceIn(imageRect.left - cropRect.left, imageRect.right - cropRect.right)
        val offsetY = dy.coerceIn(imageRect.top - cropRect.top, imageRect.bottom - cropRect.bottom)
        cropRect.offset(offsetX, offsetY)
    }
}
