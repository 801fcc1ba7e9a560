/*
 * Builds the 22-byte customer inquiry message: one indicator byte, the inquiry type code, then 20
 * characters of customer information, with all text written as ASCII. The Builder pads the
 * customer information according to the type code already stored, so setInquiryTypeCode has to be
 * called before setCustomerInformation.
 */
package com.velnotix.ups.sears;

import com.velnotix.ups.strings.VelnotixStringUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SearsCustomerInquiry implements SearsInquiry {

	/**
	 * 22 = 1 indicator byte + 1 type-code byte + 20 information bytes, so the type code is
	 * expected to be a single character.
	 */
	private static final int CUSTOMER_INQUIRY_MESSAGE_LENGTH = 22;

	public enum INDICATOR {

		/* @formatter:off */
        /* Sears Customer Inquiry indicator values - D6 */
        HEX_STRING ("D6");				
        /* @formatter:on */

		String hexString;

		private INDICATOR(String hexString) {

			this.hexString = hexString;
		}

		public String getHexString() {

			return hexString;
		}
	}

			

	String indicator = INDICATOR.HEX_STRING.getHexString();

	String inquiryTypeCode;

	String customerInformation;

	public String getIndicator() {

		return indicator;
	}

	public String getInquiryTypeCode() {
		return inquiryTypeCode;
	}

	public String getCustomerInformation() {
		return customerInformation;
	}

	protected SearsCustomerInquiry() {

	}

	@Override
	public byte[] getAsByteArray() {

		ByteBuffer buffer = ByteBuffer
				.allocate(CUSTOMER_INQUIRY_MESSAGE_LENGTH);
		/* indicate this buffer is in little endian order */
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		// Indicator
		int indicatorUnsignedByte = Integer.parseInt(indicator, 16);
		// D6 parses to 214, and the byte cast keeps the 0xD6 bit pattern.
		buffer.put((byte) indicatorUnsignedByte);
		// Inquiry Type Code
		buffer.put(VelnotixStringUtils.safeConvert(getInquiryTypeCode(),
				"US-ASCII"));
		// Customer Information
		buffer.put(VelnotixStringUtils.safeConvert(getCustomerInformation(),
				"US-ASCII"));

		return buffer.array();
	}

	public static Builder createBuilder() {

		return new Builder();
	}

	public static class Builder {

		private final Log log = LogFactory.getLog(getClass());

		private final SearsCustomerInquiry inquiry = new SearsCustomerInquiry();

		private boolean built;

		private Builder() {
		}

		public SearsCustomerInquiry build() {

			built = true;

			return inquiry;
		}

		public Builder setInquiryTypeCode(String inquiryTypeCode) {

			check();

			inquiry.inquiryTypeCode = inquiryTypeCode;

			return this;
		}

		public Builder setCustomerInformation(String customerInformation) {

			check();

			// Type 3 strips hyphens and zero-fills on the left, so 555-1234 becomes 5551234 and
			// then thirteen zeros followed by those seven digits. Any other type, including a type
			// not yet set, strips hyphens and pads with spaces on the right instead.
			if ("3".equals(inquiry.inquiryTypeCode)) {
				inquiry.customerInformation = padCustomerInformation(replaceExtraCharacters(customerInformation));
			} else {
				inquiry.customerInformation = padCustomerInformationSpaces(replaceExtraCharacters(customerInformation));

			}

			return this;

		}

		private void check() {

			if (built) {
				log.error("Built is true - Use .build() last to create a SearsCustomerInquiry.");
				throw new IllegalArgumentException(
						"Use .build() last to create a SearsCustomerInquiry.");
			}
		}

		private String padCustomerInformationSpaces(
				String customerInformation) {

			return StringUtils.rightPad(customerInformation, 20, " ");
		}

		

		/**
		 * Only hyphens are removed; spaces and all other characters pass through, and the result
		 * is never cut down to 20.
		 */
		private String replaceExtraCharacters(
				String customerInformation) {


			return StringUtils.replace(customerInformation, "-", "");
		}

		private String padCustomerInformation(String customerInformation) {


			return StringUtils.leftPad(customerInformation, 20, "0");
		}



	}

}
