package com.evrirex.parentsmeeting.modules.contentcenter.event;

/**
 * desc 报告公告刷新数据
 */

public class ReportNoticeRefreshDataEvent {
}
