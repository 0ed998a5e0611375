/*
 * Holds one compile-time string constant in a companion object, so callers read it without an
 * instance.
 */
package com.garrora.publish.monkeybook.readtree

class RTreeConfig {
    companion object {
        const val SP_READING_TREE = "reading_tree_sp"
    }
}
