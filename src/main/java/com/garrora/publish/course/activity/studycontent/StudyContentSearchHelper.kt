/*
 * Runs a two-state search overlay for the study content screen: an input view with an optional
 * volume picker, and a result view that lists matching resources. initFloatView sets up the input
 * view, builds the volume list from the search config and passes it to initPagerView, which splits
 * it into grid pages in a ViewPager with dot indicators. Pressing Enter calls showResultView,
 * which saves the current selection and page, shows loading and asks the SearchFinishInterface to
 * search; the response comes back through setSearchData. Tapping the result's edit cover restores
 * the saved state and rebuilds the input view through initFloatView, so selectId, lastPage and
 * mCurrentIndex carry state between the two views.
 */
package com.garrora.publish.course.activity.studycontent

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.garrora.publish.common.utils.EditTextUtils
import com.garrora.publish.common.utils.data.MultipleStatusView
import com.garrora.publish.course.R
import com.garrora.publish.course.adapter.BookVideoListViewPagerAdapter
import com.garrora.publish.course.adapter.StudyContentParentsAdapter
import com.garrora.publish.course.adapter.StudySearchSelectAdapter
import com.garrora.publish.course.bean.StudyContentItemBean
import com.garrora.publish.course.bean.StudyContentListBean
import com.garrora.publish.course.bean.StudyContentSearchResultBean
import com.garrora.publish.course.bean.StudyContentSearchSelectBean
import com.garrora.publish.course.track.StudyTrackUtil
import com.garrora.publish.framework.utils.DeviceUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil

class StudyContentSearchHelper {
    private var searchText = ""//搜索手输内容
    private var searchFinishInterface: SearchFinishInterface? = null
    private var titleTextView: TextView? = null
    private var searchEdit: EditText? = null
    /**
     * Page index of the volume picker; setIndicator highlights the dot at this index,
     * onPageSelected updates it, and the result view's cover tap restores it from
     * searchCurrentIndex.
     */
    private var mCurrentIndex = 0//native游标位置
    private var view:View? = null
    private var resultView:View? = null
    private var activity:StudyContentDetailActivity? = null

    private var lastTitleText = ""//上次选择里卷title

    /**
     * An empty value means no volume is chosen; initFloatView sets it to the config's select_name
     * only while it is empty, and tapping an item sets or clears it.
     */
    var selectId = ""//上次选择id，为传递给后续流用的选择id
    /**
     * searchSelectId, searchPage and searchCurrentIndex are copies taken in showResultView; the
     * result view's cover tap copies them back, so the picker reopens on the volume and page that
     * produced the results.
     */
    private var searchSelectId = ""//每次查询传值
    var lastPage = 0//上次选择页码，为传递给后续流用的页码
    private var searchPage = 0//每次查询传值

    private var searchCurrentIndex = 0//每次pager定位位置
    /**
     * True while the input view was reopened from the result view; cancel then shows the result
     * view again instead of closing, and always resets this to false.
     */
    private var fromResult = false

    private var statusView:MultipleStatusView? = null
    private var recyclerView:RecyclerView? = null
    var container:LinearLayout? = null
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    /**
     * Raw pixel width divided into the screen width to get the grid column count, e.g. 1080 / 330
     * = 3 columns.
     */
    private val itemWidth = 330
    /**
     * Multiplied by the column count to get items per page, e.g. 3 * 4 = 12 volumes per pager
     * page.
     */
    private val maxColumn = 4

    /**
     * Dots are created only when the container is empty; once dots exist this only recolours them
     * from mCurrentIndex and returns, so their number is not changed to pageSize.
     */
    private fun setIndicator(pageSize: Int, activity: Activity) {
        container?.let {
            val childCount = it.childCount
            if (childCount > 0) {
                for (i in 0 until childCount) {
                    if (i == mCurrentIndex) {
                        (it.getChildAt(i) as ImageView).setImageResource(R.drawable.study_content_dot_selected)
                    } else {
                        (it.getChildAt(i) as ImageView).setImageResource(R.drawable.study_content_dot)
                    }
                }
                return
            }
        }
        // First build: one dot per page, with the dot at mCurrentIndex drawn as selected.
        for (i in 0 until pageSize) {
            //初始化一个点图片的ImageView控件
            val dotImage = ImageView(activity)
            if (i == mCurrentIndex) {
                dotImage.setImageResource(R.drawable.study_content_dot_selected)
            } else {
                dotImage.setImageResource(R.drawable.study_content_dot)
            }
            //给每个点设置LayoutParams
            val dotParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The 8dp left margin goes on every dot except the first, which spaces the dots
            // without a leading gap.
            if (i > 0) {
                //设置每个点之间的距离
                dotParams.leftMargin = DeviceUtil.dpToPx(activity, 8f).toInt()
            }
            dotImage.layoutParams = dotParams
            container?.addView(dotImage)
        }
    }

    /**
     * Integer division, so a screen narrower than itemWidth gives 0 columns, which initPagerView
     * treats as nothing to lay out.
     */
    private fun getScreenSize(context: Context): Int {
        val screenWidth = ScreenUtil.getScreenWidth(context)
        return screenWidth / itemWidth
    }

    /**
     * 查询结果页
     */
    fun showResultView(resultView:View,
                       searchText:String,
                       titleText:String,
                       data: StudyContentListBean.SearchConf?,
                       skuId:String,
                       skuName: String){
        // Stored so the next initFloatView can show this text as the hint.
        this.searchText = searchText
        resultView.visibility = View.VISIBLE
        val searchResultEdit = resultView.findViewById(R.id.search_edit) as EditText
        val searchResultBack = resultView.findViewById(R.id.study_content_back) as ImageView
        val searchResultCover = resultView.findViewById<View>(R.id.coverEditText)
        val searchResultClCl = resultView.findViewById(R.id.search_title_cl) as ConstraintLayout
        val searchResultTitle = resultView.findViewById(R.id.search_title) as TextView
        statusView = resultView.findViewById(R.id.list_status_view)
        recyclerView = resultView.findViewById(R.id.study_content_info_rcy)

        searchResultEdit.setText(searchText)
        // Back closes both the result view and the input view behind it.
        searchResultBack.setOnClickListener {
            resultView.visibility = View.GONE
            view?.visibility = View.GONE
        }
        // The cover over the result's edit field returns to editing; restoring the saved values
        // makes the picker show the selection that was used for this search.
        searchResultCover.setOnClickListener {
            resultView.visibility = View.GONE
            fromResult = true
            selectId = searchSelectId
            lastPage = searchPage
            mCurrentIndex = searchCurrentIndex
            titleTextView?.text = titleText
            // The rebuild needs the activity, views and callback stored by an earlier
            // initFloatView; if any is null nothing is rebuilt, but the keyboard still opens.
            activity?.let { acti ->
                view?.let { fv ->
                    this.resultView?.let {  rv ->
                        searchFinishInterface?.let { sfi ->
                            initFloatView(activity = acti,
                                    view = fv,
                                    resultView = rv,
                                    searchConfig = data,
                                    searchFinishInterface = sfi,
                                    skuId = skuId,
                                    skuName = skuName,
                                    titleText = titleText)
                        }
                    }
                }
            }
            EditTextUtils.openKeyboard(searchEdit)
        }
        // With a null config the volume title bar keeps whatever visibility it already has.
        if (data != null) {
            if (!ObjectUtils.isEmpty(data.volumes)) {
                searchResultClCl.visibility = View.VISIBLE
            } else {
                searchResultClCl.visibility = View.GONE
            }
        }
        searchResultTitle.text = titleText

        // Loading stays visible until setSearchData switches to content or the no-data state.
        statusView?.showLoading()
        // Save the selection, page and pager position before searching so the cover tap can
        // restore them later.
        searchSelectId = selectId
        val tempSearchSelect = searchSelectId
        searchPage = lastPage
        searchCurrentIndex = mCurrentIndex
        // searchInfo and search get the same volume id, because searchSelectId was just copied
        // from selectId.
        searchFinishInterface?.searchInfo(tempSearchSelect, searchText)
        searchFinishInterface?.search(searchText, selectId)
    }

    /**
     * 查询结果页数据回填
     */
    fun setSearchData(studyContentSearchResultBean: StudyContentSearchResultBean?,
                      skuName:String,
                      skuId:String,
                      searchBook:String,
                      searchPage:String
    ){
        // The content state is shown first, then replaced by the no-data state if there are no
        // results.
        statusView?.showContent()
        // Results are built only when both the response and its list are non-empty.
        if (!ObjectUtils.isEmpty(studyContentSearchResultBean)
            &&!ObjectUtils.isEmpty(studyContentSearchResultBean?.list)) {

            // A new adapter is made for each response, replacing the previous one on the
            // RecyclerView.
            val adapter = StudyContentParentsAdapter(activity, searchBook, skuName, skuId, searchPage)
            val destinations: ArrayList<StudyContentItemBean> = ArrayList()
            //添加数据
            studyContentSearchResultBean?.list?.let {
                for (studyContentListBean in it) {
                    val firstLevel = StudyContentItemBean()
                    firstLevel.title = studyContentListBean.title
                    firstLevel.level = 2
                    firstLevel.currentId = studyContentListBean.unionid
                    destinations.add(firstLevel)
                    studyContentListBean.source_list?.let {
                        val thirdLevel = StudyContentItemBean()
                        //父为：studyContentListBean.title , 子为：thirdLevel.source_list
                        thirdLevel.source_list = it
                        thirdLevel.book_lecture_unionid = studyContentListBean.chapter_unionid
                        thirdLevel.level = 3
                        destinations.add(thirdLevel)
                    }
                }
            }
            adapter.setList(destinations)
            recyclerView?.adapter = adapter
            adapter.setHasShowLeast(false)
            adapter.notifyDataSetChanged()
        } else {
            statusView?.showDataNot(
                    R.drawable.study_content_search_nodata,
                    "当前页码还没有配置电子资源，试试其他页码"
            )
        }
    }

    /**
     * The empty-string defaults mark a first open; a non-empty titleText means the title was
     * already set by the result view's cover tap.
     */
    fun initFloatView(activity:StudyContentDetailActivity, view:View, resultView:View, searchConfig: StudyContentListBean.SearchConf?, searchFinishInterface:SearchFinishInterface,
                      skuId:String = "", skuName: String = "", titleText:String = ""){
        view.visibility = View.VISIBLE
        this.view = view//未查询状态视图
        this.resultView = resultView//查询结果页状态视图
        this.activity = activity
        this.searchFinishInterface = searchFinishInterface
        val dataList = ArrayList<StudyContentSearchSelectBean>()
        //根据配置是否展示卷选择
        val searchClCl = view.findViewById(R.id.search_title_cl) as ConstraintLayout
        val searchSelectCl = view.findViewById(R.id.selectCl) as ConstraintLayout
        titleTextView = view.findViewById(R.id.search_title) as TextView
        val selectVp = view.findViewById(R.id.selectVp) as ViewPager
        container = view.findViewById(R.id.indicator)
        val searchExpIcon = view.findViewById(R.id.search_exp_icon) as RadioButton
        val cancelText = view.findViewById(R.id.cancel_text) as TextView
        val closeIcon = view.findViewById(R.id.search_close_icon) as ImageView
        val coverCover = view.findViewById<View>(R.id.coverEditText)
        searchEdit = view.findViewById(R.id.search_edit) as EditText

        // A null config leaves the picker views as laid out and dataList empty, so initPagerView
        // builds no pages.
        if (searchConfig != null) {
            if (!ObjectUtils.isEmpty(searchConfig.volumes)) {
                searchClCl.visibility = View.VISIBLE
                searchSelectCl.visibility = View.VISIBLE
                // Each volume name is used as both the id and the title of its item.
                searchConfig.volumes?.let {
                    for (selectTitle in it) {
                        val bean = StudyContentSearchSelectBean()
                        bean.id = selectTitle
                        bean.title = selectTitle
                        // Example: volumes [A, B], select_name B and an empty selectId give
                        // selectId = B, and only B is marked selected.
                        if (selectId == "") {
                            selectId = searchConfig.select_name
                        }
                        if (selectId == selectTitle) {
                            bean.isSelect = true
                        }
                        dataList.add(bean)
                    }
                }
                // The config's default name becomes the title only on a first open; a reopened
                // view keeps the title it was given.
                if (titleText == "") {
                    titleTextView?.text = searchConfig.select_name
                }
            } else {
                searchClCl.visibility = View.GONE
                searchSelectCl.visibility = View.GONE
            }
        }

        // The expand icon mirrors whether the picker is showing.
        if (searchSelectCl.visibility == View.VISIBLE) {
            searchExpIcon.isChecked = true
        } else {
            searchExpIcon.isChecked = false
        }
        initPagerView(activity, selectVp, dataList, titleTextView, searchExpIcon, searchSelectCl)
        // The field is cleared each time, and the last search text is put in as the hint so that
        // Enter on an empty field repeats it.
        searchEdit?.setText("")
        coverCover.visibility = View.GONE
        closeIcon.visibility = View.VISIBLE
        EditTextUtils.openKeyboard(searchEdit)
        closeIcon.setOnClickListener {
            searchEdit?.setText("")
        }
        if (!TextUtils.isEmpty(searchText)) {
            searchEdit?.hint = searchText
        }
        // Tapping the overlay background hides the keyboard without closing anything.
        view.setOnClickListener {
            EditTextUtils.closeKeyboard(searchEdit)
            searchEdit?.clearFocus()
        }
        cancelText.setOnClickListener {
            if (fromResult) {
                resultView.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
                coverCover.visibility = View.VISIBLE
                closeIcon.visibility = View.GONE
            }
            EditTextUtils.closeKeyboard(searchEdit)
            fromResult = false
        }
        // Tapping the title bar toggles the picker and keeps the expand icon in step with it.
        searchClCl.setOnClickListener {
            if (searchSelectCl.visibility == View.VISIBLE) {
                searchSelectCl.visibility = View.GONE
            } else {
                searchSelectCl.visibility = View.VISIBLE
            }
            searchExpIcon.isChecked = searchSelectCl.visibility == View.VISIBLE
        }

        //设置监听
        searchEdit?.setOnKeyListener { _, keyCode, event ->
            // 监听键盘的的回车事件
            if (keyCode == KeyEvent.KEYCODE_ENTER &&
                event != null &&  event.action == KeyEvent.ACTION_UP) {
                // Only Enter on key-up runs a search; Enter key-down and all other keys return
                // false and are handled elsewhere.
                var searchWord = searchEdit?.text.toString().trim()
                // An empty field falls back to the hint, unless the hint is still the default
                // prompt string.
                if (TextUtils.isEmpty(searchWord) && searchEdit?.hint != activity.resources.getString(R.string.study_content_edit_default)) {
                    searchWord = searchEdit?.hint.toString()
                }
                // A blank word still consumes the key-up event but starts no search.
                if (!TextUtils.isEmpty(searchWord)) {
                    StudyTrackUtil.floatSearch(skuName, skuId, searchWord, titleTextView?.text.toString())
                    showResultView(resultView, searchWord, titleTextView?.text.toString(), searchConfig, skuId, skuName)
                    EditTextUtils.closeKeyboard(searchEdit)
                    searchEdit?.clearFocus()
                }
                return@setOnKeyListener true
            }
            false
        }
    }

    /**
     * 初始化悬浮卷选择引导图，带跳转
     */
    fun initPagerView(activity: Activity,
                      viewPager:ViewPager,
                      dataList:ArrayList<StudyContentSearchSelectBean>,
                      titleText: TextView?,
                      searchExpIcon: RadioButton,
                      selectCl: ConstraintLayout){

        // Example: 3 columns give a page size of 12; 26 volumes then give extra 2 and pageCount 3,
        // and the last page holds 2 items.
        val screenSize = getScreenSize(activity)
        val size =  dataList.size
        val pageSize = screenSize * maxColumn
        // Returns before touching the ViewPager, so a previous adapter and listener stay in place
        // when there is nothing to show.
        if (pageSize == 0 || size == 0) {
            return
        }
        val extra = size % pageSize
        var pageCount = size/pageSize
        //如果最后一个时余数
        if (extra != 0) {
            pageCount++
        }

        //数据源
        val viewList: ArrayList<View?> = ArrayList()
        // Dots are shown only when there is more than one page.
        if (pageCount > 1) {
            //初始化signLlt
            setIndicator(pageCount, activity)
        }

        for (index in 0 until pageCount) {
            //创建View
            val subView: View = LayoutInflater.from(activity).inflate(R.layout.study_content_search_list_layout,
                    viewPager, false)
            // The cast requires the root of the inflated layout to be a RecyclerView.
            val recyclerView: RecyclerView = subView as RecyclerView
            recyclerView.layoutManager = GridLayoutManager(activity, screenSize)
            val adapter = StudySearchSelectAdapter(activity)
            recyclerView.adapter = adapter

            var subList:MutableList<StudyContentSearchSelectBean>?
            if (index == pageCount -1) {
                val lastPageSize = if (extra == 0) {
                    pageSize
                } else {
                    extra
                }
                subList = dataList.subList(index * pageSize, index * pageSize + lastPageSize)
            } else {
                subList = dataList.subList(index * pageSize, index * pageSize + pageSize)
            }
            adapter.setList(subList)

            viewList.add(recyclerView)
            adapter.setOnItemClickListener { view, position ->
                val itemList = adapter.getList<StudyContentSearchSelectBean>()
                titleText?.text = (itemList[position] as StudyContentSearchSelectBean).title
                lastTitleText = (itemList[position] as StudyContentSearchSelectBean).title.toString()
                // Tapping the selected item clears selectId and selects nothing; tapping any other
                // item selects it.
                selectId = if ((!(itemList[position]  as StudyContentSearchSelectBean).isSelect)) {
                    (itemList[position] as StudyContentSearchSelectBean).id
                } else {
                    ""
                }

                // Only this page's items are cleared here; other pages are brought in line by
                // onPageSelected.
                for (bean in itemList) {
                    bean.isSelect = false
                }
                (itemList[position] as StudyContentSearchSelectBean).isSelect = selectId != ""
                adapter.notifyDataSetChanged()
                // A tap toggles the picker, which closes it because it is open while being tapped.
                selectCl.visibility = if (selectCl.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                searchExpIcon.isChecked = selectCl.visibility == View.VISIBLE
            }

        }
        viewPager.adapter = BookVideoListViewPagerAdapter(viewList)
        // Keeping every page alive keeps each page's RecyclerView attached, so viewList indexes
        // line up with pager positions.
        viewPager.offscreenPageLimit = viewList.size
        // The same ViewPager can be set up again on each initFloatView, so the old listener is
        // removed before a new one is added.
        pageChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {
            }

            // Resyncs selection marks on the page that comes into view, since a click cleared
            // marks only on its own page.
            override fun onPageSelected(index: Int) {
                val recyclerView = viewList[index] as RecyclerView
                val adapter = recyclerView.adapter as StudySearchSelectAdapter
                val itemList = adapter.getList<StudyContentSearchSelectBean>()
                for (itemBean in itemList) {
                    itemBean.isSelect = selectId == itemBean.id
                }
                adapter.notifyDataSetChanged()

                // Both fields record the page so that setIndicator and the next setup reopen on
                // it.
                lastPage = index
                mCurrentIndex = index
                //重新显示dot状态
                //如果signLlt的childCount大于0则不是首次进入，直接更改请求page的小圆点样式
                container?.let {
                    val childCount = it.childCount
                    if (childCount > 0) {
                        for (i in 0 until childCount) {
                            if (i == index) {
                                (it.getChildAt(i) as ImageView).setImageResource(R.drawable.study_content_dot_selected)
                            } else {
                                (it.getChildAt(i) as ImageView).setImageResource(R.drawable.study_content_dot)
                            }
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(arg0: Int) {
            }
        }
        pageChangeListener?.let { viewPager.addOnPageChangeListener(it) }

        // Reopens the pager on the last page the user viewed or restored from the result view.
        viewPager.currentItem = lastPage

    }


}
