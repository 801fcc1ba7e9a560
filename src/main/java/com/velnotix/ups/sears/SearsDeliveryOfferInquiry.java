/*
 * Builds the delivery offer inquiry, sized by its item list. The message holds two indicator
 * bytes, the segment-level text, a two-digit item count, then a 3-digit division and a 5-digit
 * item number per item, with all text written as ASCII. addItem pads the numbers and appends them
 * to the superclass's items list, and the two serialisers write that same layout either as bytes
 * or as int values from 0 to 255. Layout and padding match the cut-to-close inquiry; only the
 * indicator and segment level passed to the superclass differ.
 */
package com.velnotix.ups.sears;

import com.velnotix.ups.strings.VelnotixStringUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SearsDeliveryOfferInquiry extends SearsAbstractDeliveryOfferInquiry {

	private final Log log = LogFactory.getLog(getClass());

	private static final int DELIVERY_OFFER_INQUIRY_MIN_MESSAGE_LENGTH = 6;
	
	private static final int DELIVERY_OFFER_ITEM_LENGTH = 8;
	
	public SearsDeliveryOfferInquiry() {

		super(DeliveryOfferInquiryIndicator.DELIVERY_OFFER_INDICATOR, SegmentLevel.RELEASE_1106);
	}

	@Override
	public byte[] getAsByteArray() {

	    // Sized from itemCount, while the loop below writes every entry of items, so both must
	    // count the same items; 3 items give 6 + 3 × 8 = 30 bytes.
	    int messageLength = DELIVERY_OFFER_INQUIRY_MIN_MESSAGE_LENGTH + (itemCount * DELIVERY_OFFER_ITEM_LENGTH);
	    /* Create buffer of appropriate length */
		ByteBuffer buffer = ByteBuffer.allocate(messageLength);
		/* indicate this buffer is in little endian order */
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		// Indicator
		int indicatorUnsignedByte = Integer.parseInt(indicator.substring(0, 2),
				16);
		buffer.put((byte) indicatorUnsignedByte);
		indicatorUnsignedByte = Integer.parseInt(indicator.substring(2, 4), 16);
		// The second hex pair goes in right after the first. Little-endian order has no effect
		// here because every value is written one byte at a time.
		buffer.put((byte) indicatorUnsignedByte);

		// Segment Level
		buffer.put(VelnotixStringUtils.safeConvert(segmentLevel.toString(),"US-ASCII"));

		// Item Count (# of Items)
		buffer.put(VelnotixStringUtils.safeConvert(padItemCount(itemCount),"US-ASCII"));
		
		for (DeliveryOfferItem doi: items) {
			buffer.put(VelnotixStringUtils.safeConvert(doi.getDivision(),"US-ASCII"));
			buffer.put(VelnotixStringUtils.safeConvert(doi.getItemNumber(),"US-ASCII"));

		}
		return buffer.array();
	}
	
	public int[] getAsUnsignedByteArray() {

	    /* 6 as a starting point. 8 for each pair of item and division. */
	    int messageLength =  DELIVERY_OFFER_INQUIRY_MIN_MESSAGE_LENGTH + (itemCount * DELIVERY_OFFER_ITEM_LENGTH);
	    /* Create buffer of appropriate length */
	    IntBuffer buffer = IntBuffer.allocate(messageLength);

		// Indicator
		int indicatorUnsignedByte = Integer.parseInt(indicator.substring(0, 2), 16);
		buffer.put(indicatorUnsignedByte);
		indicatorUnsignedByte = Integer.parseInt(indicator.substring(2, 4), 16);
		buffer.put(indicatorUnsignedByte);

		// Segment Level
		buffer.put(VelnotixStringUtils.safeConvertToUnsignedByte(segmentLevel.toString(),"US-ASCII"));

		// Item Count (# of Items)
		buffer.put(VelnotixStringUtils.safeConvertToUnsignedByte(padItemCount(itemCount),"US-ASCII"));

		for (DeliveryOfferItem doi: items) {
			buffer.put(VelnotixStringUtils.safeConvertToUnsignedByte(doi.getDivision(),"US-ASCII"));
			buffer.put(VelnotixStringUtils.safeConvertToUnsignedByte(doi.getItemNumber(),"US-ASCII"));

		}
		return buffer.array();
	}
	
	public void addItem(int divisionNumber, int itemNumber) {
		
		DeliveryOfferItem deliveryOfferItem = new DeliveryOfferItem();
		
		// Division 7 becomes 007 and item 4521 becomes 04521, which together fill the 3 + 5 bytes
		// each item takes.
		deliveryOfferItem.setDivision(padDivisionNumber(divisionNumber));
		deliveryOfferItem.setItemNumber(padItemNumber(itemNumber));
		
		items.add(deliveryOfferItem);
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
		
		// For example, 4 becomes 04. A count of 100 or more gives three digits and no longer fits
		// the length computed above.
		return StringUtils.leftPad(itemCount, 2, "0");

	}
	
}
