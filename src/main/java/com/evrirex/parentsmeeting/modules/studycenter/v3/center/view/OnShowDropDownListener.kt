/*
 * Lets NaviAdapter ask its owner to show a function dropdown anchored at a view.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.view

import android.view.View
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.OpFunctionEntity

interface OnShowDropDownListener {

    fun showDropDown(downView: View?, data: List<OpFunctionEntity>?)
}
