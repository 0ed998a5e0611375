/*
 * Holds the fields of one audio track: ids, source address, title, image addresses, list colour,
 * and text paragraphs with their time labels. The string fields default to empty. The two lists
 * are nullable and have no default, so every caller must pass them. equals and hashCode use all
 * eleven fields in the same order, which keeps equal infos at equal hashes.
 */
package com.garrora.publish.video.exo.player.model

/**
 * All fields are var, so changing one after the info is stored in a hashed collection changes its
 * hash and it may no longer be found there.
 */
data class AlbumMusicInfo(
    var unionid: String = "",
    var book_source_unionid: String = "",
    var resource_src: String = "",//音频地址
    var audio_title: String = "",
    var audio_img: String = "",//音频大图
    var audio_bg_img: String = "",//音频背景图
    var audio_slide_img: String = "",//slider上的图
    var audio_pag_img: String = "",
    var audio_list_color: String = "",//列表背景色
    var audio_text: List<String>?,//text段落
    var audio_srt: List<String>?,//时间标签
) {
    override fun toString(): String {
        // unionid is left out, so two infos that differ only in unionid print the same text but
        // are not equal.
        return "AlbumMusicInfo(book_source_unionid='$book_source_unionid', resource_src='$resource_src', audio_title='$audio_title', audio_img='$audio_img', audio_bg_img='$audio_bg_img', audio_slide_img='$audio_slide_img', audio_pag_img='$audio_pag_img', audio_list_color='$audio_list_color', audio_text=$audio_text, audio_srt=$audio_srt)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlbumMusicInfo) return false

        if (unionid != other.unionid) return false
        if (book_source_unionid != other.book_source_unionid) return false
        if (resource_src != other.resource_src) return false
        if (audio_title != other.audio_title) return false
        if (audio_img != other.audio_img) return false
        if (audio_bg_img != other.audio_bg_img) return false
        if (audio_slide_img != other.audio_slide_img) return false
        if (audio_pag_img != other.audio_pag_img) return false
        if (audio_list_color != other.audio_list_color) return false
        // The lists are compared element by element; a null list equals only another null list.
        if (audio_text != other.audio_text) return false
        if (audio_srt != other.audio_srt) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in as 31 * result + hash, so the field order matters, and a null
        // list adds 0 at its step.
        var result = unionid.hashCode()
        result = 31 * result + book_source_unionid.hashCode()
        result = 31 * result + resource_src.hashCode()
        result = 31 * result + audio_title.hashCode()
        result = 31 * result + audio_img.hashCode()
        result = 31 * result + audio_bg_img.hashCode()
        result = 31 * result + audio_slide_img.hashCode()
        result = 31 * result + audio_pag_img.hashCode()
        result = 31 * result + audio_list_color.hashCode()
        result = 31 * result + (audio_text?.hashCode() ?: 0)
        result = 31 * result + (audio_srt?.hashCode() ?: 0)
        return result
    }
}
