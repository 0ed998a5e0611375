/*
 * Maps a section action title to a drawable resource for its locked, completed or selected state.
 * The six action titles are single-character constants. Each public getter passes its own map to
 * getImageResource, which first checks the title against actionsArray. A title outside the six
 * falls back to the LEARN entry of that same map. No state changes after construction, so lookups
 * can run in any order.
 */
package com.garrora.publish.monkeybook.disney.tool

import com.garrora.publish.monkeybook.R

/**
 * 根据section的类型（六个动作）获取对应的icon
 */
class DisneyGetSectionImageTool {
    /**
     * Fallback key for unknown titles, so an unrecognized action gets the learn icon in whichever
     * state was asked for.
     */
    private val DEFAULT_IMAGE_TITLE = LEARN

    companion object {
        private const val SING = "唱"
        private const val LEARN = "学"
        private const val PRACTICE = "练"
        private const val SPEAK = "说"
        private const val USE = "用"
        private const val REVIEW = "复"
    }

    // 按顺序是：唱，学，练，说，用，复
    private val actionsArray = arrayOf(SING, LEARN, PRACTICE, SPEAK, USE, REVIEW)

    //未解锁默认icon
    private val DEFAULT_IMAGE_RESOURCE = R.drawable.mk_disney_icon_sing_lock

    //未解锁icon
    private val lockImageNames = mapOf(
        SING to R.drawable.mk_disney_icon_sing_lock,
        LEARN to R.drawable.mk_disney_icon_learn_lock,
        PRACTICE to R.drawable.mk_disney_icon_practice_lock,
        SPEAK to R.drawable.mk_disney_icon_speak_lock,
        USE to R.drawable.mk_disney_icon_summary_lock,
        REVIEW to R.drawable.mk_disney_icon_review_lock
    )

    //完成icon
    private val completionImageNames = mapOf(
        SING to R.drawable.mk_disney_icon_sing_com,
        LEARN to R.drawable.mk_disney_icon_learn_com,
        PRACTICE to R.drawable.mk_disney_icon_practice_com,
        SPEAK to R.drawable.mk_disney_icon_speak_com,
        USE to R.drawable.mk_disney_icon_summary_com,
        REVIEW to R.drawable.mk_disney_icon_review_com
    )

    // 选中的icon
    private val selectedImageNames = mapOf(
        SING to R.drawable.mk_disney_icon_sing_sel,
        LEARN to R.drawable.mk_disney_icon_learn_sel,
        PRACTICE to R.drawable.mk_disney_icon_practice_sel,
        SPEAK to R.drawable.mk_disney_icon_speak_sel,
        USE to R.drawable.mk_disney_icon_summary_sel,
        REVIEW to R.drawable.mk_disney_icon_review_sel
    )

    /**
     * Uses an exact string match against the six action names; getImageResource uses it to choose
     * between the title and the fallback key.
     */
    fun isInActionsArray(action: String): Boolean {
        return actionsArray.contains(action)
    }

    /**
     * Example: getSelectedImageName("X") fails the array check and returns
     * selectedImageNames[LEARN], the learn selected icon. Every map here holds all six keys, so
     * DEFAULT_IMAGE_RESOURCE is reached only if a map lacks an entry.
     */
    private fun getImageResource(title: String, imageMap: Map<String, Int>): Int {
        return if (isInActionsArray(title)) {
            imageMap[title] ?: DEFAULT_IMAGE_RESOURCE
        } else {
            imageMap[DEFAULT_IMAGE_TITLE] ?: DEFAULT_IMAGE_RESOURCE
        }
    }

    // 获取未解锁时的Icon
    fun getLockImageName(title: String): Int {
        return getImageResource(title, lockImageNames)
    }

    // 获取完成时的Icon
    fun getCompletionImageName(title: String): Int {
        return getImageResource(title, completionImageNames)
    }

    // 获取选中时的Icon
    fun getSelectedImageName(title: String): Int {
        return getImageResource(title, selectedImageNames)
    }
}
