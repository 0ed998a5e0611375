/*
 * Builds one row of a hot-search ranking card as a horizontal LinearLayout. The constructor
 * inflates a layout chosen by rank, reports a show event, wires the click, and then binds the
 * entity's name, rank icon, introduction and tag label. The order in init matters: initEvents
 * attaches to the inflated view, and setData writes to the child views that initViews looked up. A
 * click passes the entity's name and jump action to func and reports a click event. Both events
 * send the public parameters merged with the event-specific ones by mergeJson.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.item

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.synevex.bury.xrsbury.XrsBury
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.parentsmeeting.modules.contentcenter.R
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.hotword.data.MutiHotWordEntity

import org.json.JSONObject

class HotSearchRankCardItem(private val mContext : Context,private  val pos : Int,private var entity : MutiHotWordEntity.HotSearchItemEntity,val func : (String, String)->Unit ) : LinearLayout(mContext) {
    private var view : View? = null
    private var ivPos : ImageView?  = null
    private var ivUp : ImageView?  = null
    private var tvNum : TextView ?  = null
    private var title: TextView? = null
    private var label : TextView  ? = null
    private var llEnd : LinearLayout?  = null
    /**
     * Rank icons are indexed directly by pos, so pos must lie in 0..9; pos 0 shows the first icon
     * and pos 9 the last.
     */
    val posSource = arrayOf<Int>(R.drawable.search_hot_pos_icon_1,R.drawable.search_hot_pos_icon_2,R.drawable.search_hot_pos_icon_3,R.drawable.search_hot_pos_icon_4,R.drawable.search_hot_pos_icon_5,R.drawable.search_hot_pos_icon_6,R.drawable.search_hot_pos_icon_7,R.drawable.search_hot_pos_icon_8,R.drawable.search_hot_pos_icon_9,R.drawable.search_hot_pos_icon_10)
    init {
        initViews()
        initEvents()
        setData()
    }
    fun initViews(){
        // Ranks 0, 1 and 2 use the separate top layout, and every later rank uses the plain one.
        // Both layouts must contain the view ids looked up below.
        if(pos<3){
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_hot_search_rank_card_item_top,this,true)
        }else{
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_hot_search_rank_card_item,this,true)
        }
        ivPos = view?.findViewById<ImageView>(R.id.iv_pos_hot_search_card_item)
        llEnd = view?.findViewById<LinearLayout>(R.id.ll_item_end_view)
        ivUp = view?.findViewById<ImageView>(R.id.iv_title_hot_search_up)
        tvNum = view?.findViewById<TextView>(R.id.tv_desc_hot_search_card_item)
        title = view?.findViewById<TextView>(R.id.tv_title_hot_search_card_item)
        label = view?.findViewById<TextView>(R.id.iv_label_hot_search_card_item)
        // The show event fires while the row is being constructed, once per instance.
        XrsBury.showBury4id(entity.showId,mergeJson(entity.publicBuryParams,entity.showBuryParams))
    }
    fun setData(){
        title?.text = entity.name
        ivPos?.setImageResource(posSource[pos])

        // The right-end block appears only with a non-empty introduction. The up arrow inside it
        // also needs showUpIcon to equal 1.
        if(!TextUtils.isEmpty(entity.introduction)){
            llEnd?.visibility = View.VISIBLE
            tvNum?.text = entity.introduction
            if(entity.showUpIcon == 1){
                this.ivUp?.visibility = View.VISIBLE
            }else{
                ivUp?.visibility = View.GONE
            }

        }else{
            llEnd?.visibility = View.GONE
        }
        //文案信息
        val param = label?.layoutParams as LinearLayout.LayoutParams
        if(entity.iconType == 1){
            param.width = XesDensityUtils.dp2px(14f)
            param.height = XesDensityUtils.dp2px(14f)
            label?.layoutParams = param
            label?.text = "热"
            label?.gravity = Gravity.CENTER
            label?.background = mContext.resources.getDrawable(R.drawable.bg_hot_834_a4a)
            label?.visibility = View.VISIBLE

        }else if(entity.iconType == 2){

            param.width = XesDensityUtils.dp2px(14f)
            param.height = XesDensityUtils.dp2px(14f)
            label?.layoutParams = param
            label?.gravity = Gravity.CENTER
            label?.text = "荐"

            label?.background = mContext.resources.getDrawable(R.drawable.bg_hot_300_a00)
            label?.visibility = View.VISIBLE
        }else if(entity.iconType == 3 && !TextUtils.isEmpty(entity.iconTitle)){
            label?.text = entity.iconTitle
            label?.setPadding(XesDensityUtils.dp2px(2f),0,XesDensityUtils.dp2px(2f),0)
            label?.background = mContext.resources.getDrawable(R.drawable.bg_hot_67b_e5b)
            label?.visibility = View.VISIBLE
        }else{
            label?.visibility = View.GONE
        }
        //是否显示标签更改标题的最大宽度
        if(label?.visibility == View.VISIBLE){
            // This is posted so it runs after layout, when the title's width is real. A title
            // wider than 190dp is then fixed at 170dp next to a type 3 text tag, or at 194dp next
            // to a square tag.
            title?.post{
                if((title?.width!!)>XesDensityUtils.dp2px(190f)) {
                    val atParams = title?.layoutParams as LinearLayout.LayoutParams
                    atParams.width = if(entity.iconType==3) XesDensityUtils.dp2px(170f) else XesDensityUtils.dp2px(194f)
                    title?.layoutParams = atParams
                }
            }
        }

    }

    fun initEvents(){
        // The whole inflated row is the click target, and each click reports its own click event
        // after calling func.
        view?.setOnClickListener {
            //跳转热搜词页面
            this@HotSearchRankCardItem.func(entity.name,entity.jumpAction)
            XrsBury.clickBury4id(entity.clickId,mergeJson(entity.publicBuryParams,entity.clickBuryParams))
        }
    }
    //合并json
    fun mergeJson(`object` : JSONObject?,outJson : JSONObject ?) : String{
        return ((if(`object` !=null && `object`.length()>0) "${`object`}" else "")+(if(outJson!=null && outJson.length()>0) "${outJson}" else "")).replace("}{",",")
    }
}
