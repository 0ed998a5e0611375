/*
 * Display states a section tab button takes, set from viewStatus.
 */
package com.garrora.publish.monkeybook.disney.view

enum class DisneySectionTopSelectedState {
    LOCKED,
    SELECTED,
    UNLOCKED,
}
