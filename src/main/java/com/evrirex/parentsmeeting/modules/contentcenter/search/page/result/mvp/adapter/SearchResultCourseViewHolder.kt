/*
 * Binds one course search result onto a CourseCard and wires its two kinds of taps. Each bind
 * first reports an exposure through the presenter. It then sets a card click that opens course
 * detail by courseId and logs a click carrying the presenter's search and trace ids. It also sets
 * an outline click that follows the outline's forward link and hands up to two outline names to
 * the presenter. The card is filled with updateViews only after both listeners are in place.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.adapter

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.synevex.bury.xrsbury.XrsBury
import com.evrirex.common.base.BaseApplication
import com.evrirex.common.business.JumpBll
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.lib.xesrouter.route.EvriRexRouter
import com.evrirex.parentsmeeting.modules.contentcenter.R
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultContract
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.merge.SearchResultMergePresenter
import com.evrirex.ui.entity.coursecard.CourseListItemEntity
import com.evrirex.ui.entity.coursecard.OutlineEntity
import com.evrirex.ui.widget.CourseCard
import java.util.HashMap

class SearchResultCourseViewHolder(itemView: View, var context: Context, var mPresenter: SearchResultContract.ISearchResultMergePresenter<Any>) : RecyclerView.ViewHolder(itemView){
    private val courseView: CourseCard? = itemView.findViewById(R.id.course_card)
    fun bindData(type:Int,data: CourseListItemEntity) {
        // Fires on every bind, so a row scrolled back into view is reported again, with the
        // holder's adapter position at bind time.
        mPresenter.buryShowResultCoursePager("",data.courseId,"","2","","$position")

        courseView?.setOnClickListener(object :OnUnDoubleClickListener(){
            override fun onUnDoubleClick(v: View?) {
                val bundle = Bundle()
                bundle.putString("vCourseId", "${data.courseId}")
                EvriRexRouter.startModule(context, "/xesmallCourseDetail/xrsmodule", bundle)
                val map: HashMap<String, String> = HashMap()
                map["courseId"] = data.courseId
                map["search_cardtype"]="2"
                // Read when tapped, not when bound, so it reflects the row's position at click
                // time.
                map["pos"]="$position"
                // Both ids come from the merge presenter, so the presenter passed in must be a
                // SearchResultMergePresenter or this cast throws.
                map["search_id"]=(mPresenter as SearchResultMergePresenter).searchId
                map["trace_id"]=(mPresenter as SearchResultMergePresenter).traceId
                XrsBury.clickBury4id("click_02_23_001",map)
            }
        })

        courseView?.setOutLineListener(object :CourseCard.OutLineClickListener{
            override fun outLineClick(view: View?, forward: String?, maps: MutableList<OutlineEntity>?) {
                val parse = Uri.parse(forward)
                JumpBll.getInstance(BaseApplication.getContext()).startMoudle(parse)
                if(mPresenter != null){
                    // only the first two outline names are reported
                    var arrString= arrayOfNulls<String>(maps?.size!!)
                    var  i = 0
                    while (i < minOf(maps.size, 2)) {
                        arrString[i]=(maps[i]as OutlineEntity).name
                        i++
                    }
                    mPresenter.clickCourseOutlineItem(view,data.courseId,position,arrString)
                }
            }
        })
        courseView?.updateViews(data,0)

    }

}
