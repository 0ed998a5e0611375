package com.garrora.publish.update

class DownloadStatus {

    /**
     * 当前下载的状态值
     * Status.DEFAULT 表示初始化的值
     * Status.START 表示开始下载
     * Status.DOWNLOADING 表示正在下载中 此时需要对下载的进度反馈
     * Status.COMPLETE 表示下载完成，可以进行下一步操作
     * Status.CANCEL 表示取消下载
     * Status.ERROR 表示下载出错
     *
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Status {
        /**
         * These are plain Int constants. The annotation is kept only in source, so nothing checks
         * at runtime that an Int is one of them.
         */
        companion object {
            const val DEFAULT = -1
            const val START = 1
            const val DOWNLOADING = 2
            const val COMPLETE = 3
            const val CANCEL = 4
            const val ERROR = 5
        }
    }
}
