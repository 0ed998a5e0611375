/*
 * A frame layout that inflates the center coupon layout into itself and writes the constructor's
 * desc into its text view once; changing desc later does not update the text.
 */
package com.evrirex.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.evrirex.ui.component.R

class CenterCouponView(private var mContext: Context, var desc: String) : FrameLayout(mContext) {
    private var view: View? = LayoutInflater.from(mContext).inflate(R.layout.layout_center_coupon, this, true)
    private var tv: TextView? = null

    init {
        tv = view?.findViewById(R.id.tv_desc)
        tv?.text = desc
    }
}
