package com.evrirex.common.entity;

import android.os.Parcelable;

import java.util.List;

/**
 * 视频里的题目：题目 id、填空个数和各空的答案；具体题目类型（如 VideoQuestionEntity）负责 Parcel 读写
 */
public abstract class BaseVideoQuestionEntity implements Parcelable {

    public abstract String getvQuestionID();

    public abstract int getvBlankSize();

    public abstract List<AnswerEntity> getAnswerEntityLst();
}
