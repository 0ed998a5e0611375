package com.garrora.ssw.lib.search.crop.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.garrora.ssw.lib.databinding.SswCropImageViewBinding
import kotlin.math.roundToInt

/**
 * 拍搜裁切控件：居中完整显示图片，上面叠一个可拖动的选框（CropOverlayView），
 * 可旋转图片，并取出选框内的图片。
 */
class CropImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = SswCropImageViewBinding.inflate(LayoutInflater.from(context), this)
    private val imageView: ImageView = binding.ImageViewImage
    private val overlayView: CropOverlayView = binding.CropOverlayView

    private var bitmap: Bitmap? = null

    /** 布局完成前设置的选框留白，布局后生效 */
    private var pendingPadding: RectF? = null

    init {
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
    }

    /** 图片显示区域（选框遮罩）的圆角 */
    var bitmapCornerRadius: Float
        get() = overlayView.cornerRadius
        set(value) {
            overlayView.cornerRadius = value
        }

    /** 参考线：0 不显示，1 拖动时显示，2 一直显示 */
    var guidelines: Int
        get() = overlayView.guidelines
        set(value) {
            overlayView.guidelines = value
        }

    /** 可显示图片的宽度 */
    val contentWidth: Int
        get() = width - paddingLeft - paddingRight

    /** 可显示图片的高度 */
    val contentHeight: Int
        get() = height - paddingTop - paddingBottom

    /** 选框的最小高度（像素） */
    val minCropHeight: Int
        get() = overlayView.minCropSize.roundToInt()

    /** 当前选框，本控件坐标 */
    val cropLayRect: Rect
        get() {
            val r = overlayView.cropRect
            return Rect(r.left.roundToInt(), r.top.roundToInt(), r.right.roundToInt(), r.bottom.roundToInt())
        }

    /** 当前选框的留白，占图片显示宽/高的比例（左上右下） */
    val overlayViewPadding: RectF
        get() = overlayView.getPaddingFraction()

    /**
     * 拖动选框的回调：拖动中为 false，松手时为 true
     */
    fun setOnTouchCallback(callback: (Boolean) -> Unit) {
        overlayView.touchCallback = callback
    }

    fun setImageBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        imageView.setImageBitmap(bitmap)
        updateImageRect()
    }

    /**
     * @param padding 选框左上右下的留白，占图片显示宽/高的比例
     */
    fun setCropPadding(padding: RectF) {
        if (overlayView.getImageRect().isEmpty) {
            pendingPadding = RectF(padding)
        } else {
            overlayView.setPaddingFraction(padding)
        }
    }

    /**
     * 按角度旋转图片（如 -90），选框回到整张图
     */
    fun rotateImage(degrees: Int) {
        val source = bitmap ?: return
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        val rotated = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        overlayView.setImageRect(RectF())
        setImageBitmap(rotated)
        if (rotated !== source) source.recycle()
    }

    /**
     * 选框内的图片（原图像素），没有图片时为 null
     */
    fun getCroppedImage(): Bitmap? {
        val source = bitmap ?: return null
        if (source.isRecycled) return null
        val imageRect = overlayView.getImageRect()
        if (imageRect.isEmpty) return source
        val scale = source.width / imageRect.width()
        val crop = overlayView.cropRect
        val x = ((crop.left - imageRect.left) * scale).roundToInt().coerceIn(0, source.width - 1)
        val y = ((crop.top - imageRect.top) * scale).roundToInt().coerceIn(0, source.height - 1)
        val w = (crop.width() * scale).roundToInt().coerceIn(1, source.width - x)
        val h = (crop.height() * scale).roundToInt().coerceIn(1, source.height - y)
        return Bitmap.createBitmap(source, x, y, w, h)
    }

    /**
     * 未裁切的整张图
     */
    fun getWithoutCropImageView(): Bitmap =
        checkNotNull(bitmap) { "no image has been set" }

    fun release() {
        imageView.setImageDrawable(null)
        bitmap?.let { if (!it.isRecycled) it.recycle() }
        bitmap = null
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateImageRect()
    }

    /**
     * 按 FIT_CENTER 算出图片在控件中的显示区域，交给选框
     */
    private fun updateImageRect() {
        val source = bitmap ?: return
        val cw = contentWidth
        val ch = contentHeight
        if (cw <= 0 || ch <= 0 || source.width <= 0 || source.height <= 0) return
        val scale = minOf(cw.toFloat() / source.width, ch.toFloat() / source.height)
        val dw = source.width * scale
        val dh = source.height * scale
        val left = paddingLeft + (cw - dw) / 2
        val top = paddingTop + (ch - dh) / 2
        overlayView.setImageRect(RectF(left, top, left + dw, top + dh))
        pendingPadding?.let {
            overlayView.setPaddingFraction(it)
            pendingPadding = null
        }
    }
}
