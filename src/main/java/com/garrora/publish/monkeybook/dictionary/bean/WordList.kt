/*
 * Wraps a mutable list of WordBean entries, so callers can add or remove words in place.
 */
package com.garrora.publish.monkeybook.dictionary.bean

data class WordList(var list: MutableList<WordBean>)
