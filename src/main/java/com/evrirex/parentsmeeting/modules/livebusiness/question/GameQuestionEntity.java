package com.evrirex.parentsmeeting.modules.livebusiness.question;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A game question kept in the xUtils database (GameQuestionDBManager): one row an interaction,
 * found by the interaction and the student.
 */
@Table(name = "game_question")
public class GameQuestionEntity {
    @Column(name = "interactId", isId = true, autoGen = false)
    private String interactId;
    @Column(name = "stuId")
    private String stuId;
    @Column(name = "testId")
    private String testId;

    public String getInteractId() {
        return interactId;
    }

    public void setInteractId(String interactId) {
        this.interactId = interactId;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }
}
