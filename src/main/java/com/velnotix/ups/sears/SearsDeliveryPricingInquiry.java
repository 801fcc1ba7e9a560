/*
 * Serializes a delivery pricing request into the fixed-layout byte message sent to the ISP
 * service. Callers set the sales check flag, ZIP code and delivery date, add items through addItem
 * or setItems, then call getAsByteArray. The two indicator bytes come from the hex string held in
 * INDICATOR. The version, client ID and service indicator are constants returned by getters, while
 * the user ID and password are read from SearsConnectionConfigUtil each time the message is built.
 * Each item is written as a 22-byte record of zero-padded numeric fields plus a one-character
 * setup option.
 */
package com.velnotix.ups.sears;

import com.velnotix.ups.sears.config.SearsConnectionConfigUtil;
import com.velnotix.ups.strings.VelnotixStringUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * Delivery Pricing Inquiry (72A2)
 * 
 * Delivery Pricing obtains pricing for the installation service including
 * assembly, installation or mounting, and haul away as specified through a list
 * of items.
 */

public class SearsDeliveryPricingInquiry implements SearsInquiry {

	private final Log log = LogFactory.getLog(getClass());

	// fields
	private static final int DELIVERY_PRICING_INQUIRY_MIN_MESSAGE_LENGTH = 40;
	/**
	 * One item record is 3 + 3 + 3 + 3 + 5 + 4 zero-padded digits plus a 1-character setup option,
	 * which is 22.
	 */
	private static final int DELIVERY_PRICING_ITEM_LENGTH = 22;

	public enum INDICATOR {
		/**
		 * Four hex digits that getAsByteArray turns into two raw bytes, not into ASCII text.
		 */
		HEX_STRING("72A2");

		String hexString;

		INDICATOR(String hexString) {
			this.hexString = hexString;
		}

		public String getHexString() {
			return hexString;
		}
	}

	// Inquiry Indicator
	protected String indicator;
	// Message Version - constant
	protected String messageVersion;

	// Locator / Caller ID - constant
	protected String clientID;

	// UserID - from sears-pricing-service.properties
	protected String userID;

	// Password - from sears-pricing-service.properties
	protected String password;

	// Service Indicator - constant
	protected String serviceIndicator;

	// Sales Check Flag
	protected String salesCheckFlag;

	// Delivery Date MMDDYYYY
	protected String deliveryDate;

	// Delivery ZIP Code
	protected String zipcode;

	// Number of Items
	protected int numberOfItems;

	public SearsDeliveryPricingInquiry() {
		// Every instance starts with the 72A2 indicator, and no setter in this class changes it.
		this.indicator = INDICATOR.HEX_STRING.getHexString();
	}

	// Item array - variable length
	private List<DeliveryPricingItem> items = new ArrayList<DeliveryPricingItem>();

	public String getIndicator() {
		return indicator;
	}

	/**
	 * The values below are written unpadded, so their lengths count toward the 40-byte
	 * minimum: 2 indicator + 2 + 3 + 8 + 8 + 1 = 24. The user id and password set must be 8 each.
	 */
	public String getClientID() {
		return "STR";
	}

	public String getUserID() {
		// Looked up in the shared configuration on every call rather than cached, so each built
		// message uses the current value.
		return SearsConnectionConfigUtil.getInstance().getCredential("isp.delivery.pricing.user.id");
	}

	public String getPassword() {
		return SearsConnectionConfigUtil.getInstance().getCredential("isp.delivery.pricing.password");
	}

	public String getServiceIndicator() {
		return "X";

	}

	public String getMessageVersion() {
		return "01";
	}

	public List<DeliveryPricingItem> getItems() {
		return items;
	}

	/**
	 * Converts each number to plain decimal text without padding; getAsByteArray zero-pads it to
	 * the field width later, so division 7 becomes "007". Items are appended, so they are
	 * serialized in the order they were added.
	 */
	public void addItem(int divisionNumber, int line, int subline,
			int sublineVar, int itemNumber, int quantity, String setupOptions) {
		DeliveryPricingItem deliveryPriceItem = new DeliveryPricingItem();

		deliveryPriceItem.setDivision(Integer.toString(divisionNumber));
		deliveryPriceItem.setLine(Integer.toString(line));
		deliveryPriceItem.setSubline(Integer.toString(subline));
		deliveryPriceItem.setSublineVar(Integer.toString(sublineVar));
		deliveryPriceItem.setItemNumber(Integer.toString(itemNumber));
		deliveryPriceItem.setQuantity(Integer.toString(quantity));
		deliveryPriceItem.setSetupOption(setupOptions);
		items.add(deliveryPriceItem);
	}

	/**
	 * Replaces the whole list, discarding items added before; the buffer size and the serialized
	 * count both follow this list's size.
	 */
	public void setItems(List<DeliveryPricingItem> items) {
		this.items = items;
	}

	public int getNumberOfItems() {
		return numberOfItems;
	}

	public void setNumberOfItems(int numberOfItems) {
		this.numberOfItems = numberOfItems;
	}

	public void setSalesCheckFlag(String salesCheckFlag) {
		this.salesCheckFlag = salesCheckFlag;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public void setDeliveryDate(String deliveryDate) {
		// A null value throws here, and so does one shorter than six characters, because of the
		// substring calls, so nothing is stored.
		this.deliveryDate = convertMM_DD_YYYYToMMDDYYYY(deliveryDate);
	}

	@Override
	public byte[] getAsByteArray() {
		int messageLength = DELIVERY_PRICING_INQUIRY_MIN_MESSAGE_LENGTH
				+ (items.size() * DELIVERY_PRICING_ITEM_LENGTH);
		ByteBuffer buffer = ByteBuffer.allocate(messageLength);
		// Byte order only affects multi-byte puts; every put below writes single bytes or byte
		// arrays, so the output does not depend on it.
		buffer.order(ByteOrder.LITTLE_ENDIAN);

		// Splits the indicator into two hex pairs: "72" parses to 114 and "A2" to 162, which the
		// cast stores as the byte 0xA2.
		int indicatorUnsignedByte = Integer.parseInt(
				this.indicator.substring(0, 2), 16);

		buffer.put((byte) indicatorUnsignedByte);

		indicatorUnsignedByte = Integer.parseInt(this.indicator.substring(2, 4),
				16);

		buffer.put((byte) indicatorUnsignedByte);

		// Header fields are written unpadded in this order, so each value must already have its
		// fixed width for the receiver to find the next field.
		buffer.put(VelnotixStringUtils.safeConvert(getMessageVersion(),
				"US-ASCII"));

		buffer.put(VelnotixStringUtils
				.safeConvert(getClientID(), "US-ASCII"));

		buffer.put(VelnotixStringUtils
				.safeConvert(getUserID(), "US-ASCII"));

		buffer.put(VelnotixStringUtils
				.safeConvert(getPassword(), "US-ASCII"));

		buffer.put(VelnotixStringUtils.safeConvert(getServiceIndicator(),
				"US-ASCII"));

		buffer.put(VelnotixStringUtils.safeConvert(salesCheckFlag, "US-ASCII"));

		buffer.put(VelnotixStringUtils.safeConvert(deliveryDate, "US-ASCII"));

		buffer.put(VelnotixStringUtils.safeConvert(zipcode, "US-ASCII"));

		// The item count comes from the list size, zero-padded to two digits, so three items give
		// "03".
		buffer.put(VelnotixStringUtils.safeConvert(
				padString(Integer.toString(items.size()), 2), "US-ASCII"));

		// Each item adds one record in list order, matching the 22 bytes per item reserved above;
		// leftPad never shortens a value that is already longer than its width.
		for (DeliveryPricingItem item : items) {
			buffer.put(VelnotixStringUtils.safeConvert(
					padString(item.getDivision(), 3), "US-ASCII"));

			buffer.put(VelnotixStringUtils.safeConvert(
					padString(item.getLine(), 3), "US-ASCII"));

			buffer.put(VelnotixStringUtils.safeConvert(
					padString(item.getSubline(), 3), "US-ASCII"));

			buffer.put(VelnotixStringUtils.safeConvert(
					padString(item.getSublineVar(), 3), "US-ASCII"));

			buffer.put(VelnotixStringUtils.safeConvert(
					padString(item.getItemNumber(), 5), "US-ASCII"));

			buffer.put(VelnotixStringUtils.safeConvert(
					padString(item.getQuantity(), 4), "US-ASCII"));

			// Items built by addItem pass through setSetupOption, which stores a space for null or
			// empty input, so their records keep this last byte.
			buffer.put(VelnotixStringUtils.safeConvert(item.getSetupOption(),
					"US-ASCII"));
		}

		System.out.println(buffer);

		// Returns the whole backing array, so its length is the computed message length even when
		// fewer bytes were written.
		return buffer.array();

	}

	// /////////////////////////////
	// / Inner Classes
	// /////////////////////////////

	class DeliveryPricingItem {

		protected String division;
		protected String line;
		protected String subline;
		protected String sublineVar;
		protected String itemNumber;
		protected String quantity;
		protected String itemSetupOption;

		public String getDivision() {
			return division;
		}

		public void setDivision(String division) {
			this.division = division;
		}

		public String getLine() {
			return line;
		}

		public void setLine(String line) {
			this.line = line;
		}

		public String getSubline() {
			return subline;
		}

		public void setSubline(String subline) {
			this.subline = subline;
		}

		public String getSublineVar() {
			return sublineVar;
		}

		public void setSublineVar(String sublineVar) {
			this.sublineVar = sublineVar;
		}

		public String getQuantity() {
			return quantity;
		}

		public void setQuantity(String quantity) {
			this.quantity = quantity;
		}

		public String getItemNumber() {
			return itemNumber;
		}

		public void setItemNumber(String itemNumber) {
			this.itemNumber = itemNumber;
		}

		public String getSetupOption() {
			return itemSetupOption;
		}

		public void setSetupOption(String itemSetupOption) {
			// Null and empty input both become a single space, so the serialized item keeps its
			// one-character setup field.
			if (itemSetupOption == null || itemSetupOption.isEmpty()) {
				this.itemSetupOption = " ";
			} else
				this.itemSetupOption = itemSetupOption;
		}

	}

	/*
	 * Pad the given numeric string prepending it with zeros until it is the
	 * given length.
	 */
	private String padString(String stringText, int amt2Pad) {

		// Left-pads with '0' up to the width and returns a longer string unchanged, so ("7", 3)
		// gives "007" and ("12345", 3) stays "12345".
		return StringUtils.leftPad(stringText, amt2Pad, "0");

	}

	/*
	 * Convert an input date in form MM/DD/YYYY to MMDDYYYY
	 */
	private String convertMM_DD_YYYYToMMDDYYYY(String dateText) {
		
		// Keeps characters 0-1, 3-4 and everything from 6 on, dropping whatever sits at positions
		// 2 and 5, so MM/DD/YYYY becomes MMDDYYYY.
		return dateText.substring(0, 2) + dateText.substring(3, 5) + dateText.substring(6);

	}

}
