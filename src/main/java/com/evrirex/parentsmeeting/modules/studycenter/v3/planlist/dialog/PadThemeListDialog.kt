/*
 * Shows a pad-sized alert dialog that lists the themes held by the host activity's
 * PlanListV3ViewModel. initDialogLayout inflates the layout and then calls initModel, initView,
 * initData and initListener in that order. initData needs the view model and the adapter that
 * exist by then, and initListener needs the LiveData and observer that initData stores. Each theme
 * response replaces the shared items list, adds a closing end item, and scrolls to the first theme
 * with status 1 or 2. DataLoadView shows the loading and error states, and its retry runs initData
 * again.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.dialog

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrirex.common.base.XesBaseActivity
import com.evrirex.lib.frameutils.screen.XesScreenUtils
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.adapter.PlanListV3ThemeItemAdapter
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.ThemeItem
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.ThemeResp
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewmodel.PlanListV3ViewModel
import com.evrirex.parentsmeeting.modules.studycenter.v3.util.ViewModelUtil
import com.evrirex.ui.dataload.DataLoadView
import com.evrirex.ui.dialog.BaseAlertDialog

class PadThemeListDialog(context: Context, application: Application) :
    BaseAlertDialog(context, application, false) {
    /**
     * The adapter and the items list are created together in initAdapter and share one list
     * instance, so items is changed in place and then followed by notifyDataSetChanged.
     */
    lateinit var adapter: PlanListV3ThemeItemAdapter
    private lateinit var clThemeParent: ConstraintLayout
    private lateinit var dlvView: DataLoadView
    lateinit var items: ArrayList<ThemeItem>
    private lateinit var ivThemeClose: ImageView
    private lateinit var mActivity: XesBaseActivity
    private lateinit var planListV3ViewModel: PlanListV3ViewModel
    private lateinit var rvThemeList: RecyclerView
    private lateinit var tvTitle: TextView
    private lateinit var view: View
    /**
     * These two fields keep the current subscription, so the same LiveData and observer pair can
     * be removed before a new subscription and while the view is detached.
     */
    private lateinit var themeLiveData: MutableLiveData<ThemeResp?>
    private lateinit var themeObserver: Observer<ThemeResp?>
    override fun createDialog(alertView: View, isSystem: Boolean) {
        // Both sizes are set before super.createDialog runs, so the base class already has them
        // when it builds the dialog.
        mDialogWidth = .6f
        mWidthConstrainedHeight = .667f
        super.createDialog(alertView, isSystem)
    }

    override fun getHostPageContentWidth(curActivity: Context?): Int {
        // The host content width is always the full screen width, whatever context is passed in.
        return XesScreenUtils.getScreenWidth()
    }

    override fun initDialogLayout(i: Int): View {
        // mContext must be an XesBaseActivity, or the cast throws. That activity later serves as
        // both the view model source and the lifecycle owner.
        mActivity = mContext as XesBaseActivity
        view = mInflater.inflate(R.layout.item_plan_list_v3_theme_card_pad_layout, null)
        initModel()
        initView()
        initData()
        initListener()
        return view
    }

    private fun initView() {
        ivThemeClose = view.findViewById(R.id.iv_theme_close)
        rvThemeList = view.findViewById(R.id.rv_theme_list)
        tvTitle = view.findViewById(R.id.tv_title)
        clThemeParent = view.findViewById(R.id.cl_theme_parent)
        dlvView = view.findViewById(R.id.dlv_view)
        dlvView.setErrorBackgroundColor(com.evrirex.ui.component.R.color.transparent)
        initAdapter()
    }

    private fun initModel() {
        planListV3ViewModel = ViewModelUtil.getViewModel(
            mActivity as FragmentActivity,
            PlanListV3ViewModel::class.java
        )
    }

    private fun initData() {
        dlvView.showLoadingView()
        // The observer is bound to the activity's lifecycle, not the dialog's. It is removed from
        // the list a refresh replaces and, in initListener, while the dialog is off the window.
        if (::themeObserver.isInitialized) {
            themeLiveData.removeObserver(themeObserver)
        }
        // The returned LiveData is stored so that the instance observed here is the one removed
        // later.
        themeLiveData = planListV3ViewModel.getThemeList()
        themeLiveData.observe(mActivity as LifecycleOwner, Observer<ThemeResp?> { themeResp ->
            dlvView.hideLoadingView()
            // A null response, a null theme list or an empty theme list all show the error view
            // and leave the current items unchanged.
            if (themeResp != null && themeResp.themeList != null && themeResp.themeList!!.isNotEmpty()) {
                if (!TextUtils.isEmpty(themeResp.title)) {
                    tvTitle.text = themeResp.title
                }
                items.clear()
                themeResp.themeList?.let { items.addAll(it) }
                // A blank ThemeItem with hasEnd set is always added last, so the list holds one
                // entry more than the themes. hasDropCourse is set only when exitCourse is 2.
                val themeItem = ThemeItem()
                if (themeResp.exitCourse != null && themeResp.exitCourse == 2) {
                    themeItem.hasDropCourse = true
                }
                themeItem.hasEnd = true
                items.add(themeItem)
                adapter.notifyDataSetChanged()
                dlvView.hideErrorView()
                // scroll to the first theme whose status is 1 or 2, otherwise to the top
                val size = items.size
                // Example: statuses 3, 2, 1 give i = 1. If no entry has status 1 or 2, i reaches
                // size and is reset to 0.
                var i = 0
                while (true) {
                    if (i < size) {
                        // && binds tighter than ||, so this reads as status == 1 or status == 2.
                        if (items[i].status != null && items[i].status == 1 || items[i].status != null && items[i].status == 2) {
                            break
                        }
                        i++
                    } else {
                        i = 0
                        break
                    }
                }
                // The safe call makes this do nothing if no layout manager is set.
                rvThemeList.layoutManager?.scrollToPosition(i)
            } else {
                dlvView.showErrorView()
            }
        }.also { themeObserver = it })
    }

    private fun initListener() {
        ivThemeClose.setOnClickListener (View.OnClickListener { cancelDialog() })
        // A retry shows the loading view, removes the old observer and subscribes again.
        dlvView.setErrorRefreshListener(DataLoadView.OnClickLoadListener { initData() })
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // On the first attach the observer is already registered with the same owner, so
                // LiveData ignores this call. On a later reattach, LiveData sends the latest value
                // again, which rebuilds the list.
                themeLiveData.observe(mActivity as LifecycleOwner, themeObserver)
            }

            override fun onViewDetachedFromWindow(v: View) {
                themeLiveData.removeObserver(themeObserver)
            }
        })
    }

    private fun initAdapter() {
        // The list is created before the adapter so that the adapter and the observer work on the
        // same list.
        items = ArrayList<ThemeItem>()
        adapter = PlanListV3ThemeItemAdapter(mActivity, items)
        rvThemeList.layoutManager = LinearLayoutManager(mActivity)
        rvThemeList.adapter = adapter
    }
}
