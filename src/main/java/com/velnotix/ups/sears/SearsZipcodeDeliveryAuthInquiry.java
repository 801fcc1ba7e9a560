/*
 * Serializes a zipcode delivery authorization inquiry into a fixed 27-byte array. The Builder sets
 * only the zipcode. getAsByteArray writes the two indicator bytes, then the ASCII bytes of the
 * client id, user id, password, service indicator and zipcode in that order. The user id and
 * password are fetched from the shared connection config each time their getters run.
 */
package com.velnotix.ups.sears;

import com.velnotix.ups.sears.config.SearsConnectionConfigUtil;
import com.velnotix.ups.strings.VelnotixStringUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Fixed-layout binary request for zipcode delivery authorization. Only the zipcode varies; the
 * credentials come from sears-pricing-service.properties.
 */
public class SearsZipcodeDeliveryAuthInquiry implements SearsInquiry {
	// Indicator (2) + client id (3) + user id (8) + password (8) + service indicator (1) + zipcode (5)
	private static final int ZIPCODE_DELIVERY_INQUIRY_MESSAGE_LENGTH = 27;

	/**
	 * Holds the indicator as four hex digits, and getAsByteArray turns each pair of digits into
	 * one raw byte.
	 */
	public enum INDICATOR {
		HEX_STRING("70A4");

		String hexString;

		private INDICATOR(String hexValue) {
			this.hexString = hexValue;
		}

		public String getHexString() {
			return hexString;
		}

	}

	public String getIndicator() {
		return indicator;
	}

	public String getClientID() {
		return "STR";
	}

	public String getUserID() {
		// Read from the SearsConnectionConfigUtil singleton on every call, so nothing is held in
		// this object between serializations.
		return SearsConnectionConfigUtil.getInstance().getCredential("isp.zipcode.delivery.user.id");
	}

	public String getPassword() {
		return SearsConnectionConfigUtil.getInstance().getCredential("isp.zipcode.delivery.password");
	}

	public String getServiceIndicator() {
		return "X";
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	/**
	 * getAsByteArray takes characters 0 to 4 of this value, so it must hold at least four hex
	 * digits, or substring or parseInt throws.
	 */
	protected String indicator = INDICATOR.HEX_STRING.getHexString();
	protected String zipcode;
	protected String clientID;
	protected String userID;
	protected String password;
	protected String serviceIndicator;
	protected int segmentLength;
	protected long timeoutInSec;

	@Override
	public byte[] getAsByteArray() {
		// With a fixed capacity, writing more than 27 bytes throws BufferOverflowException.
		// Writing fewer leaves the remaining bytes as zero in the returned array.
		final ByteBuffer buffer = ByteBuffer.allocate(ZIPCODE_DELIVERY_INQUIRY_MESSAGE_LENGTH);
		buffer.order(ByteOrder.LITTLE_ENDIAN);

		// The indicator is written as two raw bytes parsed from its hex digits
		String firstIndicatorPart = indicator.substring(0, 2);
		// Worked example: "70" parses to 112, which fits in a byte, so 0x70 is written unchanged.
		int firstIndicatorUnsignedByte = Integer.parseInt(firstIndicatorPart, 16);
		buffer.put((byte) firstIndicatorUnsignedByte);

		String secondIndicatorPart = indicator.substring(2, 4);
		// Worked example: "A4" parses to 164, which is above the signed byte range. The cast
		// stores it as -92, which keeps the same bit pattern, 0xA4.
		int secondIndicatorUnsignedByte = Integer.parseInt(secondIndicatorPart, 16);
		buffer.put((byte) secondIndicatorUnsignedByte);

		// The getters supply 3+8+8+1 = 20 bytes, so each credential set must be 8 characters.
		// With the two indicator bytes that leaves exactly 5 for the zipcode.
		buffer.put(VelnotixStringUtils.safeConvert(getClientID(), "US-ASCII"));
		buffer.put(VelnotixStringUtils.safeConvert(getUserID(), "US-ASCII"));
		buffer.put(VelnotixStringUtils.safeConvert(getPassword(), "US-ASCII"));
		buffer.put(VelnotixStringUtils.safeConvert(getServiceIndicator(), "US-ASCII"));
		buffer.put(VelnotixStringUtils.safeConvert(getZipcode(), "US-ASCII"));

		return buffer.array();
	}

	public static Builder createBuilder() {
		return new Builder();
	}

	public static class Builder {
		private final Log log = LogFactory.getLog(getClass());
		/**
		 * Each setter writes straight into this single instance, and build hands back this same
		 * object.
		 */
		private final SearsZipcodeDeliveryAuthInquiry inquiry = new SearsZipcodeDeliveryAuthInquiry();
		private boolean built;

		private Builder() {
		}

		public SearsZipcodeDeliveryAuthInquiry build() {
			built = true;
			return inquiry;
		}

		public Builder setZipcode(String zipcode) {
			check();
			inquiry.zipcode = zipcode;
			return this;
		}

		private void check() {
			// Once build has run, this rejects any setter call, so a finished inquiry cannot be
			// altered through its builder.
			if (built) {
				log.error("Built is true - Use .build() last to create a SearsZipcodeDeliveryAuthInquiry.");
				throw new IllegalArgumentException("Use .build() last to create a SearsZipcodeDeliveryAuthInquiry.");
			}
		}
	}

}
