/*
 * Binds each folder entry to a list row, loading its cover image with Glide and showing its name
 * and count as text.
 */
package com.garrora.kit_imageselector

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ImageFolderAdapter(dataList: ArrayList<FolderBean?>) : BaseQuickAdapter<FolderBean?, BaseViewHolder>(R.layout.is_list_item_folder, dataList) {
    override fun convert(holder: BaseViewHolder, item: FolderBean?) {
        // Null entries return early, leaving the row's views as they were last bound.
        if (item == null) {
            return
        }
        Glide.with(mContext).load(item.coverPath).into(holder.getView<ImageView>(R.id.iv_cover))
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_count, item.count.toString())
    }
}
