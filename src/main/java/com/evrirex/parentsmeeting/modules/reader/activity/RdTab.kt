package com.evrirex.parentsmeeting.modules.reader.activity

/**
 * A tab of the bookshelf screen: its id and the title shown on the tab strip.
 */
data class RdTab(val id: Int, val name: String)
