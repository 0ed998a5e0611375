package com.evrirex.parentsmeeting.modules.xesmall.business;

/**
 * 筛选条件选中回调
 */
public interface OnFilterSelect {

    /**
     * @param type      筛选类型
     * @param id        选中项id（多选时为拼接后的id）
     * @param name      选中项名称
     * @param position  选中项位置
     */
    void onFilterSelect(int type, String id, String name, int position);

    /**
     * 筛选弹层关闭；只有部分页面需要处理
     *
     * @param type 筛选类型
     */
    default void onDismiss(int type) {
    }
}
