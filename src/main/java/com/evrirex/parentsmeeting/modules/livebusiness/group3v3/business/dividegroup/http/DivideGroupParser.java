package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.http;

/**
 * Parser of the grouping answers, held by DivideGroupBll, which reads the group answers
 * (Groups3v3, PkResultEntity) with JsonUtil directly.
 */
public class DivideGroupParser {
}
