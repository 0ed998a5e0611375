/*
 * Builds and shows a full-screen dialog holding a four-column grid of seven plan options, with
 * counts 1 to 7, and records which one the user taps. Call initDialog first: it keeps the context
 * and callback, wires up the grid and the confirm button, then shows the dialog. Tapping an option
 * updates selectedPlan and the selection flags in the shared list. Confirming hands selectedPlan
 * to OnDialogShow and dismisses the dialog. When isFirstIn is true, the dialog cannot be cancelled
 * and a tips group is shown.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrora.publish.common.dialog.BaseDialog
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.raz.chapterlist.adapter.PlanBean
import com.garrora.publish.monkeybook.raz.chapterlist.adapter.RazPlanAdapter
import com.garrora.publish.monkeybook.track.RazTrackUtil

class RazWeeklyPlanDialog(private val currExceptedNum: Int, private val isFirstIn: Boolean) {

    private var dialog: BaseDialog? = null

    private var context: Context? = null
    private var onDialogShow: OnDialogShow? = null

    private var selectedPlan: PlanBean? = null
    private lateinit var view: View

    fun isShowing() : Boolean {
        return dialog?.isShowing ?: false
    }

    fun dismissDialog() {
        // Returns early, so a second dismiss after the dialog has been cleared does nothing.
        // Setting it to null lets initDialog build a new dialog later.
        dialog ?: return
        dialog?.dismiss()
        dialog = null
    }

    fun initDialog(context: Context, onDialogShow: OnDialogShow?) {
        // Stops a second dialog from being built while one already exists.
        if (dialog != null) return
        this.context = context
        this.onDialogShow = onDialogShow

        dialog = BaseDialog(context, R.style.FullScreenDialog)
        view = View.inflate(context, R.layout.raz_weekly_plan_dialog, null)
        dialog?.setContentView(view)
        dialog?.setFullscreen()
        dialog?.setCanceledOnTouchOutside(!isFirstIn)
        dialog?.setCancelable(!isFirstIn)
        dialog?.setOnCancelListener {
            dismissDialog()
        }

        if (isFirstIn) {
            // On first entry the confirm callback gets a selected count-7 plan even if the user
            // taps nothing. Otherwise selectedPlan stays null until a tap.
            selectedPlan = PlanBean(7, true)
        }
        view.findViewById<Group>(R.id.group_tips).visibility = if (isFirstIn) View.VISIBLE else View.GONE
        view.findViewById<RecyclerView>(R.id.rv_plans).run {
            val list = ArrayList<PlanBean>()
            for (i in 1..7) {
                list.add(PlanBean(i, i == currExceptedNum))
            }

            // Clears every flag so only the tapped count stays selected, then redraws the whole
            // grid.
            val adapter = RazPlanAdapter(context, list) { _, planBean ->
                selectedPlan = planBean
                list.forEach { bean ->
                    bean.isSelected = bean.count == planBean.count
                }
                this.adapter?.notifyDataSetChanged()
                RazTrackUtil.planClickBookNum()
            }
            layoutManager = GridLayoutManager(context, 4)
            this.adapter = adapter
        }
        view.findViewById<TextView>(R.id.tv_confirm).apply {
            text = if (isFirstIn) "开始阅读" else "确认修改"
            setOnClickListener {
                // This can pass null when isFirstIn is false and no option was tapped.
                onDialogShow?.onConfirmClick(selectedPlan)
                dismissDialog()
            }
        }

        dialog?.show()
        RazTrackUtil.planPv()
    }

    interface OnDialogShow {
        fun onConfirmClick(selectedPlan: PlanBean?)
    }
}
