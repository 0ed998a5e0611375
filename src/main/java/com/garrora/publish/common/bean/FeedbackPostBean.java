/*
 * Plain holder for a feedback submission: label, content, three image links, a check flag, type (0
 * or 1 per its note) and book_name. Nothing is validated here.
 */
package com.garrora.publish.common.bean;

/**
 * <p>
 * 实体对象 [ 提交到服务器的数据 ]
 * </p>
 */
public class FeedbackPostBean {

    /**
     * {"label":"识别不准 ","content":"故事名称：小脑袋 大智慧,句子不对","source_image":"https://baidu.com","result_image":"https://img","check":false}
     */

    public String label;
    public String content;
    public String source_image;
    public String result_image;
    public String ans_image;
    public boolean check;
    /**
     * 0：绘本 1：绘本题
     */
    public int type;
    /**
     * book_name : string
     */

    public String book_name;

    /**
     * Prints fields only up to check, under the label PostBean; ans_image, type and book_name do
     * not appear in the output.
     */
    @Override
    public String toString() {
        return "PostBean{" +
                "label='" + label + '\'' +
                ", content='" + content + '\'' +
                ", source_image='" + source_image + '\'' +
                ", result_image='" + result_image + '\'' +
                ", check=" + check +
                '}';
    }
}
