/*
 * A horizontal book row view that inflates its own layout in init and lazily looks up its
 * children, which stay unresolved until first accessed after inflation. Two setData overloads fill
 * the cover, collection badge, name, author and read count from two different bean types. Only the
 * RdBookInfo overload also sets the read status text, its colour and the divider. The hide methods
 * only change visibility, so call them after setData, which can show those views again.
 */
package com.evrirex.parentsmeeting.modules.reader.weight

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.lib.imageloader.SingleConfig
import com.evrirex.parentsmeeting.modules.reader.R
import com.evrirex.parentsmeeting.modules.reader.bean.RdBookInfo
import com.evrirex.parentsmeeting.modules.reader.bean.RdHomeTemp704
import com.evrirex.parentsmeeting.modules.reader.bean.getStatusText
import com.evrirex.parentsmeeting.modules.reader.utils.RdUtils
import com.evrirex.ui.widget.RoundedDrawable

class RdBookHorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy lookup works because init inflates the layout before any of these properties is first
     * read.
     */
    private val ivBookCover by lazy { findViewById<ImageView>(R.id.ivBookCover) }

    private val ivCollection by lazy { findViewById<ImageView>(R.id.ivCollection) }

    private val tvBookName by lazy { findViewById<TextView>(R.id.tvBookName) }

    private val tvAuthor by lazy { findViewById<TextView>(R.id.tvAuthor) }

    private val tvReadCount by lazy { findViewById<TextView>(R.id.tvReadCount) }

    private val tvDivider by lazy { findViewById<ImageView>(R.id.tvDivider) }

    private val tvReadStatus by lazy { findViewById<TextView>(R.id.tvReadStatus) }

    init {
        initViews()
        initEvent()
        initData()
    }

    private fun initViews() {
        val layoutInflater = LayoutInflater.from(context)
        // Attaching to this view makes the inflated layout its children.
        layoutInflater.inflate(R.layout.rd_item_book_h, this, true)
    }

    private fun initEvent() {

    }

    private fun initData() {

    }

    fun setData(item: RdHomeTemp704?) {
        // On failure the placeholder shape is set again, and on success the loaded drawable is
        // wrapped in a RoundedDrawable.
        ImageLoader.with(context).load(item?.itemMsg?.cover).rectRoundCorner(8).placeHolder(R.drawable.shape_corners_8_9a9a9a)
            .error(R.drawable.shape_corners_8_9a9a9a).into(ivBookCover, object : SingleConfig.BitmapListener {
                override fun onSuccess(drawable: Drawable) {
                    ivBookCover.setImageDrawable(RoundedDrawable.fromDrawable(drawable))
                }

                override fun onFail() {
                    ivBookCover.setImageResource(R.drawable.shape_corners_8_9a9a9a)
                }
            })
        // The badge shows only when is_collection equals 1, so a null item, a null itemMsg or any
        // other value hides it.
        if (item?.itemMsg?.is_collection == 1) {
            ivCollection.visibility = VISIBLE
        } else {
            ivCollection.visibility = GONE
        }
        // Plain text is used here, unlike the HTML rendering in the other overload, and read
        // status and divider are left unchanged.
        tvBookName.text = item?.itemMsg?.name
        tvAuthor.text = item?.itemMsg?.author
        tvReadCount.text = item?.itemMsg?.read_count
    }

    fun setData(item: RdBookInfo?) {
        ImageLoader.with(context).load(item?.cover).placeHolder(R.drawable.shape_corners_8_9a9a9a)
            .error(R.drawable.shape_corners_8_9a9a9a).rectRoundCorner(8)
            .into(ivBookCover, object : SingleConfig.BitmapListener {
                override fun onSuccess(drawable: Drawable) {
                    ivBookCover.setImageDrawable(RoundedDrawable.fromDrawable(drawable))
                }

                override fun onFail() {
                    ivBookCover.setImageResource(R.drawable.shape_corners_8_9a9a9a)
                }
            })
        if (item?.is_collection == 1) {
            ivCollection.visibility = VISIBLE
        } else {
            ivCollection.visibility = GONE
        }
        // Null name or author becomes an empty string before HTML parsing.
        tvBookName.text = Html.fromHtml(item?.name ?: "")
        tvAuthor.text = Html.fromHtml(item?.author ?: "")
        tvReadCount.text = item?.read_count
        tvReadStatus.text = item?.getStatusText()
        tvReadStatus.setTextColor(RdUtils.getStatusTextColor(context, item?.read_status))
        // The divider hides only when read_status is exactly 0, so a null read_status gives null,
        // which is not 0, and the divider stays visible.
        tvDivider.visibility = if (item?.read_status == 0) View.GONE else View.VISIBLE
    }

    /**
     * 隐藏阅读状态
     */
    fun hideReadStatus() {
        tvReadStatus.visibility = View.GONE
        // A later setData(RdBookInfo) shows the divider again unless read_status is 0, but it does
        // not restore tvReadStatus.
        tvDivider.visibility = View.GONE
    }

    fun hideCollection(){
        ivCollection.visibility = View.GONE
    }
}
