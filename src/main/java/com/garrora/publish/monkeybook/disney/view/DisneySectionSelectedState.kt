/*
 * The three looks a section button can take in the section tab row.
 */
package com.garrora.publish.monkeybook.disney.view

enum class DisneySectionSelectedState {
    LOCKED,
    SELECTED,
    COMPLETED
}
