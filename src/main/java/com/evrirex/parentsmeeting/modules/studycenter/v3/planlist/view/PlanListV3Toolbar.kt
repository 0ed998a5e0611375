/*
 * A toolbar with a back button and an options button, and a tap on the toolbar itself counts as a
 * "to top" action. Taps are reported through Callback, and each listener ignores rapid repeat
 * taps. It gets its view model from the hosting activity at construction. setupPopup must run
 * before the options button does anything, because it builds the PopupOp from course info, logs
 * which function entrances are shown and wires popup item clicks. The popup's menu action opens a
 * reused confirmation dialog, and confirming it calls onHideCourseClicked.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.view

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.evrirex.common.base.BaseApplication
import com.evrirex.common.pad.WindowAdaptionUtil
import com.evrirex.common.util.ActivityUtil
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.lib.frameutils.string.XesEmptyUtils
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.PopupOp
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.PlanListV3CourseInfoEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewmodel.PlanListV3ViewModel
import com.evrirex.parentsmeeting.modules.studycenter.v3.util.ViewModelUtil
import com.evrirex.ui.dialog.ConfirmAlertDialog

class PlanListV3Toolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var back: ImageView? = null
    private var title: TextView? = null
    private var option: ImageView? = null

    /**
     * Optional receiver of the toolbar's actions; each action is skipped while it is null.
     */
    private var callback: Callback? = null

    /**
     * Built only in setupPopup; showPopOp does nothing until then.
     */
    private var popupOp: PopupOp? = null
    /**
     * Created lazily on the first confirmation and reused afterward.
     */
    private var confirmAlertDialog: ConfirmAlertDialog? = null

    /**
     * Shared with the hosting activity. It supplies the analytics helper, the enter entity and the
     * appbar status.
     */
    private lateinit var planListV3ViewModel: PlanListV3ViewModel

    init {
        inflate(context, R.layout.layout_plan_list_v3_toolbar, this)
        // Must run before initViews. The cast requires the view to be created with a
        // FragmentActivity context, otherwise construction throws ClassCastException.
        initModel()
        initViews()
    }


    private fun initModel() {
        planListV3ViewModel = ViewModelUtil.getViewModel(context as FragmentActivity, PlanListV3ViewModel::class.java)
    }

    fun hideLoading() {

    }


    private fun initViews() {

        back = findViewById(R.id.img_back)
        back?.setOnClickListener(object : OnUnDoubleClickListener() {
            override fun onUnDoubleClick(v: View) {
                if (callback != null) {
                    callback!!.onBackClicked()
                }
            }
        })
        title = findViewById(R.id.tv_title)
        // The title text stays hidden in this toolbar.
        title?.visibility = GONE

        option = findViewById(R.id.img_option)
        option?.setOnClickListener(object : OnUnDoubleClickListener() {
            override fun onUnDoubleClick(v: View) {
                showPopOp()
            }
        })

        // Taps on the toolbar background, outside its child buttons, are reported as a request to
        // scroll to the top.
        setOnClickListener(object : OnUnDoubleClickListener() {
            override fun onUnDoubleClick(v: View) {
                callback?.onToTopClicked()
            }
        })
    }


    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    fun setupPopup(data: PlanListV3CourseInfoEntity?, subjectId: String?) {

        // Without course info or function entries, the options button is hidden and the existing
        // popup is left unchanged.
        if (data == null || data.courseInfo == null || XesEmptyUtils.isEmpty(data.functions)) {
            option!!.visibility = GONE
        } else {
            val info = data.courseInfo
            val functions = data.functions
            if (functions != null) {
                // Joins the function codes with commas and drops the trailing one. For example,
                // codes 3 and 5 give "3,5," and then "3,5".
                var codeStr = ""
                for (code in functions) {
                    codeStr = codeStr + code.getCode() + ","
                }
                if (codeStr.endsWith(",")) {
                    codeStr = codeStr.substring(0, codeStr.length - 1)
                }
                planListV3ViewModel.buryHelper.showLessonListFunctionEntrance(codeStr)
            }
            option!!.visibility = VISIBLE

            if (info != null) {
                var miniVideoCode = ""
                // The popup gets "2" only when the activity was entered with code "2", and an
                // empty string otherwise.
                if ("2" == planListV3ViewModel.enterEntity.code) {
                    miniVideoCode = "2"
                }
                popupOp = PopupOp(context,
                        info.getCourseName(), info.getCurCourseId(), info.getStuCouId(), subjectId,
                        if (TextUtils.isEmpty(info.getArts())) {
                            0
                        } else {
                            info.getArts().toInt()
                        }, miniVideoCode, 1)
                popupOp!!.setExpiredTime(info.getExpiredTime())
            }
            // Both listeners are attached on every setup call, so they apply to the popup most
            // recently built.
            popupOp!!.setPopMenuListener { _, _ -> showConfirmDialog() }
            // Each item click logs its code together with the current appbar status.
            popupOp!!.setPopMenuItemListener { _, entity -> planListV3ViewModel.buryHelper.clickLessonListFunctionEntrance(entity.getCode().toString(), planListV3ViewModel.appbarStatus.toString()) }
            popupOp!!.setData(functions)
        }
    }

    private fun showPopOp() {
        if (popupOp == null) {
            return
        }
        // Tapping the options button toggles the popup between shown and dismissed.
        if (popupOp!!.isShowing) {
            popupOp!!.dismiss()
        } else {
            // On pads, the popup is shifted 120dp to the left of the options button; on other
            // devices, it drops down at the default position.
            if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(ActivityUtil.getActivity(context))) {
                popupOp!!.showAsDropDown(option, -XesDensityUtils.dp2px(120f), 0)
            } else {
                popupOp!!.showAsDropDown(option)
            }
        }
    }

    private fun showConfirmDialog() {
        // Texts, the cancel action and the title and description are set only when the dialog is
        // first created.
        if (confirmAlertDialog == null) {
            confirmAlertDialog = ConfirmAlertDialog(context, BaseApplication.getInstance() as Application, false, 2)
            confirmAlertDialog!!.setCancelShowText(resources.getString(R.string.cancelBtn))
            confirmAlertDialog!!.setVerifyShowText(resources.getString(R.string.confirm))
            confirmAlertDialog!!.setCancelBtnListener(OnClickListener { v: View -> confirmAlertDialog!!.cancelDialog() })
            confirmAlertDialog!!.initInfo(resources.getString(R.string.dialog_confirm_hide_course_title), resources.getString(R.string.dialog_hide_course_desc), 2)
        }
        // The confirm listener is set again on each show. It closes the dialog before notifying
        // the callback.
        confirmAlertDialog!!.setVerifyBtnListener(OnClickListener {
            confirmAlertDialog!!.cancelDialog()
            if (callback != null) {
                callback!!.onHideCourseClicked()
            }
        })
        val view = confirmAlertDialog!!.getMessageWidget()
        // Center the message once it has been laid out
        view.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.setGravity(Gravity.CENTER)
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this)
            }
        })
        confirmAlertDialog!!.showDialog()
    }

    /**
     * Implemented by the host to handle back, hide-course confirmation and scroll-to-top taps.
     */
    interface Callback {
        fun onBackClicked()
        fun onHideCourseClicked()
        fun onToTopClicked()
    }
}
