/*
 * Renders each image cell of a three-column picker grid as a square, loading either a drawable
 * resource or a file path and showing a selection number badge on selected items.
 */
package com.garrora.kit_imageselector

import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.tiku.utils.DensityUtil

class SelectImageAdapter(list: List<ImageBean>) : BaseQuickAdapter<ImageBean, BaseViewHolder>(R.layout.is_select_image_item, list) {
    private var viewSize: Int = 0
    override fun convert(helper: BaseViewHolder, item: ImageBean?) {
        item?:return
        val view = helper.getView<ImageView>(R.id.iv_content)
        val screenWidth=DensityUtil.getScreenWidth(mContext)
        val divider=DensityUtil.dip2px(mContext,6f)
        // The cell size is computed once and cached. For example, a 1080 px screen with a 6 dp
        // divider of 18 px gives ceil(1062 / 3) = 354 px per side.
        if(viewSize==0){
             viewSize=Math.ceil(((screenWidth-divider)*1f/3).toDouble()).toInt()
        }

        val layoutParams=view.layoutParams
        layoutParams.width=viewSize
        layoutParams.height=viewSize
        view.layoutParams=layoutParams

        // For the camera action, path holds a numeric resource id as text. toInt() throws if it is
        // not numeric.
        if (item.isCameraAction){
            Glide.with(mContext).load(item.path.toInt()).into(view)
        }else{
            Glide.with(mContext).load(item.path).into(view)
        }
        if (item.isSelected){
            helper.setVisible(R.id.tv_flag,true)
            helper.setText(R.id.tv_flag,"${item.no}")
        }else{
            // With false, BaseQuickAdapter's setGone hides the badge as GONE, so recycled views
            // drop any stale number.
            helper.setGone(R.id.tv_flag,false)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }

}
