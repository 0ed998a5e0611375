/*
 * Evaluation kinds, each holding the core type string that Params sends as its coreType.
 */
package com.garrora.imonkey.mkai.eval;

public enum EvalType {
    EN_WORD("en.word.score"),
    EN_SENT("en.sent.score"),
    EN_PRED("en.pred.score"),
    EN_ALPHA("en.alpha.score"),
    EN_WORD_KID("en.word_kid.score"),
    EN_SENT_KID("en.sent_kid.score"),
    EN_NSP("en.nsp.score"),
    CN_RAW("cn.raw.score"),
    CN_WORD("cn.word.score"),
    CN_SENT("cn.sent.score"),
    CN_PRED("cn.pred.score");

    EvalType(String value) {
        this.value = value;
    }

    /**
     * Package-private so that Params can read it.
     */
    String value;
}
