package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity;

import java.util.List;

/**
 * The voice test of a courseware page: its type (1 choice, 2 fill-in-the-blank) and the
 * assessment reference the speech evaluation is given.
 */
public class VoiceTest {
    private int type;
    private AssessRef assessRef;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public AssessRef getAssessRef() {
        return assessRef;
    }

    public void setAssessRef(AssessRef assessRef) {
        this.assessRef = assessRef;
    }

    /**
     * Assessment reference: the options a spoken answer is matched against.
     */
    public static class AssessRef {
        private List<Object> options;

        public List<Object> getOptions() {
            return options;
        }

        public void setOptions(List<Object> options) {
            this.options = options;
        }
    }
}
