/*
 * Binds chapter source entries into rows showing a courseware title and image. Each row reads only
 * the first resource of its entry and loads the image through the shared image loader. The first
 * icon serves as the placeholder image. As in the other list adapters, only the last row gets a
 * 10dp bottom margin.
 */
package com.garrora.publish.monkeybook.dictionary.adapter

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.main.bean.MkBookChapterResourceListBean

class OnLineDictionaryDetailAdapter(context: Context) : BaseRecycleViewAdapter() {
    /**
     * Three localized labels, resolved once from the passed context at construction.
     */
    val titles: Array<String> = arrayOf(
        context.getString(R.string.mk_word_speed),
        context.getString(R.string.mk_word_split),
        context.getString(R.string.mk_word_test)
    )

    /**
     * Drawables that line up by index with titles.
     */
    val icons: Array<Int> =
        arrayOf(
            R.drawable.mk_iv_word_speed,
            R.drawable.mk_iv_word_split,
            R.drawable.mk_iv_word_test
        )

    /**
     * Keeping the application context rather than the passed one keeps the adapter from holding an
     * Activity reference.
     */
    var mContext: Context = context.applicationContext

    override fun getItemLayout(viewType: Int): Int = R.layout.activity_online_dictionary_detail_item

    override fun onBindData(position: Int, viewHolder: BaseRecycleViewAdapter.ItemViewHolder?) {
        val itemImage = viewHolder?.findViewById<ImageView>(R.id.item_image)
        val itemText = viewHolder?.findViewById<TextView>(R.id.item_text)

        val layoutParams: ViewGroup.MarginLayoutParams = viewHolder?.convertView?.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = if (position == itemCount - 1)  ScreenUtil.dip2px(10f) else 0
        viewHolder?.convertView?.layoutParams = layoutParams
        val bean = getItem(position) as MkBookChapterResourceListBean.SourceListX
        val resourceList =
            bean.resource_list
        // get(0) throws if resource_list is present but empty; a null list yields null here and
        // nothing is bound.
        val resourceInfo = resourceList?.get(0)
        val courseware_info = resourceInfo?.courseware_info
        // When the resource or courseware info is missing, neither text nor image is set for this
        // row.
        if (resourceInfo != null){
            if (courseware_info != null){
                itemText?.text = courseware_info.title
                // The courseware image is used unless it is null or empty, in which case the
                // resource's cover image is used instead.
                val imageUrl = if (TextUtils.isEmpty(courseware_info.img)) resourceInfo.cover_img else courseware_info.img
                ImageLoadingUtil.loadImg(mContext,imageUrl,icons[0],itemImage)
            }
        }
    }
}
