/*
 * Three kinds of chapter entry as plain constants that carry no extra data.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.bean

enum class RazChapterType{
    CARD,GAME,EVA
}
