/*
 * Decodes one protobuf packet byte array into an ActionPackageData. Packet-level fields (operation
 * type, canvas size, pen status, timestamp, message and page ids) are copied directly. The stroke
 * identity (action, graphics type, line index) comes from the first point only, and every point is
 * copied into a PointData list. Exceptions are caught and printed, and the method returns whatever
 * it had built by then.
 */
package com.evrirex.parentsmeeting.modules.coursewarecanvas.drawingboard;

import com.evrirex.lib.framework.utils.Log;
import com.evrirex.parentsmeeting.modules.coursewarecanvas.drawingboard.ActionPackageData.PointData;
import com.evrirex.parentsmeeting.modules.coursewarecanvas.protobean.WXWBTCPPacketDataOuterClass.WXWBPoint;
import com.evrirex.parentsmeeting.modules.coursewarecanvas.protobean.WXWBTCPPacketDataOuterClass.WXWBTCPPacketData;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:Protocol Buffers解析到ActionPackageData
 */

public class ProtoBufConvert implements ActionPackageDataConvert {
    @Override
    public ActionPackageData convert(byte[] data) {
        // Stays null when parseFrom throws, so callers must handle a null result.
        ActionPackageData actionPackageData = null;
        try {
            WXWBTCPPacketData wxwbtcpPacketData = WXWBTCPPacketData
                    .parseFrom(data);

            if (wxwbtcpPacketData != null) {
                Log.d("WXWBTCPPacketData: " + wxwbtcpPacketData.toString());
                actionPackageData = new ActionPackageData();
                // All points are treated as one stroke, so the first point sets action, type and
                // index; with no points these fields keep their ActionPackageData defaults.
                if (wxwbtcpPacketData.getPointListCount() > 0) {
                    actionPackageData.setPointAction(wxwbtcpPacketData
                            .getPointList(0).getActionValue());
                    actionPackageData.setGraphicsType(wxwbtcpPacketData
                            .getPointList(0).getPointTypeValue());
                    actionPackageData.setGraphicsIndex(wxwbtcpPacketData
                            .getPointList(0).getLineIndex());
                    Log.d("数据包解析行为: PointAction:"
                            + actionPackageData.getPointAction()
                            + " lineIndex:"
                            + actionPackageData.getGraphicsIndex()
                            + " msgId:"
                            + wxwbtcpPacketData.getMsgId());
                } else {
                    Log.d("数据包解析没有点:" + wxwbtcpPacketData.toString());
                }
                // Enum fields are stored through the get...Value accessors as raw numbers, so enum
                // numbers the schema does not know pass through unchanged.
                actionPackageData.setCanvasOptType(wxwbtcpPacketData
                        .getTypeValue());
                actionPackageData.setCanvasWidth(wxwbtcpPacketData.getWidth());
                actionPackageData.setCanvasHeight(wxwbtcpPacketData.getHeight());
                actionPackageData.setPenStatus(wxwbtcpPacketData.getStatusValue());
                actionPackageData.setTimestamp(wxwbtcpPacketData.getDataCreateTimestamp());
                actionPackageData.setMsgId(wxwbtcpPacketData.getMsgId());
                actionPackageData.setPageId(wxwbtcpPacketData.getPageId());
                List<WXWBPoint> wpList = wxwbtcpPacketData.getPointListList();
                // Without points setPointData is never called, while painters read get(0) from
                // this list and need at least one point.
                if (wpList != null && wpList.size() > 0) {
                    ArrayList<PointData> pointList = new ArrayList<PointData>();
                    for (WXWBPoint wxwbPoint : wpList) {
                        PointData pointData = new PointData();
                        // Coordinates and width are copied raw; RelativeSize maps them to pixels
                        // when drawn.
                        pointData.setX(wxwbPoint.getX());
                        pointData.setY(wxwbPoint.getY());
                        pointData.setLineWidth(wxwbPoint.getLineWidth());
                        pointData.setColorValue(wxwbPoint.getColorValue());
                        pointList.add(pointData);
                    }
                    actionPackageData.setPointData(pointList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return actionPackageData;
    }


}
