package com.evrirex.parentsmeeting.modules.creative.literacyclass.helper.Player;

/**
 * Description : 点播播放详情，状态dialog基类：把加载、成功、失败、重试交给加载helper的对应阶段
 *
 */
public abstract class AbsComplexPlayerStateUiHelper {

    protected final ILiteracyPlayerLoadHelper playerLoadHelper;

    public AbsComplexPlayerStateUiHelper(ILiteracyPlayerLoadHelper loadHelper) {
        this.playerLoadHelper = loadHelper;
    }

    public abstract void handLoad();

    public abstract void handResultSuccess();

    public abstract void handResultError();

    public abstract void handRetry();
}
