/*
 * Mutable popup data: title, description, buttons and a scenario number, each defaulting to null.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data

data class MsgWindow(
    var windowTitle:String?=null,
    var windowDesc:String?=null,
    var windowButton:List<WindowButton>?=null,
    var usageScenario:Int?=null
)
