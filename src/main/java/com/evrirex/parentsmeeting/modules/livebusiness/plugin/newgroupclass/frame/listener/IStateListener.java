package com.evrirex.parentsmeeting.modules.livebusiness.plugin.newgroupclass.frame.listener;

/** Told when the group class frame has brought its views up to the students' current state. */
public interface IStateListener {
    void onStateUpdated();
}
