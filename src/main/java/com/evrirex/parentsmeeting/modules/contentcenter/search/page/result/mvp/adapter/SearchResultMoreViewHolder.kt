/*
 * Makes the whole row a "more results" link. The listener is set once, when the holder is created,
 * and captures the keyword and search id given to the constructor, so later binds never change
 * them. A tap opens the search result list with that keyword, filter 2 and the search id. It then
 * logs a click with the keyword and the user's and current grade.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.adapter

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evrirex.common.business.UserBll
import com.evrirex.lib.xesrouter.route.EvriRexRouter
import com.evrirex.parentsmeeting.modules.contentcenter.R
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultCommonUtils
import com.evrirex.common.util.BuryUtil

/**
 * 更多
 */
class SearchResultMoreViewHolder(itemView: View, searchID: String, keyWord: String) : RecyclerView.ViewHolder(itemView) {
    init {
        itemView.setOnClickListener(View.OnClickListener { v: View? ->
            val bundle = Bundle()
            bundle.putString("keyword", keyWord)
            bundle.putInt("result_filter", 2)
            bundle.putString("key_search_id", searchID)
            EvriRexRouter.startModule("/contentcenter/searchResultList/xrsmodule", bundle)
            BuryUtil.click(R.string.click_02_23_014,
                    keyWord, "", UserBll.getInstance().myUserInfoEntity.gradeCode, SearchResultCommonUtils.getCurGradeId(),"","")
        })
    }
}
