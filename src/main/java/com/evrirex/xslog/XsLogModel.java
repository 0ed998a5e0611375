/*
 * Holds one log command: action selects which payload matters. isValid() accepts WRITE or SEND
 * only when the matching payload is present and itself valid, accepts FLUSH with no payload, and
 * rejects a null action.
 */
package com.evrirex.xslog;

class XsLogModel {
    enum Action {
        WRITE,
        SEND,
        FLUSH
    }

    Action action;
    WriteAction writeAction;
    SendAction sendAction;

    boolean isValid() {
        if (action == null) {
            return false;
        }

        if (action == Action.SEND && sendAction != null && sendAction.isValid()) {
            return true;
        }

        if (action == Action.WRITE && writeAction != null && writeAction.isValid()) {
            return true;
        }

        return action == Action.FLUSH;
    }
}
