package com.evrirex.parentsmeeting.modules.personals.business;

import com.evrirex.parentsmeeting.modules.personals.entity.MyLikeEntity;

import java.util.List;

/**
 * 我的点赞页各分页通知宿主页：编辑按钮可用、删除后退出编辑、选中数与全选状态变化、列表为空
 */
public interface SelectUpdate {

    void setEnabled(boolean enabled);

    void disableEdit(boolean disable);

    void onDelete();

    void updateDeleteTvStatus(List<MyLikeEntity> checkedList);

    void updateEditSelectAllTvStatus(MyLikeListChecker.CheckerResult checkerResult);

    void updateSelectAllTvStatus(MyLikeListChecker.CheckerResult checkerResult);

    void onEmpty();
}
