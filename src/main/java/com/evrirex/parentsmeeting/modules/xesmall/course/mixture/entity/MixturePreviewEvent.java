/*
 * Carries two public strings, planId and imgUrl, both null until assigned.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity;

public class MixturePreviewEvent {
    //回放列表中item的封面，分享时通过eventbus传递
    public String planId;
    public String imgUrl;
}
