package com.evrirex.parentsmeeting.modules.livebusiness.plugin.achievement.event;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.achievement.entity.AchievementEntity;

/**
 * 成就（金币、连对）的更新发到 "achieve"（operation "achieve_data"，"updateType" 说怎么用金币：
 * 0 时 "achieve_gold" 为金币数），成就栏按它刷新。
 */
public class AchieveEventBridge {

    public static final String EVENT = "achieve";

    public static final String ACHIEVE_DATA = "achieve_data";

    public static final String KEY_UPDATE_TYPE = "updateType";
    public static final String KEY_GOLD = "achieve_gold";
    public static final String KEY_CONTI_RIGHTS = "contiRights";
    public static final String KEY_EFFECT_LEVEL = "effectLevel";
    public static final String KEY_RIGHT_LABEL = "rightLabel";

    /**
     * A null entity sends only the update type.
     */
    public static void achieveUpdate(Class<?> mClass, int updateType, AchievementEntity entity) {
        PluginEventData data = PluginEventData.obtainData(mClass, ACHIEVE_DATA);
        data.putInt(KEY_UPDATE_TYPE, updateType);
        if (entity != null) {
            data.putInt(KEY_GOLD, entity.getGold());
            data.putInt(KEY_CONTI_RIGHTS, entity.getContiRights());
            data.putInt(KEY_EFFECT_LEVEL, entity.getEffectLevel());
            data.putInt(KEY_RIGHT_LABEL, entity.getRightLabel());
        }
        PluginEventBus.onEvent(EVENT, data);
    }
}
