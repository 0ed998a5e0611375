package com.evrirex.parentsmeeting.modules.listenread.entity;

import java.util.List;

/**
 * 提交的一页作答：材料 id 与各题的作答，按 JSON 放入 stuAnswer 参数
 */
public class StuAnswerMaterial {
    public String materialId;
    public List<QuestionInfo> questionInfo;
}
