/*
 * Draws a play/pause control whose progress shows as a colored sweep visible only through a
 * rounded outline. onSizeChanged builds a white buffer with that outline erased and fixes the icon
 * area. onDraw paints a pie wedge for progress, covers it with the buffer, then draws a tinted
 * pause or play icon. Setting isPlay or progress repaints, and onSizeChanged must run before the
 * first onDraw because the buffer and rectangles are created there.
 */
package com.garrora.publish.video.exo.player.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.garrora.publish.video.exo.R

/**
 * Description 播放/暂停按钮
 */
class MiniPlayView : View {
    var isPlay: Boolean = false
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Read as a percentage: 25 gives a 90 degree sweep clockwise from the top, and 100 fills the
     * circle.
     */
    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }
    var centerX = 0
    var centerY = 0
    var defaultColor: Int = Color.BLACK
    var mWidth: Int = 300
    var mHeight: Int = 300

    /**
     * Scale factor for the pause icon and its area; at 1.0 the pause icon draws at its decoded
     * size.
     */
    val scale = 1.0f

    var pauseBitmap: Bitmap? = null
    var playBitmap: Bitmap? = null
    lateinit var pauseRect: RectF
    lateinit var trianglePath: Path
    lateinit var pauseMatrix: Matrix

    lateinit var mPaint: Paint
    lateinit var arcPaint: Paint
    lateinit var bgPaint: Paint
    lateinit var arcRectF: RectF

    lateinit var bufBitmap: Bitmap
    lateinit var bufCanvas: Canvas

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    /**
     * Called from both constructors, so the paints and matrix exist before setColor or any draw.
     * mPaint's CLEAR mode erases pixels instead of painting them.
     */
    fun init() {
        mPaint = Paint()
        mPaint.isAntiAlias = true
        //设置空心
        mPaint.style = Paint.Style.STROKE
        //描边宽度
        mPaint.strokeWidth = 8f
        //clear表示清除图形
        mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        //弧形
        arcPaint = Paint()
        arcPaint.color = defaultColor
        arcPaint.isAntiAlias = true
        //实心
        arcPaint.style = Paint.Style.FILL

        bgPaint = Paint()
        bgPaint.color = Color.WHITE
        bgPaint.isAntiAlias = true
        bgPaint.style = Paint.Style.FILL

        pauseMatrix = Matrix()
    }

    /**
     * A null color restores defaultColor; the chosen color tints both the progress wedge and the
     * icon.
     */
    fun setColor(color: Int?) {
        if (color == null) {
            arcPaint.color = defaultColor
        } else {
            arcPaint.color = color
        }
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        //w、h为控件当前宽高
        mWidth = w
        mHeight = h
        centerX = mWidth / 2
        centerY = mHeight / 2
        arcRectF = RectF() //宽高在onDraw中设置
        //buf
        bufBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888)
        bufCanvas = Canvas(bufBitmap)
        //背景，再用CLEAR画笔挖出圆角矩形边框
        bufCanvas.drawRect(0f, 0f, mWidth.toFloat(), mHeight.toFloat(), bgPaint)
        val w2 = mWidth
        // With a width of 300, the outline is inset 21 px on each side, the inner box is 258 wide,
        // and the corner radius is 103.2. The 8 px stroke erased here is the only opening through
        // which the wedge shows. The width alone sets the inset and radius on both axes.
        bufCanvas.drawRoundRect(w2 * 0.07f + 0f, w2 * 0.07f + 0f, mWidth - w2 * 0.07f, mHeight - w2 * 0.07f, (mWidth - 2 * w2 * 0.07f) * 0.4f, (mWidth - 2 * w2 * 0.07f) * 0.4f, mPaint)
        // Both bitmaps are decoded again on every size change.
        pauseBitmap = BitmapFactory.decodeResource(resources, R.drawable.exo_album_control_paus_1)
        playBitmap = BitmapFactory.decodeResource(resources, R.drawable.exo_album_control_play_1)

        // The icon area is three pause-bitmap widths wide, centered on the view; if pauseBitmap is
        // null it stays all zero.
        pauseRect = RectF()
        pauseBitmap?.let {
            pauseRect.left = (centerX - 1.5 * it.width * scale).toFloat()
            // it.height / 2 is integer division done before scaling, so an odd height loses half a
            // pixel.
            pauseRect.top = (centerY - it.height / 2 * scale).toFloat()
            pauseRect.right = (centerX + 1.5 * it.width * scale).toFloat()
            pauseRect.bottom = (centerY + it.height / 2 * scale).toFloat()
        }
        trianglePath = Path()
    }

    /**
     * Order matters: the wedge goes first, then the buffer hides all of it except the erased
     * outline, then the icon sits on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //每次绘制前重置弧形区域
        arcRectF.left = 0f
        arcRectF.top = 0f
        arcRectF.right = mWidth.toFloat()
        arcRectF.bottom = mHeight.toFloat()
        //将整个圆划分成100份，progress是百分之几
        val angle: Float = (360 * progress / 100f).toFloat()
        //把圆进度置于最底层
        canvas.drawArc(arcRectF, 270f, angle, true, arcPaint)
        // arcPaint has no color filter here because each icon branch clears it after use.
        canvas.drawBitmap(bufBitmap, 0f, 0f, arcPaint)

        if (isPlay) {
            // SRC_ATOP recolors the icon to arcPaint's color while keeping its own alpha shape.
            pauseBitmap?.let {
                //设置绘画的颜色
                arcPaint.colorFilter = PorterDuffColorFilter(arcPaint.color, PorterDuff.Mode.SRC_ATOP)
                pauseMatrix.reset()
                pauseMatrix.postScale(scale, scale)
                pauseMatrix.postTranslate(pauseRect.left, pauseRect.top)
                canvas.drawBitmap(it, pauseMatrix, arcPaint)

                pauseMatrix.reset()
                pauseMatrix.postScale(scale, scale)
                // Two copies of one bitmap form the two bars. With centerX 150 and a 20 px bitmap,
                // they sit at x 120 and 160, leaving a 20 px gap.
                pauseMatrix.postTranslate(pauseRect.right - it.width, pauseRect.top)
                canvas.drawBitmap(it, pauseMatrix, arcPaint)

                //还原
                arcPaint.colorFilter = null
            }
        } else {
            playBitmap?.let {
                //设置绘画的颜色
                arcPaint.colorFilter = PorterDuffColorFilter(arcPaint.color, PorterDuff.Mode.SRC_ATOP)
                pauseMatrix.reset()
                pauseMatrix.postScale(0.85f, 0.85f)
                // The play icon is shrunk to 0.85 and shifted right by a fifth of the pause area,
                // reusing pauseRect for placement.
                pauseMatrix.postTranslate(pauseRect.left + pauseRect.width() * 0.2f, pauseRect.top)
                canvas.drawBitmap(it, pauseMatrix, arcPaint)

                //还原
                arcPaint.colorFilter = null
            }
        }
    }
}
