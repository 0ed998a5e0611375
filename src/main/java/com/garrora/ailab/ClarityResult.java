package com.garrora.ailab;

import java.io.Serializable;

/**
 * 图片清晰度识别结果：data.result 为是否清晰及其置信度
 */
public class ClarityResult implements Serializable {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO implements Serializable {
        private ResultDTO result;

        public ResultDTO getResult() {
            return result;
        }

        public void setResult(ResultDTO result) {
            this.result = result;
        }

        public static class ResultDTO implements Serializable {
            private boolean clarity;
            private double confidence;

            public boolean isClarity() {
                return clarity;
            }

            public void setClarity(boolean clarity) {
                this.clarity = clarity;
            }

            public double getConfidence() {
                return confidence;
            }

            public void setConfidence(double confidence) {
                this.confidence = confidence;
            }
        }
    }
}
