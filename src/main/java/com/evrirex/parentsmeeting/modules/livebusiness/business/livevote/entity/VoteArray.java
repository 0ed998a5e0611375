package com.evrirex.parentsmeeting.modules.livebusiness.business.livevote.entity;

import java.util.Map;

/**
 * A vote the teacher published (parsed with Gson from the notice / topic): its interaction id,
 * the options by number ("1", "2", ...; each a map holding "option"), whether it is published and
 * whether it has a right answer.
 */
public class VoteArray {
    private String interactId;
    private boolean pub;
    private boolean hascorrect;
    private Map<String, Map<String, String>> options;

    public String getInteractId() {
        return interactId;
    }

    public void setInteractId(String interactId) {
        this.interactId = interactId;
    }

    public boolean isPub() {
        return pub;
    }

    public void setPub(boolean pub) {
        this.pub = pub;
    }

    public boolean isHascorrect() {
        return hascorrect;
    }

    public void setHascorrect(boolean hascorrect) {
        this.hascorrect = hascorrect;
    }

    public Map<String, Map<String, String>> getOptions() {
        return options;
    }

    public void setOptions(Map<String, Map<String, String>> options) {
        this.options = options;
    }

}
