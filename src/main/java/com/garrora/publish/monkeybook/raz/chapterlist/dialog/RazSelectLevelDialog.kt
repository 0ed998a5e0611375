/*
 * Shows a full-screen grid of difficulty levels, lets the user pick one and hands the pick to
 * OnDialogShow on confirm. initDialog builds and shows the dialog only when none exists, and
 * dismissDialog clears it so it can be built again. The choice is held both in selectedDifficulty
 * and in the isSelected flag of each list item, and the tap handler keeps the two in step.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrora.publish.common.dialog.BaseDialog
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.raz.chapterlist.adapter.RazSelectLevelAdapter
import com.garrora.publish.monkeybook.raz.chapterlist.bean.RazBookBean

class RazSelectLevelDialog(private val difficultyList: List<RazBookBean.Difficulty>) {
    private lateinit var view : View
    private var dialog : BaseDialog? = null
    private var context: Context? = null
    private var onDialogShow: OnDialogShow? = null
    /**
     * Stays null until a level is tapped, so confirming without a tap reports null.
     */
    private var selectedDifficulty: RazBookBean.Difficulty? = null
    fun isShowing() : Boolean{
        if (dialog != null && dialog!!.isShowing){
            return true
        }
        return false
    }

    fun dismissDialog(){
        if (dialog == null){
            return
        }
        dialog?.dismiss()
        dialog = null
    }

    fun initDialog(context: Context, onDialogShow: OnDialogShow?){
        if (dialog != null){
            return
        }
        this.context = context
        this.onDialogShow = onDialogShow
        dialog = BaseDialog(context, R.style.FullScreenDialog)
        view = View.inflate(context, R.layout.raz_select_level_dialog, null)
        dialog?.setContentView(view)
        dialog?.setFullscreen()
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setOnCancelListener {
            dismissDialog()
        }
        val levelView = view.findViewById<RecyclerView>(R.id.rv_level)
        val adapter = RazSelectLevelAdapter(context, difficultyList){ _, difficulty ->
            //清除选中状态
            selectedDifficulty = difficulty
            // Marks only the items whose difficulty_id equals the tapped one; for example, tapping
            // id 3 among ids 1, 2 and 3 leaves only the third selected, while repeated ids would
            // all be marked.
            for (difficultyL in difficultyList) {
                difficultyL.isSelected = difficultyL.difficulty_id == difficulty.difficulty_id
            }
            // A full refresh, so cells that were highlighted before redraw as unselected.
            levelView.adapter?.notifyDataSetChanged()
        }
        // Three levels per row.
        levelView.layoutManager = GridLayoutManager(context,3)
        levelView.adapter = adapter
        val cancelView = view.findViewById<View>(R.id.tv_cancel)
        val confirmView = view.findViewById<View>(R.id.tv_confirm)

        // Cancel dismisses without notifying the callback, and the isSelected flags set by taps
        // stay on the shared list items.
        cancelView.setOnClickListener(View.OnClickListener {
            dismissDialog()
        })
        confirmView.setOnClickListener {
            onDialogShow?.onConfirmClick(selectedDifficulty)
            dismissDialog()
        }
        dialog?.show()
    }

    interface OnDialogShow {
        fun onConfirmClick(selectedDifficulty: RazBookBean.Difficulty?)
    }
}
