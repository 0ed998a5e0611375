/*
 * Gson model for the reply to submitting a reading task: a success flag plus a SubmitResult read
 * from the key "taskBanduFinishReply". That key spells "Bandu" with a lowercase d, unlike
 * "taskBanDuReadingReply" in ReadMaterialEntry. Gson matches keys by exact case.
 */
package com.evrirex.parentsmeeting.modules.readpartner.option.read;

import com.google.gson.annotations.SerializedName;
import com.evrirex.parentsmeeting.modules.readpartner.data.HonourData;

import java.util.List;

public class ReadSubmitEntry {

    private boolean success;

    @SerializedName("taskBanduFinishReply")
    private SubmitResult submitResult;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public SubmitResult getSubmitResult() {
        return submitResult;
    }

    public void setSubmitResult(SubmitResult submitResult) {
        this.submitResult = submitResult;
    }

    /**
     * Holds the repeat flag and the honour list; each field is null or 0 when its key is absent.
     */
    public static class SubmitResult {
        // 是否是重复提交
        private int isRepeat;

        /**
         * Reads the JSON key "honour" into honorList; a missing key leaves the list null.
         */
        @SerializedName(value = "honour")
        private List<HonourData> honorList;

        public int getIsRepeat() {
            return isRepeat;
        }

        public void setIsRepeat(int isRepeat) {
            this.isRepeat = isRepeat;
        }

        public List<HonourData> getHonorList() {
            return honorList;
        }

        public void setHonorList(List<HonourData> honorList) {
            this.honorList = honorList;
        }
    }
}
