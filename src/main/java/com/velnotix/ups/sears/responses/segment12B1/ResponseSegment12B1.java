/*
 * Decodes a 12B1 response segment from the byte array handed to the superclass: a 6-byte header
 * (binary indicator, two-character version, two-digit offer count) followed by that many
 * fixed-size delivery offers. The constructor runs parse, which reads the header and then calls
 * parseSegment02 for version "02" or parseSegment01 for anything else. The two differ only in
 * offer size, 30 versus 27 bytes, and in whether the cut-to-close value is read or defaulted.
 * Positions and lengths come from Segment12B1Field, with offer fields read at each offer's offset.
 * Parsed DeliveryOffer objects are flattened by getPropertyMap into string keys indexed by offer.
 */
package com.velnotix.ups.sears.responses.segment12B1;

import com.velnotix.ups.sears.GenericSegmentField;
import com.velnotix.ups.sears.ResponseSegment;
import com.velnotix.ups.sears.SegmentField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResponseSegment12B1 extends ResponseSegment {

    /**
     * Holds the hex text expected for this segment's indicator; parse formats the indicator bytes
     * the same way, so bytes 0x12 and 0xB1 yield a string equal to getHexString().
     */
    public static enum INDICATOR {

        HEX_STRING("12B1");

        String hexString;

        INDICATOR(String hexString) {
            this.hexString = hexString;
        }

        /**
         * @return the hexString
         */
        public String getHexString() {
            return hexString;
        }
    }

    public static enum Segment12B1Field implements SegmentField {

        /**
         * The first three constants are absolute positions covering 6 header bytes; the offer
         * constants are added to each offer's start offset. MIN_MESSAGE_LENGTH and both offer
         * lengths are summed from these lengths, so changing a length here moves every later
         * offset and the segment length computed by Segment12B1LengthCalculator.
         */
        INDICATOR(FieldDataType.UNSIGNED_BYTE, 0, 2) //
        , MESSAGE_VERSION(FieldDataType.ASCII_STRING, 2, 2) //
        , OFFER_COUNT(FieldDataType.ASCII_STRING, 4, 2) //
        // Delivery offer fields, positions relative to the start of each offer
        , COUPON_NUMBER(FieldDataType.ASCII_CHAR, 0, 8) //
        , DELIVERY_FEE_REDUCTION_AMOUNT(FieldDataType.ASCII_CHAR, 8, 8) //
        , HAUL_AWAY_FEE_REDUCTION_AMOUNT(FieldDataType.ASCII_CHAR, 16, 8) //
        , ZERO_PERCENT_FINANCING_ELIGIBLE(FieldDataType.ASCII_CHAR, 24, 1) //
        , VALID_WITH_FRIENDS_AND_FAMILY_COUPONS(FieldDataType.ASCII_CHAR, 25, 1) //
        , VALID_WITH_SEARS_CARD_DISCOUNTS(FieldDataType.ASCII_CHAR, 26, 1) //
        , CUT_TO_CLOSE_POINT_VALUE(FieldDataType.ASCII_STRING, 27, 3);

        private int startPosition;

        private int fieldLength;

        FieldDataType dataType;

        private Segment12B1Field(FieldDataType type, int start, int length) {
            this.dataType = type;
            this.startPosition = start;
            this.fieldLength = length;
        }

        @Override
        public int getStartPosition() {
            return startPosition;
        }

        @Override
        public int getLength() {
            return this.fieldLength;
        }

        @Override
        public FieldDataType getFieldDataType() {
            return this.dataType;
        }
    };

    /**
     * Two uppercase hex digits per indicator byte, set by parse rather than kept as raw bytes.
     */
    String indicator;

    String messageVersion;

    /**
     * Parsed from the two ASCII characters of OFFER_COUNT, so 0 to 99 for plain digits; it sets
     * how many offers the version parsers read.
     */
    int offerCount;

    /**
     * The field initializer runs after super returns and before the constructor body, so the list
     * exists when parse appends to it.
     */
    List<DeliveryOffer> deliveryOffers = new ArrayList<ResponseSegment12B1.DeliveryOffer>();

    /**
     * Constructor
     * 
     * @param byteArray
     */
    public ResponseSegment12B1(byte[] byteArray) {
        super(byteArray);
        // Parsing runs eagerly, so a constructed object already holds all offers; parse is public
        // and appends without clearing, so a second call adds every offer again.
        parse();
    }

    // Minimum size of this message
    public static final int MIN_MESSAGE_LENGTH = Segment12B1Field.INDICATOR.getLength()
            + Segment12B1Field.MESSAGE_VERSION.getLength() + Segment12B1Field.OFFER_COUNT.getLength();

    // Size of each delivery offer
    public static final int DELIVERY_OFFER_LENGTH = Segment12B1Field.COUPON_NUMBER.getLength()
            + Segment12B1Field.DELIVERY_FEE_REDUCTION_AMOUNT.getLength()
            + Segment12B1Field.HAUL_AWAY_FEE_REDUCTION_AMOUNT.getLength()
            + Segment12B1Field.ZERO_PERCENT_FINANCING_ELIGIBLE.getLength()
            + Segment12B1Field.VALID_WITH_FRIENDS_AND_FAMILY_COUPONS.getLength()
            + Segment12B1Field.VALID_WITH_SEARS_CARD_DISCOUNTS.getLength()
            + Segment12B1Field.CUT_TO_CLOSE_POINT_VALUE.getLength();

    // Size of each delivery offer for ver 01
    // (Same as above but without the cut-to-close value)
    public static final int DELIVERY_OFFER_LENGTH_01 = Segment12B1Field.COUPON_NUMBER.getLength()
            + Segment12B1Field.DELIVERY_FEE_REDUCTION_AMOUNT.getLength()
            + Segment12B1Field.HAUL_AWAY_FEE_REDUCTION_AMOUNT.getLength()
            + Segment12B1Field.ZERO_PERCENT_FINANCING_ELIGIBLE.getLength()
            + Segment12B1Field.VALID_WITH_FRIENDS_AND_FAMILY_COUPONS.getLength()
            + Segment12B1Field.VALID_WITH_SEARS_CARD_DISCOUNTS.getLength();

    /**
     * Parse the segment and populate the variables.
     */
    public void parse() {
        // Reads the 2-byte binary INDICATOR field; %02X prints each byte as two uppercase hex
        // digits and treats negative bytes as unsigned, so 0x12 and 0xB1 become "12B1".
        byte[] indicatorBytes = getFieldBufferBytes(Segment12B1Field.INDICATOR);
        indicator = String.format("%02X%02X", indicatorBytes[0], indicatorBytes[1]);

        // Set up the message version
        this.messageVersion = getFieldBufferString(Segment12B1Field.MESSAGE_VERSION);

        // Get the number of delivery offers present
        String offerCountStr = getFieldBufferString(Segment12B1Field.OFFER_COUNT);
        // Integer.parseInt throws NumberFormatException if the two characters are not a plain
        // number, such as one containing a padding space, and the exception leaves the
        // constructor.
        offerCount = Integer.parseInt(offerCountStr);

        // Depending on the ver, parse the segments
        if (messageVersion.equals("02")) {
            // Only the exact string "02" selects the 30-byte offer layout; "01" and every other
            // version value fall through to the 27-byte layout.
            parseSegment02();
        } else {
            parseSegment01();
        }
    }

    /**
     * Parse the segments for version 02 of the response
     */
    public void parseSegment02() {
        // Iterate over each delivery offer
        for (int i = 0; i < offerCount; i++) {
            // Offers follow the 6-byte header back to back at 30 bytes each (8+8+8+1+1+1+3), so
            // offer 1 starts at 36 and its delivery fee reduction amount at 36+8=44.
            int fieldOffset = MIN_MESSAGE_LENGTH + (i * DELIVERY_OFFER_LENGTH);
            // Create a new delivery offer and fill in the values
            DeliveryOffer deliveryOffer = new DeliveryOffer();
            // One descriptor is reused for every field of the offer, so each read must set type,
            // start and length first; anything left unset would carry over from the previous
            // field.
            GenericSegmentField segmentField = new GenericSegmentField();

            // Set the message version
            deliveryOffer.setMessageVersion(this.messageVersion);

            // Set the coupon number
            segmentField.setFieldDataType(Segment12B1Field.COUPON_NUMBER.getFieldDataType());
            segmentField.setStartPosition(fieldOffset + Segment12B1Field.COUPON_NUMBER.getStartPosition());
            segmentField.setLength(Segment12B1Field.COUPON_NUMBER.getLength());

            deliveryOffer.setCouponNumber(getFieldBufferString(segmentField));

            // Set the delivery fee reduction amount
            segmentField.setFieldDataType(Segment12B1Field.DELIVERY_FEE_REDUCTION_AMOUNT.getFieldDataType());
            segmentField.setStartPosition(fieldOffset + Segment12B1Field.DELIVERY_FEE_REDUCTION_AMOUNT.getStartPosition());
            segmentField.setLength(Segment12B1Field.DELIVERY_FEE_REDUCTION_AMOUNT.getLength());

            deliveryOffer.setDeliveryFeeReductionAmount(getFieldBufferString(segmentField));

            // Set the haul away fee reduction amount
            segmentField.setFieldDataType(Segment12B1Field.HAUL_AWAY_FEE_REDUCTION_AMOUNT.getFieldDataType());
            segmentField.setStartPosition(fieldOffset
                    + Segment12B1Field.HAUL_AWAY_FEE_REDUCTION_AMOUNT.getStartPosition());
            segmentField.setLength(Segment12B1Field.HAUL_AWAY_FEE_REDUCTION_AMOUNT.getLength());

            deliveryOffer.setHaulAwayFeeReductionAmount(getFieldBufferString(segmentField));

            // Set the zero percent financing eligible flag
            segmentField.setFieldDataType(Segment12B1Field.ZERO_PERCENT_FINANCING_ELIGIBLE.getFieldDataType());
            segmentField.setStartPosition(fieldOffset
                    + Segment12B1Field.ZERO_PERCENT_FINANCING_ELIGIBLE.getStartPosition());
            segmentField.setLength(Segment12B1Field.ZERO_PERCENT_FINANCING_ELIGIBLE.getLength());

            // Only "Y" or "y" gives true; "N", a space or any other character gives false, so an
            // unexpected code reads as not eligible.
            deliveryOffer.setZeroPerentFinancingEligible("Y".equalsIgnoreCase(getFieldBufferString(segmentField)));

            // Set the valid with friends and family coupons flag
            segmentField.setFieldDataType(Segment12B1Field.VALID_WITH_FRIENDS_AND_FAMILY_COUPONS.getFieldDataType());
            segmentField.setStartPosition(fieldOffset
                    + Segment12B1Field.VALID_WITH_FRIENDS_AND_FAMILY_COUPONS.getStartPosition());
            segmentField.setLength(Segment12B1Field.VALID_WITH_FRIENDS_AND_FAMILY_COUPONS.getLength());

            deliveryOffer.setValidWithFriendsAndFamilyCoupons("Y".equalsIgnoreCase(getFieldBufferString(segmentField)));

            // Set the valid with sears card discounts flag
            segmentField.setFieldDataType(Segment12B1Field.VALID_WITH_SEARS_CARD_DISCOUNTS.getFieldDataType());
            segmentField.setStartPosition(fieldOffset
                    + Segment12B1Field.VALID_WITH_SEARS_CARD_DISCOUNTS.getStartPosition());
            segmentField.setLength(Segment12B1Field.VALID_WITH_SEARS_CARD_DISCOUNTS.getLength());

            deliveryOffer.setValidWithSearsCardDiscounts("Y".equalsIgnoreCase(getFieldBufferString(segmentField)));

            // Set the cut-to-close point value
            segmentField.setFieldDataType(Segment12B1Field.CUT_TO_CLOSE_POINT_VALUE.getFieldDataType());
            // The last 3 bytes of a version 02 offer, at relative offset 27; version 01 offers
            // lack them, which is why they are 27 bytes long.
            segmentField.setStartPosition(fieldOffset + Segment12B1Field.CUT_TO_CLOSE_POINT_VALUE.getStartPosition());
            segmentField.setLength(Segment12B1Field.CUT_TO_CLOSE_POINT_VALUE.getLength());

            deliveryOffer.setCutToClosePointValue(getFieldBufferString(segmentField));

            // Offers are appended in wire order, and getPropertyMap uses list position for its
            // numeric key suffixes.
            deliveryOffers.add(deliveryOffer);
        }
    }

    /**
     * Parse the segments for version 01 of the response
     */
    public void parseSegment01() {
        // Iterate over each delivery offer
        for (int i = 0; i < offerCount; i++) {
            // Version 01 offers are 27 bytes each, so with 2 offers offer 1 starts at 6+27=33 and
            // the segment ends at 60.
            int fieldOffset = MIN_MESSAGE_LENGTH + (i * DELIVERY_OFFER_LENGTH_01);
            // Create a new delivery offer and fill in the values
            DeliveryOffer deliveryOffer = new DeliveryOffer();
            GenericSegmentField segmentField = new GenericSegmentField();

            // Set the message version
            deliveryOffer.setMessageVersion(this.messageVersion);

            // Set the coupon number
            segmentField.setFieldDataType(Segment12B1Field.COUPON_NUMBER.getFieldDataType());
            // The relative field offsets are shared with version 02; only fieldOffset differs
            // because the stride is 27 instead of 30.
            segmentField.setStartPosition(fieldOffset + Segment12B1Field.COUPON_NUMBER.getStartPosition());
            segmentField.setLength(Segment12B1Field.COUPON_NUMBER.getLength());

            deliveryOffer.setCouponNumber(getFieldBufferString(segmentField));

            // Set the delivery fee reduction amount
            segmentField.setFieldDataType(Segment12B1Field.DELIVERY_FEE_REDUCTION_AMOUNT.getFieldDataType());
            segmentField.setStartPosition(fieldOffset + Segment12B1Field.DELIVERY_FEE_REDUCTION_AMOUNT.getStartPosition());
            segmentField.setLength(Segment12B1Field.DELIVERY_FEE_REDUCTION_AMOUNT.getLength());

            deliveryOffer.setDeliveryFeeReductionAmount(getFieldBufferString(segmentField));

            // Set the haul away fee reduction amount
            segmentField.setFieldDataType(Segment12B1Field.HAUL_AWAY_FEE_REDUCTION_AMOUNT.getFieldDataType());
            segmentField.setStartPosition(fieldOffset
                    + Segment12B1Field.HAUL_AWAY_FEE_REDUCTION_AMOUNT.getStartPosition());
            segmentField.setLength(Segment12B1Field.HAUL_AWAY_FEE_REDUCTION_AMOUNT.getLength());

            deliveryOffer.setHaulAwayFeeReductionAmount(getFieldBufferString(segmentField));

            // Set the zero percent financing eligible flag
            segmentField.setFieldDataType(Segment12B1Field.ZERO_PERCENT_FINANCING_ELIGIBLE.getFieldDataType());
            segmentField.setStartPosition(fieldOffset
                    + Segment12B1Field.ZERO_PERCENT_FINANCING_ELIGIBLE.getStartPosition());
            segmentField.setLength(Segment12B1Field.ZERO_PERCENT_FINANCING_ELIGIBLE.getLength());

            deliveryOffer.setZeroPerentFinancingEligible("Y".equalsIgnoreCase(getFieldBufferString(segmentField)));

            // Set the valid with friends and family coupons flag
            segmentField.setFieldDataType(Segment12B1Field.VALID_WITH_FRIENDS_AND_FAMILY_COUPONS.getFieldDataType());
            segmentField.setStartPosition(fieldOffset
                    + Segment12B1Field.VALID_WITH_FRIENDS_AND_FAMILY_COUPONS.getStartPosition());
            segmentField.setLength(Segment12B1Field.VALID_WITH_FRIENDS_AND_FAMILY_COUPONS.getLength());

            deliveryOffer.setValidWithFriendsAndFamilyCoupons("Y".equalsIgnoreCase(getFieldBufferString(segmentField)));

            // Set the valid with sears card discounts flag
            segmentField.setFieldDataType(Segment12B1Field.VALID_WITH_SEARS_CARD_DISCOUNTS.getFieldDataType());
            segmentField.setStartPosition(fieldOffset
                    + Segment12B1Field.VALID_WITH_SEARS_CARD_DISCOUNTS.getStartPosition());
            segmentField.setLength(Segment12B1Field.VALID_WITH_SEARS_CARD_DISCOUNTS.getLength());

            deliveryOffer.setValidWithSearsCardDiscounts("Y".equalsIgnoreCase(getFieldBufferString(segmentField)));

            // Version 01 carries no cut-to-close point value; use the default
            deliveryOffer.setCutToClosePointValue("000");

            // Both versions leave every offer with the same fields set, so getPropertyMap emits
            // the same keys either way.
            deliveryOffers.add(deliveryOffer);
        }

    }

    /**
     * @return the indicator
     */
    @Override
    public String getIndicator() {
        return indicator;
    }

    /**
     * @return the messageVersion
     */
    public String getMessageVersion() {
        return messageVersion;
    }

    /**
     * @return the offerCount
     */
    public int getOfferCount() {
        // Equals getDeliveryOffers().size() after a single parse, since each version loop adds
        // exactly one offer per count.
        return offerCount;
    }

    /**
     * @return the deliveryOffers
     */
    public List<DeliveryOffer> getDeliveryOffers() {
        // Returns the list itself, not a copy, so changes made by a caller show up in later
        // getPropertyMap results.
        return deliveryOffers;
    }

    @Override
    public Map<String, String> getPropertyMap() {
        // Keys are enum constant names, and per-offer keys append the offer's list index. With two
        // offers the map holds COUPON_NUMBER0 and COUPON_NUMBER1 alongside the unsuffixed header
        // keys.
        Map<String, String> map = new HashMap<String, String>();

        map.put(Segment12B1Field.INDICATOR.toString(), getIndicator());
        map.put(Segment12B1Field.MESSAGE_VERSION.toString(), getMessageVersion());
        map.put(Segment12B1Field.OFFER_COUNT.toString(), Integer.toString(getOfferCount()));

        // Populate the map for each delivery offer
        int i = 0;
        for (DeliveryOffer deliveryOffer : deliveryOffers) {
            // MESSAGE_VERSION0, MESSAGE_VERSION1 and so on repeat the version for each offer,
            // while the plain MESSAGE_VERSION key holds the segment's own.
            map.put(Segment12B1Field.MESSAGE_VERSION.toString() + i, deliveryOffer.getMessageVersion());
            map.put(Segment12B1Field.COUPON_NUMBER.toString() + i, deliveryOffer.getCouponNumber());
            map.put(Segment12B1Field.DELIVERY_FEE_REDUCTION_AMOUNT.toString() + i,
                    deliveryOffer.getDeliveryFeeReductionAmount());
            map.put(Segment12B1Field.HAUL_AWAY_FEE_REDUCTION_AMOUNT.toString() + i,
                    deliveryOffer.getHaulAwayFeeReductionAmount());
            // Flags are written as "true" or "false", not as the Y or other character found on the
            // wire.
            map.put(Segment12B1Field.ZERO_PERCENT_FINANCING_ELIGIBLE.toString() + i,
                    Boolean.toString(deliveryOffer.isZeroPerentFinancingEligible()));
            map.put(Segment12B1Field.VALID_WITH_FRIENDS_AND_FAMILY_COUPONS.toString() + i,
                    Boolean.toString(deliveryOffer.isValidWithFriendsAndFamilyCoupons()));
            map.put(Segment12B1Field.VALID_WITH_SEARS_CARD_DISCOUNTS.toString() + i,
                    Boolean.toString(deliveryOffer.isValidWithSearsCardDiscounts()));
            map.put(Segment12B1Field.CUT_TO_CLOSE_POINT_VALUE.toString() + i, deliveryOffer.getCutToClosePointValue());
            i++;
        }

        return map;
    }

    /**
     * Holds one parsed offer. As an inner, non-static class, each instance keeps a reference to
     * the segment that created it and can only be built through a ResponseSegment12B1 instance.
     */
    public class DeliveryOffer {

        private String messageVersion;

        private String couponNumber;

        private String deliveryFeeReductionAmount;

        private String haulAwayFeeReductionAmount;

        /**
         * Stored already reduced from the wire character, so the original character is not kept.
         */
        private boolean zeroPerentFinancingEligible;

        private boolean validWithFriendsAndFamilyCoupons;

        private boolean validWithSearsCardDiscounts;

        /**
         * Three characters from a version 02 offer, or "000" for version 01.
         */
        private String cutToClosePointValue;

        /**
         * @return the messageVersion
         */
        public String getMessageVersion() {
            return messageVersion;
        }

        /**
         * @param messageVersion
         *            the messageVersion to set
         */
        public void setMessageVersion(String messageVersion) {
            this.messageVersion = messageVersion;
        }

        /**
         * @return the couponNumber
         */
        public String getCouponNumber() {
            return couponNumber;
        }

        /**
         * @param couponNumber
         *            the couponNumber to set
         */
        public void setCouponNumber(String couponNumber) {
            this.couponNumber = couponNumber;
        }

        /**
         * @return the deliveryFeeReductionAmount
         */
        public String getDeliveryFeeReductionAmount() {
            return deliveryFeeReductionAmount;
        }

        /**
         * @param deliveryFeeReductionAmount
         *            the deliveryFeeReductionAmount to set
         */
        public void setDeliveryFeeReductionAmount(String deliveryFeeReductionAmount) {
            this.deliveryFeeReductionAmount = deliveryFeeReductionAmount;
        }

        /**
         * @return the haulAwayFeeReductionAmount
         */
        public String getHaulAwayFeeReductionAmount() {
            return haulAwayFeeReductionAmount;
        }

        /**
         * @param haulAwayFeeReductionAmount
         *            the haulAwayFeeReductionAmount to set
         */
        public void setHaulAwayFeeReductionAmount(String haulAwayFeeReductionAmount) {
            this.haulAwayFeeReductionAmount = haulAwayFeeReductionAmount;
        }

        /**
         * @return the zeroPerentFinancingEligible
         */
        public boolean isZeroPerentFinancingEligible() {
            return zeroPerentFinancingEligible;
        }

        /**
         * @param zeroPerentFinancingEligible
         *            the zeroPerentFinancingEligible to set
         */
        public void setZeroPerentFinancingEligible(boolean zeroPerentFinancingEligible) {
            this.zeroPerentFinancingEligible = zeroPerentFinancingEligible;
        }

        /**
         * @return the validWithFriendsAndFamilyCoupons
         */
        public boolean isValidWithFriendsAndFamilyCoupons() {
            return validWithFriendsAndFamilyCoupons;
        }

        /**
         * @param validWithFriendsAndFamilyCoupons
         *            the validWithFriendsAndFamilyCoupons to set
         */
        public void setValidWithFriendsAndFamilyCoupons(boolean validWithFriendsAndFamilyCoupons) {
            this.validWithFriendsAndFamilyCoupons = validWithFriendsAndFamilyCoupons;
        }

        /**
         * @return the validWithSearsCardDiscounts
         */
        public boolean isValidWithSearsCardDiscounts() {
            return validWithSearsCardDiscounts;
        }

        /**
         * @param validWithSearsCardDiscounts
         *            the validWithSearsCardDiscounts to set
         */
        public void setValidWithSearsCardDiscounts(boolean validWithSearsCardDiscounts) {
            this.validWithSearsCardDiscounts = validWithSearsCardDiscounts;
        }

        /**
         * @return the cutToClosePointValue
         */
        public String getCutToClosePointValue() {
            return cutToClosePointValue;
        }

        /**
         * @param cutToClosePointValue
         *            the cutToClosePointValue to set
         */
        public void setCutToClosePointValue(String cutToClosePointValue) {
            this.cutToClosePointValue = cutToClosePointValue;
        }
    }
}
