/*
 * Builds the knowledge-list web page address from the base study URL plus four query values, then
 * opens it in the web-view activity through ARouter's path routing.
 */
package com.garrora.publish.course.utils

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.network.config.UrlConfig

import kotlin.jvm.JvmStatic

class StudyKnowListJumper {
    companion object {
        @JvmStatic
        fun jumpKnowledgeListPage(big_column_id: String, min_column_id: String) {
            var web_url = UrlConfig.STUDY_ZY_URL + "touch/knowledge_list/#/"

            // Each urlAddValue call is given the URL returned by the previous one, so the values
            // add up in this order; both column ids are passed through unchanged.
            web_url = UrlConfig.urlAddValue("big_column_id", big_column_id, web_url)
            web_url = UrlConfig.urlAddValue("min_column_id", min_column_id, web_url)
            web_url = UrlConfig.urlAddValue("hideNavBar", "1", web_url)
            web_url = UrlConfig.urlAddValue("sourceId", "0", web_url)

            // The finished URL goes to the activity under the web_url_load_key extra.
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                .withString("web_url_load_key", web_url)
                .navigation()
        }
    }
}
