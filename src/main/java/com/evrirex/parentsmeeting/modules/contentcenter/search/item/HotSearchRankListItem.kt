/*
 * Binds one ranking-list column inside a RecyclerView adapter. initView caches the holder's child
 * views and sets the trailing margin, and convert then styles the header by ranking type and fills
 * the content area with HotSearchRankCardItem rows. The cached fields point at the holder from the
 * most recent initView, so initView must run before convert for the same holder. Card clicks are
 * forwarded to the listener given through setListener.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.item

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.parentsmeeting.modules.contentcenter.R
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.hotword.data.MutiHotWordEntity
import com.evrirex.parentsmeeting.modules.contentcenter.utils.TextFontUtils
import com.evrirex.ui.adapter.RItemViewInterface
import com.evrirex.ui.adapter.ViewHolder

class HotSearchRankListItem(private var context : Context,private val count : Int,var MAX_LEN : Int) : RItemViewInterface<MutiHotWordEntity.HotSearchWordEntity> {
    private var view : View ? =null
    private var ivTop : ImageView ? = null
    private var ivRight : ImageView? = null
    private var tvTitle : TextView ? = null
    private var tvDesc :TextView ? = null
    private  var llContent : LinearLayout? = null
    /**
     * This is read only when a card is clicked, through the wrapping lambda in loadData.
     * setListener may therefore be called after binding, but it must be called before any click.
     */
    private lateinit var mListItem : (String, String) -> Unit
    override fun getItemLayoutId(): Int {
        return R.layout.layout_hot_search_list_item
    }

    fun setListener(listener : (String, String) -> Unit){
        mListItem = listener
    }

    override fun initView(holder: ViewHolder?, position: Int) {
        view = holder?.getView<View>(R.id.ranklist_parent)
        ivTop = holder?.getView<ImageView>(R.id.iv_ranklist_top)
        ivRight = holder?.getView<ImageView>(R.id.iv_ranlist_right)
        tvTitle = holder?.getView<TextView>(R.id.tv_ranklist_title)
        tvDesc = holder?.getView<TextView>(R.id.tv_ranklist_desc)
        llContent = holder?.getView<LinearLayout>(R.id.ll_hot_search_rank_list)
        // Only the last column gets a 12dp end margin, and every other position is reset to zero.
        // For example, with count 3, position 2 gets 12dp while positions 0 and 1 get 0.
        var param = (holder?.itemView?.layoutParams as  RecyclerView.LayoutParams)
        if(position == count - 1){
            param.marginEnd = XesDensityUtils.dp2px(12f)
        }else{
            param.marginEnd = XesDensityUtils.dp2px(0f)
        }
        holder?.itemView?.layoutParams = param
    }

    override fun isShowView(item: MutiHotWordEntity.HotSearchWordEntity?, position: Int): Boolean {
        // Every item and position is accepted.
        return true
    }

    override fun convert(holder: ViewHolder?, entity: MutiHotWordEntity.HotSearchWordEntity?, position: Int) {
        loadStyle(entity)
        loadData(entity)
    }
    private fun loadStyle(entity: MutiHotWordEntity.HotSearchWordEntity?){
        tvTitle?.setText(entity?.title)
        tvDesc?.setText(entity?.desc)
        //判断类型
        if(entity?.type == 1) {
            if(!TextUtils.isEmpty(tvTitle?.text)) {
                // The gradient runs from x 0 to the measured width of the title text, so it spans
                // the words themselves rather than the whole view.
                var length = tvTitle?.paint?.measureText(tvTitle?.text.toString())
                var shader = LinearGradient(0.0f, 0.0f, length!!, 0.0f, Color.parseColor("#FFFF4848"), Color.parseColor("#FFFF953A"), Shader.TileMode.REPEAT) //画笔渐变

                tvTitle?.paint?.shader = shader
                tvTitle?.invalidate()
            }
            if(!TextUtils.isEmpty(tvDesc?.text)){
                tvDesc?.setTextColor(Color.parseColor("#FF903B"))
            }
            view?.background = context.resources.getDrawable(R.drawable.shape_bg_ranklist_one)
            ivTop?.setImageResource(R.drawable.iv_ranklist_one)
            ivRight?.setImageResource(R.drawable.iv_ranklist_right_one)
        }else if (entity?.type == 2){
            //第二
            if(!TextUtils.isEmpty(tvTitle?.text)) {

                TextFontUtils.setGradientFont(tvTitle!!,"#FFFF7500","#FFFFAA3C")
            }
            if(!TextUtils.isEmpty(tvDesc?.text)){
                tvDesc?.setTextColor(Color.parseColor("#FF903B"))
            }
            view?.background = context.resources.getDrawable(R.drawable.shape_bg_ranklist_two)
            ivTop?.setImageResource(R.drawable.iv_ranklist_two)
            ivRight?.setImageResource(R.drawable.iv_ranklist_right_two)
        }else{
            if(!TextUtils.isEmpty(tvTitle?.text)) {

                TextFontUtils.setGradientFont(tvTitle!!,"#FFFFA000","#FFFFD03A")

            }
            if(!TextUtils.isEmpty(tvDesc?.text)){
                tvDesc?.setTextColor(Color.parseColor("#FF903B"))
            }
            view?.background = context.resources.getDrawable(R.drawable.shape_bg_ranklist_three)
            ivTop?.setImageResource(R.drawable.iv_ranklist_three)
            ivRight?.setImageResource(R.drawable.iv_ranklist_right_three)
        }

    }
    private fun loadData(entity: MutiHotWordEntity.HotSearchWordEntity?){
        // The content area is cleared first because a holder may be rebound, and the old rows
        // would otherwise stay above the new ones.
        llContent?.removeAllViews()
        if(entity?.searchList != null && entity.searchList!!.size>0){
            // The range is inclusive, so it yields MAX_LEN + 1 children. Positions past the end of
            // the list get a blank 266 by 21dp spacer. For example, MAX_LEN 4 with 2 words gives 2
            // cards and 3 spacers. A null or empty list adds nothing. Each card's index chooses
            // its rank layout and icon, so no more than ten cards may be built.
            for(i in 0..MAX_LEN){
                var view = if(entity.searchList!!.size>i) HotSearchRankCardItem(context,i,entity.searchList!!.get(i),{ a1, a2 -> mListItem(a1,a2)}) else View(context).apply { layoutParams = ViewGroup.LayoutParams(XesDensityUtils.dp2px(266f),XesDensityUtils.dp2px(21f)) }
                llContent?.addView(view)
            }
        }
    }
}
