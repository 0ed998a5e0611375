/*
 * A text callback that ignores its argument, so any string, even null, has no effect.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.activity

// initObserver 中的文本回调，不做处理
internal object InitObserverCallback : (String?) -> Unit {

    override fun invoke(text: String?) {
    }
}
