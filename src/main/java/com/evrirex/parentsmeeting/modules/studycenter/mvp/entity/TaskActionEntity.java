/*
 * Declares an empty class with no fields or methods.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

public class TaskActionEntity {
}
