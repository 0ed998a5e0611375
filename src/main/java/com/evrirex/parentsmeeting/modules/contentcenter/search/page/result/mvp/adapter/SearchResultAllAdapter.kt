/*
 * Drives the combined search result list. Each SearchCardEntity's cardType serves as its view
 * type. onCreateViewHolder inflates a matching holder for types 1 to 9 and falls back to the end
 * view for anything else. onBindViewHolder dispatches on the holder's class and casts the list
 * item to the entity that holder expects. The presenter, the merge entity's searchid and the
 * keyword are handed to holders when they are created. The channel-card row binds from the merge
 * entity's channel data rather than from its own list item.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.lib.frameutils.screen.XesScreenUtils
import com.evrirex.parentsmeeting.modules.contentcenter.R
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.entity.SearchCourseBannerEntity
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.entity.SearchRecEntity
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultChannelEntity
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultMergeEntity
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultContract
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.recommond.bean.NoResultWrapperBean
import com.evrirex.parentsmeeting.modules.contentcenter.subject.adapter.BaseViewHolder
import com.evrirex.parentsmeeting.modules.contentcenter.template.searchblack.SearchBlackTagsAdapter
import com.evrirex.parentsmeeting.modules.contentcenter.template.searchbrand.SearchBrandController
import com.evrirex.parentsmeeting.modules.contentcenter.template.searchbrand.SearchBrandEntity
import com.evrirex.ui.entity.SearchCardEntity
import com.evrirex.ui.entity.coursecard.CourseListItemEntity

/**
 * Description : 综合适配器
 */
class SearchResultAllAdapter(
        var mContext: Context,
        var mPresenter: SearchResultContract.ISearchResultMergePresenter<Any>,
        var list: List<SearchCardEntity>,
        var entity: SearchResultMergeEntity,
        var keyWord: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * viewType is the item's cardType from getItemViewType. An item's cardType must agree with its
     * class, because binding casts list[position] to the class the chosen holder expects.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                        R.layout.layout_new_search_result_course_parent, parent, false)
                return SearchResultCourseViewHolder(view, mContext, mPresenter)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                        R.layout.layout_new_search_result_channle_parent, parent, false)
                return SearchCommViewHolder(view, keyWord)

            }
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                        R.layout.layout_new_search_result_more_parent, parent, false)
                return SearchResultMoreViewHolder(view, entity.searchid, keyWord)
            }
            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                        R.layout.layout_new_search_result_end_parent, parent, false)
                return SearchResultEndViewHolder(view)
            }
            5 -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_search_item_banner_iv, parent, false)
                return SearchResultBannerIconViewHolder(view, mContext)
            }
            6 -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_new_search_result_banner_and_coupon, parent, false)
                return SearchResultBannerAndCouponViewHolder(view, mContext)
            }
            7 -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_new_search_result_only_coupon, parent, false)
                return SearchResultPnluCouponViewHolder(view, mContext)
            }
            8 -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.content_template_search_black_tags, parent, false)
                return SearchResultTagsViewHolder(view, mContext,
                        SearchBlackTagsAdapter.OnNoResultTagClickListener
                        { tag: String ->
                            Log.e("%%%%%%", "onTagClick: $tag")
                        }
                )
            }
            9 -> {
                // Each channel-card holder gets its own SearchBrandController, and that controller
                // also builds the holder's item view.
                val mSearchBrandController = SearchBrandController(mContext)
                return ChannelCardViewHolder(mContext, parent, mSearchBrandController)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(
                        R.layout.layout_new_search_result_end_parent, parent, false)
                return SearchResultEndViewHolder(view)
            }
        }
    }


    override fun getItemCount(): Int {

        // Both branches return list.size, so an empty list gives 0 rows.
        return if (list.isEmpty()) {
            0
        } else {
            list.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // More and End holders have no branch here, so they show their inflated layout without any
        // per-row binding.
        when (holder) {
            is SearchResultCourseViewHolder -> {
                val layoutParams = holder.itemView.layoutParams
                layoutParams as RecyclerView.LayoutParams
                // Only the first row gets a 12dp top margin, and only when the first card is type
                // 1. The else branch resets the margin to 0 because a recycled holder keeps its
                // earlier layout params. With list[0].cardType == 1, position 0 gets 12dp and
                // position 3 gets 0.
                if (list[0].cardType == 1 && position == 0) {
                    layoutParams.topMargin = XesDensityUtils.dp2px(12F)
                } else {
                    layoutParams.topMargin = XesDensityUtils.dp2px(0F)
                }
                holder.itemView.layoutParams = layoutParams
                // The first argument is fixed at 0 for every course row.
                holder.bindData(0, list[position] as CourseListItemEntity)
            }

            is SearchCommViewHolder -> {
                val entity = list[position] as SearchResultChannelEntity
                // The entity's own type serves as the header view type and, inside bindData, also
                // decides the analytics fields.
                holder.bindData(entity.type, entity)

            }

            is SearchResultTagsViewHolder -> {
                val layoutParams = holder.itemView.layoutParams
                layoutParams as RecyclerView.LayoutParams
                // The 12dp side margins are set again on every bind, so a recycled holder always
                // ends up with them.
                layoutParams.marginStart = XesDensityUtils.dp2px(12F)
                layoutParams.marginEnd = XesDensityUtils.dp2px(12F)
                holder.itemView.layoutParams = layoutParams
                holder.onBindData((list[position] as SearchRecEntity).words, position)
            }
            is SearchResultBannerIconViewHolder -> {
                val entity = list[position] as SearchCourseBannerEntity
                holder.bind(entity.imgUrl, entity.jumpUrl, entity.showId, entity.clickId)
            }
            is SearchResultBannerAndCouponViewHolder -> {
                val entity = list[position] as SearchRecEntity
                holder.bind(entity)
            }
            is SearchResultPnluCouponViewHolder -> {
                val entity = list[position] as SearchRecEntity
                holder.bind(entity)
            }
            is ChannelCardViewHolder -> {
                val layoutParams = holder.itemView.layoutParams
                layoutParams as RecyclerView.LayoutParams
                layoutParams.marginStart = XesDensityUtils.dp2px(12F)
                layoutParams.marginEnd = XesDensityUtils.dp2px(12F)
                holder.itemView.layoutParams = layoutParams

                val bean = NoResultWrapperBean()
                // list[position] is not used here. Every channel-card row shows the first template
                // entity of the merge entity's channel, which must be a SearchBrandEntity. The
                // index and the cast run outside the holder's try block, so an empty
                // templateEntities or another class throws here.
                val channel = entity.searchResultChannelEntity
                bean.channel = channel
                bean.type = 6
                bean.brandEntity = channel.templateEntities[0] as SearchBrandEntity
                holder.onBindData(bean.brandEntity, position)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The row type is the cardType unchanged, and it selects the branch in onCreateViewHolder.
        return list[position].cardType
    }

    /**
     * The item view is created by controller.onCreateView, and the holder keeps the same
     * controller for later binds.
     */
    class ChannelCardViewHolder(private val activity: Context, parent: ViewGroup,
                                private val controller: SearchBrandController)
        : BaseViewHolder(controller.onCreateView(parent.context, parent)) {

        private val screenWidth: Int
        fun onBindData(brandEntity: SearchBrandEntity, position: Int) {
            // Any exception during resizing or binding is printed and swallowed, so a single bad
            // entity does not stop the list from rendering.
            try {
                if (controller != null) {
                    val layout = brandEntity.templateLayout
                    if (layout != null) {
                        //response的是图片像素
                        val width = screenWidth - 12 * XesDensityUtils.dp2px(12f)
                        // Scales the height to keep the aspect ratio using integer math. For
                        // example, a 750×300 layout with a width of 690 gets a height of
                        // 300*690/750 = 276. A zero layout.width throws ArithmeticException, which
                        // the catch below handles. The layout is changed in place, so a rebind of
                        // the same entity starts from the already resized size.
                        val height = layout.height * width / layout.width
                        layout.width = width
                        layout.height = height
                    }
                    // The first argument is passed as null, and only the brand entity and position
                    // are supplied.
                    controller.onBindData(null, brandEntity, position)
                    // Applies 8dp top and bottom padding and no horizontal padding. It runs after
                    // the controller binds, so it wins over any padding the controller sets.
                    itemView.setPadding(XesDensityUtils.dp2px(0f), XesDensityUtils.dp2px(8f),
                            XesDensityUtils.dp2px(0f), XesDensityUtils.dp2px(8f))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        init {
            // The width is computed once per holder, when the holder is created, and reused for
            // every bind.
            screenWidth = XesScreenUtils.getSuggestWidth(activity, true)
        }
    }
}
