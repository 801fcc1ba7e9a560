/*
 * Builds a fixed 15-byte inquiry for one item identified by division number, item number and SKU.
 * The Builder fills the fields, zero-padding the division to 3 digits and the item number to 5,
 * and its setters throw once build() has run. The indicator, inquiry type and segment level live
 * in the superclass; the constructor supplies the indicator and a default level. getAsByteArray
 * writes the fields in wire order, while getAsUnsignedByteArray gives the same values as ints.
 */
package com.velnotix.ups.sears;

import com.velnotix.ups.strings.VelnotixStringUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SearsPLUInquiry extends SearsAbstractPLUInquiry {

    private final Log log = LogFactory.getLog(getClass());

    /**
     * Layout is 1 indicator byte, 3 division, 5 item, the SKU, 1 inquiry type and 2 segment-level
     * bytes, so the fixed total leaves 3 bytes for the SKU; anything longer makes put throw
     * BufferOverflowException.
     */
    private static final int PLU_INQUIRY_MESSAGE_LENGTH = 15;

    String divisionNumber;
    String itemNumber;
    String sku;

    private SearsPLUInquiry() {
        super(PLUInquiryIndicator.PLU_INDICATOR, SegmentLevel.RELEASE_1108);

    }

    @Override
    public byte[] getAsByteArray() {

        ByteBuffer buffer = ByteBuffer.allocate(PLU_INQUIRY_MESSAGE_LENGTH);
        // Only affects the two-byte segment level, written low byte first, so a level of 0x0102
        // goes out as 02 01.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // The indicator is a hex string; the cast keeps the low 8 bits, so "FF" parses to 255 and
        // is stored as byte -1.
        int indicatorUnsignedByte = Integer.parseInt(indicator, 16);
        buffer.put((byte) indicatorUnsignedByte);
        buffer.put(VelnotixStringUtils.safeConvert(divisionNumber, "US-ASCII"));
        buffer.put(VelnotixStringUtils.safeConvert(itemNumber, "US-ASCII"));
        buffer.put(VelnotixStringUtils.safeConvert(sku, "US-ASCII"));
        buffer.put((byte) inquiryType.toChar());
        buffer.putShort((short) segmentLevel.toInt());

        return buffer.array();
    }

    /**
     * Same fields as ints, so byte values above 127 stay positive rather than turning negative;
     * the inquiry type is widened to its character code and the segment level takes one int slot
     * instead of two bytes.
     */
    public int[] getAsUnsignedByteArray() {

        IntBuffer buffer = IntBuffer.allocate(PLU_INQUIRY_MESSAGE_LENGTH);
        int indicatorUnsignedByte = Integer.parseInt(indicator, 16);
        buffer.put(indicatorUnsignedByte);
        buffer.put(VelnotixStringUtils.safeConvertToUnsignedByte(divisionNumber, "US-ASCII"));
        buffer.put(VelnotixStringUtils.safeConvertToUnsignedByte(itemNumber, "US-ASCII"));
        buffer.put(VelnotixStringUtils.safeConvertToUnsignedByte(sku, "US-ASCII"));
        buffer.put(inquiryType.toChar());
        buffer.put(segmentLevel.toInt());

        return buffer.array();

    }

    public static Builder createBuilder() {
        return new Builder();
    }

    public static class Builder {

        private final Log log = LogFactory.getLog(getClass());

        private final SearsPLUInquiry inquiry = new SearsPLUInquiry();
        private boolean built;

        private Builder() {
        }

        /**
         * Unlike the setters, build() does not consult the flag, so calling it again just returns
         * the same instance.
         */
        public SearsPLUInquiry build() {
            built = true;
            return inquiry;
        }

        public Builder setDivisionNumber(String divisionNumber) {
            check();
            // leftPad only adds zeros and never trims, so "7" becomes "007" while "1234" stays as
            // given.
            inquiry.divisionNumber = padDivisionNumber(divisionNumber);
            return this;
        }

        public Builder setItemNumber(String itemNumber) {
            check();
            // Zero-padded to 5, e.g. "123" becomes "00123".
            inquiry.itemNumber = padItemNumber(itemNumber);
            return this;
        }

        public Builder setSKU(String sku) {
            check();
            // Stored as given, with no padding, so its length decides how many bytes the SKU takes
            // in the message.
            inquiry.sku = sku;
            return this;
        }

        public Builder setInquiryType(InquiryType inquiryType) {
            check();
            inquiry.inquiryType = inquiryType;
            return this;
        }

        public Builder setSegmentLevel(SegmentLevel segmentLevel) {
            check();
            inquiry.segmentLevel = segmentLevel;
            return this;
        }

        private void check() {
            if (built) {
                log.error("Built is true - Use .build() last to create a SearsPLUInquiry.");
                throw new IllegalArgumentException("Use .build() last to create a SearsPLUInquiry.");
            }

        }

        private String padDivisionNumber(String divisionNumber) {
            return StringUtils.leftPad(divisionNumber, 3, "0");

        }

        private String padItemNumber(String itemNumber) {

            return StringUtils.leftPad(itemNumber, 5, "0");

        }

        private String padUPCNumber(String upcNumber) {

            return StringUtils.leftPad(upcNumber, 13, "0");

        }

    }

    public String getDivisionNumber() {
        return divisionNumber;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public String getSKU() {
        return sku;
    }
}
