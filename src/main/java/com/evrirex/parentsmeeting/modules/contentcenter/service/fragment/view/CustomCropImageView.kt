/*
 * Shows a bitmap cut to a target size, either by keeping a vertical strip from the middle of the
 * source or by scaling the whole source to the target width and removing rows. Images arrive
 * through loadResource, loadImage or setBitmap; each stores the source in originalBitmap, and
 * processAndSetImage then picks the output size and dispatches to one of the two crop routines.
 * The setters for mode, vertical position and target size reprocess the stored source only when
 * their value changes, and do nothing visible until a source exists. Detaching the view drops the
 * stored source, so after reattaching the image must be loaded again.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import kotlin.math.roundToInt

class CustomCropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "CustomCropImageView"
        private const val DEBUG = true
        // 可调节参数：中间区域宽度占比
        private const val CENTER_CROP_WIDTH_RATIO = 0.366f
    }

    // 裁剪模式
    enum class CropMode {
        CENTER_AREA_CROP,    // 中间区域裁剪：裁剪中间区域竖向铺满后居中切割
        FILL_AND_CROP        // 直接铺满后裁剪：横向铺满，竖向裁剪
    }
    
    // 竖向裁剪位置
    enum class VerticalCropPosition {
        TOP,      // 裁剪顶部
        BOTTOM,   // 裁剪底部
        CENTER    // 居中裁剪
    }

    /**
     * The unprocessed source; every reprocess starts from it, so switching mode or size never
     * compounds an earlier crop.
     */
    private var originalBitmap: Bitmap? = null
    private var cropMode = CropMode.CENTER_AREA_CROP  // 默认使用中间区域裁剪
    private var verticalCropPosition = VerticalCropPosition.CENTER
    private var targetWidth: Int = 0
    private var targetHeight: Int = 0
    private var loadCallback: ((Boolean) -> Unit)? = null
    /**
     * Kept so the next loadImage can cancel this Glide request before starting another.
     */
    private var currentTarget: CustomTarget<Bitmap>? = null

    /**
     * When a shown bitmap differs in size from the view, such as a placeholder, the raw resource
     * shown while decoding, or the original shown after a processing failure, CENTER_CROP scales
     * it to cover the view and trims the overflow.
     */
    init {
        // 设置 ScaleType
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    /**
     * 设置裁剪模式
     */
    fun setCropMode(mode: CropMode) {
        // Setting the same mode again skips the reprocess, which allocates new bitmaps each time.
        if (cropMode != mode) {
            this.cropMode = mode
            processAndSetImage()
        }
    }
    
    /**
     * 设置竖向裁剪位置
     */
    fun setVerticalCropPosition(position: VerticalCropPosition) {
        if (verticalCropPosition != position) {
            this.verticalCropPosition = position
            processAndSetImage()
        }
    }

    /**
     * 设置目标尺寸
     */
    fun setTargetSize(width: Int, height: Int) {
        // The new size is used for both the view's layout and the bitmap processing, so the output
        // matches the view exactly.
        if (targetWidth != width || targetHeight != height) {
            this.targetWidth = width
            this.targetHeight = height
            
            // 同步更新自身的布局参数
            val layoutParams = this.layoutParams
            // Layout params are null until the view is added to a parent, so in that case only the
            // processing size changes.
            if (layoutParams != null) {
                layoutParams.width = width
                layoutParams.height = height
                this.layoutParams = layoutParams
                requestLayout()
            }
            
            processAndSetImage()
        }
    }

    /**
     * 加载本地资源图片
     */
    fun loadResource(
        resourceId: Int,
        callback: ((Boolean) -> Unit)? = null
    ) {
        this.loadCallback = callback

        // The resource is shown right away, while a second ARGB_8888 decode runs on a worker
        // thread to supply the source that gets cropped.
        try {
            // 使用 setImageResource 加载图片
            setImageResource(resourceId)

            // 获取原始 bitmap 用于处理
            Thread {
                try {
                    val options = BitmapFactory.Options().apply {
                        inPreferredConfig = Bitmap.Config.ARGB_8888
                    }
                    val bitmap = BitmapFactory.decodeResource(resources, resourceId, options)

                    bitmap?.let { bmp ->
                        originalBitmap = bmp
                        // Processing and the callback are posted to the UI thread, so the callback
                        // sees true only after the cropped image has been set.
                        post {
                            processAndSetImage()
                            callback?.invoke(true)
                        }
                    } ?: run {
                        post {
                            callback?.invoke(false)
                        }
                        logDebug("无法从资源加载位图: $resourceId")
                    }
                } catch (e: Exception) {
                    logDebug("加载资源异常: ${e.message}")
                    post {
                        callback?.invoke(false)
                    }
                }
            }.start()

        } catch (e: Exception) {
            logDebug("加载资源出错: ${e.message}")
            // This catch covers failures of setImageResource or of starting the thread, and it
            // reports false on the caller's thread.
            callback?.invoke(false)
        }
    }

    /**
     * 设置图片 URL（使用 Glide 加载）
     */
    fun loadImage(
        imageUrl: String,
        placeholder: Int = 0,
        error: Int = 0,
        callback: ((Boolean) -> Unit)? = null
    ) {
        this.loadCallback = callback

        try {
            // 设置占位图
            if (placeholder != 0) {
                setImageResource(placeholder)
            }

            // Clearing the previous target cancels its request, so a slower earlier URL cannot
            // overwrite the newer image.
            currentTarget?.let { Glide.with(context).clear(it) }
            currentTarget = Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .error(error)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        logDebug("Glide 图片加载成功: ${resource.width}x${resource.height}")
                        // The Glide bitmap becomes the source for later reprocessing by the
                        // setters as well.
                        originalBitmap = resource
                        processAndSetImage()
                        callback?.invoke(true)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        logDebug("Glide 图片加载失败")
                        // Only the callback is notified, and the view keeps whatever it showed
                        // last, for example the placeholder.
                        callback?.invoke(false)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // 不需要处理
                    }
                })
        } catch (e: Exception) {
            logDebug("加载图片异常: ${e.message}")
            callback?.invoke(false)
        }
    }

    /**
     * 设置 Bitmap
     */
    fun setBitmap(bitmap: Bitmap) {
        try {
            // The given bitmap object itself is held as the source; it is not copied.
            originalBitmap = bitmap
            processAndSetImage()
        } catch (e: Exception) {
            logDebug("设置位图异常: ${e.message}")
        }
    }

    /**
     * 处理并设置图片
     */
    private fun processAndSetImage() {
        // With no source yet, the setters just store their values, and those values take effect on
        // the next load.
        val bmp = originalBitmap ?: return
        
        try {
            // 使用设置的目标尺寸，如果没有则使用view的尺寸
            val actualTargetWidth = if (targetWidth > 0) targetWidth else width.takeIf { it > 0 } ?: bmp.width
            val actualTargetHeight = if (targetHeight > 0) targetHeight else height.takeIf { it > 0 } ?: (bmp.height * actualTargetWidth / bmp.width)
            
            logDebug("处理图片: 模式=$cropMode, 裁剪位置=$verticalCropPosition, 目标尺寸=${actualTargetWidth}x${actualTargetHeight}")

            val processedBitmap = when (cropMode) {
                CropMode.CENTER_AREA_CROP -> {
                    processCenterAreaCrop(bmp, actualTargetWidth, actualTargetHeight)
                }
                CropMode.FILL_AND_CROP -> {
                    processFillAndCrop(bmp, actualTargetWidth, actualTargetHeight)
                }
            }

            // 在主线程设置
            post {
                // Posting queues the assignment on the view's message queue, so it runs on the UI
                // thread after the current call returns.
                setImageBitmap(processedBitmap)
            }
        } catch (e: Exception) {
            logDebug("处理图片异常: ${e.message}")
            e.printStackTrace()
            // 异常发生时显示原图
            post {
                // On any processing error the uncropped source is shown instead.
                setImageBitmap(bmp)
            }
        }
    }

    /**
     * 中间区域裁剪算法
     * 
     * 处理流程：
     * 1. 从原图中间提取 CENTER_CROP_WIDTH_RATIO 比例的区域
     * 2. 将该区域横向铺满目标宽度，竖向等比例缩放（保持长宽比）
     * 3. 如果高度超过目标高度，按竖向裁剪位置裁剪
     * 4. 如果高度不足，进一步缩放铺满目标高度，横向超出部分居中裁剪
     */
    private fun processCenterAreaCrop(bitmap: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap {
        // Example: a 600x400 source and a 300x200 target give a strip 220 wide (round 219.6)
        // starting at x 190. The strip scales by 300/220 to a height of 545, so 345 rows must be
        // cut away.
        val originalWidth = bitmap.width
        val originalHeight = bitmap.height
        logDebug("处理中间区域裁剪: 原始尺寸=${originalWidth}x${originalHeight}, 目标尺寸=${targetWidth}x${targetHeight}")
        
        // 第一步：从原图中间提取指定比例的区域
        val centerWidthRatio = CENTER_CROP_WIDTH_RATIO
        // For a very narrow source the ratio can round to 0, and createBitmap rejects a zero
        // width.
        val centerAreaWidth = (originalWidth * centerWidthRatio).roundToInt().coerceAtLeast(1)
        
        // 计算中间区域的起始位置
        val centerAreaStartX = (originalWidth - centerAreaWidth) / 2
        logDebug("中间区域: 起始位置=$centerAreaStartX, 宽度=$centerAreaWidth")
        
        // 裁剪出中间区域
        val centerArea = Bitmap.createBitmap(bitmap, centerAreaStartX, 0, centerAreaWidth, originalHeight)
        
        // 第二步：创建目标尺寸的画布
        val resultBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        // The canvas starts transparent, so any area left undrawn stays transparent.
        val canvas = Canvas(resultBitmap)
        
        // 第三步：将中间区域横向铺满，竖向等比例缩放
        // 计算缩放比例（基于宽度）
        val widthScale = targetWidth.toFloat() / centerAreaWidth
        
        // 计算缩放后的高度（保持长宽比）
        val scaledHeight = (originalHeight * widthScale).roundToInt()
        // The strip is resized to exactly the target width, so any overflow is only vertical at
        // this point.
        logDebug("宽度缩放比例=$widthScale, 缩放后高度=$scaledHeight")
        
        // 缩放中间区域
        val scaledCenterArea = Bitmap.createScaledBitmap(
            centerArea,
            targetWidth,
            scaledHeight,
            true
        )
        
        // 释放中间区域
        if (centerArea != bitmap && centerArea != scaledCenterArea) {
            // The check stops the recycle when createBitmap or createScaledBitmap returned the
            // same object, which would destroy the source or the bitmap still to be drawn.
            centerArea.recycle()
        }
        
        // 第四步：处理竖向裁剪（如果高度超过目标高度）
        if (scaledHeight == targetHeight) {
            // 高度刚好匹配，直接绘制
            canvas.drawBitmap(scaledCenterArea, 0f, 0f, null)
        } else if (scaledHeight > targetHeight) {
            // 高度超过，需要裁剪
            val excessHeight = scaledHeight - targetHeight
            // drawY is the offset of the scaled strip. A negative value pushes rows above the
            // canvas, and rows below targetHeight fall off the bottom.
            logDebug("需要裁剪高度=$excessHeight")
            
            // 根据裁剪位置决定绘制起点
            val drawY = when (verticalCropPosition) {
                // Drawing at -345 in the example hides the top 345 rows, so the bottom 200 rows
                // stay visible.
                VerticalCropPosition.TOP -> {
                    logDebug("裁剪上部")
                    // 裁剪上部，从负偏移开始绘制
                    -excessHeight.toFloat()
                }
                VerticalCropPosition.BOTTOM -> {
                    logDebug("裁剪下部")
                    // 裁剪下部，从0开始绘制
                    0f
                }
                // Integer halving of an odd excess such as 345 hides 172 rows at the top and 173
                // at the bottom.
                VerticalCropPosition.CENTER -> {
                    logDebug("裁剪中间")
                    // 居中裁剪
                    -(excessHeight / 2).toFloat()
                }
            }
            
            canvas.drawBitmap(scaledCenterArea, 0f, drawY, null)
        } else {
            // 高度不足，需要进一步缩放以填满高度
            logDebug("高度不足，需要进一步缩放")
            // Here heightScale is above 1. A 1000x100 source and a 300x200 target give a 366-wide
            // strip scaled to 300x82, then 200/82 gives a final width of 732.
            val heightScale = targetHeight.toFloat() / scaledHeight
            val finalWidth = (targetWidth * heightScale).roundToInt()
            logDebug("高度缩放比例=$heightScale, 最终宽度=$finalWidth")
            
            val scaledForHeight = Bitmap.createScaledBitmap(
                scaledCenterArea,
                finalWidth,
                targetHeight,
                true
            )
            // scaledForHeight is a separate, larger bitmap, so the intermediate strip can be freed
            // now.
            scaledCenterArea.recycle()
            
            // 如果横向超过目标宽度，需要裁剪
            if (finalWidth > targetWidth) {
                val excessWidth = finalWidth - targetWidth
                // The overflow is split evenly; in the example, 432 extra columns give a shift of
                // 216 to the left.
                val drawX = excessWidth.toFloat() / 2
                logDebug("需要裁剪宽度=$excessWidth, 偏移=$drawX")
                canvas.drawBitmap(scaledForHeight, -drawX, 0f, null)
            } else {
                // 横向不足，居中绘制
                val drawX = (targetWidth - finalWidth).toFloat() / 2
                // Drawing copies the pixels into resultBitmap, so the scaled bitmap can be
                // recycled afterwards.
                canvas.drawBitmap(scaledForHeight, drawX, 0f, null)
            }
            
            scaledForHeight.recycle()
        }
        
        return resultBitmap
    }

    /**
     * 直接铺满后裁剪算法
     * 先完整显示在imageView中，然后将完整内容铺满item，高度超过则裁剪
     */
    private fun processFillAndCrop(bitmap: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap {
        try {
            // 确保目标尺寸有效
            if (targetWidth <= 0 || targetHeight <= 0) {
                logDebug("目标尺寸无效: ${targetWidth}x$targetHeight")
                // With a zero or negative target the source is returned unchanged, and the caller
                // then shows the original.
                return bitmap
            }
            
            logDebug("处理图片: 原始尺寸=${bitmap.width}x${bitmap.height}, 目标尺寸=${targetWidth}x$targetHeight")
            
            // 计算在imageView中完整显示时的尺寸（保持长宽比）
            val scale = targetWidth.toFloat() / bitmap.width
            // toInt truncates here, unlike roundToInt in the middle-strip routine. For example,
            // 600x400 scaled to a width of 300 gives a height of 200.
            val displayHeight = (bitmap.height * scale).toInt()
            
            logDebug("等比拉伸: 缩放比例=$scale, 拉伸后高度=$displayHeight")
            
            // 如果完整显示的高度不超过目标高度，直接显示完整内容
            if (displayHeight <= targetHeight) {
                logDebug("拉伸后高度不超过目标高度，直接显示")
                // A shorter image is returned as is, without padding to targetHeight; the view's
                // CENTER_CROP then fits it.
                return Bitmap.createScaledBitmap(bitmap, targetWidth, displayHeight, true)
            }
            
            // 否则，先完整显示，然后将完整内容铺满，高度超过则裁剪
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, displayHeight, true)
            
            // 根据裁剪位置计算裁剪区域
            val srcX = 0
            val srcWidth = targetWidth
            
            // For a 600x400 source and a 300x100 target, the excess is 200 - 100 = 100 rows.
            val excess = displayHeight - targetHeight
            logDebug("拉伸后高度超过目标高度，需要裁剪: 超出=$excess")
            
            val (srcY, srcHeight) = when (verticalCropPosition) {
                // Starting at srcY = excess (100 in the example) drops the top rows and keeps the
                // bottom.
                VerticalCropPosition.TOP -> {
                    logDebug("裁剪策略: 裁剪顶部")
                    // 裁剪顶部，从底部开始显示
                    Pair(excess, targetHeight)
                }
                VerticalCropPosition.BOTTOM -> {
                    logDebug("裁剪策略: 裁剪底部")
                    // 裁剪底部，从顶部开始显示
                    Pair(0, targetHeight)
                }
                // Integer halving gives srcY 50 for an excess of 100, so equal bands are removed
                // from the top and bottom.
                VerticalCropPosition.CENTER -> {
                    logDebug("裁剪策略: 居中裁剪")
                    // 居中裁剪
                    Pair(excess / 2, targetHeight)
                }
            }
            
            // The source window is always targetWidth by targetHeight and fits inside the scaled
            // bitmap, because displayHeight exceeds targetHeight.
            val croppedBitmap = Bitmap.createBitmap(scaledBitmap, srcX, srcY, srcWidth, srcHeight)
            // 释放缩放后的中间位图
            if (scaledBitmap != bitmap) {
                // The crop holds its own copy of the pixels, so the scaled intermediate is freed
                // unless it is the input itself.
                scaledBitmap.recycle()
            }
            return croppedBitmap
        } catch (e: Exception) {
            logDebug("处理图片异常: ${e.message}")
            e.printStackTrace()
            // Any failure returns the uncropped input, which processAndSetImage then displays.
            return bitmap
        }
    }

    /**
     * 清理资源
     */
    fun clear() {
        // Dropping the source also makes later setter calls do nothing until a new image is
        // loaded.
        originalBitmap = null
        setImageDrawable(null)
    }

    /**
     * 释放资源
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Runs whenever the view leaves the window, for example when it is recycled in a list.
        clear()
    }

    /**
     * 调试日志
     */
    private fun logDebug(message: String) {
        Log.d(TAG, message)
    }

    /**
     * 创建测试图片用于演示
     */
    fun createTestImage() {
        // Builds a 600x400 gradient and displays it through the normal setBitmap processing path.
        val width = 600
        val height = 400
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap)

        // 绘制渐变背景
        for (y in 0 until height) {
            for (x in 0 until width) {
                // Red rises with x and green with y; at x 300 the red value is 300*255/600 = 127.
                val red = (x * 255 / width).coerceIn(0, 255)
                val green = (y * 255 / height).coerceIn(0, 255)
                val blue = 128
                // The packed ARGB int has alpha fixed at 255 and blue fixed at 128.
                bitmap.setPixel(x, y, (0xFF shl 24) or (red shl 16) or (green shl 8) or blue)
            }
        }

        setBitmap(bitmap)
    }
}
