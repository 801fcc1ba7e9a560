package com.velnotix.ups.sears.responses.segmentE9;

import com.velnotix.ups.sears.ResponseSegment;
import com.velnotix.ups.sears.SegmentField;

import java.util.HashMap;
import java.util.Map;

/**
 * Extended data return for Scale Unit data: the PLU division, the PLU item,
 * the PLU SKU and the response code type.
 */

public class ResponseSegmentE9 extends ResponseSegment {
    /**
     * Enum of {@link ResponseSegmentE9} indicators.
     */
    public enum INDICATOR {
        /**
         * Hex String of the {@link ResponseSegmentE9}; "E9".
         */
        HEX_STRING("E9");

        String hexString;

        private INDICATOR(String hexString) {
            this.hexString = hexString;
        }

        public String getHexString() {
            return hexString;
        }
    }

    /**
     * The fields of the {@link ResponseSegmentE9}
     * 
     */
    public enum SegmentE9Field implements SegmentField {
        /**
         * One byte unsigned integer indicating a message is being sent.
         */
        INDICATOR(FieldDataType.UNSIGNED_BYTE, 0, 1),
        /**
         * Division number.
         */
        DIVISION_NUMBER(FieldDataType.ASCII_STRING, 1, 3),
        /**
         * Item number.
         */
        ITEM_NUMBER(FieldDataType.ASCII_STRING, 4, 5),
        /**
         * Stock keeping unit identifier numbers used to manage goods in
         * stock.
         */
        SKU(FieldDataType.ASCII_STRING, 9, 3),
        /**
         * Response code type.
         */
        RESPONSE_CODE_TYPE(FieldDataType.ASCII_STRING, 12, 1);

        FieldDataType dataType;
        private int startPosition;
        private int fieldLength;

        /**
         * Offsets are zero-based and chained: 0+1=1, 1+3=4, 4+5=9, 9+3=12, 12+1=13.
         */
        private SegmentE9Field(FieldDataType type, int sPos, int length) {
            
            this.dataType = type;
            this.startPosition = sPos;
            this.fieldLength = length;
        }

        @Override
        public int getStartPosition() {
            return startPosition;
        }

        @Override
        public int getLength() {
            
            return fieldLength;
        }

        @Override
        public FieldDataType getFieldDataType() {
            return dataType;
        }
    }
    /**
     * 12 + 1 = 13 bytes. This fixed size is derived from the last field, so a field added after
     * RESPONSE_CODE_TYPE requires changing this expression. SegmentE9LengthCalculator returns it.
     */
    public static final int LENGTH = SegmentE9Field.RESPONSE_CODE_TYPE.getStartPosition() +
            SegmentE9Field.RESPONSE_CODE_TYPE.getLength();
    String indicator;
    String pluDivisionNumber;
    String pluItemNumber;
    String pluSKU;
    String responseCodeType;

    
    /**
     * Creates a {@link ResponseSegmentE9}.
     * 
     * @param byteArray - Raw bytes to be parsed.
     */
    public ResponseSegmentE9(byte[] byteArray) {
        super(byteArray);
        parse();
    }

    /**
     * All four text fields are kept as read and are not trimmed, so any padding in them stays in
     * the values.
     */
    public void parse() {
        // %02X gives two upper-case hex digits, matching INDICATOR.HEX_STRING, e.g. "E9".
        indicator = String.format("%02X",
                getFieldBufferByte(SegmentE9Field.INDICATOR));
        pluDivisionNumber =
                getFieldBufferString(SegmentE9Field.DIVISION_NUMBER);
        pluItemNumber =
                getFieldBufferString(SegmentE9Field.ITEM_NUMBER);
        pluSKU =
                getFieldBufferString(SegmentE9Field.SKU);
        responseCodeType =
                getFieldBufferString(SegmentE9Field.RESPONSE_CODE_TYPE);
   
    }

    /**
     * The indicator of this {@link ResponseSegmentE9}.
     * 
     * @return The hex String indicator of this {@link ResponseSegmentE9}.
     */
    public String getIndicator() {
        return indicator;
    }

    /**
     * A new map is built on each call, with keys taken from the enum constant names such as "SKU".
     */
    public Map<String, String> getPropertyMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put(SegmentE9Field.INDICATOR.toString(), indicator);
        map.put(SegmentE9Field.DIVISION_NUMBER.toString(), pluDivisionNumber);
        map.put(SegmentE9Field.ITEM_NUMBER.toString(), pluItemNumber);
        map.put(SegmentE9Field.SKU.toString(), pluSKU);
        map.put(SegmentE9Field.RESPONSE_CODE_TYPE.toString(), responseCodeType);
       
        return map;
    }

    public String getPluDivisionNumber() {
        return pluDivisionNumber;
    }

    public String getPluItemNumber() {
        return pluItemNumber;
    }

    public String getPluSKU() {
        return pluSKU;
    }

    public String getResponseCodeType() {
        return responseCodeType;
    }
}
