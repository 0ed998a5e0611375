package com.evrirex.parentsmeeting.module.home;

/**
 * Marks a page that only passes the user on (a transition page): after an openinstall wake-up
 * has opened its target, such a page finishes itself.
 */
public interface TransitionHome {
}
