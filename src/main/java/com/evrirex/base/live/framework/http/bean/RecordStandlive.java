package com.evrirex.base.live.framework.http.bean;

/**
 * Recorded standard live data of the enter response (extraInfo.recordStandlive). Kept as a whole; no field of it is read yet.
 */
public class RecordStandlive {
}
