/*
 * Shows a course link dialog and dismisses it when the hosting lifecycle pauses. show builds the
 * dialog through init and then registers the object as a lifecycle observer. On ON_PAUSE, dismiss
 * closes the dialog and unregisters the observer. The order button opens the course order URL in a
 * routed web view activity.
 */
package com.garrora.publish.monkeybook.main.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.bean.CourseInfoBean
import com.garrora.publish.common.dialog.BaseDialog
import com.garrora.publish.common.network.config.UrlConfig
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.monkeybook.R

class BookLinkDialog(
    private val context: Context?,
    private val courseInfoBean: CourseInfoBean?
) : LifecycleObserver {
    /**
     * Replaced on every init call, so only the most recently built dialog can be dismissed.
     */
    private var dialog: BaseDialog? = null


    fun show(type: Int? = 0) {
        // A null context returns before anything is built or registered.
        context ?: return
        init(type)
        (context as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    fun init(type: Int? = 0) {
        // An empty course bean builds nothing, but show still registers the observer, and the next
        // pause only unregisters it.
        if (ObjectUtils.isNotEmpty(courseInfoBean)) {
            dialog = BaseDialog(context, R.style.CommonRemindDialog)
            val v =
                View.inflate(context,R.layout.mk_book_link_dialog,null)
            dialog?.setContentView(v)
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog?.show()
            v.findViewById<TextView>(R.id.order_button).setOnClickListener {
                // Without an order URL, the button does nothing.
                if (ObjectUtils.isNotEmpty(courseInfoBean?.order_url)) {
                    ActivityUtils.finishOtherActivities("MainActivity")
                    // Adds a sourceId value of 100000173 to the order URL before it is passed to
                    // the web view route.
                    val url = UrlConfig.urlAddValue(
                        "sourceId",
                        "100000173",
                        courseInfoBean?.order_url
                    )
                    val postcard = ARouter.getInstance()
                        .build("/bookcommon/DsWebViewActivity");
                    postcard.withString(
                        "web_url_load_key", url
                    ).navigation();
                }
            }

            val bookLinkClose = v.findViewById<ImageView>(R.id.closeIcon)
            dialog?.setCanceledOnTouchOutside(true);
            bookLinkClose.setOnClickListener {
                dialog?.dismiss()
            }

        }
    }


    /**
     * Pausing the host always closes the dialog. The observer is removed so a later show can
     * register it again without duplicates.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun dismiss(){
        dialog?.dismiss()
        (context as? LifecycleOwner)?.lifecycle?.removeObserver(this)
    }

}
