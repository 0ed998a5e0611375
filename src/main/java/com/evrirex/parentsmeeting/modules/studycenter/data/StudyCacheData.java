/*
 * Declares an empty class with no fields or methods.
 */
package com.evrirex.parentsmeeting.modules.studycenter.data;

public class StudyCacheData {
}
