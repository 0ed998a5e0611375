package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

//结尾
class SearchResultEndViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
}
