/*
 * Defines the callback a host implements to receive page-show and action events, each tagged with
 * the module, action and action type enums below; QZPhotoService keeps one instance in a public
 * field.
 */
package com.garrora.photo;

public interface QZDataCollectionListener {

    /**
     * 页面显示回调
     *
     * @param qzModule
     */
    void onPageShow(QZModule qzModule);

    /**
     * 点击回调
     *
     * @param qzModule
     */
    void onTick(QZModule qzModule, QZAction qzAction, QZActionType actionType);

    enum QZModule {
        /**
         * 页面模块
         */
        MAIN,
        CAPTURE,
        CROP,
        HISTORY_LIST,
        RESULT
    }

    /**
     * Constants are grouped by the page named in their prefix, such as CAPTURE_ for the capture
     * page.
     */
    enum QZAction {
        /**
         * 首页
         */
        MAIN_TAKE_PHOTO,

        MAIN_HISTORY,

        /**
         * 拍照页
         */
        CAPTURE_TAKE_PHOTO,

        CAPTURE_GALLERY,

        CAPTURE_COMPLETE,

        CAPTURE_CLOSE,

        /**
         * 结果页
         */
        RESULT_REQUEST_ANWSWER,
        RESULT_ANSWER_CORRECT,
        RESULT_ANSWER_UNCORRECT,
        RESULT_TAKE_PHOTO_AGAIN,
        RESULT_CLOSE
    }

    enum QZActionType {
        CLICK, SHOW
    }
}
