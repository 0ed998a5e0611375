/*
 * Carries one evaluation message: scene and question ids, scene text, a phones count, a
 * NewEvalContext, a timestamp, an audio sentence id, the evaluation step and a channel.
 * eval_action_type and eval_channel both start at -1, which is below every EVAL_TYPE code, so an
 * unset value stands apart from any defined one. All state sits behind plain getters and setters,
 * with no validation or null fallback.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.monkeybook.assess.scene.bean.NewEvalContext;
import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

public class NewEvaluationBean extends JsBaseEventBean {

    private String scene_id;
    private String scene_text;
    /**
     * Starts at 0 rather than -1, so an unset count looks the same as a count of zero.
     */
    private int phones = 0;
    private String question_id;
    /**
     * Null until setContext is called; toString prints it through its own toString.
     */
    private NewEvalContext context;

    /**
     * Stored as a string, with no parsing.
     */
    private String timestamp;

    /**
     * Step codes from 1 to 7; none is 0 or negative, so the default of -1 matches none of them.
     */
    public static final int EVAL_TYPE_START = 1;
    public static final int EVAL_TYPE_ON_PROCESS = 2;
    public static final int EVAL_TYPE_OFF_PROCESS = 3;
    public static final int EVAL_TYPE_ON_RESULT = 4;
    public static final int EVAL_TYPE_OFF_RESULT = 5;
    public static final int EVAL_TYPE_CANCEL = 6;
    public static final int EVAL_TYPE_STOP = 7;

    /**
     * -1 marks "not set" for both the step and the channel.
     */
    private int eval_action_type = -1;
    private int eval_channel = -1;

    /**
     * Has accessors but does not appear in toString.
     */
    private String audioSentenceId;


    public NewEvaluationBean() {
        super();
    }

    public NewEvaluationBean(String actionId) {
        super(actionId);
    }

    public int getEval_action_type() {
        return eval_action_type;
    }

    public void setEval_action_type(int eval_action_type) {
        this.eval_action_type = eval_action_type;
    }

    public String getScene_id() {
        return scene_id;
    }

    public void setScene_id(String scene_id) {
        this.scene_id = scene_id;
    }

    public String getAudioSentenceId() {
        return audioSentenceId;
    }

    public void setAudioSentenceId(String audioSentenceId) {
        this.audioSentenceId = audioSentenceId;
    }

    public String getScene_text() {
        return scene_text;
    }

    public void setScene_text(String scene_text) {
        this.scene_text = scene_text;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public NewEvalContext getContext() {
        return context;
    }

    public void setContext(NewEvalContext context) {
        this.context = context;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getPhones() {
        return phones;
    }

    public void setPhones(int phones) {
        this.phones = phones;
    }

    public int getEval_channel() {
        return eval_channel;
    }

    public void setEval_channel(int eval_channel) {
        this.eval_channel = eval_channel;
    }

    /**
     * Lists every field except audioSentenceId and prints unset strings and context as null.
     */
    @Override
    public String toString() {
        return "NewEvaluationBean{" +
                "scene_id='" + scene_id + '\'' +
                ", scene_text='" + scene_text + '\'' +
                ", phones='" + phones + '\'' +
                ", question_id='" + question_id + '\'' +
                ", context=" + context +
                ", timestamp='" + timestamp + '\'' +
                ", eval_action_type=" + eval_action_type +
                ", eval_channel=" + eval_channel +
                '}';
    }
}
