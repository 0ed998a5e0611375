/*
 * Loads a level's creator items through the view model and, when one is tapped, opens a classroom
 * screen for its first resource. initData resolves the lecture bean from a DataCenterManager key
 * in the arguments, registers the success and failure observers, then shows loading and calls
 * getMyCreator; the status view's click repeats that request. On a tap, mergeData turns the item's
 * source lists into a BookLectureDetailBean, only its first resource is kept, and that resource's
 * read reports are merged into PictureBookReportManager's shared static map before
 * KZYDClassRoomActivity starts.
 */
package com.garrora.publish.monkeybook.leap.detail.frag.kzyd

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.monkeybook.databinding.LeapFragmentKuoZhanYueDuCreatorBinding
import com.garrora.publish.monkeybook.leap.detail.activity.KZYDClassRoomActivity
import com.garrora.publish.monkeybook.leap.detail.adapter.KZYDCreatorAdapter
import com.garrora.publish.monkeybook.leap.detail.bean.CreatorItemBean
import com.garrora.publish.monkeybook.leap.detail.bean.LectureType
import com.garrora.publish.monkeybook.leap.detail.bean.PictureBookType
import com.garrora.publish.monkeybook.leap.detail.vm.LeapLectureDetailVM
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.bean.MkBookChapterResourceListBean
import com.garrora.publish.monkeybook.main.vm.DataCenterManager
import com.garrora.publish.monkeybook.utils.interact.net.biz.impl.PictureBookReportManager

class KZYDCreatorFragment : BaseVmFragment<LeapFragmentKuoZhanYueDuCreatorBinding, LeapLectureDetailVM>() {
    private var resourceId: String? = null
    /**
     * Set in initData; stays null when the key argument is absent or the stored object is not a
     * BookLectureDetailBean, and then getMyCreator receives null ids.
     */
    private var lectureDetailBean: BookLectureDetailBean? = null
    private var resourceBean: ClassroomResourceBean? = null

    companion object {
        /**
         * The intent's extras become the arguments, so the intent must carry the keys initData
         * reads.
         */
        fun newInstance(intent: Intent): KZYDCreatorFragment {
            val fragment = KZYDCreatorFragment()
            fragment.arguments = intent.extras
            return fragment
        }

        fun newInstance(bundle: Bundle): KZYDCreatorFragment {
            val fragment = KZYDCreatorFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The provider is scoped to this fragment, so the repeated calls in initData return one shared
     * instance and the observers see the results of getMyCreator.
     */
    override fun getMViewModel(): LeapLectureDetailVM {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(LeapLectureDetailVM::class.java)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): LeapFragmentKuoZhanYueDuCreatorBinding {
        return LeapFragmentKuoZhanYueDuCreatorBinding.inflate(layoutInflater, container, false)
    }

    override fun initData() {
        // The argument is a lookup key into DataCenterManager, not the bean itself.
        val lectureId = arguments?.getString("key_lecture_detail_bean")
        lectureDetailBean = lectureId?.let { DataCenterManager.getDataByKeyName(it) as? BookLectureDetailBean }
        resourceBean = arguments?.getParcelable<ClassroomResourceBean?>("resource_bean")
        mBinding?.ivBack?.setOnClickListener { activity?.finish() }

        // A non-null list with at least one item shows content and installs a new adapter on every
        // emission; a null bean or a null or empty list shows the empty state.
        getMViewModel().creatorBeanLiveData?.observe(this) {
            if (it != null && it.list.isNullOrEmpty().not()) {
                mBinding?.viewStatus?.showContent()
                // The callback gets the tapped position and builds the bean from that item's
                // source_list with empty chapter and unit ids and the KuoZhanYueDu ordinal as
                // content type.
                val kzydCreatorAdapter = KZYDCreatorAdapter(it.list!!) { position ->
                    val bookLectureDetailBean = mergeData(it.list!![position], it.list!![position].source_list, "", "", LectureType.KuoZhanYueDu.ordinal)
                    if (bookLectureDetailBean.resourceList.isNullOrEmpty().not()) {
                        // Only the first resource goes on: the resource list is replaced by a
                        // one-element list holding it.
                        val bean = bookLectureDetailBean.resourceList?.get(0) ?: return@KZYDCreatorAdapter
                        val list: ArrayList<ClassroomResourceBean> = ArrayList()
                        list.add(bean)
                        bookLectureDetailBean.isLeapType = true
                        bookLectureDetailBean.resourceList = list
                        bookLectureDetailBean.pictureBookType = PictureBookType.RECORD.TEXT
                        val reportReadList = bean.reportReadList
                        // Reports for the same level, lecture, unit and resource share one key, so
                        // progress from earlier taps is reused rather than reset.
                        val pictureBookKey = PictureBookReportManager.genPictureBookKey(bean.levelUnionId, bean.lectureUnionId, bean.unitUnionId, bean.unionId)
                        // A fresh map is used only when the static map has no entry for the key
                        // yet.
                        var reportReadReportMap = PictureBookReportManager.genCurrentReportReadMap()
                        val temp = PictureBookReportManager.staticReportReadMap[pictureBookKey]
                        if (temp != null) {
                            reportReadReportMap = temp
                        }
                        if (reportReadList != null) {
                            for (detail in reportReadList) {
                                // Entries are keyed by their sort value as text, so a later entry
                                // with the same sort overwrites an earlier one; sorts 1 and 2 give
                                // keys "1" and "2".
                                reportReadReportMap[detail.sort.toString()] = detail
                            }
                        }
                        PictureBookReportManager.staticReportReadMap[pictureBookKey] = reportReadReportMap
                        // When the fragment is detached, activity is null and nothing is opened,
                        // though the report map has already been updated.
                        activity?.let { it1 -> KZYDClassRoomActivity.start(it1, bookLectureDetailBean, bean.unionId) }
                    }
                }
                mBinding?.rvContent?.adapter = kzydCreatorAdapter
            } else {
                mBinding?.viewStatus?.showEmpty()
            }
        }
        // Any failure emission switches to the error state; the status view's click listener then
        // retries.
        getMViewModel().creatorBeanFailLiveData?.observe(this) {
            mBinding?.viewStatus?.showError()
        }
        // Retry repeats the initial request with the same ids from lectureDetailBean.
        mBinding?.viewStatus?.setOnViewClickListener {
            mBinding?.viewStatus?.showLoading()
            val levelUnionId = lectureDetailBean?.levelUnionId
            getMViewModel().getMyCreator(levelUnionId, lectureDetailBean?.levelId)
        }
        // The first request is made only after both observers are registered.
        mBinding?.viewStatus?.showLoading()
        val levelUnionId = lectureDetailBean?.levelUnionId
        getMViewModel().getMyCreator(levelUnionId, lectureDetailBean?.levelId)

    }

    /**
     * Flattens every SourceListX's resource_list, in order, into ClassroomResourceBean entries
     * that all share the item's grade and lecture ids.
     */
    fun mergeData(
            data: CreatorItemBean,
            sourceXList: ArrayList<MkBookChapterResourceListBean.SourceListX>? = null,
            chapterId: String = "",
            unitId: String = "",
            column_content_type: Int = 0,
    ): BookLectureDetailBean {
        // A null or empty source list gives an empty resource list. maxUnionId was passed as
        // topStudyIds in the version these calls come from; this version's lecture bean has no such field.
        val list = ArrayList<ClassroomResourceBean>()
        var maxUnionId = ""
        sourceXList?.forEach { sourceListX ->
            sourceListX.resource_list?.forEach {
                maxUnionId = it.courseware_info?.current_unionid ?: ""
                // The resource id is the courseware unionid when that is non-empty, otherwise the
                // resource's own unionId; missing courseware text fields become empty strings, and
                // the view mode defaults to "horizontal".
                list.add(
                        ClassroomResourceBean(
                                it.courseware_info?.unionid.let { unionid ->
                                    if (!unionid.isNullOrEmpty()) unionid else it.unionId
                                },
                                data.book_grade_id.toString(),
                                data.book_grade_unionid,
                                data.book_lecture_id.toString(),
                                data.book_lecture_unionid,
                                it.courseware_info?.current_unionid ?: "",//主键
                                chapterId,
                                it.content_type,
                                it.courseware_info?.title ?: "",
                                it.courseware_info?.desc ?: "",
                                it.courseware_info?.img ?: "",
                                it.courseware_info?.is_finish ?: "",
                                it.courseware_info?.url ?: "",
                                it.courseware_info?.is_work ?: "",
                                it.courseware_info?.evaluation_type ?: "",
                                it.courseware_info?.courseware_type ?: "",
                                it.courseware_info?.cocos_view_mode ?: "horizontal",
                                video_cover_img = it.video_cover_img,
                                business_info = it.courseware_info?.business_info,
                                sourceListX = sourceListX,
                                starNum = it.courseware_info?.stars_num ?: 0,
                                originUnionId = it.unionId,
                                column_content_type = column_content_type,
                                read_detail = it.courseware_info?.read_detail
                        )
                )
            }
        }
        // The returned bean uses chapterId as its chapter union id and carries the flattened list
        // and content type.
        return BookLectureDetailBean(
                data.book_grade_id.toString(),
                data.book_grade_unionid,
                lectureId = data.book_lecture_id.toString(),
                lectureUnionId = data.book_lecture_unionid,
                chapterUnionId = chapterId,
                resourceList = list,
                column_content_type = column_content_type
        )
    }

}
