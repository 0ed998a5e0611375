package com.evrirex.parentsmeeting.entity;

/**
 * The older shell's name for the update check's answer: the same version data as the app's
 * {@link com.evrirex.common.entity.VersionEntity}, filled by {@code core.http.HttpResponseParser.checkUpdateParser}.
 */
public class VersionEntity extends com.evrirex.common.entity.VersionEntity {
}
