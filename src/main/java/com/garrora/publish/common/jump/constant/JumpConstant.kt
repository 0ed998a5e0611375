/*
 * Defines route path constants, followed by key strings and one integer value. Each route is a
 * slash-prefixed string shaped like a Uri path, and most are five-digit codes. The 1xxxx codes are
 * listed in ascending order, while the 2xxxx codes are listed out of numeric order.
 */
package com.garrora.publish.common.jump.constant

object JumpConstant {
    /**
     * This is the only route with a word path instead of a numeric code.
     */
    const val MAIN_PAGE = "/main"                          //主页
    const val H5_PAGE = "/10001"                                  //h5页面
    const val VIDEO_LIST_PAGE = "/10002"                          //视频列表页面
    const val SETTING_PAGE = "/10003"                             //设置页面
    const val ADDRESS_LIST_PAGE = "/10004"                        //收货地址管理页面
    const val SHOP_PAGE = "/10005"                                //积分商城页面
    const val STUDY_PAGE = "/10006"
    const val HOME_PAGE = "/10007"                                //首页
    const val SEARCH_HOME = "/10008"                              //搜索首页
    const val SHOP_DETAIL_PAGE = "/10009"                         //积分商品详情页
    const val SELECT_BOOK_PAGE = "/10010"                     //书本选择页
    const val BOOK_CLASSIFY_PAGE = "/10011"
    const val LOGIN_PAGE = "/10012"                               //登录页面
    const val INTELLIGENCE_CAMERA_PAGE = "/10013"
    const val INTELLIGENCE_ACTIVATE_PAGE = "/10014"               //小度激活界面
    const val MY_PAGE = "/10015"                                  //我的页面
    const val COURSE_SCAN_RESULT = "/10016"                              //扫描结果页面
    const val SELECT_BOOK = "/10017"                              //选择书本H5页面
    const val USER_INFO = "/10018"                              //个人信息页面
    const val MAIN_DISCOVER_PAGE = "/10019"                       //圈子首页
    const val FAKE_LIVE_PAGE = "/10020"                           //直播页面
    const val GOODS_DIALOG = "/10021"                             //商品页面
    const val HOME_RECOMMEND_POSITION = "/10022"                  //推荐位页面
    const val WX_MINI_PROGRAM = "/10023"                          //小程序页面
    const val BOOK_PDF_PREVIEW = "/10024"                         //书本PDF预览界面
    const val VIDEO_PLAY_PAGE = "/10026"                          //视频播放页面
    const val INTELLIGENCE_CORRECT_PAGE = "/10027"                //作业批改页面（拍照批改）
    /**
     * This group follows no order, so scan all of it before adding a 2xxxx code to avoid reusing
     * one.
     */
    const val ATTENTION = "/20006"                                //我的关注页面
    const val STUDY_CONTENT_DETAIL = "/20002"                     //学习详情页面
    const val RAZ_EVA = "/20010"
    const val RAZ_CHAPTER_DETAIL = "/20015"
    const val READ_TREE_CHAPTER_DETAIL = "/20018"                 //阅读树详情页面
    const val WORD_APP_PAGE = "/20020"                            //单词详情页面
    const val DISNEY_AUDIO_PLAYER_PAGE = "/20013"                //有声书播放页面
    const val LOOSE_LEAF_PAGE = "/20019"                          //活页列表页面
    /**
     * From here on the constants are key strings and an Int, not route paths.
     */
    const val KEY_CENTER_NEED_SHOW_ANIM = "key_center_need_show_anim"
    const val KEY_TOURIST_CONTEXT = "tourist_context"
    const val KEY_TOURIST = "tourist_requestCode"
    /**
     * This is the only non-String constant in this object.
     */
    const val KEY_TOURIST_REQUEST_CODE_VALUE = -1
}
