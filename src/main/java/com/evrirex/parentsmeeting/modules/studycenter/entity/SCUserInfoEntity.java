package com.evrirex.parentsmeeting.modules.studycenter.entity;

/**
 * The study center's user details (CourseHttpResponseParser.parseUserInfo, read with fastjson and
 * handed to CourseBll.getUserInfo's callback). No first-commit line reads a member of it.
 */
public class SCUserInfoEntity {
}
