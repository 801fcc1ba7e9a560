/*
 * Builds the 19-byte coupon inquiry message: two indicator bytes, two segment-level bytes, a
 * two-byte little-endian length, an 8-character coupon number and a 5-character store number, with
 * both numbers as ASCII text. The nested Builder fills the fields and zero-pads the two numbers to
 * those widths. build hands back the very instance it filled, and after that every setter throws.
 */
package com.velnotix.ups.sears;

import com.velnotix.ups.strings.VelnotixStringUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SearsCouponInquiry implements SearsInquiry {

	/**
	 * 19 = 2 indicator + 2 level + 2 length + 8 coupon + 5 store bytes. leftPad never shortens its
	 * input, so a coupon number longer than 8 or a store number longer than 5 characters no longer
	 * fits the 19 bytes.
	 */
	private static final int COUPON_INQUIRY_MESSAGE_LENGTH = 19;

	public enum INDICATOR {

		/* @formatter:off */
        /* Sears Coupon Inquiry indicator values - 2AA7 */
        HEX_STRING ("2AA7");
        /* @formatter:on */

		String hexString;

		private INDICATOR(String hexString) {

			this.hexString = hexString;
		}

		public String getHexString() {

			return hexString;
		}
	}

        public enum SegmentLevel {

        /* @formatter:off */
		/* Sears Coupon Inquiry segment level values */
		RELEASE_48("3000"), 
		RELEASE_50("3200"),
		RELEASE_53("3500"),
		RELEASE_72("4800"),
		RELEASE_11_06("0B06");
		/* @formatter:on */

		String value;

		SegmentLevel(String value) {

			this.value = value;
		}

		@Override
		public String toString() {

			return value;
		}

		/**
		 * Reads the level as a hex number: 0B06 gives 2822 and 3000 gives 12288.
		 */
		public int toInt() {

			return Integer.parseInt(value, 16);
		}
	}

	String indicator = INDICATOR.HEX_STRING.getHexString();

	SegmentLevel segmentLevel;

	int segmentLength;

	String couponNumber;

	String storeNumber;

	public String getIndicator() {

		return indicator;
	}

	public SegmentLevel getSegmentLevel() {

		return segmentLevel;
	}

	/**
	 * Returns the fixed message length rather than the segmentLength field, and this is the value
	 * written into the two-byte length slot.
	 */
	public int getSegmentLength() {

		return COUPON_INQUIRY_MESSAGE_LENGTH;
	}

	public String getCouponNumber() {

		return couponNumber;
	}

	public String getStoreNumber() {

		return storeNumber;
	}

	protected SearsCouponInquiry(SegmentLevel segmentLevel) {

		this.segmentLevel = segmentLevel;
	}

	@Override
	public byte[] getAsByteArray() {

		ByteBuffer buffer = ByteBuffer.allocate(COUPON_INQUIRY_MESSAGE_LENGTH);
		/* indicate this buffer is in little endian order */
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		// Indicator - 2AA7
		String firstIndicatorPart = indicator.substring(0, 2);
		// Each two-character hex pair becomes one byte, first pair first. 2A gives 42, and A7
		// gives 167, which the byte cast stores as -89 with the same 0xA7 bit pattern.
		// Little-endian order affects only the putShort below, which writes 19 as 0x13 then 0x00.
		int firstIndicatorUnsignedByte = Integer.parseInt(firstIndicatorPart, 16);
		buffer.put((byte) firstIndicatorUnsignedByte);
		String secondIndicatorPart = indicator.substring(2, 4);
		int secondIndicatorUnsignedByte = Integer.parseInt(secondIndicatorPart, 16);
		buffer.put((byte) secondIndicatorUnsignedByte);
		// Segment Level
		String firstSegmentLevelPart = segmentLevel.toString().substring(0, 2);
		int firstSegmentLevelUnsignedByte = Integer.parseInt(firstSegmentLevelPart, 16);
		buffer.put((byte) firstSegmentLevelUnsignedByte);
		String secondSegmentLevelPart = segmentLevel.toString().substring(2, 4);
		int secondSegmentLevelUnsignedByte = Integer.parseInt(secondSegmentLevelPart, 16);
		buffer.put((byte) secondSegmentLevelUnsignedByte);
		// Segment Length (2 bytes)
		buffer.putShort((short) getSegmentLength());
		// Coupon Number
		buffer.put(VelnotixStringUtils.safeConvert(getCouponNumber(),
				"US-ASCII"));
		// Store Number
		buffer.put(VelnotixStringUtils.safeConvert(getStoreNumber(),
				"US-ASCII"));

		return buffer.array();
	}

	public static Builder createBuilder() {

		return new Builder();
	}

	public static class Builder {

		private final Log log = LogFactory.getLog(getClass());

		/**
		 * New inquiries start at RELEASE_11_06, written as bytes 0x0B 0x06, unless setSegmentLevel
		 * changes it.
		 */
		private final SearsCouponInquiry inquiry = new SearsCouponInquiry(
				SegmentLevel.RELEASE_11_06);

		private boolean built;

		private Builder() {
		}

		public SearsCouponInquiry build() {

			// Nothing is checked here, so any number that was never set stays null.
			built = true;

			return inquiry;
		}

		public Builder setCouponNumber(String couponNumber) {

			check();

			inquiry.couponNumber = padCouponNumber(couponNumber);

			return this;
		}

		
		public Builder setStoreNumber(String storeNumber) {

			check();

			inquiry.storeNumber = padStoreNumber(storeNumber);

			return this;

		}

		public Builder setSegmentLevel(SegmentLevel segmentLevel) {

			check();

			inquiry.segmentLevel = segmentLevel;

			return this;
		}

		private void check() {

			// Once build has run, a setter would otherwise change an inquiry already handed to the
			// caller, so each setter throws IllegalArgumentException instead.
			if (built) {
				log.error("Built is true - Use .build() last to create a SearsCouponInquiry.");
				throw new IllegalArgumentException(
						"Use .build() last to create a SearsCouponInquiry.");
			}
		}

		private String padCouponNumber(String couponNumber) {

			// For example, 123 becomes 00000123.
			return StringUtils.leftPad(couponNumber, 8, "0");
		}

		private String padStoreNumber(String storeNumber) {

			return StringUtils.leftPad(storeNumber, 5, "0");
		}


	}

}
