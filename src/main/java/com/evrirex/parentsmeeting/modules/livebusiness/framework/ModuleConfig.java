package com.evrirex.parentsmeeting.modules.livebusiness.framework;

/**
 * 类名称：ModuleConfig
 * 描述: 模块配置
 */

public class ModuleConfig {
    /**红包标签*/
    public static final String redpackage_tag = "redpackage_tag";
    /**送礼标签*/
    public static final String sendgift_tag = "sendgift_tag";
    /**连麦标签*/
    public static final String CONTIRIGHT_TAG="contiright_tag";
    /**课中问答标签*/
    public static final String question_tag="question_tag";
}
