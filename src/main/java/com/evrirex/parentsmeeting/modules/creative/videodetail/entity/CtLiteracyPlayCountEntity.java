package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

/**
 * Answer of the play count report (a course was played once more). The page reads nothing from
 * it; a parsed answer only means the report was taken.
 */
public class CtLiteracyPlayCountEntity {
}
