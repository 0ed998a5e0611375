package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model;

import java.util.List;

/**
 * The preview's steps as the server keeps them: every step with its state, and the step the child
 * reached last.
 */
public class TopicSteps {
    private int currentStep;
    private List<TopicStep> stepMessage;

    public int getCurrentStep() {
        return currentStep;
    }

    public List<TopicStep> getStepMessage() {
        return stepMessage;
    }

    /**
     * The position in the step list of the step with the given number, or -1 when no step has it.
     */
    public int getStepIndex(int step) {
        if (stepMessage == null) {
            return -1;
        }
        for (int i = 0; i < stepMessage.size(); i++) {
            TopicStep topicStep = stepMessage.get(i);
            if (topicStep != null && topicStep.getStep() == step) {
                return i;
            }
        }
        return -1;
    }
}
