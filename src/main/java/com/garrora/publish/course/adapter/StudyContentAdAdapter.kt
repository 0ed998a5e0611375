/*
 * Loads each ad URL as a bitmap with Glide and sizes it to the screen width minus 12dp on each
 * side. It rounds the top corners of the first item and the bottom corners of the last one. The
 * ImageView's tag holds the pending Glide target, so a recycled view clears its old request before
 * it starts a new one. getRoundedCornerBitmap draws a rounded mask and then draws the source
 * through it with SRC_IN.
 */
package com.garrora.publish.course.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter
import com.garrora.publish.course.R
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ScreenUtil

/**
 * mContext is used for Glide requests and for measuring the screen.
 */
class StudyContentAdAdapter(val mContext: Context) : BaseRecycleViewAdapter() {

    companion object {
        private const val TAG = "StudyContentAdAdapter"
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.activity_study_content_ad_item
    }

    override fun onBindData(position: Int, viewHolder: ItemViewHolder) {
        val item = getItem<Any?>(position)
        // as? turns an item that is not a String into null instead of throwing.
        val item1 = item as? String
        val view = viewHolder.findViewById<ImageView>(R.id.ivPic)
        (view.tag as? CustomTarget<*>)?.let { Glide.with(mContext).clear(it) }
        // The returned target is stored on the view so the next bind can find it and clear it.
        view.tag = Glide.with(mContext)
            .asBitmap()
            .load(item1)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    BookLogger.e(TAG,"onResourceReady$position")
                    val width = resource.width
                    val height = resource.height
                    var bitmap: Bitmap = resource
                    // For example, a 1080px screen at 3x density gives 1080 − 72 = 1008px.
                    val _width = ScreenUtil.getScreenWidth(mContext) - 2 * ScreenUtil.dip2px(12f)
                    // Integer math keeps the source aspect ratio: a 750×300 bitmap at width 1008
                    // gives 300 × 1008 / 750 = 403.
                    val _height = height * _width / width
                    // In a one-item list, position 0 is checked first, so that item gets only
                    // rounded top corners.
                    if (position == 0) {
                        bitmap = getRoundedCornerBitmap(
                            resource,
                            ScreenUtil.dip2px(18f).toFloat(),
                            ScreenUtil.dip2px(18f).toFloat(),
                            0f,
                            0f, _width, _height
                        )
                    } else if (position == getList<Any>().size -1) {
                        bitmap = getRoundedCornerBitmap(
                            resource,
                            0f,
                            0f,
                            ScreenUtil.dip2px(18f).toFloat(),
                            ScreenUtil.dip2px(18f).toFloat(),_width, _height
                        )
                    }
                    // Middle items keep the original bitmap, and the view's dimension ratio sets
                    // their shown proportions.
                    val params = view?.layoutParams as? ConstraintLayout.LayoutParams
                    params?.let {
                        it.dimensionRatio = "$_width:$_height"
                    }
                    view.layoutParams = params
                    view.setImageBitmap(bitmap)
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }

    /**
     * 给bitmap设置圆角
     *
     * @param originalBitmap   原Bitmap
     * @param topLeftRadius    左上角圆角半径
     * @param topRightRadius   右上角圆角半径
     * @param bottomLeftRadius 左下角圆角半径
     * @param bottomRightRadius 右下角圆角半径
     * @param width            输出宽度
     * @param height           输出高度
     * @return 圆角Bitmap
     */
    fun getRoundedCornerBitmap(
        originalBitmap: Bitmap, topLeftRadius: Float, topRightRadius: Float,
        bottomLeftRadius: Float, bottomRightRadius: Float, width: Int, height: Int
    ): Bitmap {
        // The output takes the target size, not the source size, so the destination rect below
        // stretches the source into it.
        val output = Bitmap.createBitmap(
            width, height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
        paint.isAntiAlias = true
        // The mask color has no effect, because SRC_IN uses only the mask's alpha.
        paint.color = Color.BLUE
        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // Each corner takes a pair of x and y radii, so every corner stays circular.
        val outRadii = floatArrayOf(
            topLeftRadius, topLeftRadius,  // top-left
            topRightRadius, topRightRadius,  // top-right
            bottomLeftRadius, bottomLeftRadius,  // bottom-left
            bottomRightRadius, bottomRightRadius // bottom-right
        )
        val path = Path()
        path.addRoundRect(rectF, outRadii, Path.Direction.CW)
        canvas.drawPath(path, paint)
        // SRC_IN draws the source only where the rounded mask is opaque, which cuts away the
        // corners.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(
            originalBitmap, Rect(0, 0, originalBitmap.width, originalBitmap.height), Rect(
                0, 0,
                width, height
            ), paint
        )
        paint.xfermode = null
        return output
    }
}
