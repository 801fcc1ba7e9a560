package com.velnotix.ups.sears.responses.segmentEA;

import com.velnotix.ups.sears.ResponseSegment;
import com.velnotix.ups.sears.SegmentField;

import java.util.HashMap;
import java.util.Map;

/**
 * Response segment reporting an error, with an error type and a message.
 * 
 */
public class ResponseSegmentEA extends ResponseSegment {
    /**
     * Enum of {@link ResponseSegmentEA} indicators.
     */
    public enum INDICATOR {
        /**
         * Hex String of the {@link ResponseSegmentEA}; "EA".
         */
        HEX_STRING("EA");

        String hexString;

        private INDICATOR(String hexString) {
            this.hexString = hexString;
        }

        public String getHexString() {
            return hexString;
        }
    }

    /**
     * The fields of the {@link ResponseSegmentEA}.
     * 
     */
    public enum SegmentEAField implements SegmentField {
        /**
         * The hex indicator.
         */
        INDICATOR(FieldDataType.UNSIGNED_BYTE, 0, 1),
        /**
         * Type of error that occurred.
         */
        ERROR_TYPE(FieldDataType.ASCII_CHAR, 1, 1),
        /**
         * Message describing the error.
         */
        MESSAGE(FieldDataType.ASCII_VAR_STRING, 2, 15);

        FieldDataType dataType;
        private int startPosition;
        private int fieldLength;

        /**
         * MESSAGE is declared with length 15 but is typed ASCII_VAR_STRING and read with the
         * variable-string accessor from offset 2.
         */
        private SegmentEAField(FieldDataType type, int sPos,
                int length) {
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
     * Not derived from the fields, unlike other segments; SegmentEALengthCalculator sizes this
     * segment from the remaining buffer instead.
     */
    public static final int LENGTH = 0;




    String indicator;
    String errorType;
    String errorMessage;

    /**
     * Creates a {@link ResponseSegmentEA}.
     * 
     * @param byteArray - Raw bytes to be parsed.
     */
    public ResponseSegmentEA(byte[] byteArray) {
        super(byteArray);
        parse();
    }

    
    public void parse() {

        // %02X gives two upper-case hex digits, matching INDICATOR.HEX_STRING, e.g. "EA".
        indicator = String.format("%02X",
                getFieldBufferByte(SegmentEAField.INDICATOR));
        // ERROR_TYPE is a single ASCII_CHAR but is stored as a one-character String.
        errorType = getFieldBufferString(SegmentEAField.ERROR_TYPE);
        errorMessage = getFieldBufferVariableString(SegmentEAField.MESSAGE);
      
    }

    /**
     * The indicator of this {@link ResponseSegmentEA}.
     * 
     * @return The hex String indicator of this {@link ResponseSegmentEA}.
     */
    public String getIndicator() {
        return indicator;
    }

    /**
     * The type of error that occurred.
     * 
     * @return The type of error that occurred.
     */
    public String getErrorType() {
        return errorType;
    }

    /**
     * The message that describes the error.
     * 
     * @return The message that describes the error.
     */
    public String getErrorMessage() {
        return errorMessage;
    }

  

    /**
     * A new map is built on each call, keyed by the enum constant names.
     */
    public Map<String, String> getPropertyMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put(SegmentEAField.INDICATOR.toString(), indicator);
        map.put(SegmentEAField.ERROR_TYPE.toString(), errorType);
        map.put(SegmentEAField.MESSAGE.toString(), errorMessage);
        return map;
    }

  
}
