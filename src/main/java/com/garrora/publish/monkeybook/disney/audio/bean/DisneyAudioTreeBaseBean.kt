/*
 * A tree of audio sections, where leaf nodes carry `source_list` entries and inner nodes carry
 * `child` nodes. `getResourceList` recursively flattens the tree into `DisneyAudioResourceBean`
 * wrappers. `audioList` keeps only the wrappers of type GTAD.
 */
package com.garrora.publish.monkeybook.disney.audio.bean

import com.garrora.publish.monkeybook.main.bean.MkBookChapterResourceListBean

open class DisneyAudioTreeBaseBean {
  var title: String? = null//节标题
  var union_id: String? = null
  var column_img: String? = null // 封面
  var child: List<DisneyAudioTreeBaseBean>? = null // 树结构
  var source_list: List<MkBookChapterResourceListBean.SourceListX>? = null // 音频Model
  /**
   * Computed once on first access; later changes to `child` or `source_list` are not reflected.
   */
  val audioList by lazy {
    getResourceList().filter { it.audio.type == "GTAD" }
  }
  // MARK: 拿出所有的底层音频Model
  fun getResourceList(): List<DisneyAudioResourceBean> {
    val list = mutableListOf<DisneyAudioResourceBean>()
    val child = this.child
    // `source_list` is read only when `child` is null or empty; a node with children ignores its
    // own `source_list`.
    if (child.isNullOrEmpty()) {
      // 那么这个Model就是有source_list的
      val sList = this.source_list
      if (sList != null) {
        val r = sList.map { DisneyAudioResourceBean(it) }
        list.addAll(r)
      }
    } else {
      // 那么就往下递归child并且存进来
      val me = child.map {
        it.getResourceList()
      }.flatten()
      list.addAll(me)
    }
    // 把封面塞进去
    for (item in list) {
      if (item.audio.column_img == null) {
        item.audio.column_img = this.column_img
      }
    }
    return list
  }
}
