/*
 * Callbacks for section taps; onLogSectionSelected does nothing unless overridden.
 */
package com.garrora.publish.monkeybook.disney.listenser

interface DisneySetionTopLayoutListener {
    fun onSectionLock(position: Int)
    fun onSectionSelected(position: Int)
    fun onLogSectionSelected(position: Int) {}
}
