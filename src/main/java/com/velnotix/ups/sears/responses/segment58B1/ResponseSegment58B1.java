package com.velnotix.ups.sears.responses.segment58B1;

import com.velnotix.ups.sears.ResponseSegment;
import com.velnotix.ups.sears.SegmentField;

import java.util.HashMap;
import java.util.Map;

/**
 * The UPS Sears Segment 58B1. Miscellaneous segment. Carries information on
 * installer lead time, installation cut-off time and a long item description.
 */
public class ResponseSegment58B1 extends ResponseSegment {

    /**
     * Represents an enum of UPS indicators for Segment 58B1.
     */
    public enum INDICATOR {
        HEX_STRING("58B1");

        /**
         * Hex string representation of the UPS indicator.
         */
        String hexString;

        /**
         * Constructor for indicator enum value.
         * 
         * @param hexString
         *            Hex string representation of a UPS indicator.
         */
        private INDICATOR(String hexString) {
            this.hexString = hexString;
        }

        /**
         * Gets the hex string representation of a UPS indicator.
         * 
         * @return the hex indicator.
         */
        public String getHexString() {
            return hexString;
        }

    }

    /**
     * Represents the segment 58B1 indicator.
     */
    String indicator;

    /**
     * Installer Lead Time.
     */
    String installerLeadTime;

    /**
     * Installation Cut-Off Time.
     */
    String installationCutOffTime;

    /**
     * Long Item Description.
     */
    String longItemDescription;

    /**
     * Enumeration of the Segment 58B1 UPS response fields and their starting
     * position.
     */
    public enum Segment58B1Field implements SegmentField {
        /**
         * Offsets are contiguous from the segment start. The 182-byte description fills everything
         * after the 8-byte header.
         */
        INDICATOR(FieldDataType.UNSIGNED_BYTE, 0, 2), //
        INSTALLER_LEAD_TIME(FieldDataType.ASCII_STRING, 2, 2), //
        INSTALLATION_CUT_OFF_TIME(FieldDataType.ASCII_STRING, 4, 4), //
        LONG_ITEM_DESC(FieldDataType.ASCII_STRING, 8, 182); //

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
        private Segment58B1Field(FieldDataType type, int start, int length) {
            dataType = type;
            startPosition = start;
            fieldLength = length;
        }

        public int getStartPosition() {
            return startPosition;
        }

        public int getLength() {
            return fieldLength;
        }

        public FieldDataType getFieldDataType() {
            return dataType;
        }
    }

    /**
     * Creates a segment 58B1 and immediately parses the byte Array.
     * 
     * @param byteArray
     *            Byte Array.
     */
    public ResponseSegment58B1(byte[] byteArray) {
        super(byteArray);
        parse();
    }

    /**
     * Each field is read by its own absolute offset, so the order of these reads does not matter.
     */
    public void parse() {

        byte[] indicatorBytes = super.getFieldBufferBytes(Segment58B1Field.INDICATOR);
        // Formats the two raw bytes as four uppercase hex digits, so 0x58 and 0xB1 give "58B1",
        // which matches INDICATOR.HEX_STRING.
        this.indicator = String.format("%02X%02X", indicatorBytes[0], indicatorBytes[1]);

        this.installerLeadTime = super.getFieldBufferString(Segment58B1Field.INSTALLER_LEAD_TIME);
        this.installationCutOffTime = super.getFieldBufferString(Segment58B1Field.INSTALLATION_CUT_OFF_TIME);
        // Unlike the 48B1 description, this one is not trimmed.
        this.longItemDescription = super.getFieldBufferString(Segment58B1Field.LONG_ITEM_DESC);
    }

    /**
     * Gets the indicator.
     * 
     * @return the UPS indicator response data.
     */
    public String getIndicator() {
        return indicator;
    }

    public String getInstallerLeadTime() {
        return installerLeadTime;
    }

    public String getInstallationCutOffTime() {
        return installationCutOffTime;
    }

    public String getLongItemDescription() {
        return longItemDescription;
    }

    /**
     * Keys are the field enum constant names. Values come from the getters, so they match what
     * callers see.
     */
    public Map<String, String> getPropertyMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put(Segment58B1Field.INDICATOR.toString(), this.getIndicator());
        map.put(Segment58B1Field.INSTALLER_LEAD_TIME.toString(), this.getInstallerLeadTime());
        map.put(Segment58B1Field.INSTALLATION_CUT_OFF_TIME.toString(), this.getInstallationCutOffTime());
        map.put(Segment58B1Field.LONG_ITEM_DESC.toString(), this.getLongItemDescription());
        return map;
    }

    /**
     * Derived from the last field, so 8 + 182 = 190. If a field is added after LONG_ITEM_DESC,
     * this expression must point at the new last field.
     */
    public static final int LENGTH = Segment58B1Field.LONG_ITEM_DESC.getStartPosition()
            + Segment58B1Field.LONG_ITEM_DESC.getLength();

}
