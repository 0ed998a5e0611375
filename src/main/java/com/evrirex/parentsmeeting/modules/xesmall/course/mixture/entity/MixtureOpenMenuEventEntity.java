/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity;

public class MixtureOpenMenuEventEntity {
}
