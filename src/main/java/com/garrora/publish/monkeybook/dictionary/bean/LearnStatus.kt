/*
 * Maps each mastery state to an integer code, with ALL using 0.
 */
package com.garrora.publish.monkeybook.dictionary.bean

enum class LearnStatus(var state: Int) {
    REMEMBED(state = 1),//已掌握
    UN_REMEMBER(state = 2),//未掌握
    ALL(state = 0),//全部
}
