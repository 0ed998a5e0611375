package com.evrirex.parentsmeeting.modules.livebusiness.business.livevote.entity;

import java.util.List;

/**
 * The vote of a playback question (Gson from the question's "properties"): its interaction id
 * and options.
 */
public class VoteMetaEntity {
    private String interactionId;
    private List<OptionsBean> options;

    public String getInteractionId() {
        return interactionId;
    }

    public void setInteractionId(String interactionId) {
        this.interactionId = interactionId;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    /**
     * One option of the vote.
     */
    public static class OptionsBean {
        private String option;

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }
    }
}
