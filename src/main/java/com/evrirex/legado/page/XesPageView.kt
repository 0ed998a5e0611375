package com.evrirex.legado.page

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.evrirex.legado.page.entities.XesTextPage
import io.legado.app.databinding.ViewXesBookPageBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One page of the reader: the page text under its chapter's title, with the time at the header's left, the battery
 * level at its right, and the page's number among the chapter's pages at the footer's right.
 */
class XesPageView(context: Context) : FrameLayout(context) {
    private val binding = ViewXesBookPageBinding.inflate(LayoutInflater.from(context), this, true)
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    fun setContent(page: XesTextPage) {
        binding.contentTextView.setContent(page)
        binding.readTvChapterName.text = page.title
        binding.tvFooterRight.text = if (page.pageSize > 0) "${page.index + 1}/${page.pageSize}" else ""
    }

    fun upSelectAble(selectAble: Boolean) {
        binding.contentTextView.selectAble = selectAble
    }

    fun upBattery(battery: Int) {
        binding.tvHeaderRight.text = "$battery%"
    }

    fun upTime() {
        binding.tvHeaderLeft.text = timeFormat.format(Date())
    }
}
