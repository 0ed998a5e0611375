/*
 * Contract for turning an input LaTeX string into an output LaTeX string.
 */
package com.evrirex.parentsmeeting.modules.latexlibrary.dynamic;

public interface ExternalConverter {
    String getLaTeXString(String latexString);
}
