package com.evrirex.parentsmeeting.modules.personals.utils;

/**
 * Taps on the English name screen's rows.
 */
public interface EnglishNameListener {
    /**
     * @param type      1 推荐, 2 索引, 3 名字列表, 4 搜索结果
     * @param index     行位置
     * @param name      名字
     * @param moudleUrl 名字读音地址
     */
    void select(int type, int index, String name, String moudleUrl);

    /** 弹窗取消 */
    void dialogCancel();
}
