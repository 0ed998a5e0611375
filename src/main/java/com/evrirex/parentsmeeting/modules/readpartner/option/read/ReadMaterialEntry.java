/*
 * Gson model for the read-material response: an outer status plus a nested TaskBanDuReadingReply.
 * The nested reply carries the text in hanzi, pinyin and list form, a bootstrapAudio string and a
 * recording duration limit. Fields without an annotation map to JSON keys of the same name.
 */
package com.evrirex.parentsmeeting.modules.readpartner.option.read;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReadMaterialEntry {
    private int status;

    /**
     * The JSON key differs from the field name, so the annotation value, not the field name, must
     * match the server's key exactly, including case.
     */
    @SerializedName("taskBanDuReadingReply")
    private TaskBanDuReadingReply readingReply;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public TaskBanDuReadingReply getReadingReply() {
        return readingReply;
    }

    public void setReadingReply(TaskBanDuReadingReply readingReply) {
        this.readingReply = readingReply;
    }

    /**
     * Gson fills this from the nested object; a key missing from the JSON leaves its field null,
     * or 0 for the ints.
     */
    public static class TaskBanDuReadingReply {
        private String cubeId;

        private String bootstrapAudio;

        private String contentHanZi;

        private String contentPinYin;

        /**
         * Filled only if the JSON has this key; otherwise it stays null, so callers must check it
         * before iterating.
         */
        private List<String> contentHanZiArr;

        // 内容录音最大时长
        private int recordMaxDuration;

        /**
         * A separate status from the outer ReadMaterialEntry.status; each is read from its own
         * JSON object.
         */
        private int status;

        public String getCubeId() {
            return cubeId;
        }

        public void setCubeId(String cubeId) {
            this.cubeId = cubeId;
        }

        public String getBootstrapAudio() {
            return bootstrapAudio;
        }

        public void setBootstrapAudio(String bootstrapAudio) {
            this.bootstrapAudio = bootstrapAudio;
        }

        public String getContentHanZi() {
            return contentHanZi;
        }

        public void setContentHanZi(String contentHanZi) {
            this.contentHanZi = contentHanZi;
        }

        public String getContentPinYin() {
            return contentPinYin;
        }

        public void setContentPinYin(String contentPinYin) {
            this.contentPinYin = contentPinYin;
        }

        public List<String> getContentHanZiArr() {
            return contentHanZiArr;
        }

        public void setContentHanZiArr(List<String> contentHanZiArr) {
            this.contentHanZiArr = contentHanZiArr;
        }

        public int getRecordMaxDuration() {
            return recordMaxDuration;
        }

        public void setRecordMaxDuration(int recordMaxDuration) {
            this.recordMaxDuration = recordMaxDuration;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
