/*
 * An immutable event carrying an Action, a request code and an opaque key. It extends the
 * framework BaseEvent rather than the common one the other study-center events use, so subscribers
 * must listen on the matching type.
 */
package com.evrirex.parentsmeeting.modules.studycenter.event;

import com.evrirex.lib.framework.entity.BaseEvent;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;

public class MiddleSchoolJumpEvent extends BaseEvent {

    private final Action action;
    /**
     * Stored as an untyped Object, so receivers must cast it to whatever type the sender used.
     */
    private final Object unique;
    private final int requestCode;

    public MiddleSchoolJumpEvent(Action action, int requestCode, Object unique) {
        this.action = action;
        this.requestCode = requestCode;
        this.unique = unique;
    }

    public Action getAction() {
        return action;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public Object getUnique() {
        return unique;
    }

    /**
     * The text labels the unique value as "mainPosition", so log output names it differently from
     * the getter.
     */
    @Override
    public String toString() {
        return "MiddleSchoolJumpEvent{" +
                "action=" + action +
                ", requestCode=" + requestCode +
                ", mainPosition=" + unique +
                '}';
    }
}
