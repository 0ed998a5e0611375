/*
 * A ConstraintLayout that can outline itself with a rounded rectangle stroked by a linear or sweep
 * gradient, with an optional solid fill inside that outline. XML attributes seed the settings once
 * at construction. The public setters change a setting, set the path or shader dirty flag and
 * request a redraw. onDraw rebuilds whichever object is dirty before painting, so repeated setter
 * calls cost one rebuild per frame. onSizeChanged sets both flags because the path and both
 * shaders depend on width and height.
 */
package com.example.myapplication.page.textgradient

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrirex.parentsmeeting.modules.studycenter.R

class GradientStrokeConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // 渐变类型枚举
    enum class GradientType {
        LINEAR,  // 线性渐变
        SWEEP    // 扫描渐变
    }

    // 可配置参数
    private var strokeWidth: Float = dpToPx(8f)
    /**
     * Used as both radii of the rounded rectangle, in pixels.
     */
    private var cornerRadius: Float = dpToPx(16f)
    /**
     * colors and positions must stay the same length, because both gradient constructors take them
     * as parallel arrays.
     */
    private var colors: IntArray = intArrayOf(Color.RED, Color.BLUE)
    private var positions: FloatArray = floatArrayOf(0f, 1f)
    private var gradientType = GradientType.LINEAR  // 默认线性渐变
    /**
     * Degrees of rotation about the view centre, applied through the shader's local matrix rather
     * than the gradient endpoints.
     */
    private var gradientAngle = 0
    private var fillColor = Color.TRANSPARENT  // 默认透明填充
    /**
     * While false, onDraw returns before painting either the fill or the stroke.
     */
    private var strokeEnabled = false  // 边框开关，默认关闭
    // 内部状态
    private val strokePaint: Paint
    private val fillPaint: Paint  // 填充画笔
    private val path = Path()
    private val tempRectF = RectF()
    private var gradientShader: Shader? = null
    /**
     * Both flags start true, so the first enabled draw builds the path and the shader.
     */
    private var isPathDirty = true
    private var isShaderDirty = true

    /**
     * The stroke paint is created before initAttributes runs because that method writes
     * strokePaint.strokeWidth directly.
     */
    init {
        strokePaint = createStrokePaint()
        // 初始化填充画笔
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = fillColor  // 设置初始填充颜色
        }
        initAttributes(attrs)
        // ViewGroups skip onDraw by default, so nothing custom would be painted without this call.
        setWillNotDraw(false)
    }

    /* ------------------- 初始化方法 ------------------- */
    private fun createStrokePaint(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = this@GradientStrokeConstraintLayout.strokeWidth
        }
    }

    private fun initAttributes(attrs: AttributeSet?) {
        attrs?.let {
            // The typed array is recycled in finally, so it is released even if reading an
            // attribute throws.
            val a = context.obtainStyledAttributes(it, R.styleable.GradientStrokeConstraintLayout)
            try {
                if (a.hasValue(R.styleable.GradientStrokeConstraintLayout_gscStrokeWidth)) {
                    strokeWidth = a.getDimension(
                        R.styleable.GradientStrokeConstraintLayout_gscStrokeWidth,
                        strokeWidth
                    )
                    strokePaint.strokeWidth = strokeWidth
                }

                if (a.hasValue(R.styleable.GradientStrokeConstraintLayout_gscCornerRadius)) {
                    cornerRadius = a.getDimension(
                        R.styleable.GradientStrokeConstraintLayout_gscCornerRadius,
                        cornerRadius
                    )
                }
                // 加载填充颜色
                if (a.hasValue(R.styleable.GradientStrokeConstraintLayout_gscFillColor)) {
                    fillColor = a.getColor(
                        R.styleable.GradientStrokeConstraintLayout_gscFillColor,
                        fillColor
                    )
                    fillPaint.color = fillColor
                }

                if (a.hasValue(R.styleable.GradientStrokeConstraintLayout_gscGradientAngle)) {
                    gradientAngle = a.getInteger(
                        R.styleable.GradientStrokeConstraintLayout_gscGradientAngle,
                        gradientAngle
                    )
                }

                if (a.hasValue(R.styleable.GradientStrokeConstraintLayout_gscGradientType)) {
                    // An enum value of 1 selects SWEEP, and any other value falls back to LINEAR.
                    gradientType = if (a.getInt(R.styleable.GradientStrokeConstraintLayout_gscGradientType, 0) == 1) {
                        GradientType.SWEEP
                    } else {
                        GradientType.LINEAR
                    }
                }
                // Colours are replaced only when both ends are given, and positions reset to two
                // stops so the arrays stay equal in length.
                if (a.hasValue(R.styleable.GradientStrokeConstraintLayout_gscStartColor) &&
                    a.hasValue(R.styleable.GradientStrokeConstraintLayout_gscEndColor)) {
                    colors = intArrayOf(
                        a.getColor(R.styleable.GradientStrokeConstraintLayout_gscStartColor, colors[0]),
                        a.getColor(R.styleable.GradientStrokeConstraintLayout_gscEndColor, colors[1])
                    )
                    positions = floatArrayOf(0f, 1f)
                }
                // 加载边框开关
                if (a.hasValue(R.styleable.GradientStrokeConstraintLayout_gscStrokeEnabled)) {
                    strokeEnabled = a.getBoolean(
                        R.styleable.GradientStrokeConstraintLayout_gscStrokeEnabled,
                        strokeEnabled
                    )
                }


            } finally {
                a.recycle()
            }
        }
    }

    /* ------------------- 核心渲染逻辑 ------------------- */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        isPathDirty = true
        isShaderDirty = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)  // 先绘制背景和子视图
        // The dirty flags stay set while disabled, so enabling later rebuilds anything that
        // changed in the meantime.
        if (!strokeEnabled) return  // 边框关闭时直接返回，不绘制任何内容

        if (isPathDirty) updatePath()
        if (isShaderDirty) updateGradientShader()

        // 先绘制填充（如果填充颜色有效）
        if (fillColor != Color.TRANSPARENT) {
            // Only an exactly transparent colour (0) skips the fill, so a faint translucent colour
            // is still painted.
            canvas.drawPath(path, fillPaint)
        }

        // 再绘制描边
        canvas.drawPath(path, strokePaint)
    }

    /* ------------------- 公开API ------------------- */
    fun setStrokeWidth(dp: Float) {
        // Takes dp, so 2dp at density 3 becomes 6px; the path is marked dirty because its inset
        // depends on half the stroke width.
        strokeWidth = dpToPx(dp)
        strokePaint.strokeWidth = strokeWidth
        markPathDirty()
    }

    fun setCornerRadius(dp: Float) {
        cornerRadius = dpToPx(dp)
        markPathDirty()
    }

    fun setGradientType(type: GradientType) {
        // Returning early on an unchanged value avoids an extra shader rebuild and redraw.
        if (gradientType == type) return
        gradientType = type
        markShaderDirty()
    }

    fun setGradientColors(colors: IntArray, positions: FloatArray? = null) {
        // Positions, when given, must match the colour count, start at 0, end at 1 and strictly
        // increase, otherwise IllegalArgumentException is thrown.
        require(colors.size >= 2) { "至少需要2个颜色" }
        positions?.let {
            require(colors.size == it.size) { "颜色数组和位置数组长度必须一致" }
            require(it.first() == 0f && it.last() == 1f) { "位置数组必须从0开始到1结束" }
            for (i in 1 until it.size) {
                require(it[i] > it[i - 1]) { "位置数组必须递增" }
            }
            this.positions = it.copyOf()
        } ?: run {
            // Spreads the stops evenly, so 3 colours give positions 0, 0.5 and 1.
            this.positions = FloatArray(colors.size).apply {
                for (i in indices) {
                    this[i] = i.toFloat() / (colors.size - 1)
                }
            }
        }
        // Copied so that later changes to the caller's array do not alter the shader at its next
        // rebuild.
        this.colors = colors.copyOf()
        markShaderDirty()
    }

    // 设置填充颜色
    fun setFillColor(color: Int) {
        if (fillColor == color) return
        fillColor = color
        fillPaint.color = color
        invalidate()  // 触发重绘
    }


    fun setGradientAngle(angle: Int) {
        if (gradientAngle == angle) return
        gradientAngle = angle
        markShaderDirty()
    }


    fun setStrokeEnabled(enabled: Boolean) {
        if (strokeEnabled == enabled) return
        strokeEnabled = enabled
        // Neither flag is touched, since enabling changes no geometry and onDraw rebuilds anything
        // already dirty.
        invalidate()  // 立即触发重绘生效
    }



    /* ------------------- 内部工具方法 ------------------- */
    private fun markPathDirty() {
        isPathDirty = true
        // postInvalidate can be called from any thread, so the setters that use it do not need the
        // UI thread.
        postInvalidate()
    }

    private fun markShaderDirty() {
        isShaderDirty = true
        postInvalidate()
    }

    private fun updatePath() {
        path.rewind()

        // 计算路径边界（考虑描边宽度）
        val halfStroke = strokeWidth / 2
        // The stroke is centred on the path, so insetting by half its width keeps it inside the
        // view; for width 200 and stroke 8 the rect spans 4 to 196.
        tempRectF.set(
            halfStroke,
            halfStroke,
            width - halfStroke,
            height - halfStroke
        )

        // 创建圆角矩形路径
        path.addRoundRect(tempRectF, cornerRadius, cornerRadius, Path.Direction.CW)

        isPathDirty = false
    }

    private fun updateGradientShader() {
        when (gradientType) {
            GradientType.LINEAR -> updateLinearGradient()
            GradientType.SWEEP -> updateSweepGradient()
        }
        // Only the stroke paint receives the gradient; the fill paint keeps its solid colour.
        strokePaint.shader = gradientShader
        isShaderDirty = false
    }

    private fun updateLinearGradient() {
        // The gradient runs left to right across the full width, and the rotation about the centre
        // turns that axis, so 90 makes it vertical.
        val gradient = LinearGradient(
            0f, 0f,
            width.toFloat(), 0f,
            colors, positions,
            Shader.TileMode.CLAMP
        ).apply {
            // 使用临时Matrix创建局部矩阵
            val localMatrix = Matrix().apply {
                val centerX = width / 2f
                val centerY = height / 2f
                setRotate(gradientAngle.toFloat(), centerX, centerY)
            }
            setLocalMatrix(localMatrix)
        }
        gradientShader = gradient
    }

    private fun updateSweepGradient() {
        val centerX = width / 2f
        val centerY = height / 2f
        // A sweep gradient starts at the positive x axis around the centre, and the rotation moves
        // that starting direction by gradientAngle.
        gradientShader = SweepGradient(
            centerX, centerY,
            colors, positions
        ).apply {
            // 扫描渐变需要设置偏移角度
            val localMatrix = Matrix().apply {
                setRotate(gradientAngle.toFloat(), centerX, centerY)
            }
            setLocalMatrix(localMatrix)
        }
    }

    private fun dpToPx(dp: Float): Float {
        // Multiplies by the display density, so 16dp at density 2.0 gives 32px.
        return dp * resources.displayMetrics.density
    }
}
