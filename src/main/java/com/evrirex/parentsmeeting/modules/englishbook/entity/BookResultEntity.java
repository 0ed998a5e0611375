package com.evrirex.parentsmeeting.modules.englishbook.entity;

/**
 * 绘本跟读结果：得分、分享信息和绘本信息（封面与各页详情）
 * 由 fastjson 按接口字段名解析
 */
public class BookResultEntity {
    public String bookScore;
    public ShareInfo shareInfo;
    public BookInfo bookInfo;

    public static class ShareInfo {
        public String shareUrl;
        public String title;
        public String description;
    }

    public static class BookInfo {
        public String pic;
        /** 各页详情的 JSON 文本，原样存入绘本的 bookPages */
        public String bookPagesDetail;
    }
}
