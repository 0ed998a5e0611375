package com.evrirex.parentsmeeting.modules.englishbook.imp;

/**
 * 绘本弹窗中条目点击的监听；弹窗构建器只保存它，调用方不调用其中的方法
 */
public interface EnglishbookOnItemClickListener {
}
