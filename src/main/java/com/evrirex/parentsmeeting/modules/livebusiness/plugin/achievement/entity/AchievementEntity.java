package com.evrirex.parentsmeeting.modules.livebusiness.plugin.achievement.entity;

/**
 * 插件里用的成就实体：连对和金币，即直播的
 * {@link com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.AchievementEntity}。
 */
public class AchievementEntity extends com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.AchievementEntity {
}
