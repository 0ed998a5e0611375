/*
 * Supplies the ExternalConverter instance that callers use for LaTeX conversion.
 */
package com.evrirex.parentsmeeting.modules.latexlibrary.dynamic;

public interface ExternalConverterFactory {
    ExternalConverter getExternalConverter();
}
