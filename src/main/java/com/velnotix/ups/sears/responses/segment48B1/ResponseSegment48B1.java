package com.velnotix.ups.sears.responses.segment48B1;

import com.velnotix.ups.sears.ResponseSegment;
import com.velnotix.ups.sears.SegmentField;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * The UPS Sears Segment 48B1. POS Information segment.
 */
public class ResponseSegment48B1 extends ResponseSegment {

    /**
     * Length of 48B1 Response segment.
     */
    public static int LENGTH = 36;

    /**
     * Indicator.
     */
    String indicator;

    /**
     * Segment Level.
     */
    String segmentLevel;

    /**
     * POS Account Number.
     */
    String posAccountNumber;

    /**
     * POS Description.
     */
    String posDescription;

    /**
     * Fee Amount.
     */
    String feeAmount;

    /**
     * Item Denomination Quantity.
     */
    String itemDenominationQuantity;

    /**
     * Item Attribute Code.
     */
    String itemAttributeCode;

    /**
     * Represents an enum for the hex string indicator for Segment 48B1.
     */
    public enum INDICATOR {
        /**
         * Must match the string that parse builds from the first two bytes.
         */
        HEX_STRING("48B1");

        /**
         * Hex string representation.
         */
        String hexString;

        /**
         * Constructor for an indicator enum based on a hex string.
         * 
         * @param hexString
         *            UPS indicator.
         */
        private INDICATOR(String hexString) {
            this.hexString = hexString;
        }

        /**
         * Gets the hex string.
         * 
         * @return the hex string for a UPS indicator.
         */
        public String getHexString() {
            return hexString;
        }

    }

    /**
     * Enumeration of the Segment 48B1 UPS response fields and their starting
     * position.
     */
    public enum Segment48B1Field implements SegmentField {
        /**
         * Start positions are byte offsets from the start of the segment, and each field begins
         * where the previous one ends. The last field ends at 30 + 6 = 36, which is LENGTH.
         * Widening a field means moving every later start and updating LENGTH.
         */
        INDICATOR(FieldDataType.UNSIGNED_BYTE, 0, 2), //
        SEGMENT_LEVEL(FieldDataType.ASCII_STRING, 2, 2), //
        POS_ACCOUNT_NUMBER(FieldDataType.ASCII_STRING, 4, 6), //
        POS_DESCRIPTION(FieldDataType.ASCII_STRING, 10, 12), //
        FEE_AMOUNT(FieldDataType.ASCII_STRING, 22, 5), //
        ITEM_DEMONINATION_QUANTITY(FieldDataType.ASCII_STRING, 27, 3), //
        ITEM_ATTRIBUTE_CODE(FieldDataType.ASCII_STRING, 30, 6); //

        /**
         * Field data type.
         */
        FieldDataType dataType;

        /**
         * Field starting position.
         */
        private int startPosition;

        /**
         * Field length.
         */
        private int fieldLength;

        /**
         * Field constructor.
         * 
         * @param type
         *            Field data type.
         * @param start
         *            Field starting position.
         * @param length
         *            Field length.
         */
        private Segment48B1Field(FieldDataType type, int start, int length) {
            this.dataType = type;
            this.startPosition = start;
            this.fieldLength = length;
        }

        public int getStartPosition() {
            return this.startPosition;
        }

        public int getLength() {
            return this.fieldLength;
        }

        public FieldDataType getFieldDataType() {
            return dataType;
        }
    }

    /**
     * Creates a segment 48B1 and immediately parses the byte Array.
     * 
     * @param byteArray
     *            Byte array representing a UPS segment 48B1.
     */
    public ResponseSegment48B1(byte[] byteArray) {
        // The base class takes the bytes first, because parse reads every field through it.
        super(byteArray);
        parse();
    }

    /**
     * Parses the fields in a segment 48B1.
     */
    private void parse() {

        byte[] indicatorBytes = super.getFieldBufferBytes(Segment48B1Field.INDICATOR);
        // The two indicator bytes become four uppercase hex digits, so they can be compared with
        // INDICATOR.HEX_STRING. For example, bytes 0x48 and 0xB1 give "48B1". %02X prints a
        // negative byte as unsigned, so 0xB1 shows as "B1", not as a sign-extended value.
        this.indicator = String.format("%02X%02X", indicatorBytes[0], indicatorBytes[1]);
        this.segmentLevel = super.getFieldBufferString(Segment48B1Field.SEGMENT_LEVEL);
        this.posAccountNumber = super.getFieldBufferString(Segment48B1Field.POS_ACCOUNT_NUMBER);
        // Only the description is trimmed, and StringUtils.trim returns null for null input. The
        // other fields keep whatever padding the buffer holds.
        this.posDescription = StringUtils.trim(super.getFieldBufferString(Segment48B1Field.POS_DESCRIPTION));
        this.feeAmount = super.getFieldBufferString(Segment48B1Field.FEE_AMOUNT);
        this.itemDenominationQuantity = super.getFieldBufferString(Segment48B1Field.ITEM_DEMONINATION_QUANTITY);
        this.itemAttributeCode = super.getFieldBufferString(Segment48B1Field.ITEM_ATTRIBUTE_CODE);

    }

    public String getIndicator() {
        return indicator;
    }

    /**
     * Keys are the field enum constant names, such as "FEE_AMOUNT". Values are the parsed strings
     * as stored.
     */
    public Map<String, String> getPropertyMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put(Segment48B1Field.INDICATOR.toString(), this.indicator);
        map.put(Segment48B1Field.SEGMENT_LEVEL.toString(), this.segmentLevel);
        map.put(Segment48B1Field.POS_ACCOUNT_NUMBER.toString(), this.posAccountNumber);
        map.put(Segment48B1Field.POS_DESCRIPTION.toString(), this.posDescription);
        map.put(Segment48B1Field.FEE_AMOUNT.toString(), this.feeAmount);
        map.put(Segment48B1Field.ITEM_DEMONINATION_QUANTITY.toString(), this.itemDenominationQuantity);
        map.put(Segment48B1Field.ITEM_ATTRIBUTE_CODE.toString(), this.itemAttributeCode);

        return map;
    }

    public String getSegmentLevel() {
        return segmentLevel;
    }

    public String getPosAccountNumber() {
        return posAccountNumber;
    }

    public String getPosDescription() {
        return posDescription;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public String getItemDenominationQuantity() {
        return itemDenominationQuantity;
    }

    public String getItemAttributeCode() {
        return itemAttributeCode;
    }

}
