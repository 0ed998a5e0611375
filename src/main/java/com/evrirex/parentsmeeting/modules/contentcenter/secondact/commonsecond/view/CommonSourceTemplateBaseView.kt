/*
 * Base frame for the template views. loadData does nothing here, so a subclass that doesn't
 * override it ignores the items.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.view

import android.content.Context
import android.widget.FrameLayout
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.data.CommonSecondSourceItemData

open class CommonSourceTemplateBaseView: FrameLayout {
    constructor(context: Context):super(context)


    open fun loadData(data:ArrayList<CommonSecondSourceItemData>){}

}
