/*
 * String source ids for the publish heat tracking, one constant per entry point such as home
 * recommend, search, goods detail, book selection, micro-course player popups, equity cards and
 * the mock exam entry. Every value shown is distinct, so a received id maps back to exactly one
 * entry.
 */
package com.garrora.publish.common.manager

object HotSourceConstant {
    //发布热力来源Id配置

    const val HOME_RECOMMEND = "100000006"//推荐【首页】

    const val HOME_BOOKORDER_SPECIAL = "100000005"//专项【首页】
    const val SEARCH_RESULT = "100000007"//搜索【首页】
    const val HOME_BOOKORDER_DAILY = "100000004"//日常【首页】
    const val GOODSDETAIL_RECOMMEND = "100000011"//推荐【商详】
    const val SELECTBOOK_SELECT = "100000009"//选书目录选择【选书】
    const val SELECTBOOK_RECOMMEND = "100000010"//推荐【选书】
    const val XPP_PLAYER_POP = "100000040"//播放结束之前的弹窗【皇家习小品】微课
    const val XPP_PLAYER_FINISH = "100000041"//播放结束弹窗【皇家习小品】微课

    const val FAKE_LIVE_SOURCE_ID = "100000178"//伪直播来源id
    const val MY_EQUITY_CARD = "100000043" //我的权益卡
    const val INTEL_NO_RIGHTS_TO_BUY = "100000073" //无权益，智能伴练点击购买
    const val MAIN_SHELF_INTELLIGENT_PAT = "100000039" //首页书架，智能伴练
    const val READING_STUDY_NO_EQUITY_DIALOG = "100000074" //伴读伴学无权益购买的弹窗
    const val MY_TEST_PAPER_CARD = "100000086" //真题模考入口
}
