/*
 * Startup task that registers the default pull-to-refresh header and load-more footer for every
 * SmartRefreshLayout, running on the main thread.
 */
package com.garrora.publish.sdk.task

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.garrora.publish.common.views.CommonRefreshHeader
import com.garrora.publish.framework.launchTask.task.Task

class DataBaseTask : Task() {
    /**
     * Returning false lets it run in other processes too, so refresh layouts there get the same
     * defaults.
     */
    override fun onlyInMainProcess(): Boolean {
        return false
    }

    override fun runOnMainThread(): Boolean {
        return true
    }

    override fun run() {
        // 下拉刷新
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->  CommonRefreshHeader(context)} // 自定义刷新头
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            ClassicsFooter(
                context
            )
        }
        //自定义加载尾
    }


}
