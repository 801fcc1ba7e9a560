package com.velnotix.ups.sears.responses.segmentE3;

import com.velnotix.ups.sears.ResponseSegment;
import com.velnotix.ups.sears.SegmentField;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Response segment carrying a chunk of an XML file.
 * 
 */
public class ResponseSegmentE3 extends ResponseSegment {
    /**
     * Enum of {@link ResponseSegmentE3} indicators.
     */
    public enum INDICATOR {
        /**
         * Hex String of the {@link ResponseSegmentE3}; "E3".
         */
        HEX_STRING("E3");

        String hexString;

        private INDICATOR(String hexString) {
            this.hexString = hexString;
        }

        public String getHexString() {
            return hexString;
        }
    }

    /**
     * The fields of the {@link ResponseSegmentE3}
     * 
     */
    public enum SegmentE3Field implements SegmentField {
        /**
         * One byte unsigned integer indicating a message is being sent.
         */
        INDICATOR(FieldDataType.UNSIGNED_BYTE, 0, 1),
        /**
         * Name of the file being sent.
         */
        FILE_NAME(FieldDataType.ASCII_STRING, 1, 12),
        /**
         * Length of the text being sent.
         */
        FILE_LENGTH(FieldDataType.ASCII_STRING, 13, 4),
        /**
         * Sequence number of the text being sent.
         */
        SEQUENCE_NUMBER(FieldDataType.ASCII_STRING, 17, 1),
        /**
         * Whether or not the text being sent is the end of the text.
         */
        LAST_INDICATOR(FieldDataType.ASCII_STRING, 18, 1),
        /**
         * XML text being sent; runs to the end of the segment.
         */
        FILE_TEXT(FieldDataType.ASCII_STRING, 19, -1);

        FieldDataType dataType;
        private int startPosition;
        private int fieldLength;

        /**
         * Offsets are zero-based and each field starts where the previous one ends: 0+1=1,
         * 1+12=13, 13+4=17, 17+1=18, 18+1=19.
         */
        private SegmentE3Field(FieldDataType type, int sPos, int length) {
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
     * The invariable length of this segment. All fields excluding
     * {@link SegmentE3Field#FILE_TEXT}.
     */
    public static final int INVARIANT_LENGTH = SegmentE3Field.LAST_INDICATOR.getStartPosition() +
            SegmentE3Field.LAST_INDICATOR.getLength();
    /**
     * Set only by parse(), which the constructor always calls, so after construction none is left
     * unset by this class.
     */
    String indicator;
    String fileName;
    int fileLength;
    String sequenceNumber;
    String lastIndicator;
    String fileText;

    /**
     * Creates a {@link ResponseSegmentE3}.
     * 
     * @param byteArray - Raw bytes to be parsed.
     */
    public ResponseSegmentE3(byte[] byteArray) {
        super(byteArray);
        parse();
    }

    /**
     * The constructor calls this; calling it again re-reads every field from the same bytes.
     */
    public void parse() {
        // %02X prints two upper-case hex digits, the same form as INDICATOR.HEX_STRING, e.g. "E3".
        indicator = String.format("%02X",
                getFieldBufferByte(SegmentE3Field.INDICATOR));
        // The 12-byte name is trimmed so padding is dropped; StringUtils.trim returns null for
        // null input.
        fileName = StringUtils.trim(
                getFieldBufferString(SegmentE3Field.FILE_NAME));
        // These are the four bytes at offset 13 that SegmentE3LengthCalculator reads to size the
        // whole segment.
        fileLength = getFieldBufferInt(SegmentE3Field.FILE_LENGTH);
        // Sequence number and last indicator stay one-character strings and are not trimmed,
        // unlike the file name.
        sequenceNumber =
                getFieldBufferString(SegmentE3Field.SEQUENCE_NUMBER);
        lastIndicator = getFieldBufferString(SegmentE3Field.LAST_INDICATOR);
        // FILE_TEXT has length -1, so it is read with the variable-string accessor from offset 19
        // to the end of the segment.
        fileText = getFieldBufferVariableString(SegmentE3Field.FILE_TEXT);
    }

    /**
     * The indicator of this {@link ResponseSegmentE3}.
     * 
     * @return The hex String indicator of this {@link ResponseSegmentE3}.
     */
    public String getIndicator() {
        return indicator;
    }

    /**
     * Returns the file name of the XML text being sent.
     * 
     * @return File name of the XML text being sent.
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * Returns the total length of the XML text being sent.
     * 
     * @return Total length of the XML text being sent.
     */
    public int getFileLength() {
        return fileLength;
    }

    /**
     * The sequence number of the XML response being sent, if this response is
     * broken up into multiple segments, then the sequence number will describe
     * the response's resulting position in the overall stream.
     * 
     * @return The sequence number of this XML response being sent.
     */
    public String getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * Returns the 'last indicator' in this segment. This will describe whether
     * or not this is the last chunk of the message being received.
     * 
     * @return The last indicator.
     */
    public String getLastIndicator() {
        return lastIndicator;
    }

    /**
     * The XML text.
     * 
     * @return The XML text.
     */
    public String getFileText() {
        return fileText;
    }

    /**
     * Returns a Map with field name keys and values taken from the segment.
     * 
     * @return Map with field name keys and values taken from the segment.
     */
    public Map<String, String> getPropertyMap() {
        // A new map is built on each call, with keys taken from the enum constant names such as
        // "FILE_NAME"; fileLength is turned back into text.
        Map<String, String> map = new HashMap<String, String>();
        map.put(SegmentE3Field.INDICATOR.toString(), indicator);
        map.put(SegmentE3Field.FILE_NAME.toString(), fileName);
        map.put(SegmentE3Field.FILE_LENGTH.toString(), Integer.toString(fileLength));
        map.put(SegmentE3Field.SEQUENCE_NUMBER.toString(), sequenceNumber);
        map.put(SegmentE3Field.LAST_INDICATOR.toString(), lastIndicator);
        map.put(SegmentE3Field.FILE_TEXT.toString(), fileText);
        return map;
    }

}
