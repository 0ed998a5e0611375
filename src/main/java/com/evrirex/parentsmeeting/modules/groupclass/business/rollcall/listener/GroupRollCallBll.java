package com.evrirex.parentsmeeting.modules.groupclass.business.rollcall.listener;

/**
 * The roll call of a group class, as other parts of the room reach it: play a roll-call action.
 */
public interface GroupRollCallBll {
    void showAction(int typeRollcall);
}
