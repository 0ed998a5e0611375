package com.evrirex.parentsmeeting.modules.happyexplore.entity;

/**
 * EventBus 事件：升级动画弹窗结束，上传页收到后关闭。
 */
public class UpgradeAnimFinish {
}
