/*
 * Styles a task row's action label and sets up the row's click handling from a CommonTaskItem.
 * setButtonStatus sets the label text and then branches on item.status. In each branch, a true
 * isLive applies the red pill look from livingButtonStyle. Otherwise the branch sets a plain look:
 * grey or dark text and a right arrow. Each plain branch undoes what livingButtonStyle changes
 * (background, arrow and typeface), and padding is cleared before the branch, so a TextView that
 * had the live look gets the plain look back on a later call.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.util

import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.lib.frameutils.toast.XesToastUtils
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.CommonTaskItem

class ButtonUtils {
    companion object {
        /**
         * 设置按钮的状态
         */
        @JvmStatic
        fun setButtonStatus(
            parentView: View,
            textView: TextView,
            item: CommonTaskItem,
            isLive: Boolean = false,
            clickListener: OnUnDoubleClickListener? = null
        ) {
            // A null buttonText leaves the label with null text, which TextView shows as empty.
            // Leading and trailing whitespace is trimmed.
            textView.text = item.buttonText?.trim()
            // Clears padding that an earlier livingButtonStyle call may have set. The live
            // branches add padding back, and the plain branches keep zero.
            textView.setPadding(0, 0, 0, 0)
            // Statuses 1, 4 and 6 get grey COLOR_66999999 text and the unselected arrow. Statuses
            // 2, 3, 5, 7 and any other value get COLOR_333333 and the selected arrow. When isLive
            // is true, every status gets the live look instead.
            when (item.status) {
                1 -> {
                    if (isLive) {
                        livingButtonStyle(textView)
                    } else {
                        textView.setTextColor(UIUtil.getColor(R.color.COLOR_66999999))
                        textView.setTypeface(null, Typeface.NORMAL)
                        textView.setBackgroundResource(0)
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.icon_study_right_arrow_unselect,
                            0
                        )
                    }
                    // Status 1 ignores clickListener. A tap only shows toastMsg, and nothing
                    // happens when toastMsg is null or empty. This is a plain listener, so each
                    // tap reaches the toast check.
                    parentView.setOnClickListener {
                        if (!TextUtils.isEmpty(item.toastMsg)) {
                            XesToastUtils.showToast(item.toastMsg)
                        }
                    }
                }
                7 -> {
                    if (isLive) {
                        livingButtonStyle(textView)
                    } else {
                        textView.setTypeface(null, Typeface.NORMAL)
                        textView.setTextColor(UIUtil.getColor(R.color.COLOR_333333))
                        textView.setBackgroundResource(0)
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.icon_study_right_arrow_select,
                            0
                        )
                    }
                    // Installs the caller's listener. With the default null, this removes any
                    // listener an earlier call set on parentView.
                    parentView.setOnClickListener(clickListener)
                }
                5 -> {
                    if (isLive) {
                        livingButtonStyle(textView)
                    } else {
                        textView.setTextColor(UIUtil.getColor(R.color.COLOR_333333))
                        textView.setTypeface(null, Typeface.NORMAL)
                        textView.setBackgroundResource(0)
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.icon_study_right_arrow_select,
                            0
                        )
                    }
                    parentView.setOnClickListener(clickListener)
                }
                4 -> {
                    if (isLive) {
                        livingButtonStyle(textView)
                    } else {
                        textView.setTextColor(UIUtil.getColor(R.color.COLOR_66999999))
                        textView.setTypeface(null, Typeface.NORMAL)
                        textView.setBackgroundResource(0)
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.icon_study_right_arrow_unselect,
                            0
                        )
                    }
                    // Status 4 shows the same toast as status 1, but through
                    // OnUnDoubleClickListener. clickListener is again not used.
                    parentView.setOnClickListener(object : OnUnDoubleClickListener() {
                        override fun onUnDoubleClick(v: View?) {
                            if (!TextUtils.isEmpty(item.toastMsg)) {
                                XesToastUtils.showToast(item.toastMsg)
                            }
                        }
                    })
                }
                2 -> {
                    // 134 类型的任务始终使用直播中的样式
                    if (item.taskType == 134 || isLive) {
                        livingButtonStyle(textView)
                    } else {
                        textView.setTypeface(null, Typeface.NORMAL)
                        textView.setTextColor(UIUtil.getColor(R.color.COLOR_333333))
                        textView.setBackgroundResource(0)
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.icon_study_right_arrow_select,
                            0
                        )
                    }
                    parentView.setOnClickListener(clickListener)
                }
                // Status 6 only styles the label and never touches parentView, so any click
                // listener an earlier call set on the same parentView stays in place.
                6 -> {
                    if (isLive) {
                        livingButtonStyle(textView)
                    } else {
                        textView.setTextColor(UIUtil.getColor(R.color.COLOR_66999999))
                        textView.setTypeface(null, Typeface.NORMAL)
                        textView.setBackgroundResource(0)
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.icon_study_right_arrow_unselect,
                            0
                        )
                    }
                }
                3 -> {
                    if (isLive) {
                        livingButtonStyle(textView)
                    } else {
                        textView.setTextColor(UIUtil.getColor(R.color.COLOR_333333))
                        textView.setTypeface(null, Typeface.NORMAL)
                        textView.setBackgroundResource(0)
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.icon_study_right_arrow_select,
                            0
                        )
                    }
                    parentView.setOnClickListener(clickListener)
                }
                else -> {
                    // Any status not matched above, including unexpected values, is handled like
                    // 3, 5 and 7: dark text, the selected arrow and the caller's listener.
                    if (isLive) {
                        livingButtonStyle(textView)
                    } else {
                        textView.setTextColor(UIUtil.getColor(R.color.COLOR_333333))
                        textView.setTypeface(null, Typeface.NORMAL)
                        textView.setBackgroundResource(0)
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.icon_study_right_arrow_select,
                            0
                        )
                    }
                    parentView.setOnClickListener(clickListener)
                }
            }
        }

        /**
         * 直播中的按钮样式
         */
        private fun livingButtonStyle(textView: TextView) {
            // Sets white text on the red rounded background. The padding set below replaces the
            // zero padding that setButtonStatus applied first.
            textView.setTextColor(UIUtil.getColor(R.color.white))
            textView.setBackgroundResource(R.drawable.shape_corners_14dp_f93834)
            // Typeface.create with a numeric weight exists only from API 28, so older devices keep
            // the current weight. 600 sits on the standard 1–1000 scale, between normal 400 and
            // bold 700.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                textView.typeface =
                    Typeface.create(textView.typeface, 600, false)
            }
            // Adds 12 dp of horizontal and 5 dp of vertical padding, converted to pixels for the
            // device density, which sizes the pill around the text.
            textView.setPadding(
                XesDensityUtils.dp2px(12f),
                XesDensityUtils.dp2px(5f),
                XesDensityUtils.dp2px(12f),
                XesDensityUtils.dp2px(5f)
            )
            // Removes the right arrow so the pill shows text only. The plain branches in
            // setButtonStatus put an arrow back.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

}
