/*
 * Holds string key constants, each equal to its own name, and two enums whose Int values identify
 * praise award types and box types; each enum offers fromValue to map a raw int back to its
 * constant.
 */
package com.garrora.publish.common.pag.enums

class PagTransitionEnums {
    companion object{
        const val kAfterGradeIcon= "kAfterGradeIcon"// 提升后等级icon
        const val kBeforeGradeIcon = "kBeforeGradeIcon"// 提升前等级icon

        const val kPraiseCardList= "kPraiseCardList"// 卡片2张  string[]
        const val kPraiseCoinCount= "kPraiseCoinCount"// 获取金币
        const val kPraiseExpCount= "kPraiseExpCount"// 经验
        const val kPraiseTotalCoinCount= "kPraiseTotalCoinCount"//等级提升 fix金币
        const val kPraiseTotalExpCount= "kPraiseTotalExpCount"//    经验fix
        const val kRankingAvatar= "kRankingAvatar"// 排名接口头像
        const val kRankingGradeName= "kRankingGradeName"// 排名总number
        const val kRankingName= "kRankingName"// 排名名次
        const val kVipDays= "kVipDays"// vip天数
        const val kRemoveAfterCompletion = "kRemoveAfterCompletion"

        const val kVipPic = "kVipPic"
        const val kPraiseDynamicCardUrl = "kPraiseDynamicCardUrl"
    }
    /**
     * Values run from 0 to 20 with no gaps or repeats and follow declaration order, so a value
     * names at most one constant.
     */
    enum class ZYPraiseAwardType(val value: Int) {
        // 横屏
        LandscapePraiseAwardTypeNone(0),
        // 成就桌面金币和经验
        LandscapePraiseAwardTypeCoinAndExp(1),
        // 成就桌面点赞 gif
        LandscapePraiseAwardTypeSingleCard(2),
        LandscapePraiseAwardTypeDoubleCard(3),
        //竖屏
        PortraitPraiseAwardTypeSingleCard(4),//首页个人卡片
        PortraitPraiseAwardTypeDoubleCard(5),
        PortraitPraiseAwardTypeExp(6),
        PortraitPraiseAwardTypeCoin(7),
        PortraitPraiseAwardTypeClockIn(8),//签到
        PortraitPraiseAwardTypeRanking(9),//排名变化提升卡片
        PortraitPraiseAwardTypeCoinGet(10),//金币获取
        PortraitPraiseAwardTypeLevelUp(11),//等级提升
        PortraitPraiseAwardTypeLevelUpLight(12),//等级变化

        PortraitPraiseAwardTypeVipCard(13),//局内首页点赞动效 未确定
        PortraitPraiseAwardTypeVipCopy(14),//局内vip通关点赞 未确定

        // 横屏 for disney 点赞、金币
        LandscapePraiseAwardTypeDisneyTransition(15),//迪士尼顶层过场动效 未确定

        // 横屏 for raz 动态卡片 点赞、金币
        LandscapePraiseAwardTypeSingleCardDisneyAndRAZ(16),
        LandscapePraiseAwardTypeSingleCardReadTree(17),
        LandscapePraiseAwardTypeCoinAndExpRaz(18),//Raz 成就桌面金币和经验

        // 动态卡片类
        LandscapePraiseAwardTypeSingleCardDisneyDynamic(19),
        LandscapePraiseAwardTypeSingleCardReadTreeDynamic(20);


        companion object {
            /**
             * Scans constants in declaration order and returns the first whose value matches; for
             * example 19 gives LandscapePraiseAwardTypeSingleCardDisneyDynamic, while 21 or -1
             * gives null. Each call copies the constants array through values().
             */
            fun fromValue(value: Int): ZYPraiseAwardType? {
                values().forEach {
                    if (it.value == value) {
                        return it
                    }
                }
                return null
            }
        }
    }
    //横屏动效类型
    enum class ZYMotivationBoxType(val value: Int){
        /**
         * Box values run from 0 to 6 in declaration order; None is a real constant at 0, not the
         * absent case, which fromValue signals with null.
         */
        None(0),
        LandscapeMotivationBox(1),
        LandscapeMotivationBoxTypeMobi(2),
        LandscapeMotivationBoxTypeFox(3),
        PortraitMotivationBoxType(4),
        LandscapeMotivationBoxTypeDisney(5), // 迪士尼&raz 托尾
        LandscapeMotivationBoxTypeReadTree(6); // rt 托尾

        companion object {
            /**
             * Same linear lookup as the award enum: 5 gives LandscapeMotivationBoxTypeDisney, 7
             * gives null.
             */
            fun fromValue(value: Int): ZYMotivationBoxType? {
                values().forEach {
                    if (it.value == value) {
                        return it
                    }
                }
                return null
            }
        }
    }
}
