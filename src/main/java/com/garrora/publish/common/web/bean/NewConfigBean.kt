/*
 * A serializable, mutable holder of nullable strings and boolean flags. Every string starts as
 * null except compositionJson, which starts empty. Every flag starts false except
 * isUrlAddSourceId, so callers must check strings for null before use.
 */
package com.garrora.publish.common.web.bean

import java.io.Serializable

class NewConfigBean : Serializable {
    var url: String?=null
    var title: String?=null
    var old_share:Boolean=false//是否是旧分享
    var aio_share:Boolean=false
    var scanString: String?=null
    var imgUrl: String?=null//url
    var boxId: String?=null//图片的boxid
    var hideActionBar: Boolean=false
    var showUploadLog: Boolean=false//是否上传日志
    var from: String? =null
    var changeTitle:Boolean=false
    var isUrlAddSourceId: Boolean = true//默认是true
    var goodsInfo: String? = null
    var compositionJson: String? = ""
}
