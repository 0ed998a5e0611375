/*
 * Panel for book rights: showBookRightLayout makes the whole view visible. The back icon and the
 * redeem text each hide it and call bookRightCallback. Clicks do nothing until the layout is
 * inflated with both ids, because the listeners are attached only in onFinishInflate.
 */
package com.garrora.publish.monkeybook.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.garrora.publish.monkeybook.R

/**
 * @description 图书权益
 */
class ClassNativeBookRightLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), View.OnClickListener {

    private lateinit var ivAclassClassRoomBookRightBack: ImageView
    private lateinit var tv_aclass_class_room_native_book_redeem_now: TextView
    var bookRightCallback: BookRightCallback? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        ivAclassClassRoomBookRightBack =
            findViewById(R.id.iv_aclass_class_room_native_book_right_back)
        tv_aclass_class_room_native_book_redeem_now =
            findViewById(R.id.tv_aclass_class_room_native_book_redeem_now)
        tv_aclass_class_room_native_book_redeem_now.setOnClickListener(this)
        ivAclassClassRoomBookRightBack.setOnClickListener(this)

    }

    /**
     * 展示图书权益
     */
    fun showBookRightLayout() {
        updateStudyCompleteVisible(VISIBLE)
    }

    /**
     * Applies a View visibility constant such as VISIBLE, GONE or INVISIBLE to the whole panel.
     */
    fun updateStudyCompleteVisible(flag: Int) {
        visibility = flag
    }

    /**
     * The order differs per button. Back hides the panel first and then calls finishPage. Redeem
     * calls redeemNow while the panel is still visible and hides it afterwards. With no callback
     * set, either click still hides the panel.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_aclass_class_room_native_book_right_back -> {
                updateStudyCompleteVisible(GONE)
                bookRightCallback?.finishPage()
            }
            R.id.tv_aclass_class_room_native_book_redeem_now -> {
                bookRightCallback?.redeemNow()
                updateStudyCompleteVisible(GONE)
            }
        }
    }


    interface BookRightCallback {
        fun finishPage()

        fun redeemNow()//立即兑换
    }
}
