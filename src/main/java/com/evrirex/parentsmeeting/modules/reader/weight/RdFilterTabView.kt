/*
 * Implements a filter bar for book searches with four controls: an inline level label row, subject
 * and category buttons that open label pop-ups, and a newest toggle that cycles the sort item. The
 * init block inflates the layout and builds the two pop-ups before wiring listeners, and
 * setLabelData later fills every control from a RespSearchBookLabel. The four cur* fields hold the
 * current selection and are shared by all click handlers. Every selection change reports all four
 * current items together through OnEventListener.onLabelClick, and pop-up open and close is
 * reported through onPopExpandOrDismiss.
 */
package com.evrirex.parentsmeeting.modules.reader.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.evrirex.parentsmeeting.modules.reader.R
import com.evrirex.parentsmeeting.modules.reader.bean.RdFilter
import com.evrirex.parentsmeeting.modules.reader.bean.RdFilterItem
import com.evrirex.parentsmeeting.modules.reader.bean.isNewest
import com.evrirex.parentsmeeting.modules.reader.bean.setIsNewest
import com.evrirex.parentsmeeting.modules.reader.bean.setRdFilterSelect
import com.evrirex.parentsmeeting.modules.reader.bean.resp.RespSearchBookLabel
import com.evrirex.parentsmeeting.modules.reader.weight.labelview.RdLabelView

class RdFilterTabView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Built in initViews; initEvent attaches listeners through safe calls, so a pop-up created
     * later would get none.
     */
    private var categoryPopView: RdLabelPopView<RdFilterItem>? = null
    private var subjectPopView: RdLabelPopView<RdFilterItem>? = null
    /**
     * Lazy lookups only resolve once initViews has inflated the layout into this view, so they
     * must not run before that.
     */
    private val rlvLevelView by lazy {  findViewById<RdLabelView<RdFilterItem>>(R.id.rlvLevelView) }
    private val tvSubject by lazy {  findViewById<TextView>(R.id.tvSubject)  }
    private val tvCategory by lazy {  findViewById<TextView>(R.id.tvCategory) }
    private val tvNewest by lazy {  findViewById<TextView>(R.id.tvNewest) }

    /**
     * Loaded once by initAnimation during init.
     */
    private var mAnimSlideInTop: Animation? = null
    private var mAnimSlideOutTop: Animation? = null
    /**
     * Kept from the last setLabelData call so the newest toggle can pick from its sort list.
     */
    private var filter: RdFilter? = null

    /**
     * An empty value marks a default placeholder; the dismiss handlers and setLabelData test value
     * length to tell a real choice from the default.
     */
    private var curRdLevel: RdFilterItem = RdFilterItem(name = "全部", value = "")
    private var curRdSubject: RdFilterItem = RdFilterItem(name = "全部", value = "")
    private var curRdCategory: RdFilterItem = RdFilterItem(name = "全部", value = "")
    private var curRdNewest: RdFilterItem = RdFilterItem(name = "最新", value = "")

    /**
     * Order matters: inflation and pop-up creation must precede initEvent, which touches the views
     * and registers pop-up listeners.
     */
    init {
        initViews()
        initEvent()
        initData()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.rd_filter_tabview, this, true)
        subjectPopView = RdLabelPopView(context)
        categoryPopView = RdLabelPopView(context)
        initAnimation()
    }

    private fun initEvent() {
        rlvLevelView.setOnLabelClickListener(object : RdLabelView.OnLabelClickListener<RdFilterItem> {
            override fun onLabelClick(position: Int, label: RdFilterItem) {
                curRdLevel = label
                onEventListener?.onLabelClick(curRdLevel, curRdSubject, curRdCategory, curRdNewest)
            }
        })

        tvSubject.setOnClickListener {
            subjectPopView?.show(tvSubject)
        }
        tvCategory.setOnClickListener {
            categoryPopView?.show(tvSubject)
        }

        tvNewest.setOnClickListener {
            // The flag is flipped on the current item before the sort list is consulted, so the
            // branch below sees the new state.
            if (curRdNewest.isNewest()) {
                curRdNewest.setIsNewest(false)
                tvNewest.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.icon_newest_up, null), null);
                tvNewest.setTextColor(resources.getColor(R.color.COLOR_F93834))
            } else {
                curRdNewest.setIsNewest(true)
                tvNewest.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.icon_newest_down, null), null);
                tvNewest.setTextColor(resources.getColor(R.color.COLOR_333333))
            }
            // The replacement depends on the flag just flipped: flipped to true picks sort[0],
            // flipped to false picks sort[1]. With fewer than two sort entries the same item is
            // kept, with its flag flipped.
            filter?.sort?.let {
                if (1 < it.size) {
                    curRdNewest = if (curRdNewest.isNewest()) it[0] else it[1]
                }
            }
            tvNewest.text = curRdNewest.name
            onEventListener?.onLabelClick(curRdLevel, curRdSubject, curRdCategory, curRdNewest)
        }

        subjectPopView?.setOnExpandOrDismissListener(object : RdLabelPopView.OnExpandOrDismissListener {
            override fun onExpand() {
                setTvStyle(tvSubject, true, true)
                onEventListener?.onPopExpandOrDismiss(true)
            }
            override fun onDismiss() {
                // A non-empty value means a real subject was chosen, so the button stays
                // highlighted after closing; the empty-valued default returns to the plain style.
                if (0 < curRdSubject.value.length) {
                    setTvStyle(tvSubject, true, false)
                } else {
                    setTvStyle(tvSubject, false, false)
                }
                onEventListener?.onPopExpandOrDismiss(false)
            }
        })
        categoryPopView?.setOnExpandOrDismissListener(object : RdLabelPopView.OnExpandOrDismissListener {
            override fun onExpand() {
                setTvStyle(tvCategory, true, true)
                onEventListener?.onPopExpandOrDismiss(true)
            }
            override fun onDismiss() {
                if (0 < curRdCategory.value.length) {
                    setTvStyle(tvCategory, true, false)
                } else {
                    setTvStyle(tvCategory, false, false)
                }
                onEventListener?.onPopExpandOrDismiss(false)
            }
        })
    }

    /**
     * Safe to call with null data, since each list falls back to empty. The current selections are
     * passed in, so a refresh keeps what the user had picked.
     */
    fun setLabelData(data: RespSearchBookLabel?) {
        filter = data?.filter
        rlvLevelView.setLabels(curRdLevel, data?.filter?.level ?: emptyList())
        // The theme list goes through curRdSubject.setRdFilterSelect before reaching the pop-up.
        subjectPopView?.setTags(curRdSubject.setRdFilterSelect(data?.filter?.theme ?: emptyList())
                , object : RdLabelPopView.TagAdapter.OnTagClickListener<RdFilterItem> {
            override fun onTagClick(tag: RdFilterItem) {
                // The tag is stored before the listener is called, so the callback receives the
                // new subject. The pop-up is dismissed first, which also runs the onDismiss
                // styling above.
                curRdSubject = tag
                subjectPopView?.dismiss()
                onEventListener?.onLabelClick(curRdLevel, curRdSubject, curRdCategory, curRdNewest)
                tvSubject.text = curRdSubject.name
            }
        })

        categoryPopView?.setTags(curRdCategory.setRdFilterSelect(data?.filter?.kind ?: emptyList())
                , object : RdLabelPopView.TagAdapter.OnTagClickListener<RdFilterItem> {
            override fun onTagClick(tag: RdFilterItem) {
                curRdCategory = tag
                categoryPopView?.dismiss()
                onEventListener?.onLabelClick(curRdLevel, curRdSubject, curRdCategory, curRdNewest)
                tvCategory.text = curRdCategory.name
            }
        })
        // Only while the newest item still has an empty value, as with the initial default, is it
        // replaced by the first sort entry. A sort item already chosen survives later refreshes.
        if (0 == curRdNewest.value.length) {
            data?.filter?.sort?.firstOrNull()?.let {
                curRdNewest = it
            }
        }
        tvNewest.text = curRdNewest.name
    }

    private var onEventListener: OnEventListener? = null

    fun setOnEventListener(listener: OnEventListener) {
        this.onEventListener = listener
    }

    interface OnEventListener {
        fun onLabelClick(label: RdFilterItem, subject: RdFilterItem, category: RdFilterItem, newest: RdFilterItem)
        fun onPopExpandOrDismiss(expand: Boolean)
    }

    /**
     * When first is true, the text is red and the icon reflects the expand state: the retract icon
     * while open, the open icon otherwise. When first is false, the text is dark and the icon is
     * unchecked, regardless of isExpand.
     */
    private fun setTvStyle(tv: TextView, first: Boolean, isExpand: Boolean) {
        if (first) {
            tv.setTextColor(resources.getColor(R.color.COLOR_F93834))
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    if (isExpand) ResourcesCompat.getDrawable(resources, R.drawable.subject_selection_retract_icon, null) else ResourcesCompat.getDrawable(resources, R.drawable.subject_selection_open_icon, null), null)
        } else {
            tv.setTextColor(resources.getColor(R.color.COLOR_333333))
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ResourcesCompat.getDrawable(resources, R.drawable.subject_unchecked_open_icon, null), null)
        }
    }

    /**
     * Both animations come from anim resources and are stored in the fields above.
     */
    private fun initAnimation() {
        mAnimSlideInTop = AnimationUtils.loadAnimation(context
                , R.anim.anim_slide_in_top_blur)
        mAnimSlideOutTop = AnimationUtils.loadAnimation(context
                , R.anim.anim_slide_out_top_blur)
    }

    private fun initData() {

    }
}
