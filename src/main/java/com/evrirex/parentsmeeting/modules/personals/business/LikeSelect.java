package com.evrirex.parentsmeeting.modules.personals.business;

import com.evrirex.parentsmeeting.modules.personals.entity.MyLikeEntity;

import java.util.List;

/**
 * 我的点赞的一页（一种内容类型）：全选、是否为空、编辑态切换（1 编辑中）、删除选中条目
 */
public interface LikeSelect {

    void onSelectAll(List<MyLikeEntity> checkList);

    boolean isEmpty();

    void onEdit(boolean edit);

    void onEditStatusChanged(int status);

    void removeCartCourses(List<MyLikeEntity> cartCourseEntities, boolean deleteFlag);
}
