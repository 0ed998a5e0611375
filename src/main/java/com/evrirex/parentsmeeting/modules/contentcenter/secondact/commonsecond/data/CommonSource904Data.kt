/*
 * Pairs a tab name with the section data shown under it.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.data

data class CommonSource904Data(var tabName: String, var itemMsg: Sections904) : BaseItemData()
