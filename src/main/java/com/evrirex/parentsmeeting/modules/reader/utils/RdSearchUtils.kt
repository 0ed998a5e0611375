/*
 * Keeps a most-recent-first search history of at most ten terms, stored as one JSON list of
 * strings under the key "rd_history_tag" in ShareDataManager. Each added term is read, edited and
 * written back as a whole list, and clearing removes the stored key.
 */
package com.evrirex.parentsmeeting.modules.reader.utils

import com.google.gson.reflect.TypeToken
import com.evrirex.common.sharedata.ShareDataManager
import com.evrirex.common.util.GsonUtils

/**
 * 说明:阅读课堂搜索历史工具类
 */
class RdSearchUtils {

    companion object{
        /**
         * 添加搜索词到搜索历史，最多保留10条
         */
        fun addNewTag(tag:String){
            val tags = getSearchHistory()
            // Removing any earlier copy first keeps each term once and moves it to the front;
            // adding "a" to [b, a, c] gives [a, b, c].
            tags.remove(tag)
            tags.add(0,tag)
            // Only one entry is trimmed, so an eleventh distinct term drops the oldest and the
            // list returns to ten.
            if (tags.size > 10){
                tags.removeAt(tags.size - 1)
            }
            saveTags(tags)
        }

        /**
         * 返回搜索历史
         */
        fun getSearchHistory():MutableList<String>{
            val jsonTags = ShareDataManager.getInstance().getString("rd_history_tag","", 2)
            // An empty stored string, which is also the default when nothing was saved, yields a
            // new empty mutable list that callers can change.
            return  if (jsonTags.isNotEmpty()) {
                GsonUtils.fromJson(jsonTags, object : TypeToken<MutableList<String>>() {}.type)
            } else {
                mutableListOf()
            }
        }

        private fun saveTags(tags:List<String>){
            val str = GsonUtils.toJson(tags)
            ShareDataManager.getInstance().put("rd_history_tag",str,2)
        }

        /**
         * 清空搜索历史
         */
        fun clearSearchHistory(){
            ShareDataManager.getInstance().remove(2,"rd_history_tag")
        }
    }
}
