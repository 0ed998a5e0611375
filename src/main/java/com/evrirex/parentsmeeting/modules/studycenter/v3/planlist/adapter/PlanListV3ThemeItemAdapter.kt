/*
 * Shows one card per theme from a fixed list, switching between an ended-theme divider line and a
 * full card with title, description and a live or plain status label. Each bind first looks up
 * PlanListV3ViewModel from the hosting activity, then uses it to report an exposure event and, on
 * click, to publish the tapped theme through selectThemeData. The list passed to the constructor
 * is never changed here, so the item count stays the same for the adapter's life.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evrirex.common.base.XesBaseActivity
import com.evrirex.parentsmeeting.libpag.XesPAGFile
import com.evrirex.parentsmeeting.libpag.XesPAGView
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.ThemeItem
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewmodel.PlanListV3ViewModel
import com.evrirex.parentsmeeting.modules.studycenter.v3.util.ViewModelUtil

/**
 * desc:专题tab Adapter
 */
class PlanListV3ThemeItemAdapter(
    val context: XesBaseActivity,
    private val items: List<ThemeItem>,
) : RecyclerView.Adapter<PlanListV3ThemeItemAdapter.ThemeItemViewHolder>() {

    // Activity全局
    lateinit var planListV3ViewModel: PlanListV3ViewModel
    // 初始化数据
    fun initModel(){
        // context must be a FragmentActivity because it is cast here; onBindViewHolder calls this
        // on every bind, so the view model is looked up again each time.
        planListV3ViewModel =
            ViewModelUtil.getViewModel(context as FragmentActivity, PlanListV3ViewModel::class.java)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_plan_list_v3_theme_card, parent, false)
        return ThemeItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ThemeItemViewHolder, position: Int) {
        val item = items[position]
        // 初始化数据
        initModel()
        // 绑定数据
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Declared inner so bind can reach the adapter's planListV3ViewModel and context.
     */
    inner class ThemeItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rootView: View = itemView
        private val titleTextView: TextView = itemView.findViewById(R.id.tv_title)
        private val descriptionTextView: TextView = itemView.findViewById(R.id.tv_description)
        private val themeStatus: LinearLayout = itemView.findViewById(R.id.ll_theme_status)
        private val pagThemeLive: XesPAGView = itemView.findViewById(R.id.pag_theme_live)
        private val themeStatusName: TextView = itemView.findViewById(R.id.tv_theme_status_name)
        private val clThemeItem: ConstraintLayout = itemView.findViewById(R.id.cl_theme_item)
        private val llDropLine: LinearLayout = itemView.findViewById(R.id.ll_drop_line)
        private val tvText: TextView = itemView.findViewById(R.id.tv_text)

        fun bind(item: ThemeItem) {
            // An ended theme shows only the divider text and returns early. Title, status and
            // tracking are not set for it, and the click listener is cleared.
            if (item.hasEnd == true) {
                llDropLine.visibility = View.VISIBLE
                clThemeItem.visibility = View.GONE
                tvText.text = if (item.hasDropCourse == true) {
                    "\ufe63 已退课 \ufe63"
                } else {
                    "\ufe63 我有止境，学无止境哦 \ufe63"
                }
                rootView.setOnClickListener(null)
                return
            } else {
                // Recycled holders may have shown an ended theme before, so both views are set
                // back on every bind.
                llDropLine.visibility = View.GONE
                clThemeItem.visibility = View.VISIBLE
            }

            titleTextView.text = item.themeName
            descriptionTextView.text = item.content

            when (item.status) {
                // 正在直播中
                1 -> {
                    // A non-empty status name also shows the live animation, loaded from the
                    // assets PAG file on each such bind; an empty name still shows the status
                    // container, with no animation and empty text.
                    if (!TextUtils.isEmpty(item.statusName)) {
                        themeStatus.visibility = View.VISIBLE
                        pagThemeLive.visibility = View.VISIBLE
                        val composition = XesPAGFile.Load(
                            context.assets,
                            "v3_study/live_pag.pag"
                        );
                        pagThemeLive.setComposition(composition)
                        pagThemeLive.repeatCount = -1;
                        pagThemeLive.play()
                        themeStatusName.text = item.statusName
                    } else {
                        themeStatus.visibility = View.VISIBLE
                        pagThemeLive.visibility = View.GONE
                        themeStatusName.text = item.statusName
                    }
                }
                // Status 2 shows a plain label only when its name is non-empty; any other status,
                // null included, hides the label.
                2 -> {
                    if (!TextUtils.isEmpty(item.statusName)) {
                        themeStatus.visibility = View.VISIBLE
                        pagThemeLive.visibility = View.GONE
                        themeStatusName.text = item.statusName
                    } else {
                        themeStatus.visibility = View.GONE
                    }
                }
                else -> {
                    themeStatus.visibility = View.GONE
                }
            }

            // Tracking values: status 1 gives type "1" and isNull "2", status 2 gives "2" and "1",
            // and any other status gives "1" and "1". The event fires on every bind of a card that
            // has not ended, so a card scrolled back into view reports again.
            val type = if (item.status == 2) "2" else "1"
            val isNull = if (item.status == 1) "2" else "1"
            planListV3ViewModel.buryHelper.showLessonListThemeCatalog(type, isNull)
            // Each tap writes the bound item to selectThemeData, replacing the listener from any
            // earlier bind of this holder.
            rootView.setOnClickListener {
                planListV3ViewModel.selectThemeData.value = item
            }
        }
    }
}
