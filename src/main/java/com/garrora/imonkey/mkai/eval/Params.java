/*
 * Request options sent as the payload's extra block; the EvalType constructor substitutes that
 * constant's core type string.
 */
package com.garrora.imonkey.mkai.eval;

public class Params extends WsDatagram.Extra {

    public Params() {
    }

    public Params(String coreType, String refText) {
        super(coreType, refText);
    }

    public Params(EvalType evalType, String refText) {
        super(evalType.value, refText);
    }

    public Params(String coreType, String refText, Double rateScale) {
        super(coreType, refText, rateScale);
    }
}
