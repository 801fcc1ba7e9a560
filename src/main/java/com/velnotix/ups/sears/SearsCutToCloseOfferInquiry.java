/*
 * Builds the cut-to-close offer inquiry, whose length grows with its item list. The message holds
 * two indicator bytes, the segment-level text, a two-digit item count, then a 3-digit division and
 * a 5-digit item number for each item, with all text written as ASCII. addItem zero-pads the
 * numbers and appends them to the items list held by the superclass. getAsByteArray and
 * getAsUnsignedByteArray write the same layout, the second as int values from 0 to 255 instead of
 * bytes.
 */
package com.velnotix.ups.sears;

import com.velnotix.ups.strings.VelnotixStringUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SearsCutToCloseOfferInquiry extends
		SearsAbstractCutToCloseOfferInquiry {

	private final Log log = LogFactory.getLog(getClass());

	private static final int DELIVERY_OFFER_INQUIRY_MIN_MESSAGE_LENGTH = 6;

	/* 8 bytes is "div" and "item" per item. */
	private static final int DELIVERY_OFFER_ITEM_LENGTH = 8;

	public SearsCutToCloseOfferInquiry() {

		super(CutToCloseOfferInquiryIndicator.CUT_TO_CLOSE_OFFER_INDICATOR, SegmentLevel.RELEASE_1210);
	}

	/**
	 * The buffer is sized from itemCount, while the loop writes every entry in items, so the two
	 * must agree; with 2 items the message is 6 + 2 × 8 = 22 bytes. The 6-byte base holds the two
	 * indicator bytes and the two item-count digits, leaving two bytes for the segment-level text.
	 */
	@Override
	public byte[] getAsByteArray() {

		/* 6 as a starting point. 8 for each pair of item and division. */
		int messageLength = DELIVERY_OFFER_INQUIRY_MIN_MESSAGE_LENGTH
				+ (itemCount * DELIVERY_OFFER_ITEM_LENGTH);
		/* Create buffer of appropriate length */
		ByteBuffer buffer = ByteBuffer.allocate(messageLength);
		/* indicate this buffer is in little endian order */
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		// Indicator
		int indicatorUnsignedByte = Integer.parseInt(indicator.substring(0, 2),
				16);
		buffer.put((byte) indicatorUnsignedByte);
		indicatorUnsignedByte = Integer.parseInt(indicator.substring(2, 4), 16);
		buffer.put((byte) indicatorUnsignedByte);

		// Segment Level
		buffer.put(VelnotixStringUtils.safeConvert(segmentLevel.toString(),
				"US-ASCII"));

		// Item Count (# of Items)
		buffer.put(VelnotixStringUtils.safeConvert(padItemCount(itemCount),
				"US-ASCII"));

		for (CutToCloseOfferItem cto : items) {
			buffer.put(VelnotixStringUtils.safeConvert(cto.getDivision(),
					"US-ASCII"));
			buffer.put(VelnotixStringUtils.safeConvert(cto.getItemNumber(),
					"US-ASCII"));

		}
		return buffer.array();
	}

	/**
	 * The indicator pairs are parsed straight to values from 0 to 255 and stored as ints, so no
	 * sign handling or byte order applies.
	 */
	public int[] getAsUnsignedByteArray() {

		/* 6 as a starting point. 8 for each pair of item and division. */
		int messageLength = DELIVERY_OFFER_INQUIRY_MIN_MESSAGE_LENGTH
				+ (itemCount * DELIVERY_OFFER_ITEM_LENGTH);
		/* Create buffer of appropriate length */
		IntBuffer buffer = IntBuffer.allocate(messageLength);
		
		// Indicator
		int indicatorUnsignedByte = Integer.parseInt(indicator.substring(0, 2),
				16);
		buffer.put(indicatorUnsignedByte);
		indicatorUnsignedByte = Integer.parseInt(indicator.substring(2, 4), 16);
		buffer.put(indicatorUnsignedByte);

		// Segment Level
		buffer.put(VelnotixStringUtils.safeConvertToUnsignedByte(segmentLevel.toString(),
				"US-ASCII"));

		// Item Count (# of Items)
		buffer.put(VelnotixStringUtils.safeConvertToUnsignedByte(padItemCount(itemCount),
				"US-ASCII"));

		for (CutToCloseOfferItem cto : items) {
			buffer.put(VelnotixStringUtils.safeConvertToUnsignedByte(cto.getDivision(),
					"US-ASCII"));
			buffer.put(VelnotixStringUtils.safeConvertToUnsignedByte(cto.getItemNumber(),
					"US-ASCII"));

		}
		return buffer.array();
	}

	public void addItem(int divisionNumber, int itemNumber) {

		CutToCloseOfferItem cutToCloseOfferItem = new CutToCloseOfferItem();

		// For example, addItem(26, 123) stores division 026 and item number 00123. Longer numbers
		// are kept whole and then no longer fit the 8 bytes per item.
		cutToCloseOfferItem.setDivision(padDivisionNumber(divisionNumber));
		cutToCloseOfferItem.setItemNumber(padItemNumber(itemNumber));

		items.add(cutToCloseOfferItem);
	}

	private String padDivisionNumber(int divisionNumberInt) {

		String divisionNumber = Integer.toString(divisionNumberInt);

		return StringUtils.leftPad(divisionNumber, 3, "0");

	}

	private String padItemNumber(int itemNumberInt) {

		String itemNumber = Integer.toString(itemNumberInt);

		return StringUtils.leftPad(itemNumber, 5, "0");

	}

	private String padItemCount(int itemCountInt) {

		String itemCount = Integer.toString(itemCountInt);

		// A count of 100 or more gives three digits, one more than the slot the message length
		// allows.
		return StringUtils.leftPad(itemCount, 2, "0");

	}
}
