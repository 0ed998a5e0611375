package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.entity;

import java.util.Arrays;

/**
 * The speech evaluation asked for by the courseware (read with Gson from the message's data):
 * the sentences to read, their language (1 is English), the evaluation model and whether the
 * recording is kept (1).
 */
public class EvalParam {
    private String[] source;
    private int sourcetype;
    private int model;
    private int canRecord;

    public String[] getSource() {
        return source;
    }

    public int getSourcetype() {
        return sourcetype;
    }

    public int getModel() {
        return model;
    }

    public int getCanRecord() {
        return canRecord;
    }

    @Override
    public String toString() {
        return "EvalParam{source=" + Arrays.toString(source) + ", sourcetype=" + sourcetype
                + ", model=" + model + ", canRecord=" + canRecord + "}";
    }
}
