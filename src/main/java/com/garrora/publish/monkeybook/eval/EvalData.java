/*
 * Holds an evaluation outcome: a boxed pass flag and a rate kept as text.
 */
package com.garrora.publish.monkeybook.eval;

public class EvalData {
    /**
     * result : true
     * rate : 0.83
     */

    public Boolean result;
    public String rate;
}
