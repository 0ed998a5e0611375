package com.evrirex.parentsmeeting.modules.listenread.entity;

import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtWenLiKeGradeInfo;

import java.util.List;

/**
 * 听说读主页：各题型任务进度与可选年级
 */
public class MainPageEntityNew {
    public List<MainPageEntity> taskList;
    public List<CtWenLiKeGradeInfo> graInfo;
}
