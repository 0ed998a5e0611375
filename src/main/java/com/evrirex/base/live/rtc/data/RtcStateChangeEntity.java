/*
 * Plain data holder for a state-change message: a type string plus a body whose public fields
 * carry ids, statuses, gold, energy, answer and sticker values, with no logic besides toString.
 */
package com.evrirex.base.live.rtc.data;

public class RtcStateChangeEntity {
    public String type;
    public StateChangeData body;
    
    /**
     * An inner, non-static class, so each instance needs an enclosing RtcStateChangeEntity to be
     * created.
     */
    public class StateChangeData {
        public String id;
        public int type;
        public int goldcount;
        public String continueName;
        public int status;

        public String videoStatus;
        public String answer;
        public int answerStatus;
        public String value;
        public int gold;
        public int energy;
        public String stuName;
        
        public int stickerStatus;

        @Override
        public String toString() {
            // String fields are printed inside single quotes, and a null one prints as 'null'.
            return "StateChangeData{" +
                    "id='" + id + '\'' +
                    ", type=" + type +
                    ", goldcount=" + goldcount +
                    ", continueName='" + continueName + '\'' +
                    ", status=" + status +
                    ", videoStatus='" + videoStatus + '\'' +
                    ", answer='" + answer + '\'' +
                    ", answerStatus=" + answerStatus +
                    ", value='" + value + '\'' +
                    ", gold=" + gold +
                    ", energy=" + energy +
                    ", stuName='" + stuName + '\'' +
                    ", stickerStatus=" + stickerStatus +
                    '}';
        }
    }
}
