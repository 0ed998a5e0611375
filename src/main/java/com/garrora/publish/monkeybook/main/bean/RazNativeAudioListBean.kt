/*
 * Immutable audio-list description where every field is nullable and counts and type are held as
 * Double.
 */
package com.garrora.publish.monkeybook.main.bean

data class RazNativeAudioListBean  (
        val audio_number: Double?=0.0,
    val cover: String?="",
        val list: List<AudioInfo>?=null,
        val listen_list_id: String?="",
         val summary: String?="",
        val title: String?="",
        val type: Double?=0.0
)
