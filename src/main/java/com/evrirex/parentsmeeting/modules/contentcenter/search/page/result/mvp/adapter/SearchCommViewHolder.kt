/*
 * Binds one channel-style search result to its header view and reports analytics for it. Each bind
 * sends a show event built from the entity's type and its creator list. It also installs a creator
 * click handler that sends a click event carrying the search keyword. The header view is looked up
 * once in init and reused for every later bind.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.adapter

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.synevex.bury.xrsbury.XrsBury
import com.evrirex.parentsmeeting.modules.contentcenter.R
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.header.TemplateHeaderLayout
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultChannelEntity

/**
 * 频道
 */
class SearchCommViewHolder(itemView: View, var keyWord: String) : RecyclerView.ViewHolder(itemView) {
    private var templateHeaderLayout: TemplateHeaderLayout? = null
    /**
     * Runs on every bind, so the show event fires each time the holder is bound, and any earlier
     * creator click listener is replaced by one that uses the current keyWord.
     */
    fun bindData(type: Int, data: SearchResultChannelEntity) {

        templateHeaderLayout?.setViewType(type)
        templateHeaderLayout?.setHeadData(data)
        var type = getType(data.type)
        var moreThree = getMoreTeacher(data)
        buryShowSearchSubject(type, "", moreThree)
        templateHeaderLayout?.setCreatorClickListener {
            val map = HashMap<String, String>()
            // The creator id is optional and is left out when the header passes null, while the
            // query is always sent.
            if (null != it)
                map.put("creator_id", it)
            map.put("query", keyWord)
            XrsBury.clickBury4id("click_02_95_008", map)
        }
    }


    /**
     * Only type 3 yields a flag: "1" when list has more than one entry, and "0" when it is null or
     * has at most one. Every other type gives "", which buryShowSearchSubject then leaves out of
     * the event.
     */
    private fun getMoreTeacher(channelEntity: SearchResultChannelEntity): String {
        var type = channelEntity.type
        if (type == 3) {
            val list = channelEntity.list
            if (list != null && list.size > 1) return "1"
            else return "0"
        }
        return ""
    }

    fun buryShowSearchSubject(searchSpecial: String, typeSpecial: String, moreTeacher: String) {
        val map = HashMap<String, String>()
        map["search_special"] = searchSpecial
        // type_special is added only when searchSpecial is "4". getType never returns "4", so the
        // call from bindData never includes it.
        if (TextUtils.equals("4", searchSpecial)) map["type_special"] = typeSpecial
        if (!TextUtils.isEmpty(moreTeacher)) {
            map["more_teacher"] = moreTeacher
        }
        XrsBury.showBury4id("show_02_23_018", map)
    }

    /**
     * resultChannel = 0; // 频道：名师/超级名师/机构品牌号/学而思小学 e.g.韩梅梅：英语系列课
     * resultSubject = 1; // 专题 e.g.小学能力培养专题
     * resultCreator = 2; // 单个名师 e.g.为你推一位名师
     * resultCreatorGroup = 3; // 多个名师 e.g.为你推这些名师
     */
    private fun getType(type: Int): String {
        // Types other than 1, 2 and 3 map to "", which is still sent as an empty search_special
        // value.
        when (type) {
            1 -> return "6"
            2 -> return "7"
            3 -> return "1"
            else -> return ""
        }
    }


    /**
     * findViewById returns null when the inflated layout has no channel_header, and in that case
     * every ?. call on the header does nothing.
     */
    init {
        templateHeaderLayout = itemView.findViewById(R.id.channel_header)
    }

}
