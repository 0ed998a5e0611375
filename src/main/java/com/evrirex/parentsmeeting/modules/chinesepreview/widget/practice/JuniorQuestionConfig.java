package com.evrirex.parentsmeeting.modules.chinesepreview.widget.practice;

import com.evrirex.parentsmeeting.modules.practice.mvp.widget.config.QuestionConfig;

/**
 * The preview's question constants are the practice module's (option letters, question states):
 * this name only gives the preview its own way to them.
 */
public class JuniorQuestionConfig extends QuestionConfig {
}
