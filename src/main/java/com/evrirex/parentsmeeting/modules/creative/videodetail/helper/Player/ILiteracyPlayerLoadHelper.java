package com.evrirex.parentsmeeting.modules.creative.videodetail.helper.Player;

/**
 * Description : 点播播放详情，各加载阶段（初始化、章节列表、章节播放）的加载/成功/失败/重试处理
 *
 */
public interface ILiteracyPlayerLoadHelper {

    void stateOfInitHandLoad();

    void stateOfInitHandResultSuccess();

    void stateOfInitHandResultError();

    void stateOfInitHandRetry();

    void stateOfSectionListHandLoad();

    void stateOfSectionListHandResultSuccess();

    void stateOfSectionListHandResultError();

    void stateOfSectionListHandRetry();

    void stateOfSectionPlayHandLoad();

    void stateOfSectionPlayHandResultSuccess();

    void stateOfSectionPlayHandResultError();

    void stateOfSectionPlayHandRetry();
}
