/*
 * Holds three strings for a sub-card entry and is Serializable, so it can go into an Intent or
 * Bundle.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.entity

import java.io.Serializable

data class SonPageCardEntity(
        val subTitle: String,
        val hightLightWord: String,
        val jumpUrl: String
) : Serializable
