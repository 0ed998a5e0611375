/*
 * Lets the user pick student or parent in a dialog. initView, run only by the three-argument
 * constructor, marks the current role with a red avatar border and a bold label. Avatar taps go to
 * the listener as a left click for student and a right click for parent. A tap changes neither the
 * highlight nor the dialog's visibility; the listener gets the dialog to act on. The close icon
 * dismisses and then logs a tracking event.
 */
package com.garrora.publish.business.main.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import com.garrora.publish.business.main.R
import com.garrora.publish.business.main.track.MinePageTrack
import com.garrora.publish.common.dialog.BaseCommonActionListener
import com.garrora.publish.common.dialog.BaseDialog
import com.garrora.publish.common.views.CircleImageView

class UserRoleChangeDialog : BaseDialog {

    /**
     * Keeps the default of 1 when the one-argument constructor is used; any value other than 2
     * highlights student.
     */
    var userRoleId: Int = 1
    var listener: BaseCommonActionListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, userRoleId: Int, listener: BaseCommonActionListener) : this(context) {
        this.listener = listener
        this.userRoleId = userRoleId
        initView()
    }

    fun initView() {
        setContentView(R.layout.user_role_change_dialog)
        setCanceledOnTouchOutsideAndKeyBack(canceledOnTouchOutside = false, false)

        findViewById<ImageView>(R.id.user_role_change_dialog_close).setOnClickListener {
            dismiss()
            // Tracking is sent after dismissing, with the argument 0.
            MinePageTrack.myPageClickMeServerRolePopTrack(0)
        }

        val userRoleChangeImageStudent = findViewById<CircleImageView>(R.id.user_role_change_image_student)
        val userRoleChangeImageParent = findViewById<CircleImageView>(R.id.user_role_change_image_parent)
        val userRoleChangeTextStudent = findViewById<TextView>(R.id.user_role_change_text_student)
        val userRoleChangeTextParent = findViewById<TextView>(R.id.user_role_change_text_parent)
        //初始化状态
        if (userRoleId == 2) {
            setParentSelected(userRoleChangeImageStudent, userRoleChangeImageParent, userRoleChangeTextStudent, userRoleChangeTextParent)
        } else {
            setStudentSelected(userRoleChangeImageStudent, userRoleChangeImageParent, userRoleChangeTextStudent, userRoleChangeTextParent)
        }
        //设置点击事件
        userRoleChangeImageStudent.setOnClickListener {
            // The dialog passes itself so the listener can dismiss it or update it.
            listener?.onClickLeft(this)
        }
        userRoleChangeImageParent.setOnClickListener {
            listener?.onClickRight(this)
        }

    }

    /**
     * Highlights student with a red border and bold text, and gives parent a transparent border
     * and normal text. Resetting the other side keeps exactly one role highlighted when called on
     * an already styled dialog.
     */
    fun setStudentSelected(userRoleChangeImageStudent: CircleImageView, userRoleChangeImageParent: CircleImageView, userRoleChangeTextStudent: TextView, userRoleChangeTextParent: TextView) {
        userRoleChangeImageStudent.setBorderColorResource(R.color.common_color_F53845)
        userRoleChangeTextStudent.setTypeface(Typeface.DEFAULT,Typeface.BOLD)
        userRoleChangeImageParent.setBorderColor(Color.TRANSPARENT)
        userRoleChangeTextParent.setTypeface(Typeface.DEFAULT,Typeface.NORMAL)
    }

    /**
     * Mirror of setStudentSelected with the roles swapped.
     */
    fun setParentSelected(userRoleChangeImageStudent: CircleImageView, userRoleChangeImageParent: CircleImageView, userRoleChangeTextStudent: TextView, userRoleChangeTextParent: TextView) {
        userRoleChangeImageParent.setBorderColorResource(R.color.common_color_F53845)
        userRoleChangeTextParent.setTypeface(Typeface.DEFAULT,Typeface.BOLD)
        userRoleChangeImageStudent.setBorderColor(Color.TRANSPARENT)
        userRoleChangeTextStudent.setTypeface(Typeface.DEFAULT,Typeface.NORMAL)
    }
}
