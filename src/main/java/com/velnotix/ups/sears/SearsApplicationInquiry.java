/*
 * Builds a fixed-length application inquiry message. The Builder fills in the field indicator,
 * right padded to 12 characters, and build() hands out the inquiry. getAsByteArray then writes the
 * one byte indicator followed by the ASCII field indicator. The builder rejects any change after
 * build().
 */
package com.velnotix.ups.sears;

import com.velnotix.ups.strings.VelnotixStringUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * d3 Application Inquiry
 * 
 */
public class SearsApplicationInquiry implements SearsInquiry {

	private final Log log = LogFactory.getLog(getClass());
	/**
	 * One indicator byte plus the 12 padded field indicator characters.
	 */
	private static final int APPLICATION_INQUIRY_MESSAGE_LENGTH = 13;

	public enum INDICATOR {
		HEX_STRING("D3");
		String hexString;

		INDICATOR(String hexString) {
			this.hexString = hexString;
		}

		public String getHexString() {
			return hexString;
		}
	}

	String indicator = INDICATOR.HEX_STRING.getHexString();
	// right padded with spaces to 12 characters by the Builder
	String fieldIndicator;

	public String getIndicator() {
		return indicator;
	}

	public String getFieldIndicator() {
		return fieldIndicator;
	}

	protected SearsApplicationInquiry() {

	}

	/**
	 * Returns the message as a byte array: the indicator byte followed by the field indicator in ASCII
	 */
	@Override
	public byte[] getAsByteArray() {
		ByteBuffer buffer = ByteBuffer.allocate(APPLICATION_INQUIRY_MESSAGE_LENGTH);
		buffer.order(ByteOrder.LITTLE_ENDIAN);

		// "D3" parsed as hex is 211, and the cast stores it as the single byte 0xD3.
		int indicatorUnsignedByte = Integer.parseInt(indicator, 16);
		buffer.put((byte) indicatorUnsignedByte);
		// The padded field indicator fills the remaining 12 bytes. rightPad does not shorten
		// longer input.
		buffer.put(VelnotixStringUtils.safeConvert(getFieldIndicator(), "US-ASCII"));

		return buffer.array();
	}

	public static Builder createBuilder() {
		return new Builder();

	}

	public static class Builder {

		private final Log log = LogFactory.getLog(getClass());
		private final SearsApplicationInquiry inquiry = new SearsApplicationInquiry();
		/**
		 * Once build() sets this flag, check() makes any later setFieldIndicator call throw. Every
		 * build() call returns the same inquiry instance.
		 */
		private boolean built;

		private Builder() {
			// use createBuilder()
		}

		public SearsApplicationInquiry build() {
			this.built = true;
			return inquiry;
		}

		public Builder setFieldIndicator(String fieldIndicator) {
			check();
			inquiry.fieldIndicator = padFieldIndicatorSpaces(fieldIndicator);
			return this;
		}

		private void check() {
			if (this.built) {
				log.error("Built is true - Use .build() last to create a SearsApplicationInquiry.");
				throw new IllegalArgumentException("Use .build() last to create a SearsApplicationInquiry.");
			}
		}

		private String padFieldIndicatorSpaces(String fieldIndicator) {
			// For example, "ABC" becomes "ABC" followed by nine spaces.
			return StringUtils.rightPad(fieldIndicator, 12, " ");
		}
	}

}
