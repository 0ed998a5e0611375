package com.evrirex.parentsmeeting.module.examquestion.entity;

import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.entity.RolePlayerEntity;

/**
 * 试题中的角色扮演数据：与直播角色扮演同一结构（角色头像 RolePlayerHead、对话 RolePlayerMessage、评测结果）
 */
public class ExamRolePlayerEntity extends RolePlayerEntity {
}
