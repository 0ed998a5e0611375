/*
 * Turns an award or box type into the object that plays its PAG praise animation. Callers pick an
 * enum constant, get back a ZYPraiseShowInterface and drive it through that interface's show and
 * end calls. The type is passed into every constructor, so one manager class can serve several
 * related types, and constants with no dedicated class fall back to PagBaseManager.
 */
package com.garrora.publish.common.pag

import com.garrora.publish.common.pag.enums.PagTransitionEnums.ZYMotivationBoxType
import com.garrora.publish.common.pag.enums.PagTransitionEnums.ZYPraiseAwardType
import com.garrora.publish.common.pag.manager.DisneyTransitionManager
import com.garrora.publish.common.pag.manager.PagBaseManager
import com.garrora.publish.common.pag.manager.PraiseBoxManager
import com.garrora.publish.common.pag.manager.PraiseClockInManager
import com.garrora.publish.common.pag.manager.PraiseCoinAndExpManager
import com.garrora.publish.common.pag.manager.PraiseCoinManager
import com.garrora.publish.common.pag.manager.PraiseDynamicCardManager
import com.garrora.publish.common.pag.manager.PraiseExpManager
import com.garrora.publish.common.pag.manager.PraiseLevelUpManager
import com.garrora.publish.common.pag.manager.PraiseMultiCardManager
import com.garrora.publish.common.pag.manager.PraiseRankingUpgradeManager
import com.garrora.publish.common.pag.manager.PraiseVipCopyManager
import com.garrora.publish.common.pag.manager.PraiseVipManager

/**
 * Holds no state; all use goes through the companion functions.
 */
class ZYPraiseAwardFactory {
    companion object {

        /**
         * Returns a fresh PraiseBoxManager on every call, for any box type including None, and
         * never yields null.
         */
        fun getBoxManagerWithBoxType(boxType: ZYMotivationBoxType) =
            PraiseBoxManager(boxType)

        /**
         * Each branch returns straight from the function; a type with no branch falls to else and
         * yields null, which callers must check before showing anything.
         */
        fun getPraiseManagerWithPraiseType(awardType: ZYPraiseAwardType): ZYPraiseShowInterface? {
            return when (awardType) {
                ZYPraiseAwardType.LandscapePraiseAwardTypeNone -> {
                    // None, CoinGet and LevelUpLight all get the plain base manager with no
                    // subclass behaviour.
                    return PagBaseManager(awardType)
                }

                ZYPraiseAwardType.LandscapePraiseAwardTypeCoinAndExp,
                ZYPraiseAwardType.LandscapePraiseAwardTypeCoinAndExpRaz -> {
                    return PraiseCoinAndExpManager(awardType)
                }

                // Single and double cards in both orientations share one manager class, which
                // receives the exact type passed in.
                ZYPraiseAwardType.LandscapePraiseAwardTypeSingleCard,
                ZYPraiseAwardType.LandscapePraiseAwardTypeSingleCardDisneyAndRAZ,
                ZYPraiseAwardType.LandscapePraiseAwardTypeSingleCardReadTree,
                ZYPraiseAwardType.LandscapePraiseAwardTypeDoubleCard,
                ZYPraiseAwardType.PortraitPraiseAwardTypeSingleCard,
                ZYPraiseAwardType.PortraitPraiseAwardTypeDoubleCard -> {
                    return PraiseMultiCardManager(awardType)
                }

                ZYPraiseAwardType.PortraitPraiseAwardTypeExp -> {
                    return PraiseExpManager(awardType)
                }

                ZYPraiseAwardType.PortraitPraiseAwardTypeCoin -> {
                    return PraiseCoinManager(awardType)
                }

                ZYPraiseAwardType.PortraitPraiseAwardTypeClockIn -> {
                    return PraiseClockInManager(awardType)
                }

                ZYPraiseAwardType.PortraitPraiseAwardTypeRanking -> {
                    return PraiseRankingUpgradeManager(awardType)
                }

                ZYPraiseAwardType.PortraitPraiseAwardTypeCoinGet -> {
                    return PagBaseManager(awardType)
                }

                ZYPraiseAwardType.PortraitPraiseAwardTypeLevelUp -> {
                    return PraiseLevelUpManager(awardType)
                }

                ZYPraiseAwardType.PortraitPraiseAwardTypeLevelUpLight -> {
                    return PagBaseManager(awardType)
                }

                ZYPraiseAwardType.PortraitPraiseAwardTypeVipCard -> {
                    return PraiseVipManager(awardType)
                }

                ZYPraiseAwardType.PortraitPraiseAwardTypeVipCopy -> {
                    return PraiseVipCopyManager(awardType)
                }

                ZYPraiseAwardType.LandscapePraiseAwardTypeDisneyTransition -> {
                    return DisneyTransitionManager(awardType)
                }

                // Disney and ReadTree dynamic cards share one manager class, told apart only by
                // the type passed in.
                ZYPraiseAwardType.LandscapePraiseAwardTypeSingleCardDisneyDynamic -> {
                    return PraiseDynamicCardManager(awardType)
                }

                ZYPraiseAwardType.LandscapePraiseAwardTypeSingleCardReadTreeDynamic -> {
                    return PraiseDynamicCardManager(awardType)
                }

                else -> {
                    return null
                }
            }
        }
    }
}
