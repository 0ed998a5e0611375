package com.evrirex.parentsmeeting.modules.coursewarecanvas.protobean;

public final class WXWBTCPPacketDataOuterClass {
    /**
     * Holder for the nested types only. It is never instantiated.
     */
    private WXWBTCPPacketDataOuterClass() {
    }

    /**
     * No extensions are declared, so there is nothing to register.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Values 0 to 5 match the numbers sent on the wire. Renumbering one would change how existing
     * data decodes. Number 0 (Recover) is the default and is never written.
     */
    public enum WXWBMessageType
            implements com.google.protobuf.Internal.EnumLite {
        WXWBMessageTypeRecover(0),
        WXWBMessageTypeCancel(1),
        WXWBMessageTypeUpdate(2),
        WXWBMessageTypeDraw(3),
        WXWBMessageTypeClearNote(4),
        WXWBMessageTypeClearAll(5),
        /**
         * getNumber returns -1 for this constant. forNumber(-1) returns null, and getters map that
         * null back to UNRECOGNIZED, so this constant never comes from forNumber itself.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * Compile-time copies of the numbers given to the constants above, usable as switch
         * labels. Each must equal its constant's constructor argument.
         */
        public static final int WXWBMessageTypeRecover_VALUE = 0;
        public static final int WXWBMessageTypeCancel_VALUE = 1;
        public static final int WXWBMessageTypeUpdate_VALUE = 2;
        public static final int WXWBMessageTypeDraw_VALUE = 3;
        public static final int WXWBMessageTypeClearNote_VALUE = 4;
        public static final int WXWBMessageTypeClearAll_VALUE = 5;

        @Override
        public final int getNumber() {
            return value;
        }

        @Deprecated
        public static WXWBMessageType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns null for any number outside 0 to 5, including -1. Callers must handle null. The
         * message getters do this by substituting UNRECOGNIZED.
         */
        public static WXWBMessageType forNumber(int value) {
            switch (value) {
                case 0:
                    return WXWBMessageTypeRecover;
                case 1:
                    return WXWBMessageTypeCancel;
                case 2:
                    return WXWBMessageTypeUpdate;
                case 3:
                    return WXWBMessageTypeDraw;
                case 4:
                    return WXWBMessageTypeClearNote;
                case 5:
                    return WXWBMessageTypeClearAll;
                default:
                    return null;
            }
        }

        /**
         * Lookup the protobuf runtime uses for this enum. Like forNumber, it returns null for
         * unknown numbers.
         */
        public static com.google.protobuf.Internal.EnumLiteMap<WXWBMessageType>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final com.google.protobuf.Internal.EnumLiteMap<
                WXWBMessageType> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<WXWBMessageType>() {
                    @Override
                    public WXWBMessageType findValueByNumber(int number) {
                        return WXWBMessageType.forNumber(number);
                    }
                };

        private final int value;

        private WXWBMessageType(int value) {
            this.value = value;
        }
    }

    /**
     * Shared by WXWBPoint.pointType and WXWBTCPPacketData.graphicsType. Number 0 (Pen) is the
     * default for both and is never written.
     */
    public enum WXTPointType
            implements com.google.protobuf.Internal.EnumLite {
        WXWBPointTypePen(0),
        WXWBPointTypeEraser(1),
        WXWBPointTypeLine(2),
        WXWBPointArrowLine(3),
        WXWBPointArrow2Line(4),
        WXWBPointTriangle(5),
        WXWBPointRect(6),
        WXWBPointEllipses(7),
        WXWBPointPrarllelogram(8),
        WXWBPointPolygons(9),
        UNRECOGNIZED(-1),
        ;

        public static final int WXWBPointTypePen_VALUE = 0;
        public static final int WXWBPointTypeEraser_VALUE = 1;
        public static final int WXWBPointTypeLine_VALUE = 2;
        public static final int WXWBPointArrowLine_VALUE = 3;
        public static final int WXWBPointArrow2Line_VALUE = 4;
        public static final int WXWBPointTriangle_VALUE = 5;
        public static final int WXWBPointRect_VALUE = 6;
        public static final int WXWBPointEllipses_VALUE = 7;
        public static final int WXWBPointPrarllelogram_VALUE = 8;
        public static final int WXWBPointPolygons_VALUE = 9;

        @Override
        public final int getNumber() {
            return value;
        }

        @Deprecated
        public static WXTPointType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns null for any number outside 0 to 9, including -1, so callers must check for
         * null.
         */
        public static WXTPointType forNumber(int value) {
            switch (value) {
                case 0:
                    return WXWBPointTypePen;
                case 1:
                    return WXWBPointTypeEraser;
                case 2:
                    return WXWBPointTypeLine;
                case 3:
                    return WXWBPointArrowLine;
                case 4:
                    return WXWBPointArrow2Line;
                case 5:
                    return WXWBPointTriangle;
                case 6:
                    return WXWBPointRect;
                case 7:
                    return WXWBPointEllipses;
                case 8:
                    return WXWBPointPrarllelogram;
                case 9:
                    return WXWBPointPolygons;
                default:
                    return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<WXTPointType>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final com.google.protobuf.Internal.EnumLiteMap<
                WXTPointType> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<WXTPointType>() {
                    @Override
                    public WXTPointType findValueByNumber(int number) {
                        return WXTPointType.forNumber(number);
                    }
                };

        private final int value;

        private WXTPointType(int value) {
            this.value = value;
        }
    }

    /**
     * Number 0 (None) is the default pen status and is never written to the wire.
     */
    public enum WXWBPenStatus
            implements com.google.protobuf.Internal.EnumLite {
        WXWBPenStatusNone(0),
        WXWBPenStatusMove(1),
        WXWBPenStatusflow(2),
        WXWBPenStatusOutSide(3),
        UNRECOGNIZED(-1),
        ;

        public static final int WXWBPenStatusNone_VALUE = 0;
        public static final int WXWBPenStatusMove_VALUE = 1;
        public static final int WXWBPenStatusflow_VALUE = 2;
        public static final int WXWBPenStatusOutSide_VALUE = 3;

        @Override
        public final int getNumber() {
            return value;
        }

        @Deprecated
        public static WXWBPenStatus valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns null for any number outside 0 to 3, including -1.
         */
        public static WXWBPenStatus forNumber(int value) {
            switch (value) {
                case 0:
                    return WXWBPenStatusNone;
                case 1:
                    return WXWBPenStatusMove;
                case 2:
                    return WXWBPenStatusflow;
                case 3:
                    return WXWBPenStatusOutSide;
                default:
                    return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<WXWBPenStatus>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final com.google.protobuf.Internal.EnumLiteMap<
                WXWBPenStatus> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<WXWBPenStatus>() {
                    @Override
                    public WXWBPenStatus findValueByNumber(int number) {
                        return WXWBPenStatus.forNumber(number);
                    }
                };

        private final int value;

        private WXWBPenStatus(int value) {
            this.value = value;
        }

    }

    /**
     * Used for both WXWBPoint.action and WXWBTCPPacketData.status. Number 0 (Start) is the default
     * and is never written.
     */
    public enum WXWBPointAction
            implements com.google.protobuf.Internal.EnumLite {
        WXWBPointActionStart(0),
        WXWBPointActionMove(1),
        WXWBPointActionEnd(2),
        UNRECOGNIZED(-1),
        ;

        public static final int WXWBPointActionStart_VALUE = 0;
        public static final int WXWBPointActionMove_VALUE = 1;
        public static final int WXWBPointActionEnd_VALUE = 2;

        @Override
        public final int getNumber() {
            return value;
        }

        @Deprecated
        public static WXWBPointAction valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns null for any number outside 0 to 2, including -1.
         */
        public static WXWBPointAction forNumber(int value) {
            switch (value) {
                case 0:
                    return WXWBPointActionStart;
                case 1:
                    return WXWBPointActionMove;
                case 2:
                    return WXWBPointActionEnd;
                default:
                    return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<WXWBPointAction>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final com.google.protobuf.Internal.EnumLiteMap<
                WXWBPointAction> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<WXWBPointAction>() {
                    @Override
                    public WXWBPointAction findValueByNumber(int number) {
                        return WXWBPointAction.forNumber(number);
                    }
                };

        private final int value;

        private WXWBPointAction(int value) {
            this.value = value;
        }

    }

    /**
     * Read-only view shared by WXWBPoint and its Builder, so code can accept either one.
     */
    public interface WXWBPointOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <pre>
         *0：起笔点，1：移动点，2：结束点
         * </pre>
         *
         * <code>WXWBPointAction action = 1;</code>
         *
         * @return The enum numeric value on the wire for action.
         */
        int getActionValue();

        /**
         * <pre>
         *0：起笔点，1：移动点，2：结束点
         * </pre>
         *
         * <code>WXWBPointAction action = 1;</code>
         *
         * @return The action.
         */
        WXWBPointAction getAction();

        /**
         * <pre>
         *点位置
         * </pre>
         *
         * <code>float x = 2;</code>
         *
         * @return The x.
         */
        float getX();

        /**
         * <pre>
         *点位置
         * </pre>
         *
         * <code>float y = 3;</code>
         *
         * @return The y.
         */
        float getY();

        /**
         * <pre>
         *线宽
         * </pre>
         *
         * <code>float lineWidth = 4;</code>
         *
         * @return The lineWidth.
         */
        float getLineWidth();

        /**
         * <pre>
         *颜色
         * </pre>
         *
         * <code>uint32 colorValue = 5;</code>
         *
         * @return The colorValue.
         */
        int getColorValue();

        /**
         * <pre>
         *画笔类型，画笔，板擦，线等
         * </pre>
         *
         * <code>WXTPointType pointType = 6;</code>
         *
         * @return The enum numeric value on the wire for pointType.
         */
        int getPointTypeValue();

        /**
         * <pre>
         *画笔类型，画笔，板擦，线等
         * </pre>
         *
         * <code>WXTPointType pointType = 6;</code>
         *
         * @return The pointType.
         */
        WXTPointType getPointType();

        /**
         * <pre>
         *线的索引，第几条线
         * </pre>
         *
         * <code>int32 lineIndex = 7;</code>
         *
         * @return The lineIndex.
         */
        int getLineIndex();

        /**
         * <pre>
         *线状态
         * </pre>
         *
         * <code>WXWBPenStatus penStatus = 8;</code>
         *
         * @return The enum numeric value on the wire for penStatus.
         */
        int getPenStatusValue();

        /**
         * <pre>
         *线状态
         * </pre>
         *
         * <code>WXWBPenStatus penStatus = 8;</code>
         *
         * @return The penStatus.
         */
        WXWBPenStatus getPenStatus();

        /**
         * <pre>
         *时间戳
         * </pre>
         *
         * <code>double timestamp = 9;</code>
         *
         * @return The timestamp.
         */
        double getTimestamp();
    }

    /**
     * <pre>
     *点结构体
     * </pre>
     */
    public static final class WXWBPoint extends
            com.google.protobuf.GeneratedMessageLite<
                    WXWBPoint, WXWBPoint.Builder> implements
            WXWBPointOrBuilder {
        /**
         * Private: instances come only from the default instance, Builder copies or the parser.
         * Every field starts at its zero default.
         */
        private WXWBPoint() {
        }

        /**
         * Field numbers are on the wire. The parse tags below are these numbers times 8 plus the
         * wire type.
         */
        public static final int ACTION_FIELD_NUMBER = 1;
        private int action_;

        /**
         * <pre>
         *0：起笔点，1：移动点，2：结束点
         * </pre>
         *
         * <code>WXWBPointAction action = 1;</code>
         *
         * @return The enum numeric value on the wire for action.
         */
        @Override
        public int getActionValue() {
            return action_;
        }

        /**
         * <pre>
         *0：起笔点，1：移动点，2：结束点
         * </pre>
         *
         * <code>WXWBPointAction action = 1;</code>
         *
         * @return The action.
         */
        @Override
        public WXWBPointAction getAction() {
            // An enum number this enum does not know, for example one sent by a peer with a newer
            // enum, reads as UNRECOGNIZED. getActionValue still returns the raw number.
            WXWBPointAction result = WXWBPointAction.forNumber(action_);
            return result == null ? WXWBPointAction.UNRECOGNIZED : result;
        }

        /**
         * <pre>
         *0：起笔点，1：移动点，2：结束点
         * </pre>
         *
         * <code>WXWBPointAction action = 1;</code>
         *
         * @param value
         *            The enum numeric value on the wire for action to set.
         */
        private void setActionValue(int value) {
            action_ = value;
        }

        /**
         * <pre>
         *0：起笔点，1：移动点，2：结束点
         * </pre>
         *
         * <code>WXWBPointAction action = 1;</code>
         *
         * @param value
         *            The action to set.
         */
        private void setAction(WXWBPointAction value) {
            // Null is rejected so action_ always holds a number. Passing UNRECOGNIZED stores -1,
            // because that constant carries -1 here.
            if (value == null) {
                throw new NullPointerException();
            }
            action_ = value.getNumber();
        }

        /**
         * <pre>
         *0：起笔点，1：移动点，2：结束点
         * </pre>
         *
         * <code>WXWBPointAction action = 1;</code>
         */
        private void clearAction() {

            action_ = 0;
        }

        public static final int X_FIELD_NUMBER = 2;
        private float x_;

        /**
         * <pre>
         *点位置
         * </pre>
         *
         * <code>float x = 2;</code>
         *
         * @return The x.
         */
        @Override
        public float getX() {
            return x_;
        }

        /**
         * <pre>
         *点位置
         * </pre>
         *
         * <code>float x = 2;</code>
         *
         * @param value
         *            The x to set.
         */
        private void setX(float value) {

            x_ = value;
        }

        /**
         * <pre>
         *点位置
         * </pre>
         *
         * <code>float x = 2;</code>
         */
        private void clearX() {

            x_ = 0F;
        }

        public static final int Y_FIELD_NUMBER = 3;
        private float y_;

        /**
         * <pre>
         *点位置
         * </pre>
         *
         * <code>float y = 3;</code>
         *
         * @return The y.
         */
        @Override
        public float getY() {
            return y_;
        }

        /**
         * <pre>
         *点位置
         * </pre>
         *
         * <code>float y = 3;</code>
         *
         * @param value
         *            The y to set.
         */
        private void setY(float value) {

            y_ = value;
        }

        /**
         * <pre>
         *点位置
         * </pre>
         *
         * <code>float y = 3;</code>
         */
        private void clearY() {

            y_ = 0F;
        }

        public static final int LINEWIDTH_FIELD_NUMBER = 4;
        private float lineWidth_;

        /**
         * <pre>
         *线宽
         * </pre>
         *
         * <code>float lineWidth = 4;</code>
         *
         * @return The lineWidth.
         */
        @Override
        public float getLineWidth() {
            return lineWidth_;
        }

        /**
         * <pre>
         *线宽
         * </pre>
         *
         * <code>float lineWidth = 4;</code>
         *
         * @param value
         *            The lineWidth to set.
         */
        private void setLineWidth(float value) {

            lineWidth_ = value;
        }

        /**
         * <pre>
         *线宽
         * </pre>
         *
         * <code>float lineWidth = 4;</code>
         */
        private void clearLineWidth() {

            lineWidth_ = 0F;
        }

        public static final int COLORVALUE_FIELD_NUMBER = 5;
        /**
         * Holds a uint32, so colours with the top bit set look negative in Java. For example,
         * 0xFF000000 is -16777216.
         */
        private int colorValue_;

        /**
         * <pre>
         *颜色
         * </pre>
         *
         * <code>uint32 colorValue = 5;</code>
         *
         * @return The colorValue.
         */
        @Override
        public int getColorValue() {
            return colorValue_;
        }

        /**
         * <pre>
         *颜色
         * </pre>
         *
         * <code>uint32 colorValue = 5;</code>
         *
         * @param value
         *            The colorValue to set.
         */
        private void setColorValue(int value) {

            colorValue_ = value;
        }

        /**
         * <pre>
         *颜色
         * </pre>
         *
         * <code>uint32 colorValue = 5;</code>
         */
        private void clearColorValue() {

            colorValue_ = 0;
        }

        public static final int POINTTYPE_FIELD_NUMBER = 6;
        private int pointType_;

        /**
         * <pre>
         *画笔类型，画笔，板擦，线等
         * </pre>
         *
         * <code>WXTPointType pointType = 6;</code>
         *
         * @return The enum numeric value on the wire for pointType.
         */
        @Override
        public int getPointTypeValue() {
            return pointType_;
        }

        /**
         * <pre>
         *画笔类型，画笔，板擦，线等
         * </pre>
         *
         * <code>WXTPointType pointType = 6;</code>
         *
         * @return The pointType.
         */
        @Override
        public WXTPointType getPointType() {
            // Unknown numbers read as UNRECOGNIZED. getPointTypeValue returns what was actually
            // received.
            WXTPointType result = WXTPointType.forNumber(pointType_);
            return result == null ? WXTPointType.UNRECOGNIZED : result;
        }

        /**
         * <pre>
         *画笔类型，画笔，板擦，线等
         * </pre>
         *
         * <code>WXTPointType pointType = 6;</code>
         *
         * @param value
         *            The enum numeric value on the wire for pointType to set.
         */
        private void setPointTypeValue(int value) {
            pointType_ = value;
        }

        /**
         * <pre>
         *画笔类型，画笔，板擦，线等
         * </pre>
         *
         * <code>WXTPointType pointType = 6;</code>
         *
         * @param value
         *            The pointType to set.
         */
        private void setPointType(WXTPointType value) {
            if (value == null) {
                throw new NullPointerException();
            }
            pointType_ = value.getNumber();
        }

        /**
         * <pre>
         *画笔类型，画笔，板擦，线等
         * </pre>
         *
         * <code>WXTPointType pointType = 6;</code>
         */
        private void clearPointType() {

            pointType_ = 0;
        }

        public static final int LINEINDEX_FIELD_NUMBER = 7;
        private int lineIndex_;

        /**
         * <pre>
         *线的索引，第几条线
         * </pre>
         *
         * <code>int32 lineIndex = 7;</code>
         *
         * @return The lineIndex.
         */
        @Override
        public int getLineIndex() {
            return lineIndex_;
        }

        /**
         * <pre>
         *线的索引，第几条线
         * </pre>
         *
         * <code>int32 lineIndex = 7;</code>
         *
         * @param value
         *            The lineIndex to set.
         */
        private void setLineIndex(int value) {

            lineIndex_ = value;
        }

        /**
         * <pre>
         *线的索引，第几条线
         * </pre>
         *
         * <code>int32 lineIndex = 7;</code>
         */
        private void clearLineIndex() {

            lineIndex_ = 0;
        }

        public static final int PENSTATUS_FIELD_NUMBER = 8;
        private int penStatus_;

        /**
         * <pre>
         *线状态
         * </pre>
         *
         * <code>WXWBPenStatus penStatus = 8;</code>
         *
         * @return The enum numeric value on the wire for penStatus.
         */
        @Override
        public int getPenStatusValue() {
            return penStatus_;
        }

        /**
         * <pre>
         *线状态
         * </pre>
         *
         * <code>WXWBPenStatus penStatus = 8;</code>
         *
         * @return The penStatus.
         */
        @Override
        public WXWBPenStatus getPenStatus() {
            // Unknown numbers read as UNRECOGNIZED, while getPenStatusValue keeps the raw value.
            WXWBPenStatus result = WXWBPenStatus.forNumber(penStatus_);
            return result == null ? WXWBPenStatus.UNRECOGNIZED : result;
        }

        /**
         * <pre>
         *线状态
         * </pre>
         *
         * <code>WXWBPenStatus penStatus = 8;</code>
         *
         * @param value
         *            The enum numeric value on the wire for penStatus to set.
         */
        private void setPenStatusValue(int value) {
            penStatus_ = value;
        }

        /**
         * <pre>
         *线状态
         * </pre>
         *
         * <code>WXWBPenStatus penStatus = 8;</code>
         *
         * @param value
         *            The penStatus to set.
         */
        private void setPenStatus(WXWBPenStatus value) {
            if (value == null) {
                throw new NullPointerException();
            }
            penStatus_ = value.getNumber();
        }

        /**
         * <pre>
         *线状态
         * </pre>
         *
         * <code>WXWBPenStatus penStatus = 8;</code>
         */
        private void clearPenStatus() {

            penStatus_ = 0;
        }

        public static final int TIMESTAMP_FIELD_NUMBER = 9;
        private double timestamp_;

        /**
         * <pre>
         *时间戳
         * </pre>
         *
         * <code>double timestamp = 9;</code>
         *
         * @return The timestamp.
         */
        @Override
        public double getTimestamp() {
            return timestamp_;
        }

        /**
         * <pre>
         *时间戳
         * </pre>
         *
         * <code>double timestamp = 9;</code>
         *
         * @param value
         *            The timestamp to set.
         */
        private void setTimestamp(double value) {

            timestamp_ = value;
        }

        /**
         * <pre>
         *时间戳
         * </pre>
         *
         * <code>double timestamp = 9;</code>
         */
        private void clearTimestamp() {

            timestamp_ = 0D;
        }

        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // A field equal to its default (0, 0F, 0D or the enum with number 0) is not written at
            // all. So a field never set and a field set to zero give the same bytes, and a reader
            // cannot tell them apart. Example: action Move (1) and x 1.5 with everything else
            // default gives 7 bytes: 2 for field 1 and 5 for field 2.
            if (this.action_ != WXWBPointAction.WXWBPointActionStart.getNumber()) {
                // An enum number outside the enum, for example -1 from UNRECOGNIZED, is still
                // written. A negative number takes ten bytes, like a negative int32.
                output.writeEnum(1, this.action_);
            }
            // -0.0F compares equal to 0F, so a negative zero is not written and reads back as
            // +0.0. NaN compares unequal to 0F, so it is written.
            if (this.x_ != 0F) {
                output.writeFloat(2, this.x_);
            }
            if (this.y_ != 0F) {
                output.writeFloat(3, this.y_);
            }
            if (this.lineWidth_ != 0F) {
                output.writeFloat(4, this.lineWidth_);
            }
            // colorValue is a uint32 kept in a Java int. A colour such as 0xFF000000 shows as
            // -16777216 in Java but is written as the unsigned 32-bit value, in a five-byte
            // varint.
            if (this.colorValue_ != 0) {
                output.writeUInt32(5, this.colorValue_);
            }
            if (this.pointType_ != WXTPointType.WXWBPointTypePen.getNumber()) {
                output.writeEnum(6, this.pointType_);
            }
            // writeInt32 sign-extends negative numbers, so a lineIndex of -1 takes ten bytes plus
            // the tag byte.
            if (this.lineIndex_ != 0) {
                output.writeInt32(7, this.lineIndex_);
            }
            if (this.penStatus_ != WXWBPenStatus.WXWBPenStatusNone.getNumber()) {
                output.writeEnum(8, this.penStatus_);
            }
            if (this.timestamp_ != 0D) {
                output.writeDouble(9, this.timestamp_);
            }
        }

        /**
         * Every condition and field number here must stay in step with writeTo. The output buffer
         * is sized from this result, so any mismatch corrupts or cuts short the serialized bytes.
         */
        @Override
        public int getSerializedSize() {
            // -1 means not yet computed. Nothing in this class resets the cache, which is why
            // builders change only a fresh copy (copyOnWrite) and never a message whose size may
            // already be cached.
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (this.action_ != WXWBPointAction.WXWBPointActionStart.getNumber()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(1, this.action_);
            }
            if (this.x_ != 0F) {
                size += com.google.protobuf.CodedOutputStream
                        .computeFloatSize(2, this.x_);
            }
            if (this.y_ != 0F) {
                size += com.google.protobuf.CodedOutputStream
                        .computeFloatSize(3, this.y_);
            }
            if (this.lineWidth_ != 0F) {
                size += com.google.protobuf.CodedOutputStream
                        .computeFloatSize(4, this.lineWidth_);
            }
            if (this.colorValue_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(5, this.colorValue_);
            }
            if (this.pointType_ != WXTPointType.WXWBPointTypePen.getNumber()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(6, this.pointType_);
            }
            if (this.lineIndex_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(7, this.lineIndex_);
            }
            if (this.penStatus_ != WXWBPenStatus.WXWBPenStatusNone.getNumber()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(8, this.penStatus_);
            }
            if (this.timestamp_ != 0D) {
                size += com.google.protobuf.CodedOutputStream
                        .computeDoubleSize(9, this.timestamp_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Fields not known here are skipped. Malformed input throws
         * InvalidProtocolBufferException. Empty input yields a point with every field at its
         * default.
         */
        public static WXWBPoint parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static WXWBPoint parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WXWBPoint parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static WXWBPoint parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WXWBPoint parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static WXWBPoint parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix, then exactly that many bytes, so several points can follow
         * one another on one stream. At end of stream it returns null instead of a point.
         */
        public static WXWBPoint parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static WXWBPoint parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WXWBPoint parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static WXWBPoint parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the frozen default instance. The first setter call copies it, so the default
         * is never touched.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(WXWBPoint prototype) {
            // Copies every nonzero field of prototype onto a default. Zero-valued fields in
            // prototype stay at their defaults, which gives the same result.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * <pre>
         *点结构体
         * </pre>
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        WXWBPoint, Builder> implements
                WXWBPointOrBuilder {
            /**
             * Wraps the default instance. copyOnWrite replaces it with a private copy before the
             * first change.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <pre>
             *0：起笔点，1：移动点，2：结束点
             * </pre>
             *
             * <code>WXWBPointAction action = 1;</code>
             *
             * @return The enum numeric value on the wire for action.
             */
            @Override
            public int getActionValue() {
                return instance.getActionValue();
            }

            /**
             * <pre>
             *0：起笔点，1：移动点，2：结束点
             * </pre>
             *
             * <code>WXWBPointAction action = 1;</code>
             *
             * @param value
             *            The enum numeric value on the wire for action to set.
             * @return This builder for chaining.
             */
            public Builder setActionValue(int value) {
                // copyOnWrite must come before the change. If build() has already handed this
                // instance out, it is copied first, so the built message and its cached size stay
                // unchanged. Every Builder setter and clear method follows the same order.
                copyOnWrite();
                instance.setActionValue(value);
                return this;
            }

            /**
             * <pre>
             *0：起笔点，1：移动点，2：结束点
             * </pre>
             *
             * <code>WXWBPointAction action = 1;</code>
             *
             * @return The action.
             */
            @Override
            public WXWBPointAction getAction() {
                return instance.getAction();
            }

            /**
             * <pre>
             *0：起笔点，1：移动点，2：结束点
             * </pre>
             *
             * <code>WXWBPointAction action = 1;</code>
             *
             * @param value The action to set.
             * @return This builder for chaining.
             */
            public Builder setAction(WXWBPointAction value) {
                copyOnWrite();
                instance.setAction(value);
                return this;
            }

            /**
             * <pre>
             *0：起笔点，1：移动点，2：结束点
             * </pre>
             *
             * <code>WXWBPointAction action = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearAction() {
                copyOnWrite();
                instance.clearAction();
                return this;
            }

            /**
             * <pre>
             *点位置
             * </pre>
             *
             * <code>float x = 2;</code>
             *
             * @return The x.
             */
            @Override
            public float getX() {
                return instance.getX();
            }

            /**
             * <pre>
             *点位置
             * </pre>
             *
             * <code>float x = 2;</code>
             *
             * @param value The x to set.
             * @return This builder for chaining.
             */
            public Builder setX(float value) {
                copyOnWrite();
                instance.setX(value);
                return this;
            }

            /**
             * <pre>
             *点位置
             * </pre>
             *
             * <code>float x = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearX() {
                copyOnWrite();
                instance.clearX();
                return this;
            }

            /**
             * <pre>
             *点位置
             * </pre>
             *
             * <code>float y = 3;</code>
             *
             * @return The y.
             */
            @Override
            public float getY() {
                return instance.getY();
            }

            /**
             * <pre>
             *点位置
             * </pre>
             *
             * <code>float y = 3;</code>
             *
             * @param value The y to set.
             * @return This builder for chaining.
             */
            public Builder setY(float value) {
                copyOnWrite();
                instance.setY(value);
                return this;
            }

            /**
             * <pre>
             *点位置
             * </pre>
             *
             * <code>float y = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearY() {
                copyOnWrite();
                instance.clearY();
                return this;
            }

            /**
             * <pre>
             *线宽
             * </pre>
             *
             * <code>float lineWidth = 4;</code>
             *
             * @return The lineWidth.
             */
            @Override
            public float getLineWidth() {
                return instance.getLineWidth();
            }

            /**
             * <pre>
             *线宽
             * </pre>
             *
             * <code>float lineWidth = 4;</code>
             *
             * @param value The lineWidth to set.
             * @return This builder for chaining.
             */
            public Builder setLineWidth(float value) {
                copyOnWrite();
                instance.setLineWidth(value);
                return this;
            }

            /**
             * <pre>
             *线宽
             * </pre>
             *
             * <code>float lineWidth = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearLineWidth() {
                copyOnWrite();
                instance.clearLineWidth();
                return this;
            }

            /**
             * <pre>
             *颜色
             * </pre>
             *
             * <code>uint32 colorValue = 5;</code>
             *
             * @return The colorValue.
             */
            @Override
            public int getColorValue() {
                return instance.getColorValue();
            }

            /**
             * <pre>
             *颜色
             * </pre>
             *
             * <code>uint32 colorValue = 5;</code>
             *
             * @param value The colorValue to set.
             * @return This builder for chaining.
             */
            public Builder setColorValue(int value) {
                copyOnWrite();
                instance.setColorValue(value);
                return this;
            }

            /**
             * <pre>
             *颜色
             * </pre>
             *
             * <code>uint32 colorValue = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearColorValue() {
                copyOnWrite();
                instance.clearColorValue();
                return this;
            }

            /**
             * <pre>
             *画笔类型，画笔，板擦，线等
             * </pre>
             *
             * <code>WXTPointType pointType = 6;</code>
             *
             * @return The enum numeric value on the wire for pointType.
             */
            @Override
            public int getPointTypeValue() {
                return instance.getPointTypeValue();
            }

            /**
             * <pre>
             *画笔类型，画笔，板擦，线等
             * </pre>
             *
             * <code>WXTPointType pointType = 6;</code>
             *
             * @param value
             *            The enum numeric value on the wire for pointType to set.
             * @return This builder for chaining.
             */
            public Builder setPointTypeValue(int value) {
                copyOnWrite();
                instance.setPointTypeValue(value);
                return this;
            }

            /**
             * <pre>
             *画笔类型，画笔，板擦，线等
             * </pre>
             *
             * <code>WXTPointType pointType = 6;</code>
             *
             * @return The pointType.
             */
            @Override
            public WXTPointType getPointType() {
                return instance.getPointType();
            }

            /**
             * <pre>
             *画笔类型，画笔，板擦，线等
             * </pre>
             *
             * <code>WXTPointType pointType = 6;</code>
             *
             * @param value The pointType to set.
             * @return This builder for chaining.
             */
            public Builder setPointType(WXTPointType value) {
                copyOnWrite();
                instance.setPointType(value);
                return this;
            }

            /**
             * <pre>
             *画笔类型，画笔，板擦，线等
             * </pre>
             *
             * <code>WXTPointType pointType = 6;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearPointType() {
                copyOnWrite();
                instance.clearPointType();
                return this;
            }

            /**
             * <pre>
             *线的索引，第几条线
             * </pre>
             *
             * <code>int32 lineIndex = 7;</code>
             *
             * @return The lineIndex.
             */
            @Override
            public int getLineIndex() {
                return instance.getLineIndex();
            }

            /**
             * <pre>
             *线的索引，第几条线
             * </pre>
             *
             * <code>int32 lineIndex = 7;</code>
             *
             * @param value The lineIndex to set.
             * @return This builder for chaining.
             */
            public Builder setLineIndex(int value) {
                copyOnWrite();
                instance.setLineIndex(value);
                return this;
            }

            /**
             * <pre>
             *线的索引，第几条线
             * </pre>
             *
             * <code>int32 lineIndex = 7;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearLineIndex() {
                copyOnWrite();
                instance.clearLineIndex();
                return this;
            }

            /**
             * <pre>
             *线状态
             * </pre>
             *
             * <code>WXWBPenStatus penStatus = 8;</code>
             *
             * @return The enum numeric value on the wire for penStatus.
             */
            @Override
            public int getPenStatusValue() {
                return instance.getPenStatusValue();
            }

            /**
             * <pre>
             *线状态
             * </pre>
             *
             * <code>WXWBPenStatus penStatus = 8;</code>
             *
             * @param value
             *            The enum numeric value on the wire for penStatus to set.
             * @return This builder for chaining.
             */
            public Builder setPenStatusValue(int value) {
                copyOnWrite();
                instance.setPenStatusValue(value);
                return this;
            }

            /**
             * <pre>
             *线状态
             * </pre>
             *
             * <code>WXWBPenStatus penStatus = 8;</code>
             *
             * @return The penStatus.
             */
            @Override
            public WXWBPenStatus getPenStatus() {
                return instance.getPenStatus();
            }

            /**
             * <pre>
             *线状态
             * </pre>
             *
             * <code>WXWBPenStatus penStatus = 8;</code>
             *
             * @param value The penStatus to set.
             * @return This builder for chaining.
             */
            public Builder setPenStatus(WXWBPenStatus value) {
                copyOnWrite();
                instance.setPenStatus(value);
                return this;
            }

            /**
             * <pre>
             *线状态
             * </pre>
             *
             * <code>WXWBPenStatus penStatus = 8;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearPenStatus() {
                copyOnWrite();
                instance.clearPenStatus();
                return this;
            }

            /**
             * <pre>
             *时间戳
             * </pre>
             *
             * <code>double timestamp = 9;</code>
             *
             * @return The timestamp.
             */
            @Override
            public double getTimestamp() {
                return instance.getTimestamp();
            }

            /**
             * <pre>
             *时间戳
             * </pre>
             *
             * <code>double timestamp = 9;</code>
             *
             * @param value The timestamp to set.
             * @return This builder for chaining.
             */
            public Builder setTimestamp(double value) {
                copyOnWrite();
                instance.setTimestamp(value);
                return this;
            }

            /**
             * <pre>
             *时间戳
             * </pre>
             *
             * <code>double timestamp = 9;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearTimestamp() {
                copyOnWrite();
                instance.clearTimestamp();
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new WXWBPoint();
                }
                // The runtime treats a non-null result as initialized. Returning the default
                // instance means every WXWBPoint counts as initialized, since no field is
                // required.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // WXWBPoint holds no lists or nested messages, so there is nothing to freeze.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor =
                            (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                    WXWBPoint other = (WXWBPoint) arg1;
                    // Merge rule for every scalar: a nonzero value counts as present. Under the
                    // merge visitor, other's value replaces this one only when other's is nonzero.
                    // Example: merging a point with x 0 into one with x 5 keeps 5.
                    action_ = visitor.visitInt(action_ != 0, action_,
                            other.action_ != 0, other.action_);
                    x_ = visitor.visitFloat(x_ != 0F, x_,
                            other.x_ != 0F, other.x_);
                    y_ = visitor.visitFloat(y_ != 0F, y_,
                            other.y_ != 0F, other.y_);
                    lineWidth_ = visitor.visitFloat(lineWidth_ != 0F, lineWidth_,
                            other.lineWidth_ != 0F, other.lineWidth_);
                    colorValue_ = visitor.visitInt(colorValue_ != 0, colorValue_,
                            other.colorValue_ != 0, other.colorValue_);
                    pointType_ = visitor.visitInt(pointType_ != 0, pointType_,
                            other.pointType_ != 0, other.pointType_);
                    lineIndex_ = visitor.visitInt(lineIndex_ != 0, lineIndex_,
                            other.lineIndex_ != 0, other.lineIndex_);
                    penStatus_ = visitor.visitInt(penStatus_ != 0, penStatus_,
                            other.penStatus_ != 0, other.penStatus_);
                    timestamp_ = visitor.visitDouble(timestamp_ != 0D, timestamp_,
                            other.timestamp_ != 0D, other.timestamp_);
                    return this;
                }
                // Parses into this instance, so fields read here overwrite earlier scalar values.
                // A field that appears twice keeps its last value. After a clean finish, control
                // falls through and returns DEFAULT_INSTANCE, so the parsed data is in this, not
                // in the returned object.
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            // Each tag is the field number times 8 plus the wire type. 8 is field
                            // 1 as a varint, 21 is field 2 as a four-byte float (2*8+5), 29 and 37
                            // are fields 3 and 4 as floats, and 73 is field 9 as an eight-byte
                            // double (9*8+1). A known field number that arrives with a different
                            // wire type matches no case, so default skips it.
                            switch (tag) {
                                // readTag returns 0 at the end of the input, so this is the normal
                                // way out of the loop. A message with every field at its default
                                // is zero bytes long and stops here at once.
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    action_ = input.readEnum();
                                    break;
                                case 21:
                                    x_ = input.readFloat();
                                    break;
                                case 29:
                                    y_ = input.readFloat();
                                    break;
                                case 37:
                                    lineWidth_ = input.readFloat();
                                    break;
                                case 40:
                                    colorValue_ = input.readUInt32();
                                    break;
                                case 48:
                                    pointType_ = input.readEnum();
                                    break;
                                case 56:
                                    lineIndex_ = input.readInt32();
                                    break;
                                case 64:
                                    penStatus_ = input.readEnum();
                                    break;
                                case 73:
                                    timestamp_ = input.readDouble();
                                    break;
                                default:
                                    // skipField returns false only for an end-group tag. The loop
                                    // then stops, and the fields already read stay in this
                                    // instance.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // The error is wrapped unchecked because this method cannot throw checked
                        // exceptions. setUnfinishedMessage(this) keeps the fields read before the
                        // failure reachable through getUnfinishedMessage.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // A plain IOException is turned into InvalidProtocolBufferException, so
                        // callers unwrapping the RuntimeException see one exception type with the
                        // partial message attached.
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(e.getMessage())
                                        .setUnfinishedMessage(this));
                    }
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking. The parser is built once on first use and then
                    // shared by all threads. The second read inside the lock stops two threads
                    // from each creating one.
                    com.google.protobuf.Parser<WXWBPoint> parser = PARSER;
                    if (parser == null) {
                        synchronized (WXWBPoint.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Shared by all threads as the starting point of every Builder, the parser and the clear
         * methods. It is frozen in the static block below and must never be changed.
         */
        private static final WXWBPoint DEFAULT_INSTANCE;

        static {
            // Frozen at once, because every Builder starts from this instance and every parse uses
            // it as the template.
            DEFAULT_INSTANCE = new WXWBPoint();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static WXWBPoint getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * volatile is needed for the double-checked locking in GET_PARSER. Without it, another
         * thread could see the reference before the parser behind it is fully published.
         */
        private static volatile com.google.protobuf.Parser<WXWBPoint> PARSER;

        /**
         * Returns the shared parser created lazily in GET_PARSER.
         */
        public static com.google.protobuf.Parser<WXWBPoint> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view shared by WXWBTCPPacketData and its Builder.
     */
    public interface WXWBTCPPacketDataOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <pre>
         *数据类型 数据，取消，修复
         * </pre>
         *
         * <code>WXWBMessageType type = 1;</code>
         *
         * @return The enum numeric value on the wire for type.
         */
        int getTypeValue();

        /**
         * <pre>
         *数据类型 数据，取消，修复
         * </pre>
         *
         * <code>WXWBMessageType type = 1;</code>
         *
         * @return The type.
         */
        WXWBMessageType getType();

        /**
         * <pre>
         *发送消息的用户id
         * </pre>
         *
         * <code>string userId = 2;</code>
         *
         * @return The userId.
         */
        String getUserId();

        /**
         * <pre>
         *发送消息的用户id
         * </pre>
         *
         * <code>string userId = 2;</code>
         *
         * @return The bytes for userId.
         */
        com.google.protobuf.ByteString
        getUserIdBytes();

        /**
         * <pre>
         *课件id
         * </pre>
         *
         * <code>string courseId = 3;</code>
         *
         * @return The courseId.
         */
        String getCourseId();

        /**
         * <pre>
         *课件id
         * </pre>
         *
         * <code>string courseId = 3;</code>
         *
         * @return The bytes for courseId.
         */
        com.google.protobuf.ByteString
        getCourseIdBytes();

        /**
         * <pre>
         *页码id
         * </pre>
         *
         * <code>string pageId = 4;</code>
         *
         * @return The pageId.
         */
        String getPageId();

        /**
         * <pre>
         *页码id
         * </pre>
         *
         * <code>string pageId = 4;</code>
         *
         * @return The bytes for pageId.
         */
        com.google.protobuf.ByteString
        getPageIdBytes();

        /**
         * <pre>
         *该画笔类型画笔所处理的第几条线
         * </pre>
         *
         * <code>int32 lineIndex = 5;</code>
         *
         * @return The lineIndex.
         */
        int getLineIndex();

        /**
         * <pre>
         *画笔类型 画笔，板擦，线
         * </pre>
         *
         * <code>WXTPointType graphicsType = 6;</code>
         *
         * @return The enum numeric value on the wire for graphicsType.
         */
        int getGraphicsTypeValue();

        /**
         * <pre>
         *画笔类型 画笔，板擦，线
         * </pre>
         *
         * <code>WXTPointType graphicsType = 6;</code>
         *
         * @return The graphicsType.
         */
        WXTPointType getGraphicsType();

        /**
         * <pre>
         *点集合
         * </pre>
         *
         * <code>repeated WXWBPoint pointList = 7;</code>
         */
        java.util.List<WXWBPoint>
        getPointListList();

        /**
         * <pre>
         *点集合
         * </pre>
         *
         * <code>repeated WXWBPoint pointList = 7;</code>
         */
        WXWBPoint getPointList(int index);

        /**
         * <pre>
         *点集合
         * </pre>
         *
         * <code>repeated WXWBPoint pointList = 7;</code>
         */
        int getPointListCount();

        /**
         * <pre>
         *画布宽度
         * </pre>
         *
         * <code>int32 width = 8;</code>
         *
         * @return The width.
         */
        int getWidth();

        /**
         * <pre>
         *画布高度
         * </pre>
         *
         * <code>int32 height = 9;</code>
         *
         * @return The height.
         */
        int getHeight();

        /**
         * <pre>
         *点集合状态
         * </pre>
         *
         * <code>WXWBPointAction status = 10;</code>
         *
         * @return The enum numeric value on the wire for status.
         */
        int getStatusValue();

        /**
         * <pre>
         *点集合状态
         * </pre>
         *
         * <code>WXWBPointAction status = 10;</code>
         *
         * @return The status.
         */
        WXWBPointAction getStatus();

        /**
         * <pre>
         *消息id
         * </pre>
         *
         * <code>int32 msgId = 11;</code>
         *
         * @return The msgId.
         */
        int getMsgId();

        /**
         * <pre>
         *键名
         * </pre>
         *
         * <code>string keyName = 12;</code>
         *
         * @return The keyName.
         */
        String getKeyName();

        /**
         * <pre>
         *键名
         * </pre>
         *
         * <code>string keyName = 12;</code>
         *
         * @return The bytes for keyName.
         */
        com.google.protobuf.ByteString
        getKeyNameBytes();

        /**
         * <pre>
         *数据创建时间戳
         * </pre>
         *
         * <code>uint64 dataCreateTimestamp = 14;</code>
         *
         * @return The dataCreateTimestamp.
         */
        long getDataCreateTimestamp();
    }

    /**
     * <pre>
     *封包结构体
     * </pre>
     */
    public static final class WXWBTCPPacketData extends
            com.google.protobuf.GeneratedMessageLite<
                    WXWBTCPPacketData, WXWBTCPPacketData.Builder> implements
            WXWBTCPPacketDataOrBuilder {
        private int bitField0_;

        /**
         * Strings start empty and the list starts as the shared empty list, never null. writeTo,
         * getSerializedSize and VISIT rely on this, and the setters keep it by rejecting null.
         */
        private WXWBTCPPacketData() {
            userId_ = "";
            courseId_ = "";
            pageId_ = "";
            pointList_ =
                    emptyProtobufList();
            keyName_ = "";
        }

        /**
         * Field numbers are part of the wire format and must match the numbers used in the writeTo
         * and parse switch tags.
         */
        public static final int TYPE_FIELD_NUMBER = 1;
        private int type_;

        /**
         * <pre>
         *数据类型 数据，取消，修复
         * </pre>
         *
         * <code>WXWBMessageType type = 1;</code>
         *
         * @return The enum numeric value on the wire for type.
         */
        @Override
        public int getTypeValue() {
            return type_;
        }

        /**
         * <pre>
         *数据类型 数据，取消，修复
         * </pre>
         *
         * <code>WXWBMessageType type = 1;</code>
         *
         * @return The type.
         */
        @Override
        public WXWBMessageType getType() {
            // Numbers outside WXWBMessageType map to UNRECOGNIZED. getTypeValue keeps the raw
            // number, so it is the one to use when forwarding.
            WXWBMessageType result = WXWBMessageType.forNumber(type_);
            return result == null ? WXWBMessageType.UNRECOGNIZED : result;
        }

        /**
         * <pre>
         *数据类型 数据，取消，修复
         * </pre>
         *
         * <code>WXWBMessageType type = 1;</code>
         *
         * @param value
         *            The enum numeric value on the wire for type to set.
         */
        private void setTypeValue(int value) {
            type_ = value;
        }

        /**
         * <pre>
         *数据类型 数据，取消，修复
         * </pre>
         *
         * <code>WXWBMessageType type = 1;</code>
         *
         * @param value
         *            The type to set.
         */
        private void setType(WXWBMessageType value) {
            if (value == null) {
                throw new NullPointerException();
            }
            type_ = value.getNumber();
        }

        /**
         * <pre>
         *数据类型 数据，取消，修复
         * </pre>
         *
         * <code>WXWBMessageType type = 1;</code>
         */
        private void clearType() {

            type_ = 0;
        }

        public static final int USERID_FIELD_NUMBER = 2;
        private String userId_;

        /**
         * <pre>
         *发送消息的用户id
         * </pre>
         *
         * <code>string userId = 2;</code>
         *
         * @return The userId.
         */
        @Override
        public String getUserId() {
            return userId_;
        }

        /**
         * <pre>
         *发送消息的用户id
         * </pre>
         *
         * <code>string userId = 2;</code>
         *
         * @return The bytes for userId.
         */
        @Override
        public com.google.protobuf.ByteString getUserIdBytes() {
            // Encodes the string to UTF-8 anew on every call.
            return com.google.protobuf.ByteString.copyFromUtf8(userId_);
        }

        /**
         * <pre>
         *发送消息的用户id
         * </pre>
         *
         * <code>string userId = 2;</code>
         *
         * @param value The userId to set.
         */
        private void setUserId(
                String value) {
            // Null is rejected so userId_ is never null, which the isEmpty checks on write and
            // merge rely on.
            if (value == null) {
                throw new NullPointerException();
            }

            userId_ = value;
        }

        /**
         * <pre>
         *发送消息的用户id
         * </pre>
         *
         * <code>string userId = 2;</code>
         */
        private void clearUserId() {

            // Resets to the default instance's value, which the constructor sets to an empty
            // string. An empty value is not written.
            userId_ = getDefaultInstance().getUserId();
        }

        /**
         * <pre>
         *发送消息的用户id
         * </pre>
         *
         * <code>string userId = 2;</code>
         *
         * @param value The bytes for userId to set.
         */
        private void setUserIdBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8 before decoding. The field therefore always
            // holds what the bytes spell.
            checkByteStringIsUtf8(value);
            userId_ = value.toStringUtf8();

        }

        public static final int COURSEID_FIELD_NUMBER = 3;
        private String courseId_;

        /**
         * <pre>
         *课件id
         * </pre>
         *
         * <code>string courseId = 3;</code>
         *
         * @return The courseId.
         */
        @Override
        public String getCourseId() {
            return courseId_;
        }

        /**
         * <pre>
         *课件id
         * </pre>
         *
         * <code>string courseId = 3;</code>
         *
         * @return The bytes for courseId.
         */
        @Override
        public com.google.protobuf.ByteString getCourseIdBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(courseId_);
        }

        /**
         * <pre>
         *课件id
         * </pre>
         *
         * <code>string courseId = 3;</code>
         *
         * @param value
         *            The courseId to set.
         */
        private void setCourseId(
                String value) {
            // Null is rejected to keep courseId_ non-null for the isEmpty checks.
            if (value == null) {
                throw new NullPointerException();
            }

            courseId_ = value;
        }

        /**
         * <pre>
         *课件id
         * </pre>
         *
         * <code>string courseId = 3;</code>
         */
        private void clearCourseId() {

            courseId_ = getDefaultInstance().getCourseId();
        }

        /**
         * <pre>
         *课件id
         * </pre>
         *
         * <code>string courseId = 3;</code>
         *
         * @param value
         *            The bytes for courseId to set.
         */
        private void setCourseIdBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8 before decoding them.
            checkByteStringIsUtf8(value);
            courseId_ = value.toStringUtf8();

        }

        public static final int PAGEID_FIELD_NUMBER = 4;
        private String pageId_;

        /**
         * <pre>
         *页码id
         * </pre>
         *
         * <code>string pageId = 4;</code>
         *
         * @return The pageId.
         */
        @Override
        public String getPageId() {
            return pageId_;
        }

        /**
         * <pre>
         *页码id
         * </pre>
         *
         * <code>string pageId = 4;</code>
         *
         * @return The bytes for pageId.
         */
        @Override
        public com.google.protobuf.ByteString getPageIdBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(pageId_);
        }

        /**
         * <pre>
         *页码id
         * </pre>
         *
         * <code>string pageId = 4;</code>
         *
         * @param value
         *            The pageId to set.
         */
        private void setPageId(
                String value) {
            // Null is rejected to keep pageId_ non-null for the isEmpty checks.
            if (value == null) {
                throw new NullPointerException();
            }

            pageId_ = value;
        }

        /**
         * <pre>
         *页码id
         * </pre>
         *
         * <code>string pageId = 4;</code>
         */
        private void clearPageId() {

            pageId_ = getDefaultInstance().getPageId();
        }

        /**
         * <pre>
         *页码id
         * </pre>
         *
         * <code>string pageId = 4;</code>
         *
         * @param value
         *            The bytes for pageId to set.
         */
        private void setPageIdBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8 before decoding them.
            checkByteStringIsUtf8(value);
            pageId_ = value.toStringUtf8();

        }

        public static final int LINEINDEX_FIELD_NUMBER = 5;
        private int lineIndex_;

        /**
         * <pre>
         *该画笔类型画笔所处理的第几条线
         * </pre>
         *
         * <code>int32 lineIndex = 5;</code>
         *
         * @return The lineIndex.
         */
        @Override
        public int getLineIndex() {
            return lineIndex_;
        }

        /**
         * <pre>
         *该画笔类型画笔所处理的第几条线
         * </pre>
         *
         * <code>int32 lineIndex = 5;</code>
         *
         * @param value
         *            The lineIndex to set.
         */
        private void setLineIndex(int value) {

            lineIndex_ = value;
        }

        /**
         * <pre>
         *该画笔类型画笔所处理的第几条线
         * </pre>
         *
         * <code>int32 lineIndex = 5;</code>
         */
        private void clearLineIndex() {

            lineIndex_ = 0;
        }

        public static final int GRAPHICSTYPE_FIELD_NUMBER = 6;
        private int graphicsType_;

        /**
         * <pre>
         *画笔类型 画笔，板擦，线
         * </pre>
         *
         * <code>WXTPointType graphicsType = 6;</code>
         *
         * @return The enum numeric value on the wire for graphicsType.
         */
        @Override
        public int getGraphicsTypeValue() {
            return graphicsType_;
        }

        /**
         * <pre>
         *画笔类型 画笔，板擦，线
         * </pre>
         *
         * <code>WXTPointType graphicsType = 6;</code>
         *
         * @return The graphicsType.
         */
        @Override
        public WXTPointType getGraphicsType() {
            // Unknown numbers read as UNRECOGNIZED. getGraphicsTypeValue keeps the raw value.
            WXTPointType result = WXTPointType.forNumber(graphicsType_);
            return result == null ? WXTPointType.UNRECOGNIZED : result;
        }

        /**
         * <pre>
         *画笔类型 画笔，板擦，线
         * </pre>
         *
         * <code>WXTPointType graphicsType = 6;</code>
         *
         * @param value
         *            The enum numeric value on the wire for graphicsType to set.
         */
        private void setGraphicsTypeValue(int value) {
            graphicsType_ = value;
        }

        /**
         * <pre>
         *画笔类型 画笔，板擦，线
         * </pre>
         *
         * <code>WXTPointType graphicsType = 6;</code>
         *
         * @param value
         *            The graphicsType to set.
         */
        private void setGraphicsType(WXTPointType value) {
            if (value == null) {
                throw new NullPointerException();
            }
            graphicsType_ = value.getNumber();
        }

        /**
         * <pre>
         *画笔类型 画笔，板擦，线
         * </pre>
         *
         * <code>WXTPointType graphicsType = 6;</code>
         */
        private void clearGraphicsType() {

            graphicsType_ = 0;
        }

        public static final int POINTLIST_FIELD_NUMBER = 7;
        private com.google.protobuf.Internal.ProtobufList<
                WXWBPoint> pointList_;

        /**
         * <pre>
         *点集合
         * </pre>
         *
         * <code>repeated WXWBPoint pointList = 7;</code>
         */
        @Override
        public java.util.List<WXWBPoint>
        getPointListList() {
            // Returns the internal list itself. On a built or parsed packet that list is frozen,
            // so adding to it throws.
            return pointList_;
        }

        /**
         * <pre>
         *点集合
         * </pre>
         *
         * <code>repeated WXWBPoint pointList = 7;</code>
         */
        public java.util.List<
                ? extends WXWBPointOrBuilder>
        getPointListOrBuilderList() {
            return pointList_;
        }

        /**
         * <pre>
         *点集合
         * </pre>
         *
         * <code>repeated WXWBPoint pointList = 7;</code>
         */
        @Override
        public int getPointListCount() {
            return pointList_.size();
        }

        /**
         * <pre>
         *点集合
         * </pre>
         *
         * <code>repeated WXWBPoint pointList = 7;</code>
         */
        @Override
        public WXWBPoint getPointList(int index) {
            // Throws IndexOutOfBoundsException for an index outside 0 to getPointListCount() - 1.
            return pointList_.get(index);
        }

        /**
         * <pre>
         *点集合
         * </pre>
         *
         * <code>repeated WXWBPoint pointList = 7;</code>
         */
        public WXWBPointOrBuilder getPointListOrBuilder(
                int index) {
            return pointList_.get(index);
        }

        /**
         * The list may be the shared empty list or a frozen one. It is copied once, and later
         * changes go to the copy.
         */
        private void ensurePointListIsMutable() {
            com.google.protobuf.Internal.ProtobufList<WXWBPoint> tmp =
                    pointList_;
            if (!tmp.isModifiable()) {
                pointList_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * <pre>
         *点集合
         * </pre>
         *
         * <code>repeated WXWBPoint pointList = 7;</code>
         */
        private void setPointList(
                int index, WXWBPoint value) {
            // Null entries are rejected so the writer never meets a null point.
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePointListIsMutable();
            pointList_.set(index, value);
        }

        /**
         * <pre>
         *点集合
         * </pre>
         *
         * <code>repeated WXWBPoint pointList = 7;</code>
         */
        private void setPointList(
                int index, WXWBPoint.Builder builderForValue) {
            // No separate null check. A null builder fails at build(). The point is copied out of
            // the builder, so later changes to that builder do not reach the list.
            ensurePointListIsMutable();
            pointList_.set(index, builderForValue.build());
        }

        /**
         * <pre>
         *点集合
         * </pre>
         *
         * <code>repeated WXWBPoint pointList = 7;</code>
         */
        private void addPointList(WXWBPoint value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePointListIsMutable();
            pointList_.add(value);
        }

        /**
         * <pre>
         *点集合
         * </pre>
         *
         * <code>repeated WXWBPoint pointList = 7;</code>
         */
        private void addPointList(
                int index, WXWBPoint value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePointListIsMutable();
            pointList_.add(index, value);
        }

        /**
         * <pre>
         *点集合
         * </pre>
         *
         * <code>repeated WXWBPoint pointList = 7;</code>
         */
        private void addPointList(
                WXWBPoint.Builder builderForValue) {
            ensurePointListIsMutable();
            pointList_.add(builderForValue.build());
        }

        /**
         * <pre>
         *点集合
         * </pre>
         *
         * <code>repeated WXWBPoint pointList = 7;</code>
         */
        private void addPointList(
                int index, WXWBPoint.Builder builderForValue) {
            ensurePointListIsMutable();
            pointList_.add(index, builderForValue.build());
        }

        /**
         * <pre>
         *点集合
         * </pre>
         *
         * <code>repeated WXWBPoint pointList = 7;</code>
         */
        private void addAllPointList(
                Iterable<? extends WXWBPoint> values) {
            // Makes the list mutable first, then appends values in iteration order after the
            // existing points.
            ensurePointListIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, pointList_);
        }

        /**
         * <pre>
         *点集合
         * </pre>
         *
         * <code>repeated WXWBPoint pointList = 7;</code>
         */
        private void clearPointList() {
            // Swaps in the shared empty list instead of clearing in place, so a list returned
            // earlier is not emptied.
            pointList_ = emptyProtobufList();
        }

        /**
         * <pre>
         *点集合
         * </pre>
         *
         * <code>repeated WXWBPoint pointList = 7;</code>
         */
        private void removePointList(int index) {
            // Later points shift down by one. An index outside the list throws.
            ensurePointListIsMutable();
            pointList_.remove(index);
        }

        public static final int WIDTH_FIELD_NUMBER = 8;
        private int width_;

        /**
         * <pre>
         *画布宽度
         * </pre>
         *
         * <code>int32 width = 8;</code>
         *
         * @return The width.
         */
        @Override
        public int getWidth() {
            return width_;
        }

        /**
         * <pre>
         *画布宽度
         * </pre>
         *
         * <code>int32 width = 8;</code>
         *
         * @param value
         *            The width to set.
         */
        private void setWidth(int value) {

            width_ = value;
        }

        /**
         * <pre>
         *画布宽度
         * </pre>
         *
         * <code>int32 width = 8;</code>
         */
        private void clearWidth() {

            width_ = 0;
        }

        public static final int HEIGHT_FIELD_NUMBER = 9;
        private int height_;

        /**
         * <pre>
         *画布高度
         * </pre>
         *
         * <code>int32 height = 9;</code>
         *
         * @return The height.
         */
        @Override
        public int getHeight() {
            return height_;
        }

        /**
         * <pre>
         *画布高度
         * </pre>
         *
         * <code>int32 height = 9;</code>
         *
         * @param value
         *            The height to set.
         */
        private void setHeight(int value) {

            height_ = value;
        }

        /**
         * <pre>
         *画布高度
         * </pre>
         *
         * <code>int32 height = 9;</code>
         */
        private void clearHeight() {

            height_ = 0;
        }

        public static final int STATUS_FIELD_NUMBER = 10;
        private int status_;

        /**
         * <pre>
         *点集合状态
         * </pre>
         *
         * <code>WXWBPointAction status = 10;</code>
         *
         * @return The enum numeric value on the wire for status.
         */
        @Override
        public int getStatusValue() {
            return status_;
        }

        /**
         * <pre>
         *点集合状态
         * </pre>
         *
         * <code>WXWBPointAction status = 10;</code>
         *
         * @return The status.
         */
        @Override
        public WXWBPointAction getStatus() {
            // Unknown numbers read as UNRECOGNIZED. getStatusValue keeps the raw value.
            WXWBPointAction result = WXWBPointAction.forNumber(status_);
            return result == null ? WXWBPointAction.UNRECOGNIZED : result;
        }

        /**
         * <pre>
         *点集合状态
         * </pre>
         *
         * <code>WXWBPointAction status = 10;</code>
         *
         * @param value
         *            The enum numeric value on the wire for status to set.
         */
        private void setStatusValue(int value) {
            status_ = value;
        }

        /**
         * <pre>
         *点集合状态
         * </pre>
         *
         * <code>WXWBPointAction status = 10;</code>
         *
         * @param value
         *            The status to set.
         */
        private void setStatus(WXWBPointAction value) {
            if (value == null) {
                throw new NullPointerException();
            }
            status_ = value.getNumber();
        }

        /**
         * <pre>
         *点集合状态
         * </pre>
         *
         * <code>WXWBPointAction status = 10;</code>
         */
        private void clearStatus() {

            status_ = 0;
        }

        public static final int MSGID_FIELD_NUMBER = 11;
        private int msgId_;

        /**
         * <pre>
         *消息id
         * </pre>
         *
         * <code>int32 msgId = 11;</code>
         *
         * @return The msgId.
         */
        @Override
        public int getMsgId() {
            return msgId_;
        }

        /**
         * <pre>
         *消息id
         * </pre>
         *
         * <code>int32 msgId = 11;</code>
         *
         * @param value
         *            The msgId to set.
         */
        private void setMsgId(int value) {

            msgId_ = value;
        }

        /**
         * <pre>
         *消息id
         * </pre>
         *
         * <code>int32 msgId = 11;</code>
         */
        private void clearMsgId() {

            msgId_ = 0;
        }

        public static final int KEYNAME_FIELD_NUMBER = 12;
        private String keyName_;

        /**
         * <pre>
         *键名
         * </pre>
         *
         * <code>string keyName = 12;</code>
         *
         * @return The keyName.
         */
        @Override
        public String getKeyName() {
            return keyName_;
        }

        /**
         * <pre>
         *键名
         * </pre>
         *
         * <code>string keyName = 12;</code>
         *
         * @return The bytes for keyName.
         */
        @Override
        public com.google.protobuf.ByteString getKeyNameBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(keyName_);
        }

        /**
         * <pre>
         *键名
         * </pre>
         *
         * <code>string keyName = 12;</code>
         *
         * @param value The keyName to set.
         */
        private void setKeyName(
                String value) {
            // Null is rejected to keep keyName_ non-null for the isEmpty checks.
            if (value == null) {
                throw new NullPointerException();
            }

            keyName_ = value;
        }

        /**
         * <pre>
         *键名
         * </pre>
         *
         * <code>string keyName = 12;</code>
         */
        private void clearKeyName() {

            keyName_ = getDefaultInstance().getKeyName();
        }

        /**
         * <pre>
         *键名
         * </pre>
         *
         * <code>string keyName = 12;</code>
         *
         * @param value The bytes for keyName to set.
         */
        private void setKeyNameBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8 before decoding them.
            checkByteStringIsUtf8(value);
            keyName_ = value.toStringUtf8();

        }

        /**
         * Field number 14 is on the wire. Changing it would break decoding of data already sent.
         */
        public static final int DATACREATETIMESTAMP_FIELD_NUMBER = 14;
        /**
         * Holds a uint64. Values above Long.MAX_VALUE appear negative in Java.
         */
        private long dataCreateTimestamp_;

        /**
         * <pre>
         *数据创建时间戳
         * </pre>
         *
         * <code>uint64 dataCreateTimestamp = 14;</code>
         *
         * @return The dataCreateTimestamp.
         */
        @Override
        public long getDataCreateTimestamp() {
            return dataCreateTimestamp_;
        }

        /**
         * <pre>
         *数据创建时间戳
         * </pre>
         *
         * <code>uint64 dataCreateTimestamp = 14;</code>
         *
         * @param value
         *            The dataCreateTimestamp to set.
         */
        private void setDataCreateTimestamp(long value) {

            dataCreateTimestamp_ = value;
        }

        /**
         * <pre>
         *数据创建时间戳
         * </pre>
         *
         * <code>uint64 dataCreateTimestamp = 14;</code>
         */
        private void clearDataCreateTimestamp() {

            dataCreateTimestamp_ = 0L;
        }

        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Type Recover has number 0, so a Recover packet carries no field 1 on the wire. The
            // reader sees it only by the field's absence.
            if (this.type_ != WXWBMessageType.WXWBMessageTypeRecover.getNumber()) {
                output.writeEnum(1, this.type_);
            }
            if (!this.userId_.isEmpty()) {
                output.writeString(2, getUserId());
            }
            if (!this.courseId_.isEmpty()) {
                output.writeString(3, getCourseId());
            }
            if (!this.pageId_.isEmpty()) {
                output.writeString(4, getPageId());
            }
            if (this.lineIndex_ != 0) {
                output.writeInt32(5, this.lineIndex_);
            }
            if (this.graphicsType_ != WXTPointType.WXWBPointTypePen.getNumber()) {
                output.writeEnum(6, this.graphicsType_);
            }
            // Each point is written as a separate field-7 record, in list order. An empty list
            // writes nothing.
            for (int i = 0; i < pointList_.size(); i++) {
                output.writeMessage(7, pointList_.get(i));
            }
            if (this.width_ != 0) {
                output.writeInt32(8, this.width_);
            }
            if (this.height_ != 0) {
                output.writeInt32(9, this.height_);
            }
            if (this.status_ != WXWBPointAction.WXWBPointActionStart.getNumber()) {
                output.writeEnum(10, this.status_);
            }
            if (this.msgId_ != 0) {
                output.writeInt32(11, this.msgId_);
            }
            if (!this.keyName_.isEmpty()) {
                output.writeString(12, getKeyName());
            }
            // uint64 kept in a Java long. Values above Long.MAX_VALUE read back negative in Java
            // but are written as the unsigned 64-bit value.
            if (this.dataCreateTimestamp_ != 0L) {
                output.writeUInt64(14, this.dataCreateTimestamp_);
            }
        }

        /**
         * Must mirror writeTo field for field. Strings count their UTF-8 length plus a length
         * prefix, so a non-ASCII character counts more than once.
         */
        @Override
        public int getSerializedSize() {
            // -1 means not yet computed. The cache is never reset here, so a packet must not
            // change after its size has been asked for. That is the reason for copyOnWrite in
            // every Builder setter.
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (this.type_ != WXWBMessageType.WXWBMessageTypeRecover.getNumber()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(1, this.type_);
            }
            if (!this.userId_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(2, getUserId());
            }
            if (!this.courseId_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(3, getCourseId());
            }
            if (!this.pageId_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(4, getPageId());
            }
            if (this.lineIndex_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(5, this.lineIndex_);
            }
            if (this.graphicsType_ != WXTPointType.WXWBPointTypePen.getNumber()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(6, this.graphicsType_);
            }
            // computeMessageSize counts each point's own size plus its tag and length prefix.
            // Example: a 7-byte point adds 1 tag byte, 1 length byte and 7 body bytes, 9 in all.
            for (int i = 0; i < pointList_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(7, pointList_.get(i));
            }
            if (this.width_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(8, this.width_);
            }
            if (this.height_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(9, this.height_);
            }
            if (this.status_ != WXWBPointAction.WXWBPointActionStart.getNumber()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(10, this.status_);
            }
            if (this.msgId_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(11, this.msgId_);
            }
            if (!this.keyName_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(12, getKeyName());
            }
            if (this.dataCreateTimestamp_ != 0L) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt64Size(14, this.dataCreateTimestamp_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Empty input yields a packet with every field at its default and no points. Malformed
         * input or invalid UTF-8 in a string throws InvalidProtocolBufferException.
         */
        public static WXWBTCPPacketData parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static WXWBTCPPacketData parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WXWBTCPPacketData parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static WXWBTCPPacketData parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static WXWBTCPPacketData parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static WXWBTCPPacketData parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then one packet, so packets can be streamed back to
         * back. At end of stream it returns null.
         */
        public static WXWBTCPPacketData parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static WXWBTCPPacketData parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WXWBTCPPacketData parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static WXWBTCPPacketData parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(WXWBTCPPacketData prototype) {
            // Merge rules apply: nonzero scalars and non-empty strings of prototype are copied,
            // and its points are appended to the empty default list.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * <pre>
         *封包结构体
         * </pre>
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        WXWBTCPPacketData, Builder> implements
                WXWBTCPPacketDataOrBuilder {
            private Builder() {
                // Starts on the shared default instance. Mutators switch to a private copy through
                // copyOnWrite.
                super(DEFAULT_INSTANCE);
            }

            /**
             * <pre>
             *数据类型 数据，取消，修复
             * </pre>
             *
             * <code>WXWBMessageType type = 1;</code>
             *
             * @return The enum numeric value on the wire for type.
             */
            @Override
            public int getTypeValue() {
                return instance.getTypeValue();
            }

            /**
             * <pre>
             *数据类型 数据，取消，修复
             * </pre>
             *
             * <code>WXWBMessageType type = 1;</code>
             *
             * @param value
             *            The enum numeric value on the wire for type to set.
             * @return This builder for chaining.
             */
            public Builder setTypeValue(int value) {
                // As in every Builder mutator, copyOnWrite runs first, so a packet already
                // returned by build() is never changed.
                copyOnWrite();
                instance.setTypeValue(value);
                return this;
            }

            /**
             * <pre>
             *数据类型 数据，取消，修复
             * </pre>
             *
             * <code>WXWBMessageType type = 1;</code>
             *
             * @return The type.
             */
            @Override
            public WXWBMessageType getType() {
                return instance.getType();
            }

            /**
             * <pre>
             *数据类型 数据，取消，修复
             * </pre>
             *
             * <code>WXWBMessageType type = 1;</code>
             *
             * @param value The type to set.
             * @return This builder for chaining.
             */
            public Builder setType(WXWBMessageType value) {
                copyOnWrite();
                instance.setType(value);
                return this;
            }

            /**
             * <pre>
             *数据类型 数据，取消，修复
             * </pre>
             *
             * <code>WXWBMessageType type = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearType() {
                copyOnWrite();
                instance.clearType();
                return this;
            }

            /**
             * <pre>
             *发送消息的用户id
             * </pre>
             *
             * <code>string userId = 2;</code>
             *
             * @return The userId.
             */
            @Override
            public String getUserId() {
                return instance.getUserId();
            }

            /**
             * <pre>
             *发送消息的用户id
             * </pre>
             *
             * <code>string userId = 2;</code>
             *
             * @return The bytes for userId.
             */
            @Override
            public com.google.protobuf.ByteString
            getUserIdBytes() {
                return instance.getUserIdBytes();
            }

            /**
             * <pre>
             *发送消息的用户id
             * </pre>
             *
             * <code>string userId = 2;</code>
             *
             * @param value The userId to set.
             * @return This builder for chaining.
             */
            public Builder setUserId(
                    String value) {
                copyOnWrite();
                instance.setUserId(value);
                return this;
            }

            /**
             * <pre>
             *发送消息的用户id
             * </pre>
             *
             * <code>string userId = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearUserId() {
                copyOnWrite();
                instance.clearUserId();
                return this;
            }

            /**
             * <pre>
             *发送消息的用户id
             * </pre>
             *
             * <code>string userId = 2;</code>
             *
             * @param value
             *            The bytes for userId to set.
             * @return This builder for chaining.
             */
            public Builder setUserIdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setUserIdBytes(value);
                return this;
            }

            /**
             * <pre>
             *课件id
             * </pre>
             *
             * <code>string courseId = 3;</code>
             *
             * @return The courseId.
             */
            @Override
            public String getCourseId() {
                return instance.getCourseId();
            }

            /**
             * <pre>
             *课件id
             * </pre>
             *
             * <code>string courseId = 3;</code>
             *
             * @return The bytes for courseId.
             */
            @Override
            public com.google.protobuf.ByteString
            getCourseIdBytes() {
                return instance.getCourseIdBytes();
            }

            /**
             * <pre>
             *课件id
             * </pre>
             *
             * <code>string courseId = 3;</code>
             *
             * @param value The courseId to set.
             * @return This builder for chaining.
             */
            public Builder setCourseId(
                    String value) {
                copyOnWrite();
                instance.setCourseId(value);
                return this;
            }

            /**
             * <pre>
             *课件id
             * </pre>
             *
             * <code>string courseId = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearCourseId() {
                copyOnWrite();
                instance.clearCourseId();
                return this;
            }

            /**
             * <pre>
             *课件id
             * </pre>
             *
             * <code>string courseId = 3;</code>
             *
             * @param value
             *            The bytes for courseId to set.
             * @return This builder for chaining.
             */
            public Builder setCourseIdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setCourseIdBytes(value);
                return this;
            }

            /**
             * <pre>
             *页码id
             * </pre>
             *
             * <code>string pageId = 4;</code>
             *
             * @return The pageId.
             */
            @Override
            public String getPageId() {
                return instance.getPageId();
            }

            /**
             * <pre>
             *页码id
             * </pre>
             *
             * <code>string pageId = 4;</code>
             *
             * @return The bytes for pageId.
             */
            @Override
            public com.google.protobuf.ByteString
            getPageIdBytes() {
                return instance.getPageIdBytes();
            }

            /**
             * <pre>
             *页码id
             * </pre>
             *
             * <code>string pageId = 4;</code>
             *
             * @param value The pageId to set.
             * @return This builder for chaining.
             */
            public Builder setPageId(
                    String value) {
                copyOnWrite();
                instance.setPageId(value);
                return this;
            }

            /**
             * <pre>
             *页码id
             * </pre>
             *
             * <code>string pageId = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearPageId() {
                copyOnWrite();
                instance.clearPageId();
                return this;
            }

            /**
             * <pre>
             *页码id
             * </pre>
             *
             * <code>string pageId = 4;</code>
             *
             * @param value
             *            The bytes for pageId to set.
             * @return This builder for chaining.
             */
            public Builder setPageIdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setPageIdBytes(value);
                return this;
            }

            /**
             * <pre>
             *该画笔类型画笔所处理的第几条线
             * </pre>
             *
             * <code>int32 lineIndex = 5;</code>
             *
             * @return The lineIndex.
             */
            @Override
            public int getLineIndex() {
                return instance.getLineIndex();
            }

            /**
             * <pre>
             *该画笔类型画笔所处理的第几条线
             * </pre>
             *
             * <code>int32 lineIndex = 5;</code>
             *
             * @param value
             *            The lineIndex to set.
             * @return This builder for chaining.
             */
            public Builder setLineIndex(int value) {
                copyOnWrite();
                instance.setLineIndex(value);
                return this;
            }

            /**
             * <pre>
             *该画笔类型画笔所处理的第几条线
             * </pre>
             *
             * <code>int32 lineIndex = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearLineIndex() {
                copyOnWrite();
                instance.clearLineIndex();
                return this;
            }

            /**
             * <pre>
             *画笔类型 画笔，板擦，线
             * </pre>
             *
             * <code>WXTPointType graphicsType = 6;</code>
             *
             * @return The enum numeric value on the wire for graphicsType.
             */
            @Override
            public int getGraphicsTypeValue() {
                return instance.getGraphicsTypeValue();
            }

            /**
             * <pre>
             *画笔类型 画笔，板擦，线
             * </pre>
             *
             * <code>WXTPointType graphicsType = 6;</code>
             *
             * @param value
             *            The enum numeric value on the wire for graphicsType to set.
             * @return This builder for chaining.
             */
            public Builder setGraphicsTypeValue(int value) {
                copyOnWrite();
                instance.setGraphicsTypeValue(value);
                return this;
            }

            /**
             * <pre>
             *画笔类型 画笔，板擦，线
             * </pre>
             *
             * <code>WXTPointType graphicsType = 6;</code>
             *
             * @return The graphicsType.
             */
            @Override
            public WXTPointType getGraphicsType() {
                return instance.getGraphicsType();
            }

            /**
             * <pre>
             *画笔类型 画笔，板擦，线
             * </pre>
             *
             * <code>WXTPointType graphicsType = 6;</code>
             *
             * @param value The graphicsType to set.
             * @return This builder for chaining.
             */
            public Builder setGraphicsType(WXTPointType value) {
                copyOnWrite();
                instance.setGraphicsType(value);
                return this;
            }

            /**
             * <pre>
             *画笔类型 画笔，板擦，线
             * </pre>
             *
             * <code>WXTPointType graphicsType = 6;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearGraphicsType() {
                copyOnWrite();
                instance.clearGraphicsType();
                return this;
            }

            /**
             * <pre>
             *点集合
             * </pre>
             *
             * <code>repeated WXWBPoint pointList = 7;</code>
             */
            @Override
            public java.util.List<WXWBPoint> getPointListList() {
                // Wrapped so callers cannot add points around copyOnWrite. Changes must go through
                // the Builder methods.
                return java.util.Collections.unmodifiableList(
                        instance.getPointListList());
            }

            /**
             * <pre>
             *点集合
             * </pre>
             *
             * <code>repeated WXWBPoint pointList = 7;</code>
             */
            @Override
            public int getPointListCount() {
                return instance.getPointListCount();
            }

            /**
             * <pre>
             *点集合
             * </pre>
             *
             * <code>repeated WXWBPoint pointList = 7;</code>
             */
            @Override
            public WXWBPoint getPointList(int index) {
                return instance.getPointList(index);
            }

            /**
             * <pre>
             *点集合
             * </pre>
             *
             * <code>repeated WXWBPoint pointList = 7;</code>
             */
            public Builder setPointList(
                    int index, WXWBPoint value) {
                copyOnWrite();
                instance.setPointList(index, value);
                return this;
            }

            /**
             * <pre>
             *点集合
             * </pre>
             *
             * <code>repeated WXWBPoint pointList = 7;</code>
             */
            public Builder setPointList(
                    int index, WXWBPoint.Builder builderForValue) {
                copyOnWrite();
                instance.setPointList(index, builderForValue);
                return this;
            }

            /**
             * <pre>
             *点集合
             * </pre>
             *
             * <code>repeated WXWBPoint pointList = 7;</code>
             */
            public Builder addPointList(WXWBPoint value) {
                copyOnWrite();
                instance.addPointList(value);
                return this;
            }

            /**
             * <pre>
             *点集合
             * </pre>
             *
             * <code>repeated WXWBPoint pointList = 7;</code>
             */
            public Builder addPointList(
                    int index, WXWBPoint value) {
                copyOnWrite();
                instance.addPointList(index, value);
                return this;
            }

            /**
             * <pre>
             *点集合
             * </pre>
             *
             * <code>repeated WXWBPoint pointList = 7;</code>
             */
            public Builder addPointList(
                    WXWBPoint.Builder builderForValue) {
                copyOnWrite();
                instance.addPointList(builderForValue);
                return this;
            }

            /**
             * <pre>
             *点集合
             * </pre>
             *
             * <code>repeated WXWBPoint pointList = 7;</code>
             */
            public Builder addPointList(
                    int index, WXWBPoint.Builder builderForValue) {
                copyOnWrite();
                instance.addPointList(index, builderForValue);
                return this;
            }

            /**
             * <pre>
             *点集合
             * </pre>
             *
             * <code>repeated WXWBPoint pointList = 7;</code>
             */
            public Builder addAllPointList(
                    Iterable<? extends WXWBPoint> values) {
                copyOnWrite();
                instance.addAllPointList(values);
                return this;
            }

            /**
             * <pre>
             *点集合
             * </pre>
             *
             * <code>repeated WXWBPoint pointList = 7;</code>
             */
            public Builder clearPointList() {
                copyOnWrite();
                instance.clearPointList();
                return this;
            }

            /**
             * <pre>
             *点集合
             * </pre>
             *
             * <code>repeated WXWBPoint pointList = 7;</code>
             */
            public Builder removePointList(int index) {
                copyOnWrite();
                instance.removePointList(index);
                return this;
            }

            /**
             * <pre>
             *画布宽度
             * </pre>
             *
             * <code>int32 width = 8;</code>
             *
             * @return The width.
             */
            @Override
            public int getWidth() {
                return instance.getWidth();
            }

            /**
             * <pre>
             *画布宽度
             * </pre>
             *
             * <code>int32 width = 8;</code>
             *
             * @param value
             *            The width to set.
             * @return This builder for chaining.
             */
            public Builder setWidth(int value) {
                copyOnWrite();
                instance.setWidth(value);
                return this;
            }

            /**
             * <pre>
             *画布宽度
             * </pre>
             *
             * <code>int32 width = 8;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearWidth() {
                copyOnWrite();
                instance.clearWidth();
                return this;
            }

            /**
             * <pre>
             *画布高度
             * </pre>
             *
             * <code>int32 height = 9;</code>
             *
             * @return The height.
             */
            @Override
            public int getHeight() {
                return instance.getHeight();
            }

            /**
             * <pre>
             *画布高度
             * </pre>
             *
             * <code>int32 height = 9;</code>
             *
             * @param value
             *            The height to set.
             * @return This builder for chaining.
             */
            public Builder setHeight(int value) {
                copyOnWrite();
                instance.setHeight(value);
                return this;
            }

            /**
             * <pre>
             *画布高度
             * </pre>
             *
             * <code>int32 height = 9;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearHeight() {
                copyOnWrite();
                instance.clearHeight();
                return this;
            }

            /**
             * <pre>
             *点集合状态
             * </pre>
             *
             * <code>WXWBPointAction status = 10;</code>
             *
             * @return The enum numeric value on the wire for status.
             */
            @Override
            public int getStatusValue() {
                return instance.getStatusValue();
            }

            /**
             * <pre>
             *点集合状态
             * </pre>
             *
             * <code>WXWBPointAction status = 10;</code>
             *
             * @param value
             *            The enum numeric value on the wire for status to set.
             * @return This builder for chaining.
             */
            public Builder setStatusValue(int value) {
                copyOnWrite();
                instance.setStatusValue(value);
                return this;
            }

            /**
             * <pre>
             *点集合状态
             * </pre>
             *
             * <code>WXWBPointAction status = 10;</code>
             *
             * @return The status.
             */
            @Override
            public WXWBPointAction getStatus() {
                return instance.getStatus();
            }

            /**
             * <pre>
             *点集合状态
             * </pre>
             *
             * <code>WXWBPointAction status = 10;</code>
             *
             * @param value The status to set.
             * @return This builder for chaining.
             */
            public Builder setStatus(WXWBPointAction value) {
                copyOnWrite();
                instance.setStatus(value);
                return this;
            }

            /**
             * <pre>
             *点集合状态
             * </pre>
             *
             * <code>WXWBPointAction status = 10;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearStatus() {
                copyOnWrite();
                instance.clearStatus();
                return this;
            }

            /**
             * <pre>
             *消息id
             * </pre>
             *
             * <code>int32 msgId = 11;</code>
             *
             * @return The msgId.
             */
            @Override
            public int getMsgId() {
                return instance.getMsgId();
            }

            /**
             * <pre>
             *消息id
             * </pre>
             *
             * <code>int32 msgId = 11;</code>
             *
             * @param value
             *            The msgId to set.
             * @return This builder for chaining.
             */
            public Builder setMsgId(int value) {
                copyOnWrite();
                instance.setMsgId(value);
                return this;
            }

            /**
             * <pre>
             *消息id
             * </pre>
             *
             * <code>int32 msgId = 11;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearMsgId() {
                copyOnWrite();
                instance.clearMsgId();
                return this;
            }

            /**
             * <pre>
             *键名
             * </pre>
             *
             * <code>string keyName = 12;</code>
             *
             * @return The keyName.
             */
            @Override
            public String getKeyName() {
                return instance.getKeyName();
            }

            /**
             * <pre>
             *键名
             * </pre>
             *
             * <code>string keyName = 12;</code>
             *
             * @return The bytes for keyName.
             */
            @Override
            public com.google.protobuf.ByteString
            getKeyNameBytes() {
                return instance.getKeyNameBytes();
            }

            /**
             * <pre>
             *键名
             * </pre>
             *
             * <code>string keyName = 12;</code>
             *
             * @param value The keyName to set.
             * @return This builder for chaining.
             */
            public Builder setKeyName(
                    String value) {
                copyOnWrite();
                instance.setKeyName(value);
                return this;
            }

            /**
             * <pre>
             *键名
             * </pre>
             *
             * <code>string keyName = 12;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearKeyName() {
                copyOnWrite();
                instance.clearKeyName();
                return this;
            }

            /**
             * <pre>
             *键名
             * </pre>
             *
             * <code>string keyName = 12;</code>
             *
             * @param value
             *            The bytes for keyName to set.
             * @return This builder for chaining.
             */
            public Builder setKeyNameBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setKeyNameBytes(value);
                return this;
            }

            /**
             * <pre>
             *数据创建时间戳
             * </pre>
             *
             * <code>uint64 dataCreateTimestamp = 14;</code>
             *
             * @return The dataCreateTimestamp.
             */
            @Override
            public long getDataCreateTimestamp() {
                return instance.getDataCreateTimestamp();
            }

            /**
             * <pre>
             *数据创建时间戳
             * </pre>
             *
             * <code>uint64 dataCreateTimestamp = 14;</code>
             *
             * @param value
             *            The dataCreateTimestamp to set.
             * @return This builder for chaining.
             */
            public Builder setDataCreateTimestamp(long value) {
                copyOnWrite();
                instance.setDataCreateTimestamp(value);
                return this;
            }

            /**
             * <pre>
             *数据创建时间戳
             * </pre>
             *
             * <code>uint64 dataCreateTimestamp = 14;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearDataCreateTimestamp() {
                copyOnWrite();
                instance.clearDataCreateTimestamp();
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new WXWBTCPPacketData();
                }
                // A non-null result marks the packet as initialized. No field here is required, so
                // this holds for every packet.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the point list so a built packet, and the shared default instance,
                    // cannot be changed through the list that getPointListList hands out.
                    pointList_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor =
                            (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                    WXWBTCPPacketData other = (WXWBTCPPacketData) arg1;
                    // Same merge rule as in WXWBPoint: zero or empty in other never overwrites
                    // this packet's value. So a Recover type (0) or an empty userId in other
                    // cannot clear a set value.
                    type_ = visitor.visitInt(type_ != 0, type_,
                            other.type_ != 0, other.type_);
                    userId_ = visitor.visitString(!userId_.isEmpty(), userId_,
                            !other.userId_.isEmpty(), other.userId_);
                    courseId_ = visitor.visitString(!courseId_.isEmpty(), courseId_,
                            !other.courseId_.isEmpty(), other.courseId_);
                    pageId_ = visitor.visitString(!pageId_.isEmpty(), pageId_,
                            !other.pageId_.isEmpty(), other.pageId_);
                    lineIndex_ = visitor.visitInt(lineIndex_ != 0, lineIndex_,
                            other.lineIndex_ != 0, other.lineIndex_);
                    graphicsType_ = visitor.visitInt(graphicsType_ != 0, graphicsType_,
                            other.graphicsType_ != 0, other.graphicsType_);
                    // Under the merge visitor, other's points are appended after this packet's
                    // points, not swapped in.
                    pointList_ = visitor.visitList(pointList_, other.pointList_);
                    width_ = visitor.visitInt(width_ != 0, width_,
                            other.width_ != 0, other.width_);
                    height_ = visitor.visitInt(height_ != 0, height_,
                            other.height_ != 0, other.height_);
                    status_ = visitor.visitInt(status_ != 0, status_,
                            other.status_ != 0, other.status_);
                    msgId_ = visitor.visitInt(msgId_ != 0, msgId_,
                            other.msgId_ != 0, other.msgId_);
                    keyName_ = visitor.visitString(!keyName_.isEmpty(), keyName_,
                            !other.keyName_.isEmpty(), other.keyName_);
                    dataCreateTimestamp_ = visitor.visitLong(dataCreateTimestamp_ != 0L, dataCreateTimestamp_,
                            other.dataCreateTimestamp_ != 0L, other.dataCreateTimestamp_);
                    // Only a merge carries over other's bits. Other visitors leave this packet's
                    // bits as they are.
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Parses into this instance with the same fall-through as WXWBPoint. The parsed
                // data is in this, and the returned value is the default instance.
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                            (com.google.protobuf.ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            // Same tag rule as in WXWBPoint, field times 8 plus wire type. 18, 26,
                            // 34 and 98 are the strings of fields 2, 3, 4 and 12
                            // (length-delimited, wire type 2). 58 is one nested point of field 7
                            // (7*8+2). 112 is field 14 as a varint (14*8). No case carries field
                            // number 13, so such tags go to default and are skipped.
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    type_ = input.readEnum();
                                    break;
                                case 18:
                                    // Input that is not valid UTF-8 fails the whole parse here,
                                    // through the catch below, rather than yielding a string with
                                    // replacement characters.
                                    userId_ = input.readStringRequireUtf8();
                                    break;
                                case 26:
                                    courseId_ = input.readStringRequireUtf8();
                                    break;
                                case 34:
                                    pageId_ = input.readStringRequireUtf8();
                                    break;
                                case 40:
                                    lineIndex_ = input.readInt32();
                                    break;
                                case 48:
                                    graphicsType_ = input.readEnum();
                                    break;
                                case 58:
                                    // pointList_ may still be the shared empty list or a list
                                    // frozen by MAKE_IMMUTABLE. It has to be copied before the
                                    // first add, or add would throw.
                                    if (!pointList_.isModifiable()) {
                                        pointList_ =
                                                com.google.protobuf.GeneratedMessageLite.mutableCopy(pointList_);
                                    }
                                    // Each field-7 record adds exactly one point, in arrival
                                    // order. Parsing into a packet that already holds points
                                    // appends to them instead of replacing them.
                                    pointList_.add(input.readMessage(WXWBPoint.parser(), extensionRegistry));
                                    break;
                                case 64:
                                    width_ = input.readInt32();
                                    break;
                                case 72:
                                    height_ = input.readInt32();
                                    break;
                                case 80:
                                    status_ = input.readEnum();
                                    break;
                                case 88:
                                    msgId_ = input.readInt32();
                                    break;
                                case 98:
                                    keyName_ = input.readStringRequireUtf8();
                                    break;
                                case 112:
                                    dataCreateTimestamp_ = input.readUInt64();
                                    break;
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Wrapped unchecked because this method cannot throw checked exceptions.
                        // The partially filled packet stays reachable through
                        // getUnfinishedMessage.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(e.getMessage())
                                        .setUnfinishedMessage(this));
                    }
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Same lazy double-checked creation as in WXWBPoint. PARSER must stay volatile
                    // for it to be correct.
                    com.google.protobuf.Parser<WXWBTCPPacketData> parser = PARSER;
                    if (parser == null) {
                        synchronized (WXWBTCPPacketData.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<WXWBTCPPacketData>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final WXWBTCPPacketData DEFAULT_INSTANCE;

        static {
            // Frozen right away, which also freezes its empty point list. The instance is shared
            // by every Builder and by the parser.
            DEFAULT_INSTANCE = new WXWBTCPPacketData();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static WXWBTCPPacketData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * volatile so the lazily created parser is published correctly to every thread.
         */
        private static volatile com.google.protobuf.Parser<WXWBTCPPacketData> PARSER;

        public static com.google.protobuf.Parser<WXWBTCPPacketData> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
