/*
 * Shows a looping banner of BannerBean items. An item whose imageUrl ends in "pag" in any letter
 * case becomes a PAG animation, and any other item becomes a Glide-loaded image. getItemViewType
 * picks the type from the item at the real position, onCreateHolder builds a full-size view of
 * that type, and onBindView loads the content into it. Image urls are resized through
 * CommonUtil.getAliPicUrl when width is positive. Each image that loads successfully invokes
 * imageLoadOverCallBack.
 */
package com.garrora.publish.common.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.garrora.publish.common.R
import com.garrora.publish.common.bean.BannerBean
import com.garrora.publish.common.utils.CommonUtil
import com.garrora.publish.framework.utils.ActivityUtils
import com.youth.banner.adapter.BannerAdapter

import java.util.Locale

import org.libpag.PAGFile
import org.libpag.PAGView

class BookBannerAdapter(
    val width: Int,
    val height: Int,
    private val bannerList: List<BannerBean>
) : BannerAdapter<BannerBean, BannerHolder>(bannerList){

    companion object{
        private const val TYPE_IMAGE = 1
        private const val TYPE_PAG = 2
    }

    override fun getItemViewType(position: Int): Int {
        var viewType = TYPE_IMAGE
        // getRealPosition maps the adapter position to an index in bannerList, and an index
        // outside the list falls back to TYPE_IMAGE.
        val realPosition = getRealPosition(position)
        if (realPosition >= 0 && realPosition < bannerList.size) {
            viewType =  if (TextUtils.isEmpty(bannerList[realPosition].imageUrl)) {
                TYPE_IMAGE
            } else {
                //判断当前是动效还是图片
                if (bannerList[realPosition].imageUrl?.lowercase(Locale.getDefault())?.endsWith("pag") == true) {
                    TYPE_PAG
                } else {
                    TYPE_IMAGE
                }
            }
        }
        return viewType
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerHolder {

        var holder:BannerHolder

        if (viewType==TYPE_PAG){
            holder = BannerHolder.BannerPagHolder(PAGView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
            })
        }else{
            holder = BannerHolder.BannerImageHolder(ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
                // FIT_XY stretches the image to fill both dimensions and does not keep its aspect
                // ratio.
                scaleType = ImageView.ScaleType.FIT_XY
            })
        }

        return holder
    }

    override fun onBindView(
        holder: BannerHolder?,
        data: BannerBean?,
        position: Int,
        size: Int
    ) {
        if (holder == null) return
        if (data == null) return

        if (holder is BannerHolder.BannerImageHolder) {
            // When width is 0 or less, the url is used as it is, and a null url is passed on as an
            // empty string.
            val url = if (width > 0) {
                CommonUtil.getAliPicUrl(data.imageUrl, width, height)
            } else data.imageUrl
            loadImg(holder.imageView.context,
                url.orEmpty(),
                R.color.common_color_e9edf5,
                R.color.common_color_e9edf5,
                holder.imageView
                )
        }else if (holder is BannerHolder.BannerPagHolder){
            // A null url leaves the PAG view showing whatever it already had.
            val url = data.imageUrl ?: return

            // Loads only when the view has no composition from this url yet; a view that already
            // shows it keeps it.
            if ((holder.pagView.composition as? PAGFile)?.path() != url) {
                PAGFile.LoadAsync(url)  { result ->
                    holder.pagView.setComposition(result)
                    // A repeat count of -1 makes the animation loop without end.
                    holder.pagView.repeatCount = -1
                    holder.pagView.play()
                }
            }
        }
    }

    /**
     * The callback runs after each successful image load; PAG items never trigger it.
     */
    var imageLoadOverCallBack:(()->Unit)? = null

    /*** 加载图片   */
    fun loadImg(
        context: Context, url: String, resourceId: Int, errorId: Int,
        imageView: ImageView
    ) {
        // The load is skipped when ActivityUtils reports the context as inactive, because
        // Glide.with throws for a destroyed activity.
        if (!ActivityUtils.isActive(context)) {
            return
        }
        val options: RequestOptions = RequestOptions()
            .placeholder(resourceId)
            .error(errorId)
        Glide.with(context).load(url).apply(options) .listener(object : RequestListener<Drawable?> {
            override fun onLoadFailed(
                e: GlideException?, model: Any, target: Target<Drawable?>,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide go on and show the error drawable.
                return false
            }

            override fun onResourceReady(
                resource: Drawable?, model: Any, target: Target<Drawable?>?,
                dataSource: DataSource, isFirstResource: Boolean
            ): Boolean {
                if (imageLoadOverCallBack != null) {
                    imageLoadOverCallBack!!.invoke()
                }
                // Returning false lets Glide set the drawable on the ImageView itself, so the
                // callback only observes that loading finished.
                return false
            }
        }).into(imageView)
    }
}
