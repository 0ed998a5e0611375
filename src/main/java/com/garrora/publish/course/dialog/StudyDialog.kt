/*
 * Builds and shows a configurable popup from one inflated layout. initDialog creates the dialog
 * and shows it, then fills the title, text and two buttons, hiding each one whose string is null
 * or empty. It can also turn on a loading animation. Button taps go to dialogInterface, and
 * closing is left to dismissDialog.
 */
package com.garrora.publish.course.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrora.publish.common.dialog.BaseDialog
import com.garrora.publish.common.views.LottieStatusView
import com.garrora.publish.course.R
import com.garrora.publish.course.studyinterface.DialogInterface
import com.garrora.publish.framework.hostAbility.BookStageHelper

/**
 * Every text parameter defaults to empty, so a caller that passes none gets a dialog with all
 * texts and both buttons hidden.
 */
class StudyDialog(
        val context : Context,
        val showLoading : Boolean = false,
        val title : String? = "",
        val content : String? = "",
        val leftBtn : String? = "",
        val rightBtn : String? = "",
        val canCancel : Boolean? = false,
        val dialogInterface: DialogInterface? = null) {

    private var dialog : BaseDialog? = null

    fun initDialog() {
        // Each call builds a new dialog and overwrites the field, so dismissDialog only reaches
        // the most recent one.
        dialog = BaseDialog(context)
        val v = View.inflate(context, R.layout.study_dialog_layout, null)
        dialog?.setContentView(v)
        // A null canCancel skips this call and leaves the dialog's own outside-touch setting in
        // place.
        canCancel?.run { dialog?.setCanceledOnTouchOutside(this) }
        // The dialog is shown before its views are filled, but they belong to content already set,
        // so later changes still appear.
        dialog?.show()
        //标题
        val titleTV = v.findViewById<TextView>(R.id.dialog_title)
        // isEmpty is true for both null and "", so either value hides the title.
        if (TextUtils.isEmpty(title)) {
            titleTV.visibility = View.GONE
        } else {
            titleTV.visibility = View.VISIBLE
            titleTV.text = title
        }
        //文案
        val contentTV = v.findViewById<TextView>(R.id.dialog_content)
        if (TextUtils.isEmpty(content)) {
            contentTV.visibility = View.GONE
        } else {
            contentTV.visibility = View.VISIBLE
            contentTV.text = content
        }

        //左侧按钮
        val leftButton = v.findViewById<TextView>(R.id.dialog_left_btn)
        if (TextUtils.isEmpty(leftBtn)) {
            leftButton.visibility = View.GONE
        } else {
            leftButton.visibility = View.VISIBLE
            leftButton.text = leftBtn
        }
        //LoadView
        val lottieBg = v.findViewById<ConstraintLayout>(R.id.dialog_background)
        val lottieView = v.findViewById<LottieStatusView>(R.id.lottieView)
        // When showLoading is false, the animation view and background keep whatever the layout
        // gives them.
        if (showLoading) {
            lottieView.visibility = View.VISIBLE
            lottieBg.setBackgroundColor(context.resources.getColor(android.R.color.transparent))
            lottieView.showLottieChange(if(BookStageHelper.isChannelExternal())"booksdk_loading.json"else "loading.json", context.resources.getString(R.string.common_lottie_loading))
        }
        //右侧按钮
        val rightButton = v.findViewById<TextView>(R.id.dialog_right_btn)
        if (TextUtils.isEmpty(rightBtn)) {
            rightButton.visibility = View.GONE
        } else {
            rightButton.visibility = View.VISIBLE
            rightButton.text = rightBtn
        }

        // Taps only forward to dialogInterface and never dismiss, and they do nothing when it is
        // null.
        leftButton.setOnClickListener { dialogInterface?.run { this@run.leftButtonClick() } }
        rightButton.setOnClickListener { dialogInterface?.run { this@run.rightButtonClick() } }
    }

    fun dismissDialog() {
        dialog?.dismiss()
    }
}
