/*
 * Decodes one response segment from a byte array into a fixed run of ASCII fields, four Y/N flags
 * held as booleans, and a trailing list of receipt promo lines whose count sits in a one-byte
 * digit at offset 108. The constructor hands the bytes to ResponseSegment, then parse reads each
 * field through the base-class helpers at the offsets set in Segment60B1Field.
 * Segment60B1LengthCalculator sizes the segment from the same enum, as 109 + 40 × count, so
 * offsets changed here change the computed length too. getPropertyMap flattens every parsed value
 * into strings keyed by the enum constant names.
 */
package com.velnotix.ups.sears.responses.segment60B1;

import com.velnotix.ups.sears.ResponseSegment;
import com.velnotix.ups.sears.SegmentField;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResponseSegment60B1 extends ResponseSegment {

    /**
     * Length of 60B1 Response segment. The actual length is variable and is
     * computed by the segment length calculator.
     */
    public static final int LENGTH = 0;

    /**
     * Represents an enum of UPS indicators for Segment 60B1.
     */
    public enum INDICATOR {
        /**
         * parse formats the first two bytes as uppercase hex, so bytes 0x60 and 0xB1 yield "60B1",
         * which is the form of the string held here.
         */
        HEX_STRING("60B1");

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
     * Enumeration of the Segment 60B1 UPS response fields and their starting
     * position.
     */
    public enum Segment60B1Field implements SegmentField {
        /**
         * Each entry is type, start offset and byte length; fields from OFFER_TYPE through
         * RECEIPT_PROMO_DESC_LINES sit back to back, each start equal to the previous start plus
         * its length (for example 48 + 30 = 78), with the fixed part ending at byte 109.
         */
        INDICATOR(FieldDataType.UNSIGNED_BYTE, 0, 2), //
        SEGMENT_LEVEL(FieldDataType.ASCII_STRING, 2, 2), //
        OFFER_TYPE(FieldDataType.ASCII_STRING, 4, 1), //
        OFFER_ID(FieldDataType.ASCII_STRING, 5, 10), //
        FINANCIAL_CODE(FieldDataType.ASCII_STRING, 15, 10), //
        THRESHOLD_DOLLAR_AMT(FieldDataType.ASCII_STRING, 25, 5), //
        /**
         * The four flag fields are one byte each; parse turns only "Y" or "y" into true, and any
         * other byte, including a space, into false.
         */
        ASSOCIATE_DISCOUNT_FLAG(FieldDataType.ASCII_CHAR, 30, 1), //
        MISC_REDUCTIONS_FLAG(FieldDataType.ASCII_CHAR, 31, 1), //
        INSTANT_REBATE_FLAG(FieldDataType.ASCII_CHAR, 32, 1), //
        MAIL_IN_REBATE_FLAG(FieldDataType.ASCII_CHAR, 33, 1), //
        DELAYED_BILLING_END_DT_INTERVAL(FieldDataType.ASCII_STRING, 34, 4), //
        DELAYED_BILLING_END_DT_DATE(FieldDataType.ASCII_STRING, 38, 10), //
        REGISTER_PROMO_DESC_LINE1(FieldDataType.ASCII_STRING, 48, 30), //
        REGISTER_PROMO_DESC_LINE2(FieldDataType.ASCII_STRING, 78, 30), //
        /**
         * Holds one ASCII digit, not a binary value: parse and the length calculator both run it
         * through Integer.parseInt, so the count ranges 0 to 9 and a non-digit byte throws
         * NumberFormatException.
         */
        NUM_RECEIPT_PROMO_DESC_LINES(FieldDataType.UNSIGNED_INT, 108, 1), //
        /**
         * Here the length is the size of one line, not of the whole field; the segment carries
         * count × 40 bytes from offset 109, so three lines end at 109 + 120 = 229.
         */
        RECEIPT_PROMO_DESC_LINES(FieldDataType.ARRAY_STRING, 109, 40); //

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
        private Segment60B1Field(FieldDataType type, int start, int length) {
            dataType = type;
            startPosition = start;
            fieldLength = length;
        }

        /**
         * Offsets are relative to the start of the segment, not to the enclosing buffer; the
         * length calculator adds them to the buffer's current position.
         */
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
     * Represents the segment indicator.
     */
    String indicator;

    /**
     * Segment Level.
     */
    String segmentLevel;
    
    /**
     * Offer Type.
     */
    String offerType;

    /**
     * Offer ID.
     */
    String offerId;

    /**
     * Financial Code.
     */
    String financialCode;

    /**
     * Threshold Dollars Amount.
     */
    String thresholdDollarAmount;

    /**
     * Associate Discount Flag.
     */
    boolean isAssociateDiscount;

    /**
     * Miscellaneous Reductions Flag.
     */
    boolean isMiscReductionsFlag;

    /**
     * Instant Rebate Flag.
     */
    boolean isInstantRebate;

    /**
     * Mail-In Rebate Flag.
     */
    boolean isMailInRebate;

    /**
     * Delayed Billing End Date Interval.
     */
    String delayedBillingEndDateInterval;

    /**
     * Delayed Billing End Date.
     */
    String delayedBillingEndDate;

    /**
     * Register Promo Description Area - Line 1.
     */
    String registerPromoDescriptionLine1;

    /**
     * Register Promo Description Area - Line 2.
     */
    String registerPromoDescriptionLine2;

    /**
     * Number of Receipt Promo Description Lines.
     */
    int numberOfReceiptPromoDescriptionLines;

    /**
     * Receipt Promo Description Lines.
     */
    List<String> receiptPromoDescriptionLines;

    /**
     * Creates a segment 60B1 and immediately parses the byte Array.
     * 
     * @param byteArray
     *            Byte Array.
     */
    public ResponseSegment60B1(byte[] byteArray) {
        super(byteArray);
        parse();
    }

    /**
     * Runs once from the constructor; calling it again re-reads every field from the same bytes
     * and replaces the stored values.
     */
    public void parse() {

        byte[] indicatorBytes = super.getFieldBufferBytes(Segment60B1Field.INDICATOR);
        // %02X on a byte prints its unsigned value, so a byte such as 0xB1 comes out as "B1"
        // rather than a negative number, giving a four-character indicator.
        this.indicator = String.format("%02X%02X", indicatorBytes[0], indicatorBytes[1]);
        this.segmentLevel = super.getFieldBufferString(Segment60B1Field.SEGMENT_LEVEL);
        this.offerType = super.getFieldBufferString(Segment60B1Field.OFFER_TYPE);
        this.offerId = super.getFieldBufferString(Segment60B1Field.OFFER_ID);
        this.financialCode = super.getFieldBufferString(Segment60B1Field.FINANCIAL_CODE);
        this.thresholdDollarAmount = super.getFieldBufferString(Segment60B1Field.THRESHOLD_DOLLAR_AMT);
        // Comparing against the "Y" literal means a null or empty result from the buffer gives
        // false instead of throwing.
        this.isAssociateDiscount = "Y".equalsIgnoreCase(super.getFieldBufferString(Segment60B1Field.ASSOCIATE_DISCOUNT_FLAG));
        this.isMiscReductionsFlag = "Y".equalsIgnoreCase(super.getFieldBufferString(Segment60B1Field.MISC_REDUCTIONS_FLAG));
        this.isInstantRebate = "Y".equalsIgnoreCase(super.getFieldBufferString(Segment60B1Field.INSTANT_REBATE_FLAG));
        this.isMailInRebate = "Y".equalsIgnoreCase(super.getFieldBufferString(Segment60B1Field.MAIL_IN_REBATE_FLAG));
        this.delayedBillingEndDateInterval = super.getFieldBufferString(Segment60B1Field.DELAYED_BILLING_END_DT_INTERVAL);
        this.delayedBillingEndDate = super.getFieldBufferString(Segment60B1Field.DELAYED_BILLING_END_DT_DATE);
        this.registerPromoDescriptionLine1 = super.getFieldBufferString(Segment60B1Field.REGISTER_PROMO_DESC_LINE1);
        this.registerPromoDescriptionLine2 = super.getFieldBufferString(Segment60B1Field.REGISTER_PROMO_DESC_LINE2);
        // This must run before the next statement, which reads the count back through
        // getNumberReceiptPromoDescLines; with the order swapped the list would be fetched with
        // the default count of 0.
        this.numberOfReceiptPromoDescriptionLines = Integer.parseInt(super.getFieldBufferString(Segment60B1Field.NUM_RECEIPT_PROMO_DESC_LINES));
        // The base class is given the per-line field definition and the parsed count, so a count
        // of 2 asks for two 40-byte lines starting at offset 109.
        this.receiptPromoDescriptionLines = super.getFieldBufferArrayList(Segment60B1Field.RECEIPT_PROMO_DESC_LINES,
                this.getNumberReceiptPromoDescLines());

    }

    /**
     * Gets the indicator.
     * 
     * @return the UPS indicator response data.
     */
    public String getIndicator() {
        return indicator;
    }

    public String getSegmentLevel() {
        return segmentLevel;
    }

    public String getOfferType() {
        return offerType;
    }

    /**
     * Returns the offerId field; the getter spells it ID, and getPropertyMap calls it under the
     * OFFER_ID key.
     */
    public String getOfferID() {
        return offerId;
    }

    public String getFinancialCode() {
        return financialCode;
    }

    /**
     * Returns the raw five-character amount text as received; no numeric conversion or trimming is
     * done here.
     */
    public String getThresholdDollars() {
        return thresholdDollarAmount;
    }

    public boolean isAssociateDiscount() {
        return isAssociateDiscount;
    }

    public boolean isMiscReductionsFlag() {
        return isMiscReductionsFlag;
    }

    public boolean isInstantRebateFlag() {
        return isInstantRebate;
    }

    public boolean isMailInRebateFlag() {
        return isMailInRebate;
    }

    public String getDelayedBillingEndDateInterval() {
        return delayedBillingEndDateInterval;
    }

    public String getDelayedBillingEndDate() {
        return delayedBillingEndDate;
    }

    public String getRegisterPromoDescLine1() {
        return registerPromoDescriptionLine1;
    }

    public String getRegisterPromoDescLine2() {
        return registerPromoDescriptionLine2;
    }

    /**
     * Returns the count parsed from the segment's digit byte, which parse also uses to size the
     * receipt line list.
     */
    public int getNumberReceiptPromoDescLines() {
        return numberOfReceiptPromoDescriptionLines;
    }

    public List<String> getReceiptPromoDescLines() {
        return receiptPromoDescriptionLines;
    }

    /**
     * Keys come from the enum constants' toString, which for these constants is the constant name
     * such as "OFFER_ID"; a new field needs both a parse step and an entry here.
     */
    public Map<String, String> getPropertyMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put(Segment60B1Field.INDICATOR.toString(), this.getIndicator());
        map.put(Segment60B1Field.SEGMENT_LEVEL.toString(), this.getSegmentLevel());
        map.put(Segment60B1Field.OFFER_TYPE.toString(), this.getOfferType());
        map.put(Segment60B1Field.OFFER_ID.toString(), this.getOfferID());
        map.put(Segment60B1Field.FINANCIAL_CODE.toString(), this.getFinancialCode());
        map.put(Segment60B1Field.THRESHOLD_DOLLAR_AMT.toString(), this.getThresholdDollars());
        // Flags are stored as "true" or "false", not the original Y/N bytes, so the map cannot
        // tell "N" from any other non-Y value.
        map.put(Segment60B1Field.ASSOCIATE_DISCOUNT_FLAG.toString(), Boolean.toString(this.isAssociateDiscount()));
        map.put(Segment60B1Field.MISC_REDUCTIONS_FLAG.toString(), Boolean.toString(this.isMiscReductionsFlag()));
        map.put(Segment60B1Field.INSTANT_REBATE_FLAG.toString(), Boolean.toString(this.isInstantRebateFlag()));
        map.put(Segment60B1Field.MAIL_IN_REBATE_FLAG.toString(), Boolean.toString(this.isMailInRebateFlag()));
        map.put(Segment60B1Field.DELAYED_BILLING_END_DT_INTERVAL.toString(), this.getDelayedBillingEndDateInterval());
        map.put(Segment60B1Field.DELAYED_BILLING_END_DT_DATE.toString(), this.getDelayedBillingEndDate());
        map.put(Segment60B1Field.REGISTER_PROMO_DESC_LINE1.toString(), this.getRegisterPromoDescLine1());
        map.put(Segment60B1Field.REGISTER_PROMO_DESC_LINE2.toString(), this.getRegisterPromoDescLine2());
        // The count is written back as decimal text, so a count of 3 appears as "3".
        map.put(Segment60B1Field.NUM_RECEIPT_PROMO_DESC_LINES.toString(), Integer.toString(this.getNumberReceiptPromoDescLines()));
        // The list is flattened with List.toString, so two lines appear as "[first, second]" and
        // line boundaries are only recoverable if no line contains ", ".
        map.put(Segment60B1Field.RECEIPT_PROMO_DESC_LINES.toString(), this.getReceiptPromoDescLines().toString());
        return map;
    }

}
