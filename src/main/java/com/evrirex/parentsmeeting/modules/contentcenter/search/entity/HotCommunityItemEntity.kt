/*
 * Holds one rotating entry's icon and title; both fields are mutable.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.entity

data class HotCommunityItemEntity(var icon : String, var title : String)
