/*
 * Parses a delivery fee offers segment from raw bytes: a six-byte header holding a two-byte binary
 * indicator, a two-character version and a two-digit offer count, followed by that many fixed
 * 27-byte offer records. The constructor runs parse once, which reads the header through the field
 * table and then walks each offer by shifting the offer-relative field positions by that record's
 * offset. The parsed values are kept in fields and exposed through getters, getMessageLength and a
 * flattened property map.
 */
package com.velnotix.ups.sears.responses.segment11B6;

import com.velnotix.ups.sears.GenericSegmentField;
import com.velnotix.ups.sears.ResponseSegment;
import com.velnotix.ups.sears.SegmentField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Segment 11B6 - This segment contains the delivery fee offers.
 *
 */
public class ResponseSegment11B6 extends ResponseSegment {

    /**
     * Hex form of the two indicator bytes, matching the text parse builds from them.
     */
    public enum INDICATOR {
        HEX_STRING("11B6");

        String hexString;

        INDICATOR(String hexValue) {
            this.hexString = hexValue;
        }

        public String getHexString() {
            return this.hexString;
        }
    }

    /**
     * The first three entries are positions in the segment header, while the last six are
     * positions inside a single offer record, counted from that record's start, so parse adds the
     * record offset before reading them.
     */
    public enum Segment11B6Field implements SegmentField {

        INDICATOR(FieldDataType.UNSIGNED_BYTE, 0, 2),
        MESSAGE_VERSION(FieldDataType.ASCII_STRING, 2, 2),
        OFFER_COUNT(FieldDataType.ASCII_STRING, 4, 2),
        COUPON_NUMBER(FieldDataType.ASCII_CHAR, 0, 8),
        DELIVERY_FEE_REDUCTION_AMOUNT(FieldDataType.ASCII_CHAR, 8, 8),
        HAUL_AWAY_FEE_REDUCTION_AMOUNT(FieldDataType.ASCII_CHAR, 16, 8),
        ZERO_PERCENT_FINANCING_ELIGIBLE(FieldDataType.ASCII_CHAR, 24, 1),
        VALID_WITH_FRIENDS_AND_FAMILY_COUPONS(FieldDataType.ASCII_CHAR, 25, 1),
        VALID_WITH_SEARS_CARD_DISCOUNTS(FieldDataType.ASCII_CHAR, 26, 1);

        private FieldDataType dataType;
        private int startPosition;
        private int fieldLength;

        private Segment11B6Field(FieldDataType dataType, int startPosition, int fieldLength) {
            this.dataType = dataType;
            this.startPosition = startPosition;
            this.fieldLength = fieldLength;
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
     * Header size: 2 + 2 + 2 = 6, which is also where the first offer begins.
     */
    public static final int MIN_MESSAGE_LENGTH
            = Segment11B6Field.INDICATOR.getLength()
            + Segment11B6Field.MESSAGE_VERSION.getLength()
            + Segment11B6Field.OFFER_COUNT.getLength();

    /**
     * Size of one offer record: 8 + 8 + 8 + 1 + 1 + 1 = 27. The offer-relative start positions
     * must stay contiguous with these lengths, or records would overlap or leave gaps.
     */
    public static final int DELIVERY_OFFER_LENGTH
            = Segment11B6Field.COUPON_NUMBER.getLength()
            + Segment11B6Field.DELIVERY_FEE_REDUCTION_AMOUNT.getLength()
            + Segment11B6Field.HAUL_AWAY_FEE_REDUCTION_AMOUNT.getLength()
            + Segment11B6Field.ZERO_PERCENT_FINANCING_ELIGIBLE.getLength()
            + Segment11B6Field.VALID_WITH_FRIENDS_AND_FAMILY_COUPONS.getLength()
            + Segment11B6Field.VALID_WITH_SEARS_CARD_DISCOUNTS.getLength();



    String indicator;
    String messageVersion;
    int offerCount;
    /**
     * One entry per offer record, in byte order; empty when the count is zero.
     */
    List<DeliveryOffer> deliveryOffers;

    public ResponseSegment11B6(byte[] byteArray) {
        super(byteArray);
        // The list is created before parse runs, since parse appends to it.
        deliveryOffers = new ArrayList<DeliveryOffer>();
        parse();
    }

    public void parse() {
        byte[] indicatorBytes = getFieldBufferBytes(Segment11B6Field.INDICATOR);
        // Each byte is printed as two upper-case hex digits; Formatter treats a negative byte as
        // unsigned, so bytes 0x11 and 0xB6 give "11B6".
        indicator = String.format("%02X%02X", indicatorBytes[0], indicatorBytes[1]);

        messageVersion = getFieldBufferString(Segment11B6Field.MESSAGE_VERSION);
        String offerCountStr = getFieldBufferString(Segment11B6Field.OFFER_COUNT);
        // A count such as "03" gives 3; "00" leaves the offer list empty, and text that is not a
        // number makes parseInt throw NumberFormatException, so construction fails.
        offerCount = Integer.parseInt(offerCountStr);

        for (int i = 0; i < offerCount; i++) {
            // With a count of 2, the second offer (i = 1) starts at 6 + 27 = 33, so its coupon
            // number is read from 33 to 41 and its delivery fee amount from 41 to 49.
            int fieldOffset = MIN_MESSAGE_LENGTH + (i * DELIVERY_OFFER_LENGTH);

            DeliveryOffer deliveryOffer = new DeliveryOffer();

            // Create a generic segment field that can be used for parsing
            GenericSegmentField segmentField = new GenericSegmentField();

            // One field object is reused for all six reads; each read sets type, start and length
            // again so no value carries over from the previous field.
            segmentField.setFieldDataType(Segment11B6Field.COUPON_NUMBER.getFieldDataType());
            segmentField.setStartPosition(fieldOffset + Segment11B6Field.COUPON_NUMBER.getStartPosition());
            segmentField.setLength(Segment11B6Field.COUPON_NUMBER.getLength());
            // The amounts stay as the raw eight-character text; no numeric parsing happens here.
            deliveryOffer.setCouponNumber(getFieldBufferString(segmentField));

            segmentField.setFieldDataType(Segment11B6Field.DELIVERY_FEE_REDUCTION_AMOUNT.getFieldDataType());
            segmentField.setStartPosition(fieldOffset + Segment11B6Field.DELIVERY_FEE_REDUCTION_AMOUNT.getStartPosition());
            segmentField.setLength(Segment11B6Field.DELIVERY_FEE_REDUCTION_AMOUNT.getLength());
            deliveryOffer.setDeliveryFeeReductionAmount(getFieldBufferString(segmentField));

            segmentField.setFieldDataType(Segment11B6Field.HAUL_AWAY_FEE_REDUCTION_AMOUNT.getFieldDataType());
            segmentField.setStartPosition(fieldOffset + Segment11B6Field.HAUL_AWAY_FEE_REDUCTION_AMOUNT.getStartPosition());
            segmentField.setLength(Segment11B6Field.HAUL_AWAY_FEE_REDUCTION_AMOUNT.getLength());
            deliveryOffer.setHaulAwayFeeReductionAmount(getFieldBufferString(segmentField));

            segmentField.setFieldDataType(Segment11B6Field.ZERO_PERCENT_FINANCING_ELIGIBLE.getFieldDataType());
            segmentField.setStartPosition(fieldOffset + Segment11B6Field.ZERO_PERCENT_FINANCING_ELIGIBLE.getStartPosition());
            segmentField.setLength(Segment11B6Field.ZERO_PERCENT_FINANCING_ELIGIBLE.getLength());
            // Only "Y" or "y" yields true; any other character, including "N" or a blank, yields
            // false. The same rule applies to the next two flags.
            deliveryOffer.setZeroPerentFinancingEligible("Y".equalsIgnoreCase(getFieldBufferString(segmentField)));

            segmentField.setFieldDataType(Segment11B6Field.VALID_WITH_FRIENDS_AND_FAMILY_COUPONS.getFieldDataType());
            segmentField.setStartPosition(fieldOffset + Segment11B6Field.VALID_WITH_FRIENDS_AND_FAMILY_COUPONS.getStartPosition());
            segmentField.setLength(Segment11B6Field.VALID_WITH_FRIENDS_AND_FAMILY_COUPONS.getLength());
            deliveryOffer.setValidWithFriendsAndFamilyCoupons("Y".equalsIgnoreCase(getFieldBufferString(segmentField)));

            segmentField.setFieldDataType(Segment11B6Field.VALID_WITH_SEARS_CARD_DISCOUNTS.getFieldDataType());
            segmentField.setStartPosition(fieldOffset + Segment11B6Field.VALID_WITH_SEARS_CARD_DISCOUNTS.getStartPosition());
            segmentField.setLength(Segment11B6Field.VALID_WITH_SEARS_CARD_DISCOUNTS.getLength());
            deliveryOffer.setValidWithSearsCardDiscounts("Y".equalsIgnoreCase(getFieldBufferString(segmentField)));

            deliveryOffers.add(deliveryOffer);
        }
    }

    public int getMessageLength() {
        // Recomputes the total from the parsed count with the same formula the length calculator
        // uses: 3 offers give 6 + 3 × 27 = 87.
        return MIN_MESSAGE_LENGTH + (offerCount * DELIVERY_OFFER_LENGTH);
    }

    @Override
    public String getIndicator() {
        return indicator;
    }

    public String getMessageVersion() {
        return messageVersion;
    }

    public int getOfferCount() {
        return offerCount;
    }

    public List<DeliveryOffer> getDeliveryOffers() {
        return deliveryOffers;
    }

    /**
     * @return a map representing the response segment, with the offer fields
     * keyed by field name and offer index.
     */
    @Override
    public Map<String, String> getPropertyMap() {
        Map<String, String> map = new HashMap<String, String>();

        // Header values are keyed by field name; the count is written back as plain decimal, so
        // "03" becomes "3".
        map.put(Segment11B6Field.INDICATOR.toString(), getIndicator());
        map.put(Segment11B6Field.MESSAGE_VERSION.toString(), getMessageVersion());
        map.put(Segment11B6Field.OFFER_COUNT.toString(), Integer.toString(getOfferCount()));

        // Offer keys carry the offer's zero-based position as a suffix, e.g. COUPON_NUMBER0 for
        // the first offer and COUPON_NUMBER1 for the second, so offers never overwrite each other.
        int i = 0;
        for (DeliveryOffer deliveryOffer : deliveryOffers) {

            map.put(Segment11B6Field.COUPON_NUMBER.toString() + i, deliveryOffer.getCouponNumber());
            map.put(Segment11B6Field.DELIVERY_FEE_REDUCTION_AMOUNT.toString() + i, deliveryOffer.getDeliveryFeeReductionAmount());
            map.put(Segment11B6Field.HAUL_AWAY_FEE_REDUCTION_AMOUNT.toString() + i, deliveryOffer.getHaulAwayFeeReductionAmount());
            // Flags appear as "true" or "false", not as the original Y/N character.
            map.put(Segment11B6Field.ZERO_PERCENT_FINANCING_ELIGIBLE.toString() + i, Boolean.toString(deliveryOffer.isZeroPerentFinancingEligible()));
            map.put(Segment11B6Field.VALID_WITH_FRIENDS_AND_FAMILY_COUPONS.toString() + i, Boolean.toString(deliveryOffer.isValidWithFriendsAndFamilyCoupons()));
            map.put(Segment11B6Field.VALID_WITH_SEARS_CARD_DISCOUNTS.toString() + i, Boolean.toString(deliveryOffer.isValidWithSearsCardDiscounts()));

            i++;
        }
        return map;
    }

    /**
     * Holder for one offer record, filled field by field in parse.
     */
    public class DeliveryOffer {
        private String couponNumber;
        private String deliveryFeeReductionAmount;
        private String haulAwayFeeReductionAmount;
        private boolean zeroPerentFinancingEligible;
        private boolean validWithFriendsAndFamilyCoupons;
        private boolean validWithSearsCardDiscounts;

        public DeliveryOffer() {
        }

        public String getCouponNumber() {
            return couponNumber;
        }

        public void setCouponNumber(String couponNumber) {
            this.couponNumber = couponNumber;
        }

        public String getDeliveryFeeReductionAmount() {
            return deliveryFeeReductionAmount;
        }

        public void setDeliveryFeeReductionAmount(String deliveryFeeReductionAmount) {
            this.deliveryFeeReductionAmount = deliveryFeeReductionAmount;
        }

        public String getHaulAwayFeeReductionAmount() {
            return haulAwayFeeReductionAmount;
        }

        public void setHaulAwayFeeReductionAmount(String haulAwayFeeReductionAmount) {
            this.haulAwayFeeReductionAmount = haulAwayFeeReductionAmount;
        }

        public boolean isZeroPerentFinancingEligible() {
            return zeroPerentFinancingEligible;
        }

        public void setZeroPerentFinancingEligible(boolean zeroPerentFinancingEligible) {
            this.zeroPerentFinancingEligible = zeroPerentFinancingEligible;
        }

        public boolean isValidWithFriendsAndFamilyCoupons() {
            return validWithFriendsAndFamilyCoupons;
        }

        public void setValidWithFriendsAndFamilyCoupons(boolean validWithFriendsAndFamilyCoupons) {
            this.validWithFriendsAndFamilyCoupons = validWithFriendsAndFamilyCoupons;
        }

        public boolean isValidWithSearsCardDiscounts() {
            return validWithSearsCardDiscounts;
        }

        public void setValidWithSearsCardDiscounts(boolean validWithSearsCardDiscounts) {
            this.validWithSearsCardDiscounts = validWithSearsCardDiscounts;
        }
    }
}
