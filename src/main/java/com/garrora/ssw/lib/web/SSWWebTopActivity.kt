/*
 * Keeps a web page in front. While an instance is showing, it watches every activity the app
 * creates and relaunches itself with its original url and title. onCreate sets isShowStatus and
 * registers the lifecycle callback, and both finish and onDestroy clear them, so relaunching stops
 * as soon as finishing begins.
 */
package com.garrora.ssw.lib.web

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.socks.library.KLog

class SSWWebTopActivity : SSWWebActivity() {

    companion object {
        private val handler: Handler = Handler(Looper.getMainLooper())
        /**
         * Posts the launch to the main looper, so it runs after the current callback returns. Only
         * the title and url go into the Intent, so no extra JSON or web core reaches the fragment.
         */
        fun start(context: Context, url: String?, title: String?) {
            handler.post {
                val intent = Intent(context, SSWWebTopActivity::class.java)
                if (context is Application) {
                    // 非Activity上下文启动需要新任务栈
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra(SSWWebFragment.WEB_TITLE, title)
                intent.putExtra(SSWWebFragment.WEB_URL, url)
                context.startActivity(intent)
            }
        }
    }

    private var isShowStatus = false

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // The type check excludes this activity's own relaunch, so a new SSWWebTopActivity
            // does not set off another start.
            if (isShowStatus && activity !is SSWWebTopActivity) {
                //重新打开
                KLog.d("重新打开")
                // getIntent() is this instance's launch intent, since onNewIntent never replaces
                // it.
                val intent: Intent = getIntent()
                val url = intent.getStringExtra(SSWWebFragment.WEB_URL)
                val title = intent.getStringExtra(SSWWebFragment.WEB_TITLE)
                // Passing the application context makes start add FLAG_ACTIVITY_NEW_TASK.
                start(activity.application, url, title)
            }
        }

        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        override fun onActivityDestroyed(activity: Activity) {
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isShowStatus = true
        // Unregistration happens in finish() and onDestroy().
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)

        KLog.d("新建")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        KLog.d("重新唤起")

    }

    override fun onDestroy() {
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        isShowStatus = false
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        isShowStatus = false

        KLog.d("结束显示")

    }
}
