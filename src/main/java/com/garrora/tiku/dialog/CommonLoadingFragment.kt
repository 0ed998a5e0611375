/*
 * Loading dialog that inflates its layout and, for an angle of 90 or 270, counter-rotates its
 * icon.
 */
package com.garrora.tiku.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.garrora.tiku.widget.databinding.WidgetCommonLoadingDialogBinding

class CommonLoadingFragment: BaseVmDialogFragment<WidgetCommonLoadingDialogBinding> {



    private var angle: Int = 0

    /**
     * No-arg form the fragment framework needs for recreation; angle stays 0.
     */
    constructor() : super()

    constructor(angle: Int) : super() {
        this.angle = angle
    }



    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): WidgetCommonLoadingDialogBinding? {
        return WidgetCommonLoadingDialogBinding.inflate(inflater, container, false)
    }


    override fun initData() {
        when (angle) {
            // Example: 90 turns the icon to 270 degrees, and 270 turns it to 90; other angles
            // leave it as inflated.
            90, 270 -> mBinding?.ivIcon?.rotation = (360 - angle).toFloat()
            else -> {}
        }
    }

}
