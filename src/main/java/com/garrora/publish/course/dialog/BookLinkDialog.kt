/*
 * Shows a purchase dialog built from a CourseInfoBean. show() needs a non-null context; it builds
 * and displays the dialog through init(), then registers this object as a lifecycle observer when
 * the context is a LifecycleOwner. init() builds nothing when the course info is empty. When it
 * does build, it sets the title by type, shows a price button that opens the order page in a web
 * view, and lists the benefits in a one-column list or a two-column grid. On ON_PAUSE, dismiss()
 * closes the dialog and unregisters the observer.
 */
package com.garrora.publish.course.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.bean.CourseInfoBean
import com.garrora.publish.common.dialog.BaseDialog
import com.garrora.publish.common.network.config.UrlConfig
import com.garrora.publish.course.R
import com.garrora.publish.course.adapter.BookLinkDialogAdapter
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.ObjectUtils

/*
 * @Desc:购买弹窗
 */
class BookLinkDialog : LifecycleObserver {

    /**
     * A new dialog is created on each init() call that passes the empty check. It stays null
     * before then, so calling dismiss() first only unregisters.
     */
    private var dialog: BaseDialog? = null
    private val context: Context?
    private val courseInfoBean: CourseInfoBean?
    private val isVertical: Boolean

    /**
     * Only stores the arguments; no views are built until show() or init() runs.
     */
    constructor(
        context: Context?,
        courseInfoBean: CourseInfoBean?,
        isVertical: Boolean
    ) {
        this.context = context
        this.courseInfoBean = courseInfoBean
        this.isVertical = isVertical
    }

    @JvmOverloads
    fun show(type: Int? = 0) {
        // With a null context nothing is built and no observer is added.
        context ?: return
        init(type)
        (context as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    /**
     * When called directly rather than through show(), no lifecycle observer is added, so ON_PAUSE
     * will not close the dialog.
     */
    fun init(type: Int? = 0) {
        if (ObjectUtils.isNotEmpty(courseInfoBean)) {
            dialog = BaseDialog(
                context,
                R.style.CommonRemindDialog
            )
            val bookLinkDialogBodyView: View =
                View.inflate(context, R.layout.activity_study_book_link_dialog, null)
            dialog?.setContentView(bookLinkDialogBodyView)
            // The layout is applied after setContentView: full width, with the height wrapping the
            // content.
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog?.show()
            val title: TextView = bookLinkDialogBodyView.findViewById(R.id.title)
            // A null type also counts as not 0, so show(null) gets the link1 title; only 0 selects
            // link0.
            if (type != 0) {
                title.setText(R.string.study_book_link1_dialog_title)
            } else {
                title.setText(R.string.study_book_link0_dialog_title)
            }
            val orderButton: TextView = bookLinkDialogBodyView.findViewById(R.id.order_button)
            orderButton.text = "${courseInfoBean?.price}元 立即购买"
            orderButton.setOnClickListener {
                //下单页弹窗跳转配置项参数
                val url: String = courseInfoBean?.order_url ?: ""
                val sourceId: String = "100000173"
                // Navigation happens only when order_url is non-empty; otherwise the click does
                // nothing and the dialog stays open.
                if (ObjectUtils.isNotEmpty(courseInfoBean?.order_url)) {
                    ActivityUtils.finishOtherActivities("MainActivity")
                    // Opens the web view route with the URL that UrlConfig.urlAddValue returns for
                    // the sourceId key, the fixed id and the order URL.
                    ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                        .withString(
                            "web_url_load_key",
                            UrlConfig.urlAddValue("sourceId", sourceId, url)
                        )
                        .navigation()
                }
            }

            val rcy: RecyclerView = bookLinkDialogBodyView.findViewById(R.id.dialog_rcy)
            // When isVertical is true, a single-column list is used; otherwise a two-column grid.
            rcy.layoutManager =
                if (isVertical) LinearLayoutManager(context) else GridLayoutManager(context, 2)
            val adapter = BookLinkDialogAdapter(context)
            // setList runs only for a non-empty benefit list; otherwise the adapter keeps whatever
            // it started with.
            if (ObjectUtils.isNotEmpty(courseInfoBean?.benefit)) adapter.setList(
                courseInfoBean?.benefit
            )
            rcy.adapter = adapter

            val closeIcon: ImageView = bookLinkDialogBodyView.findViewById(R.id.closeIcon)

            // Tapping outside closes the dialog, but the observer stays registered until dismiss()
            // runs.
            dialog?.setCanceledOnTouchOutside(true)
            // Closes only the dialog; the lifecycle observer is not removed here.
            closeIcon.setOnClickListener {
                dialog?.dismiss()
            }

        }
    }

    /**
     * Runs on the owner's ON_PAUSE or when called directly. Removing the observer lets a later
     * show() register it again.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun dismiss() {
        dialog?.dismiss()
        (context as? LifecycleOwner)?.lifecycle?.removeObserver(this)
    }
}
