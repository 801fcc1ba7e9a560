/*
 * Builds a fixed 17-byte inquiry that looks up an item by a PLU or UPC code. The Builder
 * right-pads the code to 13 characters and blocks its setters once build() has run; getAsByteArray
 * then writes the indicator, inquiry type, segment level and code in that order.
 */
package com.velnotix.ups.sears;

import com.velnotix.ups.strings.VelnotixStringUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SearsPLUUPCInquiry extends SearsAbstractPLUInquiry implements
        SearsInquiry {
 
    private final Log log = LogFactory.getLog(getClass());
    
    /**
     * 1 indicator byte + 1 inquiry type + 2 segment-level bytes + 13 code bytes = 17.
     */
    static final int PLU_UPC_INQUIRY_MESSAGE_LENGTH = 17;

    String plu;

    private SearsPLUUPCInquiry() {
        super(PLUInquiryIndicator.UPC_PLU_INDICATOR, SegmentLevel.RELEASE_1108);
    }

    /**
     * @return the PLU or UPC
     */
    public String getPlu() {
        return plu;
    }

    @Override
    public byte[] getAsByteArray() {

        ByteBuffer buffer = ByteBuffer.allocate(PLU_UPC_INQUIRY_MESSAGE_LENGTH);
        // Little-endian order matters only for the segment-level short, so 0x0102 is sent as 02
        // 01.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        int indicatorUnsignedByte = Integer.parseInt(indicator, 16);
        buffer.put((byte) indicatorUnsignedByte);
        buffer.put((byte) inquiryType.toChar());
        buffer.putShort((short) segmentLevel.toInt());
        // The code comes last, after the fixed header fields, whereas SearsPLUInquiry ends its
        // message with the segment level.
        buffer.put(VelnotixStringUtils.safeConvert(plu, "US-ASCII"));

        return buffer.array();
    }

    public static Builder createBuilder() {
        return new Builder();
    }

    public static class Builder {

        private final Log log = LogFactory.getLog(getClass());
        
        private final SearsPLUUPCInquiry inquiry = new SearsPLUUPCInquiry();
        private boolean built;

        private Builder() {
        }

        public SearsPLUUPCInquiry build() {
            built = true;
            return inquiry;
        }

        public Builder setSegmentLevel(SegmentLevel segmentLevel) {
            check();
            inquiry.segmentLevel = segmentLevel;
            return this;
        }

        public Builder setPLU(String plu) {
            check();
            inquiry.plu = padPLU(plu);
            return this;

        }

        public Builder setInquiryType(InquiryType selectedInquiryType) {
            check();
            inquiry.inquiryType = selectedInquiryType;
            return this;
        }

        private void check() {
            if (built) {
                log.error("Built is true --Use .build() last to create a SearsPLUUPCInquiry.");
                throw new IllegalArgumentException(
                        "Use .build() last to create a SearsPLUUPCInquiry.");
            }
        }

        private String padPLU(String plu) {
            // Pads with spaces on the right, e.g. "12345" becomes "12345" followed by 8 spaces; a
            // code longer than 13 characters is kept whole and then cannot fit the 17-byte buffer.
            return StringUtils.rightPad(plu, 13);
        }

    }

}
