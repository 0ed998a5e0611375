/*
 * Holds the result of one evaluation as returned to the course: request id, timeout flag, result
 * index, score, star, fluency, evaluation channel and the per-word results. Timeout and result
 * index each have two getter and setter pairs, one camel case and one snake case, working on the
 * same field, so a value set through one pair is read back through the other.
 */
package com.garrora.publish.monkeybook.assess.scene.bean;

import java.io.Serializable;
import java.util.List;

public class SceneCourseResult implements Serializable {

    private String requestId;
    private int is_timeout;
    private int result_index;
    private int score;
    private List<Word> words;
    private int fluency;
    /**
     * Reads star, which is declared lower in the class; Java allows this, so it is the same field
     * setStar writes.
     */
    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getIsTimeOut() {
        return is_timeout;
    }

    public void setIsTimeOut(int isTimeOut) {
        this.is_timeout = isTimeOut;
    }

    public int getResultIndex() {
        return result_index;
    }

    public void setResultIndex(int resultIndex) {
        this.result_index = resultIndex;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    private int star;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public int getIs_timeout() {
        return is_timeout;
    }

    public void setIs_timeout(int is_timeout) {
        this.is_timeout = is_timeout;
    }

    public int getResult_index() {
        return result_index;
    }

    public void setResult_index(int result_index) {
        this.result_index = result_index;
    }

    public List<Word> getWords() {
        return words;
    }

    public void setWords(List<Word> words) {
        this.words = words;
    }

    public int getFluency() {
        return fluency;
    }

    public void setFluency(int fluency) {
        this.fluency = fluency;
    }
    private int eval_channel;

    public int getEval_channel() {
        return eval_channel;
    }

    public void setEval_channel(int eval_channel) {
        this.eval_channel = eval_channel;
    }

    /**
     * One evaluated word with its score, its isOov flag, its text, an is_green value and a phone
     * list; nothing is set at creation, so the text and list are null and the numbers 0 until the
     * setters run.
     */
    public static class Word implements Serializable {

        private int score;
        private boolean isOov;
        private String word;
        private int is_green;
        private List<Phone> phones;

        public int getIs_green() {
            return is_green;
        }

        public void setIs_green(int is_green) {
            this.is_green = is_green;
        }

        public boolean isOov() {
            return isOov;
        }

        public void setOov(boolean oov) {
            isOov = oov;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }


        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public List<Phone> getPhones() {
            return phones;
        }

        public void setPhones(List<Phone> phones) {
            this.phones = phones;
        }

    }
}
