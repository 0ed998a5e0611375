/*
 * Shows a bottom sheet of themes, sized to three quarters of the screen, with its list filled from
 * the theme list supplied by the activity-scoped PlanListV3ViewModel. The init block fixes the
 * call order: the view model is fetched first, then an observer is registered, and the backing
 * list and adapter are created last. On each emission the list is rebuilt with an extra closing
 * item appended, and the view scrolls to the first theme whose status is 1 or 2.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.dialog

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.evrirex.common.base.XesBaseActivity
import com.evrirex.lib.frameutils.screen.XesScreenUtils
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemPlanListV3ThemeCardLayoutBinding
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.adapter.PlanListV3ThemeItemAdapter
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.ThemeItem
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewmodel.PlanListV3ViewModel
import com.evrirex.parentsmeeting.modules.studycenter.v3.util.ViewModelUtil
import com.evrirex.ui.widget.ux.BottomSheetDialog

/**
 * 主题选择弹窗
 */
class PlanListV3BottomSelectionDialog constructor(private val mContext: XesBaseActivity) : BottomSheetDialog(mContext) {

    /**
     * Inflated when the field is initialised, so the binding already exists when init calls
     * setContentView and the setup methods below.
     */
    private val binding = ItemPlanListV3ThemeCardLayoutBinding.inflate(LayoutInflater.from(mContext))
    private lateinit var adapter: PlanListV3ThemeItemAdapter
    private lateinit var items: ArrayList<ThemeItem>
    private lateinit var planListV3ViewModel: PlanListV3ViewModel

    init {
        setContentView(binding.root)
        initModel()
        initView()
        setListener()
        // 进入当前页面展示loading
        initData()
        initAdapter()
    }

    private fun initModel() {
        planListV3ViewModel =
            ViewModelUtil.getViewModel(mContext, PlanListV3ViewModel::class.java)
    }

    private fun initData() {
        binding.dlvView.showLoadingView()
        // The observer is tied to this dialog's lifecycle, and the loading view is hidden before
        // deciding between the error view and the list.
        planListV3ViewModel.getThemeList().observe(this) {
            binding.dlvView.hideLoadingView()
            // A null response or an empty theme list shows the error view and leaves the previous
            // items and title untouched; retrying through the error view calls initData again.
            if (it?.themeList.isNullOrEmpty()) {
                binding.dlvView.showErrorView()
                return@observe
            }
            if (!TextUtils.isEmpty(it?.title)) {
                binding.tvTitle.text = it?.title
            }
            // The same list instance is cleared and refilled because the adapter holds this
            // reference; assigning a new list would leave the adapter showing old data.
            items.clear()
            items.addAll(it?.themeList ?: arrayListOf())
            // A blank trailing ThemeItem with hasEnd set is always appended, so the adapter gets
            // one more row than the server list; it is flagged hasDropCourse only when exitCourse
            // equals 2.
            val item = ThemeItem()
            if(it?.exitCourse == 2){
                item.hasDropCourse = true
            }
            item.hasEnd = true
            items.add(item)
            adapter.notifyDataSetChanged()
            binding.dlvView.hideErrorView()
            // Finds the first item with status 1 or 2 and falls back to 0 if none is found; for
            // statuses [3, 3, 1, 2] the loop stops at index 2.
            var currentIndex = 0
            var i = 0
            val length = items.size
            while (i < length) {
                if (items[i].status == 1 || items[i].status == 2) {
                    currentIndex = i
                    break
                }
                i++
            }
            binding.rvThemeList.layoutManager?.scrollToPosition(currentIndex)
        }
    }

    private fun setListener() {
        binding.dlvView.setErrorRefreshListener {
            initData()
        }
        //侦听关闭
        binding.ivThemeClose.setOnClickListener {
            dismiss()
        }
    }


    private fun initView() {
        val dialogWindow = window
        // Dims the activity behind the sheet to 50%; the attributes are reassigned so the window
        // applies the changed dimAmount.
        dialogWindow?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialogWindow?.attributes?.apply {
            dimAmount = 0.5f
            dialogWindow.attributes = this
        }
        // 设置弹窗高度
        binding.root.layoutParams.apply {
            // The sheet height is fixed at 75% of the screen height, truncated to an int; for a
            // 2000 px screen this gives 1500.
            val screenHeight = XesScreenUtils.getScreenHeight() * 0.75
            height = screenHeight.toInt()
            binding.root.layoutParams = this
        }
        // error view不被挡住
        binding.dlvView.setErrorBackgroundColor(com.evrirex.ui.component.R.color.transparent)
    }

    /**
     * Creates the empty backing list that is shared with the adapter, which the observer later
     * refills in place.
     */
    private fun initAdapter() {
        items = ArrayList()
        adapter = PlanListV3ThemeItemAdapter(mContext, items)
        binding.rvThemeList.layoutManager = LinearLayoutManager(mContext)
        binding.rvThemeList.adapter = adapter
    }
}
