/*
 * Serializable holder for one interactive question: its type, source, ID and detail payload, with
 * plain getters and setters that apply no checks.
 */
package com.garrora.publish.video.player.dot;

import java.io.Serializable;

public class BookVideoInteractQuestionCfgBean implements Serializable {

    /**
     * <pre>
     * 	题目类型:
     *    1:单选
     * 	  2:多选
     *    3:其他
     * </pre>
     */
    private int question_type;
    private int source;
    private String question_id;
    /**
     * Declared as Object, so callers must check or cast whatever was stored before using it.
     */
    private Object question_info;

    /**
     * Values 1 to 3 match DotConstant's DOT_QUESTION_TYPE constants; any other int is passed
     * through unchanged.
     */
    public int getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(int question_type) {
        this.question_type = question_type;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public Object getQuestion_info() {
        return question_info;
    }

    public void setQuestion_info(Object question_info) {
        this.question_info = question_info;
    }
}
