/*
 * Decodes one fixed-layout 40BA line item tax response segment from raw bytes into typed fields
 * when the object is constructed. The Segment40BAField table gives each field's offset, width and
 * type. parse reads each slice through the inherited buffer helpers and converts it: the indicator
 * to hex text, the length and percentages to ints, the status letter to a TaxCodeStatus and the
 * single-character flags to booleans. The getters expose the parsed values, and getPropertyMap
 * turns them back into strings keyed by field name. LENGTH, derived from the last field, is the
 * size the companion length calculator reports.
 */
package com.velnotix.ups.sears.responses.segment40BA;

import com.velnotix.ups.sears.ResponseSegment;
import com.velnotix.ups.sears.SegmentField;

import java.util.HashMap;
import java.util.Map;

/**
 * Response segment with result field data - line item tax response data.
 * Segment ID x40BA
 */

public class ResponseSegment40BA extends ResponseSegment {

    /**
     * Holds the hex text that parse builds from the segment's first two bytes for this segment
     * type.
     */
    public enum INDICATOR {
        HEX_STRING("40BA");

        String hexString;

        INDICATOR(String hexString) {
            this.hexString = hexString;
        }

        public String getHexString() {
            return hexString;
        }
    }

    /**
     * Enum to represent the tax status code of an item
     */
    public enum TaxCodeStatus {
        /**
         * Constants are matched by their one-character code; the blank code is also the fallback
         * in getStatusByString.
         */
        SPECIAL_ITEM("S"),
        SPECIAL_TAXWARE_ITEM("T"),
        NON_SPECIAL_ITEM(" ");


        String status;

        TaxCodeStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Compares each code ignoring case and falls back to NON_SPECIAL_ITEM when none matches.
         * So "t" gives SPECIAL_TAXWARE_ITEM, while "X" or null gives NON_SPECIAL_ITEM, and the
         * method never returns null.
         */
        public static TaxCodeStatus getStatusByString(String itemCode) {
            TaxCodeStatus status = NON_SPECIAL_ITEM;
            for (TaxCodeStatus taxCode : TaxCodeStatus.values()) {
                if (taxCode.getStatus().equalsIgnoreCase(itemCode)) {
                    status = taxCode;
                    break;
                }
            }
            return status;
        }
    }

    /**
     * Byte layout of the segment, with offsets counted from the segment's first byte, indicator
     * included. The fields are contiguous: each start equals the previous start plus its length,
     * so SEGMENT_LENGTH at 2 for 3 bytes ends where SEGMENT_LEVEL starts at 5. Changing one width
     * means shifting every later start, and it also changes LENGTH.
     */
    public enum Segment40BAField implements SegmentField {
        INDICATOR(FieldDataType.UNSIGNED_BYTE, 0, 2),
        SEGMENT_LENGTH(FieldDataType.ASCII_STRING, 2, 3),
        SEGMENT_LEVEL(FieldDataType.ASCII_STRING, 5, 2),
        TAX_STATUS_CODE(FieldDataType.ASCII_CHAR, 7, 1),
        FILL_FLOOR_ELGIBILE(FieldDataType.ASCII_CHAR, 8, 1),
        SKU991_ELIGIBLE(FieldDataType.ASCII_CHAR, 9, 1),
        UNUSED(FieldDataType.ASCII_CHAR, 10, 1),
        EXCEPTIONAL_VALUE_ITEM(FieldDataType.ASCII_CHAR, 11, 1),
        PA_REPLACEMENT_ELIGIBLE(FieldDataType.ASCII_CHAR, 12, 1),
        SIGNAL_ITEM(FieldDataType.ASCII_CHAR, 13, 1),
        RESTOCKING_FEE_ELIGIBLE(FieldDataType.ASCII_CHAR, 14, 1),
        CANCELLATION_FEE_ELIGIBLE(FieldDataType.ASCII_CHAR, 15, 1),
        PREPAID_CARD_ITEM(FieldDataType.ASCII_CHAR, 16, 1),
        CONVERTER_BOX_ITEM(FieldDataType.ASCII_CHAR, 17, 1),
        IIAS_ELIGIBLE_ITEM(FieldDataType.ASCII_CHAR, 18, 1),
        ASSOCIATE_DISCOUNT_INELIGIBLE(FieldDataType.ASCII_CHAR, 19, 1),
        SUBSCRIPTION_PLAN_ELIGIBLE(FieldDataType.ASCII_CHAR, 20, 1),
        THIRD_PARTY_ITEM_EDWIN_WATTS(FieldDataType.ASCII_CHAR, 21, 1),
        ALPHALINE_ENTERTAINMENT_ITEM(FieldDataType.ASCII_CHAR, 22, 1),
        SYWR_REDEMPTION_EXCLUSION(FieldDataType.ASCII_CHAR, 23, 1),
        UNUSED2(FieldDataType.ASCII_STRING, 24, 3),
        RESTOCKING_FEE_PERCENT(FieldDataType.ASCII_STRING, 27, 2),
        CANCELLATION_FEE_PERCENT(FieldDataType.ASCII_STRING, 29, 2);

        /**
         * The SegmentField getters return these three values, which is how getFieldBufferBytes and
         * getFieldBufferString are told where each slice lies and how long it is.
         */
        FieldDataType dataType;
        private int startPosition;
        private int fieldLength;

        Segment40BAField(FieldDataType type, int start, int length) {
            this.dataType = type;
            this.startPosition = start;
            this.fieldLength = length;
        }

        @Override
        public int getStartPosition() {
            return this.startPosition;
        }

        @Override
        public int getLength() {
            return this.fieldLength;
        }

        @Override
        public FieldDataType getFieldDataType() {
            return this.dataType;
        }
    }

    // Field data
    String indicator;
    /**
     * Set only by parse and with no setters, so these fields always reflect the bytes passed to
     * the constructor.
     */
    int segmentLength;
    String segmentLevel;
    TaxCodeStatus taxStatusCode;
    boolean isFillFloorEligible;
    boolean isSku991Eligible;
    String unused;
    boolean isExceptionValueItem;
    /**
     * Unlike the flag fields around it, this field and prepaidCardItem keep the raw one-character
     * text rather than the result of a Y test.
     */
    String paReplacementEligible;
    boolean isSignalItem;
    boolean isRestockingFeeEligible;
    boolean isCancellationFeeEligible;
    String prepaidCardItem;
    boolean isConverterBoxItem;
    boolean isIIASEligibleItem;
    boolean isAssociateDiscountIneligible;
    boolean isSubscriptionPlanEligible;
    boolean isThirdPartyItemEdwinWatts;
    boolean isAlphaLineEntertainmentItem;
    boolean isSYWRRedemptionExclusion;
    String unused2;
    int restockingFeePercent;
    int cancellationFeePercent;

    /**
     * Length of the expected data fields
     */
    public static final int LENGTH = Segment40BAField.CANCELLATION_FEE_PERCENT.getStartPosition()
            + Segment40BAField.CANCELLATION_FEE_PERCENT.getLength();

    public ResponseSegment40BA(byte[] byteArray) {
        super(byteArray);
        // Because parsing runs in the constructor, a malformed numeric field throws
        // NumberFormatException and no instance is created.
        parse();
    }

    public void parse() {
        // Read as raw bytes rather than text because the indicator is two binary bytes rendered as
        // four hex digits.
        byte[] indicatorBytes = getFieldBufferBytes(Segment40BAField.INDICATOR);
        // %02X prints a byte's unsigned value, so 0x40 and 0xBA give "40BA" even though 0xBA is
        // negative as a Java byte.
        this.indicator = String.format("%02X%02X", indicatorBytes[0], indicatorBytes[1]);
        // parseInt accepts only an optional sign followed by digits, so a blank or space-padded
        // field throws; "031" gives 31.
        this.segmentLength = Integer.parseInt(getFieldBufferString(Segment40BAField.SEGMENT_LENGTH));
        this.segmentLevel = getFieldBufferString(Segment40BAField.SEGMENT_LEVEL);
        this.taxStatusCode = TaxCodeStatus.getStatusByString(getFieldBufferString(Segment40BAField.TAX_STATUS_CODE));
        // Each flag is true only for "Y" or "y"; "N", a space or any other character gives false.
        this.isFillFloorEligible = "Y".equalsIgnoreCase(getFieldBufferString(Segment40BAField.FILL_FLOOR_ELGIBILE));
        this.isSku991Eligible = "Y".equalsIgnoreCase(getFieldBufferString(Segment40BAField.SKU991_ELIGIBLE));
        // Unused areas are kept as text so that getPropertyMap can report them as read.
        this.unused = getFieldBufferString(Segment40BAField.UNUSED);
        this.isExceptionValueItem = "Y".equalsIgnoreCase(getFieldBufferString(Segment40BAField.EXCEPTIONAL_VALUE_ITEM));
        this.paReplacementEligible = getFieldBufferString(Segment40BAField.PA_REPLACEMENT_ELIGIBLE);
        this.isSignalItem = "Y".equalsIgnoreCase(getFieldBufferString(Segment40BAField.SIGNAL_ITEM));
        this.isRestockingFeeEligible = "Y".equalsIgnoreCase(getFieldBufferString(Segment40BAField.RESTOCKING_FEE_ELIGIBLE));
        this.isCancellationFeeEligible = "Y".equalsIgnoreCase(getFieldBufferString(Segment40BAField.CANCELLATION_FEE_ELIGIBLE));
        this.prepaidCardItem = getFieldBufferString(Segment40BAField.PREPAID_CARD_ITEM);
        this.isConverterBoxItem = "Y".equalsIgnoreCase(getFieldBufferString(Segment40BAField.CONVERTER_BOX_ITEM));
        this.isIIASEligibleItem = "Y".equalsIgnoreCase(getFieldBufferString(Segment40BAField.IIAS_ELIGIBLE_ITEM));
        this.isAssociateDiscountIneligible = "Y".equalsIgnoreCase(getFieldBufferString(Segment40BAField.ASSOCIATE_DISCOUNT_INELIGIBLE));
        this.isSubscriptionPlanEligible = "Y".equalsIgnoreCase(getFieldBufferString(Segment40BAField.SUBSCRIPTION_PLAN_ELIGIBLE));
        this.isThirdPartyItemEdwinWatts = "Y".equalsIgnoreCase(getFieldBufferString(Segment40BAField.THIRD_PARTY_ITEM_EDWIN_WATTS));
        this.isAlphaLineEntertainmentItem = "Y".equalsIgnoreCase(getFieldBufferString(Segment40BAField.ALPHALINE_ENTERTAINMENT_ITEM));
        this.isSYWRRedemptionExclusion = "Y".equalsIgnoreCase(getFieldBufferString(Segment40BAField.SYWR_REDEMPTION_EXCLUSION));
        this.unused2 = getFieldBufferString(Segment40BAField.UNUSED2);
        // The two-digit percentages follow the same parseInt rule as the segment length, so "15"
        // gives 15 and "  " throws.
        this.restockingFeePercent = Integer.parseInt(getFieldBufferString(Segment40BAField.RESTOCKING_FEE_PERCENT));
        this.cancellationFeePercent = Integer.parseInt(getFieldBufferString(Segment40BAField.CANCELLATION_FEE_PERCENT));
    }

    @Override
    public String getIndicator() {
        return this.indicator;
    }

    /**
     * This is the length declared inside the segment; nothing here checks it against LENGTH.
     */
    public int getSegmentLength() {
        return this.segmentLength;
    }

    public String getSegmentLevel() {
        return this.segmentLevel;
    }

    /**
     * Never null on a constructed instance, because getStatusByString always returns a constant.
     */
    public TaxCodeStatus getTaxCodeStatus() {
        return this.taxStatusCode;
    }

    public boolean isFillFloorEligible() {
        return this.isFillFloorEligible;
    }

    public boolean isSKU991Eligible() {
        return this.isSku991Eligible;
    }

    public String getUnused() {
        return this.unused;
    }

    public boolean isExceptionalValueItem() {
        return this.isExceptionValueItem;
    }

    public String getPAReplacementEligible() {
        return this.paReplacementEligible;
    }

    public boolean isSignalItem() {
        return this.isSignalItem;
    }

    public boolean isRestockingFeeElible() {
        return this.isRestockingFeeEligible;
    }

    public boolean isCancellationFeeEligible() {
        return this.isCancellationFeeEligible;
    }

    public String getPrePaidCardItem() {
        return this.prepaidCardItem;
    }

    public boolean isConverterBoxItem() {
        return this.isConverterBoxItem;
    }

    public boolean isIIASEligibleItem() {
        return this.isIIASEligibleItem;
    }

    public boolean isAssociateDiscountIneligible() {
        return this.isAssociateDiscountIneligible;
    }

    public boolean isSubscriptionPlanEligible() {
        return this.isSubscriptionPlanEligible;
    }

    public boolean isThirdPartyItemEdwinWatts() {
        return this.isThirdPartyItemEdwinWatts;
    }

    public boolean isAlphaLineEntertainment() {
        return this.isAlphaLineEntertainmentItem;
    }

    public boolean isSYWRRedemptionExclusion() {
        return this.isSYWRRedemptionExclusion;
    }

    public String getUnused2() {
        return this.unused2;
    }

    public int getRestockFeePercent() {
        return this.restockingFeePercent;
    }

    /**
     * Parses the field from the segment bytes on every call rather than returning the stored
     * cancellationFeePercent. Malformed text therefore throws here as well as in parse.
     */
    public int getCancellationFeePercent() {
        return Integer.parseInt(getFieldBufferString(Segment40BAField.CANCELLATION_FEE_PERCENT));
    }

    @Override
    public Map<String, String> getPropertyMap() {

        // Keys are the field constant names given by the enum's toString. A HashMap keeps no key
        // order.
        Map<String, String> map = new HashMap<>();
        map.put(Segment40BAField.INDICATOR.toString(), getIndicator());
        map.put(Segment40BAField.SEGMENT_LENGTH.toString(), Integer.toString(getSegmentLength()));
        map.put(Segment40BAField.SEGMENT_LEVEL.toString(), getSegmentLevel());
        // Writes back the status letter, so a code that matched no constant during parsing appears
        // here as a single space.
        map.put(Segment40BAField.TAX_STATUS_CODE.toString(), getTaxCodeStatus().getStatus());
        // Flags become "true" or "false", not the original Y/N characters.
        map.put(Segment40BAField.FILL_FLOOR_ELGIBILE.toString(), Boolean.toString(isFillFloorEligible()));
        map.put(Segment40BAField.SKU991_ELIGIBLE.toString(), Boolean.toString(isSKU991Eligible()));
        map.put(Segment40BAField.UNUSED.toString(), getUnused());
        map.put(Segment40BAField.EXCEPTIONAL_VALUE_ITEM.toString(), Boolean.toString(isExceptionalValueItem()));
        map.put(Segment40BAField.PA_REPLACEMENT_ELIGIBLE.toString(), getPAReplacementEligible());
        map.put(Segment40BAField.SIGNAL_ITEM.toString(), Boolean.toString(isSignalItem()));
        map.put(Segment40BAField.RESTOCKING_FEE_ELIGIBLE.toString(), Boolean.toString(isRestockingFeeElible()));
        map.put(Segment40BAField.CANCELLATION_FEE_ELIGIBLE.toString(), Boolean.toString(isCancellationFeeEligible()));
        map.put(Segment40BAField.PREPAID_CARD_ITEM.toString(), getPrePaidCardItem());
        map.put(Segment40BAField.CONVERTER_BOX_ITEM.toString(), Boolean.toString(isConverterBoxItem()));
        map.put(Segment40BAField.IIAS_ELIGIBLE_ITEM.toString(), Boolean.toString(isIIASEligibleItem()));
        map.put(Segment40BAField.ASSOCIATE_DISCOUNT_INELIGIBLE.toString(), Boolean.toString(isAssociateDiscountIneligible()));
        map.put(Segment40BAField.SUBSCRIPTION_PLAN_ELIGIBLE.toString(), Boolean.toString(isSubscriptionPlanEligible()));
        map.put(Segment40BAField.THIRD_PARTY_ITEM_EDWIN_WATTS.toString(), Boolean.toString(isThirdPartyItemEdwinWatts()));
        map.put(Segment40BAField.ALPHALINE_ENTERTAINMENT_ITEM.toString(), Boolean.toString(isAlphaLineEntertainment()));
        map.put(Segment40BAField.SYWR_REDEMPTION_EXCLUSION.toString(), Boolean.toString(isSYWRRedemptionExclusion()));
        map.put(Segment40BAField.UNUSED2.toString(), getUnused2());
        map.put(Segment40BAField.RESTOCKING_FEE_PERCENT.toString(), Integer.toString(getRestockFeePercent()));
        map.put(Segment40BAField.CANCELLATION_FEE_PERCENT.toString(), Integer.toString(getCancellationFeePercent()));

        return map;
    }
}
