/*
 * Takes search callbacks and writes their values into the activity, then has its view model run
 * the search.
 */
package com.garrora.publish.course.activity.studycontent

class StudyContentSearchListener(private val activity: StudyContentDetailActivity) :
    SearchFinishInterface {
    override fun searchInfo(title: String?, searchEditHint: String?) {
        // toString on a null String? gives the text "null", not an empty string.
        activity.searchTitle = title.toString()
        activity.searchEditHint = searchEditHint.toString()
    }

    override fun search(key: String?, id: String) {
        // A null key leaves pageText, bookId and the view model untouched.
        if (key == null) return
        activity.pageText = key
        activity.bookId = id
        activity.mViewModel.getStudyContentSearch(activity.unionId, key, id)
    }
}
