/*
 * Loads PAG animation files from local paths, bundled assets or URLs, attaches PAG views to a
 * parent layout, and swaps text and image layers inside a loaded file. A name goes through
 * getRealPagName to find where it lives, then getPagFile or getPagFileSync loads it. The resulting
 * PAGFile is handed to a createPag…WithFrame method and customised with replaceTextWithText or
 * replaceImageWithImage. The main-thread handler is the only shared state, and it carries the
 * results of getPagFileSync. Image replacement finishes asynchronously through Glide, so the
 * PAGFile is returned before its image layer changes.
 */
package com.garrora.publish.common.pag.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.garrora.publish.common.R
import com.garrora.publish.common.utils.PagUtils
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil

import org.libpag.PAGFile
import org.libpag.PAGImage
import org.libpag.PAGImageView
import org.libpag.PAGText
import org.libpag.PAGView

object PagConfigUtil {
    /**
     * Bound to the main looper, so callbacks posted by getPagFileSync run on the UI thread
     * whatever thread the load finished on.
     */
    var handler: Handler = Handler(Looper.getMainLooper())

    /**
     * 加载pag文件
     * @param pagName pag文件名称
     */
    fun getPagFile(pagName: String?): PAGFile? {
        var pagFile: PAGFile? = null
        if (!ObjectUtils.isEmpty(pagName) && pagName != null) {
            // An empty resolved path falls back to the bundled assets, loaded under the name
            // exactly as passed, with no ".pag" appended.
            val realPagName = getRealPagName(pagName)
            pagFile =
                if (ObjectUtils.isEmpty(realPagName)) PAGFile.Load(ContextManager.getContext().assets, pagName) else PAGFile.Load(realPagName)
            // Load may give null when the file cannot be read, and that null is returned before
            // the logging dereference.
            if (ObjectUtils.isEmpty(pagFile)) {
                return null
            }
            BookLogger.d("PAGView", "pagFile.numChildren() = " + pagFile!!.numChildren())
        }
        return pagFile
    }

    /**
     * A null or empty name returns without ever calling success. A resolved path or URL loads
     * through LoadAsync, while the asset fallback loads on the calling thread; both branches
     * deliver the result via handler.
     */
    fun getPagFileSync(pagName: String?, success: ((PAGFile?) -> Unit)) {
        if (ObjectUtils.isEmpty(pagName) || pagName == null) return
        val realPagName = getRealPagName(pagName)
        if (ObjectUtils.isEmpty(realPagName)) {
            val pagFile = PAGFile.Load(ContextManager.getContext().assets, pagName)
            BookLogger.d("PAGView", "pagFile.numChildren() =  " + pagFile?.numChildren())
            handler.post {
                success.invoke(pagFile)
            }
        } else {
            PAGFile.LoadAsync(realPagName) {
                BookLogger.d("PAGView", "pagFile.numChildren() = " + it?.numChildren())
                handler.post {
                    success.invoke(it)
                }
            }
        }
    }

    fun getRealPagName(pagName: String?): String? {
        return pagName?.let {
            if (!it.startsWith("http")) {
                if (it.endsWith(".pag")) {
                    PagUtils.getPagPath(it)
                } else {
                    PagUtils.getPagPath("$it.pag")
                }
            } else it
        }
    }

    fun getSamplePagName(pagName: String): String {
        return if (pagName.startsWith("http")) {
            val start = pagName.lastIndexOf("/") + 1
            val dot = pagName.lastIndexOf(".")
            pagName.substring(start, if (dot >= start) dot else pagName.length).replace("%","").replace("-","")
        } else {
            if (pagName.endsWith(".pag")) {
                pagName.substring(0, pagName.lastIndexOf("."))
            } else pagName
        }
    }

    /**
     * 创建pagImageView
     */
    fun createPagImageViewWithFrame(
        parentView: ViewGroup?,
        pagFile: PAGFile?
    ): PAGImageView? {
        // With a null parent the view is built with a null context, is never attached, and is
        // still returned.
        val pagImageView = PAGImageView(parentView?.context)
        if (ObjectUtils.isEmpty(pagImageView)) {
            return null
        }
        pagImageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        pagImageView.setComposition(pagFile)
        parentView?.addView(pagImageView)
        return pagImageView
    }

    /**
     * 创建pagView
     */
    fun createPagViewWithFrame(
        parentView: ViewGroup?,
        pagFile: PAGFile?
    ): PAGView? {
        val pagView = PAGView(parentView?.context)
        if (ObjectUtils.isEmpty(pagView)) {
            return null
        }
        pagView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        // The raised elevation draws this view above siblings that have a lower elevation.
        pagView.elevation = 10.0f
        pagView.setComposition(pagFile)
        parentView?.addView(pagView)
        return pagView
    }

    /**
     * 创建box的view
     */
    fun createBoxPagViewWithFrame(superView: ViewGroup?): View? {
        // Inflated with a null root, so the layout's root params are dropped and addView assigns
        // the parent's default params.
        val pagView =
            LayoutInflater.from(superView?.context).inflate(R.layout.common_box_pagview, null)
        if (ObjectUtils.isEmpty(pagView)) {
            return null
        }
        superView?.addView(pagView)
        return pagView
    }

    /**
     * 替换动态文本
     */
    fun replaceTextWithText(text: String?, pagFile: PAGFile?, layerIndex: Int, textSize: Float? = 0f, colorStr: String? = ""): PAGFile? {
        // Returns null, leaving the file untouched, when text is empty, the file is null or the
        // index is negative; otherwise the same file is changed in place and returned.
        if (!ObjectUtils.isEmpty(text) && pagFile != null && layerIndex >= 0) {
            val pagText = PAGText()
            pagText.apply {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Justification is set only on Android O and later.
                    justification = 1
                }
                text?.let {
                    this.text = it.trim()
                }
                textSize?.let {
                    // A size of zero or less keeps the layer's own font size; a positive size is
                    // treated as dp and converted to pixels.
                    if (textSize > 0) {
                        fontSize = ScreenUtil.dip2px(textSize).toFloat()
                    }
                }
                colorStr?.let {
                    if (ObjectUtils.isNotEmpty(it)) {
                        // Color.parseColor throws IllegalArgumentException for an unrecognised
                        // string such as "red1"; "#FF0000" parses.
                        fillColor = Color.parseColor(it)
                    }
                }
            }
            pagFile.replaceText(layerIndex, pagText)
            return pagFile
        }
        return null
    }

    /**
     * 替换动态图片
     */
    fun replaceImageWithImage(imageUrl: String?, pagFile: PAGFile?, layerIndex: Int, success:((PAGFile)-> Unit)? = null): PAGFile? {
        if (!ObjectUtils.isEmpty(imageUrl) && pagFile != null && layerIndex >= 0) {
            // The method returns pagFile at once while Glide loads in the background. success
            // receives the same file only after the bitmap arrives, and since onLoadFailed is not
            // overridden, a failed load never calls it.
            Glide.with(ContextManager.getContext()).asBitmap().load(imageUrl).into(object :
                CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?,
                ) {
                    val pagImageBubble = PAGImage.FromBitmap(resource)
                    pagFile.replaceImage(layerIndex, pagImageBubble)
                    success?.invoke(pagFile)
                }
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
            return pagFile
        }
        return null
    }

    /**
     * 替换动态图片
     */
    fun replaceImageWithImageAvatar(imageUrl: String?, pagFile: PAGFile?, layerIndex: Int): PAGFile? {
        if (!ObjectUtils.isEmpty(imageUrl) && pagFile != null && layerIndex >= 0) {
            // Unlike replaceImageWithImage there is no callback, so the caller is not told when
            // the avatar layer has been replaced.
            Glide.with(ContextManager.getContext()).asBitmap().load(imageUrl).into(object :
                CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?,
                ) {
                    // The avatar is cropped to a circle before it is wrapped as a PAGImage.
                    val pagImageBubble = PAGImage.FromBitmap(getCircleBitmap(resource))
                    pagFile.replaceImage(layerIndex, pagImageBubble)
                }
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
            return pagFile
        }
        return null
    }

    /**
     * Scales the source to a square 100 dp on a side, ignoring aspect ratio and without filtering.
     * A rounded rect with radius equal to half the side is a full circle, and SRC_IN then keeps
     * bitmap pixels only where that circle was drawn. The paint colour matters only for its
     * coverage, because SRC_IN replaces it with the bitmap's pixels.
     */
    fun getCircleBitmap(bitmap: Bitmap): Bitmap {
        val diameter = ScreenUtil.dip2px(100f)
        val mapOrigin = Bitmap.createScaledBitmap(bitmap, diameter, diameter, false)
        val output =
            Bitmap.createBitmap(mapOrigin.width, mapOrigin.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        val rect = Rect(0, 0, mapOrigin.width, mapOrigin.height)
        val rectF = RectF(rect)
        val roundPx = (diameter / 2).toFloat()
        paint.isAntiAlias = true
        // Clearing to fully transparent leaves the corners outside the circle transparent after
        // the SRC_IN pass.
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = -0xbdbdbe
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(mapOrigin, rect, rect, paint)
        return output
    }

    /**
     * 是否可以展示迪士尼过度的
     */
    fun isCanShowDisneyTransition(): Boolean {
        // An asset counts as available when PagUtils.getPagPath returns a non-empty path for it.
        val disneyTransitionPagPath = PagUtils.getPagPath("disney_transition.pag")
        return disneyTransitionPagPath.isNotEmpty()
    }

    /**
     * 是否可以展示竖屏的pag动画
     */
    fun isCanShowPortraitPagView(): Boolean {
        val boxPagPath = PagUtils.getPagPath("jili_box_portrait.pag")
        val priseCoinPagPath = PagUtils.getPagPath("jili_prase_exp_portrait.pag")
        val priseDoubleCoinPagPath = PagUtils.getPagPath("jili_prase_coin_portrait.pag")
        val priseSingleCoinPagPath = PagUtils.getPagPath("jili_bangdan_upgrade_protrait.pag")
        val priseDoubleCardPagPath = PagUtils.getPagPath("jili_prase_single_card_portrait.pag")
        val priseSingleCardPagPath = PagUtils.getPagPath("jili_prase_double_card_portrait.pag")
        val upgradePagPath = PagUtils.getPagPath("jili_level_upgrade_protrait.pag")
        val bangdanLightPagPath = PagUtils.getPagPath("jili_bangdan_light.pag")
        // True only if all nine asset names resolve to non-empty paths; one missing file disables
        // the portrait animations.
        return PagUtils.getPagPath("vip_free_get.pag").isNotEmpty() && boxPagPath.isNotEmpty() && priseCoinPagPath.isNotEmpty() && priseDoubleCoinPagPath.isNotEmpty() && priseSingleCoinPagPath.isNotEmpty() && priseDoubleCardPagPath.isNotEmpty() && priseSingleCardPagPath.isNotEmpty() && upgradePagPath.isNotEmpty() && bangdanLightPagPath.isNotEmpty()
    }

    //格式化数字，以万、亿为单位
    fun formatNumber(num: Long): String {
        // Negative values fall into the first branch and print unchanged. Examples: 99999 gives
        // "99999", 150000 gives "15万", 123456 gives "12.3万", 1234567 gives "123万" and 250000000
        // gives "2.5亿".
        return when {
            num < 100000 -> num.toString()
            num < 1000000 -> {
                val value = num / 10000.0f
                if (value % 1 == 0f) { // 整万时不保留小数
                    "${value.toInt()}万"
                } else { // 非整万时保留一位小数
                    // Floor rather than rounding: 12.3456 becomes floor(123.456) / 10 = 12.3, so
                    // the output never rounds up to the next tenth.
                    val truncatedValue = Math.floor((value * 10).toDouble()) / 10.0
                    "%.1f万".format(truncatedValue)
                }
            }
            // Integer division drops the remainder and shows no decimal, so 1234567 / 10000 = 123
            // gives "123万".
            num < 100000000 -> (num / 10000).toInt().toString() + "万"
            else -> {
                // The division is done in Float, so very large counts carry float precision into
                // the 亿 value.
                val value = num / 100000000.0f
                if (value % 1 == 0f) { // 整亿时不保留小数
                    "${value.toInt()}亿"
                } else { // 非整亿时保留一位小数
                    val truncatedValue = Math.floor((value * 10).toDouble()) / 10.0
                    "%.1f亿".format(truncatedValue)
                }
            }
        }
    }

    fun addEmptyView(superView: ViewGroup?, empty: View) {
        if (superView != null) {
            // The empty view fills the parent, and the parent is made visible in case it was
            // hidden.
            superView.addView(empty, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            superView.visibility = View.VISIBLE
        }
    }
}
