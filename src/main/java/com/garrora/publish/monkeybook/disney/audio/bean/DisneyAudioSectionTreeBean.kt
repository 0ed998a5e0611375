/*
 * Builds the top tree node for a section's Disney audio and wraps each child as a chapter bean.
 * The chapters that carry audio are cached once. disneyAudioList joins their audio in chapter
 * order, or falls back to audio attached to the section itself. Both finders search that result.
 */
package com.garrora.publish.monkeybook.disney.audio.bean

import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean

class DisneyAudioSectionTreeBean(
    val section: MkDetailUnitBean.ChapterInfo
) : DisneyAudioTreeBaseBean() {

    // 封面图
    var playerBgImg = ""
    // 书名
    var bookName = ""

    init {
        title = section.title
        union_id = section.union_id
        source_list = section.source_list
        column_img = section.column_img
        child = section.child?.map {
            DisneyAudioChapterTreeBean(it)
        }?.toCollection(ArrayList())
    }

    // 只保留挂载了音频的章节
    private val bufferChapterList: List<DisneyAudioChapterTreeBean> by lazy {
        // Computed once on first use, so later changes to child are not reflected.
        child?.filter {
            it is DisneyAudioChapterTreeBean && it.audioList.isNotEmpty()
        } as List<DisneyAudioChapterTreeBean>
    }

    // 由于有些时候second_level也可能挂载声音，所以做了转换
    // 有可能是直接挂载在section上
    val audioChapterList: List<DisneyAudioChapterTreeBean>
        get() = bufferChapterList


    // 返回对迪士尼点读音资源
    // 由于有些时候second_level也可能挂载声音，所以做了转换
    // 有可能是直接挂载在section上
    val disneyAudioList: List<DisneyAudioResourceBean>?
        get() {
            val chapterList = audioChapterList
            // When no chapter has audio, use the section's own audio, or null if it has none.
            if (chapterList.isEmpty()) {
                return if (audioList.isEmpty()) {
                    null
                } else {
                    audioList
                }
            }
            // Only chapter audio is collected here; the section's own audioList is left out.
            val list = mutableListOf<DisneyAudioResourceBean>()
            chapterList.forEach {
                list.addAll(it.audioList)
            }

            return if (list.isEmpty()) {
                null
            } else {
                list
            }
        }

    // 通过音频找到所在章节
    fun findChapterWithTargetAudio(audio: DisneyAudioResourceBean): DisneyAudioChapterTreeBean? {
        return audioChapterList.firstOrNull {
            it.audioList.contains(audio)
        }
    }

    //通过resourceId找到音频
    fun findDisneyAudioWithResourceId(resourceId: String): DisneyAudioResourceBean? {
        // An unmatched id yields the first audio; the result is null only when there is no audio.
        return disneyAudioList?.firstOrNull {
            it.audioResourceId == resourceId
        } ?: disneyAudioList?.firstOrNull()
    }

}
