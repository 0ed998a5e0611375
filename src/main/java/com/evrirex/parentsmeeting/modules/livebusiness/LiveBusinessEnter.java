/*
 * Declares an empty public class with no fields or methods.
 */
package com.evrirex.parentsmeeting.modules.livebusiness;

public class LiveBusinessEnter {
}
