/*
 * Renders a vertical list of sections, where the `type` of each `XtListData` picks the section's
 * layout and binding. A recommend section gets a horizontal nested list driven by
 * `XtMainRecommendAdapter`. An enlighten section gets a 3-column grid driven by
 * `XtMainDefaultAdapter`, over a background image cropped to the grid's computed height. A
 * book-sync section gets a looping `Banner`. Every nested adapter and the banner pass clicks to
 * the one shared `OnAlbumItemClickListener`, which is told whether the click came from the
 * recommend row. The Glide target for the background is kept as a view tag so a rebind can cancel
 * the earlier load.
 */
package com.garrora.publish.monkeybook.main.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter
import com.garrora.publish.common.adapter.BookBannerAdapter
import com.garrora.publish.common.bean.BannerBean
import com.garrora.publish.common.extension.getDimension
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.main.bean.MkBookChapterBean
import com.garrora.publish.monkeybook.main.bean.XtListData
import com.garrora.publish.monkeybook.main.view.GridSpaceItemDecoration
import com.garrora.publish.monkeybook.main.view.RectangleBorderIndicator
import com.garrora.publish.monkeybook.main.view.XTGridSpacingItemDecoration
import com.garrora.publish.video.exo.player.AlbumPlayer
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener

import jp.wasabeef.glide.transformations.CropTransformation

import kotlin.math.ceil

class XtMainAdapter(var context: Context) : BaseRecycleViewAdapter() {

    /**
     * These values must match the `type` stored in each `XtListData`; `getItemLayout` maps them to
     * layouts.
     */
    var TYPE_RECOMMEND = 0
        private set
    val TYPE_BOOKSYNC = 1
    val TYPE_ENLIGHTEN = 2

    /**
     * One listener serves every section and the banner; while it is null, clicks do nothing.
     */
    var listener: OnAlbumItemClickListener? = null

    fun setOnAlbumItemClickListener(listener: OnAlbumItemClickListener) {
        this.listener = listener
    }

    interface OnAlbumItemClickListener {
        /**
         * item点击条目回调
         * @param isReommend 是否入口图
         */
        fun onAlbumItemClick(data: MkBookChapterBean.ColumnList, isReommend: Boolean)
    }

    /**
     * The view type is the item's own `type` field, so the data alone decides which layout and
     * branch of `onBindData` a row uses.
     */
    override fun getItemViewType(position: Int): Int {
        val xtData: XtListData = getItem(position) as XtListData
        return xtData.type
    }

    /**
     * Any type other than recommend or enlighten, `TYPE_BOOKSYNC` included, falls through to the
     * banner layout.
     */
    override fun getItemLayout(viewType: Int): Int {
        return when (viewType) {
            TYPE_RECOMMEND -> R.layout.xt_main_chapter_reommend_layout
            TYPE_ENLIGHTEN -> R.layout.xt_main_chapter_list_layout
            else -> R.layout.xt_main_chapter_banner_layout
        }
    }

    val EXO_PLAYER_SERVICE = "/exo/PlayerServiceActivity"

    /**
     * Sets the title for every row, then builds the nested content for the row's type, and last
     * fixes the bottom margin through `resetLayoutParams`.
     */
    override fun onBindData(position: Int, viewHolder: ItemViewHolder?) {
        val data: XtListData = getItem(position) as XtListData
        val tv_title = viewHolder?.findViewById(R.id.item_title) as TextView?
        tv_title?.text = data.title

        var recyclerView: RecyclerView? = null
        when (data.type) {
            TYPE_RECOMMEND -> {
                // Row and nested list are set to `WRAP_CONTENT` so their height follows the nested
                // items.
                if (viewHolder?.convertView?.layoutParams != null) {
                    viewHolder.convertView.layoutParams.height = WRAP_CONTENT
                }
                recyclerView = viewHolder?.findViewById(R.id.item_recyclerView) as RecyclerView?
                if (recyclerView != null) {
                    recyclerView.layoutParams?.height = WRAP_CONTENT
                }
                // A new nested adapter is made on every bind, and the click lambda captures this
                // bind's `datas`, so index `i` always points into the same list the nested adapter
                // shows.
                var adapter = XtMainRecommendAdapter(context)
                recyclerView?.adapter = adapter
                var datas = data.data as List<MkBookChapterBean.ColumnList>
                adapter.setList(datas)

                recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // Decorations stay on a recycled `RecyclerView`, so adding one only when none
                // exists keeps the spacing from piling up on each rebind.
                if (recyclerView != null && recyclerView.itemDecorationCount == 0) {
                    val space = context.getDimension(R.dimen.adapter_10dp).toInt()
                    recyclerView.addItemDecoration(XTGridSpacingItemDecoration(
                            context,
                            1,
                            space,
                            0
                    ))
                }
                adapter.setOnItemClickListener { anyView, i ->
                    run {
                        listener?.onAlbumItemClick(datas[i], true)
                    }
                }
            }
            TYPE_ENLIGHTEN -> {
                var datas = data.data as List<MkBookChapterBean.ColumnList>
                val item_img_bg = viewHolder?.findViewById(R.id.item_img_bg) as ImageView?
                if (viewHolder?.convertView?.layoutParams != null) {
                    viewHolder.convertView.layoutParams.height = WRAP_CONTENT
                }
                recyclerView = viewHolder?.findViewById(R.id.item_recyclerView) as RecyclerView?
                if (recyclerView != null) {
                    recyclerView.layoutParams?.height = WRAP_CONTENT
                }
                // The background load runs only when some column has a non-empty `module_bg_img`.
                val modelBg: String? = getModelBg(datas)
                if (modelBg != null) {
                    // Rows are the item count over 3, rounded up; 7 items give ceil(2.33) = 3
                    // rows, and that row count sets the height the background is cropped to.
                    var row: Int = ceil((datas.size.toFloat() / 3)).toInt()
                    loadImage(item_img_bg!!, modelBg, ScreenUtil.getScreenWidth(context), getImgBgHeight(row))
                }
                // The 3 columns here must match the divisor 3 used for the row count and in
                // `getImgBgHeight`.
                recyclerView?.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
                if (recyclerView != null && recyclerView.itemDecorationCount == 0) {
                    val space = context.getDimension(R.dimen.adapter_10dp).toInt()
                    recyclerView.addItemDecoration(GridSpaceItemDecoration(3, space, false))
                }
                var adapter = XtMainDefaultAdapter(context)
                recyclerView?.adapter = adapter
                adapter.setList(datas)
                BookLogger.e("info", "adapter count = ${recyclerView?.itemDecorationCount}")
                adapter.setOnItemClickListener { anyView, i ->
                    run {
                        listener?.onAlbumItemClick(datas[i], false)
                    }
                }
            }
            TYPE_BOOKSYNC -> {
                initBanner(position, viewHolder)
            }
        }
        // Runs for every type, after the type-specific binding.
        resetLayoutParams(position, viewHolder)
    }

    /**
     * 设置Item margin等参数
     */
    private fun resetLayoutParams(position: Int, viewHolder: ItemViewHolder?) {
        // Only the last row gets an 85dp bottom margin, and only while
        // `AlbumPlayer.canShowControlBar` is true. Every other case sets zero, which also clears a
        // margin left on a recycled view.
        if (viewHolder?.convertView != null) {
            val layoutParams = viewHolder.convertView.layoutParams as RecyclerView.LayoutParams
            if (AlbumPlayer.canShowControlBar) {
                if (position == itemCount - 1) {
                    layoutParams.bottomMargin = ScreenUtil.dip2px(85f)
                } else {
                    layoutParams.bottomMargin = 0
                }
            } else {
                layoutParams.bottomMargin = 0
            }
            // Setting the params again makes the view request a new layout with the changed
            // margin.
            viewHolder.convertView.layoutParams = layoutParams
        }
    }

    /**
     * Maps each column to a `BannerBean` in the same order, so a banner click position indexes
     * straight into `datas`.
     */
    fun initBanner(position: Int, viewHolder: ItemViewHolder?) {
        var data: XtListData = getItem(position) as XtListData
        var datas = data.data as List<MkBookChapterBean.ColumnList>
        var adapter: BookBannerAdapter? = null
        var list: List<BannerBean> = datas.map { acl ->
            val bean = BannerBean()
            bean.setImageUrl(acl.raz_cover_img)
            bean.setTitle(acl.column_title)
            bean.setBannerId(acl.unionid)
            bean
        }
        var banner = viewHolder?.findViewById(R.id.banner_page) as Banner<BannerBean, BookBannerAdapter>?
        var bannerWidth = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 20f)
        var bannerHeight: Int = bannerWidth * 576 / 1029
        adapter = BookBannerAdapter(bannerWidth, bannerHeight, list)
        banner?.setLoopTime(5000)
        // The cast needs `context` to implement `LifecycleOwner`; otherwise it throws
        // `ClassCastException`.
        banner?.addBannerLifecycleObserver(context as LifecycleOwner)
        banner?.setIndicator(RectangleBorderIndicator(context))
        banner?.setTag(banner.id, true)
        banner?.setAdapter(adapter,true)
        banner?.isNestedScrollingEnabled = false
        // `position` is the index of the clicked bean in `list`, which lines up with `datas`.
        banner?.setOnBannerListener(OnBannerListener<BannerBean> { data, position ->
            data as BannerBean
            listener?.onAlbumItemClick(datas[position], false)
        })
    }

    /**
     * Item width is (screen − 4×10dp)/3 and item height is that plus 35dp. The total is `row` item
     * heights, plus (row−1) 10dp gaps, plus 50dp. At 1080 px width and 3× density: item width
     * (1080−120)/3 = 320, item height 425, and 3 rows give 2×(30+425)+425+150 = 1485.
     */
    fun getImgBgHeight(row: Int): Int {
        val space_10 = context.getDimension(R.dimen.adapter_10dp)
        val space_sum: Float = space_10 * 4
        val item_width: Float = (ScreenUtil.getScreenWidth(context) - space_sum) / 3
        val item_height: Float = item_width + ScreenUtil.dip2px(35f)
        return ((row - 1) * (ScreenUtil.dip2px(10f) + item_height) + item_height + ScreenUtil.dip2px(50f)).toInt()
    }

    var bookUnionId: String = ""

    /**
     * Scales the bitmap to `width`. When the scaled height would exceed `height`, it shows only a
     * `width`×`height` slice cropped from the top. The view's layout height is set to the height
     * used.
     */
    fun loadImage(img_bg: ImageView, url: String, width: Int, height: Int) {
        val corpTransformation = CropTransformation(width, height, CropTransformation.CropType.TOP)
        val options = RequestOptions()
        // The last target is stored under the `item_img_bg` id tag; clearing it stops an earlier
        // load from landing in this recycled view.
        val previousTarget = img_bg.getTag(R.id.item_img_bg) as? CustomTarget<*>
        if (previousTarget != null) {
            Glide.with(context).clear(previousTarget)
        }
        // The old image is removed at once so a reused view does not show the previous section's
        // background while loading.
        img_bg.setImageDrawable(null)
        val target = Glide.with(context)
                .asBitmap()
                .load(url)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        try {
                            // Height after scaling to `width`: a 750×2000 bitmap at width 1080
                            // gives 2880. Against a limit of 1485 it is cropped to 1080×1485.
                            var newHeight = (width.toFloat() / resource.width * resource.height)
                            if (newHeight > height) {
                                newHeight = height.toFloat()
                                val originalResource =
                                        BitmapResource.obtain(resource, Glide.get(context).bitmapPool)!!
                                val resultResource = corpTransformation.transform(
                                        context,
                                        originalResource, width, height
                                )
                                img_bg.setImageBitmap(resultResource.get())
                            } else {
                                img_bg.setImageBitmap(resource)
                            }
                            img_bg.layoutParams?.height = newHeight.toInt()
                        } catch (e: Exception) {
                            // On any failure the uncropped bitmap is shown, and the layout height
                            // may stay as it was.
                            BookLogger.e("info", "load bg failed: ${e.message}")
                            img_bg.setImageBitmap(resource)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        // Saved so the next call for this view can clear it first.
        img_bg.setTag(R.id.item_img_bg, target)
    }

    /**
     * 取第一个非空的模块背景图片地址
     */
    private fun getModelBg(columnList: List<MkBookChapterBean.ColumnList>): String? {
        // `TextUtils.isEmpty` treats both null and "" as empty; an empty list or all-empty values
        // give null.
        for (viewData in columnList) {
            if (!TextUtils.isEmpty(viewData.module_bg_img)) {
                return viewData.module_bg_img
            }
        }
        return null
    }

}
