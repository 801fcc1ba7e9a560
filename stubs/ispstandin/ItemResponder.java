/*
 * Part of the stand-in for a store's ISP (in-store processor), which cannot be had here: answers
 * D8 (division, item, SKU) and D7 (UPC or PLU) price lookups from data/items.properties with E8
 * and the item's further segments.
 */
package ispstandin;

import com.velnotix.ups.sears.SegmentField;
import com.velnotix.ups.sears.responses.segment40BA.ResponseSegment40BA;
import com.velnotix.ups.sears.responses.segment40BA.ResponseSegment40BA.Segment40BAField;
import com.velnotix.ups.sears.responses.segment48B1.ResponseSegment48B1;
import com.velnotix.ups.sears.responses.segment58B1.ResponseSegment58B1;
import com.velnotix.ups.sears.responses.segment60B1.ResponseSegment60B1.Segment60B1Field;
import com.velnotix.ups.sears.responses.segment62B1.ResponseSegment62B1;
import com.velnotix.ups.sears.responses.segment95.ResponseSegment95;
import com.velnotix.ups.sears.responses.segment98.ResponseSegment98;
import com.velnotix.ups.sears.responses.segment9C.ResponseSegment9C;
import com.velnotix.ups.sears.responses.segment9C.ResponseSegment9C.Segment9CField;
import com.velnotix.ups.sears.responses.segmentE8.ResponseSegmentE8;
import com.velnotix.ups.sears.responses.segmentE8.ResponseSegmentE8.SegmentE8Field;
import com.velnotix.ups.sears.responses.segmentE9.ResponseSegmentE9;
import com.velnotix.ups.sears.responses.segmentE9.ResponseSegmentE9.SegmentE9Field;
import com.velnotix.ups.sears.responses.segmentEC.ResponseSegmentEC;
import com.velnotix.ups.sears.responses.segmentEC.ResponseSegmentEC.SegmentECField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ItemResponder implements Responder {

	/** The further segments an item may have, in the order they follow E8. */
	private static final String[] FURTHER = { "40BA", "58B1", "60B1", "62B1", "95", "98", "EC", "E9", "48B1", "9C" };

	private final Map<String, Map<String, String>> items = StoreData.records(StoreData.load("items.properties"), "item");

	@Override
	public List<byte[]> answer(String storeNumber, byte[] inquiry) {
		List<byte[]> segments = new ArrayList<byte[]>();
		Map<String, String> item = inquiry[0] == (byte) 0xD8 ? byKey(IspStandIn.text(inquiry, 1, 4),
				IspStandIn.text(inquiry, 4, 9), IspStandIn.text(inquiry, 9, 12)) : byUpc(StringUtils.stripEnd(
				IspStandIn.text(inquiry, 4, 17), " "));
		if (item == null) {
			segments.add(IspStandIn.error('2', "ITEM NOT ON FILE"));
			return segments;
		}
		Map<String, String> e8 = StoreData.segment(item, "E8");
		segments.add(new SegmentWriter("E8", ResponseSegmentE8.LENGTH).fill(SegmentE8Field.values(), e8)
				.hex(SegmentE8Field.PRODUCT_REGISTRATION, StringUtils.defaultString(e8.get("PRODUCT_REGISTRATION"), "00000000"))
				.toBytes());
		for (String indicator : FURTHER) {
			Map<String, String> fields = StoreData.segment(item, indicator);
			if (!fields.isEmpty()) {
				segments.add(further(indicator, fields, e8));
			}
		}
		return segments;
	}

	private Map<String, String> byKey(String division, String itemNumber, String sku) {
		for (Map<String, String> item : items.values()) {
			if (division.equals(item.get("E8.DIVISION_NUMBER")) && itemNumber.equals(item.get("E8.ITEM_NUMBER"))
					&& sku.equals(item.get("E8.SKU"))) {
				return item;
			}
		}
		return null;
	}

	private Map<String, String> byUpc(String upc) {
		for (Map<String, String> item : items.values()) {
			if (upc.equals(item.get("upc"))) {
				return item;
			}
		}
		return null;
	}

	/** One further segment of the item, its binary fields written as its class reads them. */
	private byte[] further(String indicator, Map<String, String> fields, Map<String, String> e8) {
		if ("60B1".equals(indicator)) {
			String[] lines = StringUtils.split(StringUtils.defaultString(fields.get("RECEIPT_PROMO_DESC_LINES")), '|');
			SegmentField line = Segment60B1Field.RECEIPT_PROMO_DESC_LINES;
			SegmentWriter writer = new SegmentWriter(indicator, line.getStartPosition() + lines.length * line.getLength())
					.fill(Segment60B1Field.values(), fields).number(Segment60B1Field.NUM_RECEIPT_PROMO_DESC_LINES, lines.length);
			for (int i = 0; i < lines.length; i++) {
				writer.text(line.getStartPosition() + i * line.getLength(), line.getLength(), lines[i]);
			}
			return writer.toBytes();
		}
		SegmentWriter writer = new SegmentWriter(indicator, LENGTHS.get(indicator)).fill(FIELDS.get(indicator), fields);
		if ("40BA".equals(indicator)) {
			writer.number(Segment40BAField.SEGMENT_LENGTH, ResponseSegment40BA.LENGTH);
		} else if ("9C".equals(indicator)) {
			writer.binaryShort(Segment9CField.SEGMENT_LENGTH, ResponseSegment9C.LENGTH);
		} else if ("E9".equals(indicator)) {
			// the scale data names the item it belongs to
			writer.fill(SegmentE9Field.values(), e8);
		}
		return writer.toBytes();
	}

	private static final Map<String, SegmentField[]> FIELDS = new HashMap<String, SegmentField[]>();
	private static final Map<String, Integer> LENGTHS = new HashMap<String, Integer>();

	private static void fixed(String indicator, SegmentField[] fields, int length) {
		FIELDS.put(indicator, fields);
		LENGTHS.put(indicator, length);
	}

	static {
		fixed("40BA", Segment40BAField.values(), ResponseSegment40BA.LENGTH);
		fixed("58B1", ResponseSegment58B1.Segment58B1Field.values(), ResponseSegment58B1.LENGTH);
		fixed("62B1", ResponseSegment62B1.Segment62B1Field.values(), ResponseSegment62B1.LENGTH);
		fixed("95", ResponseSegment95.Segment95Field.values(), ResponseSegment95.LENGTH);
		fixed("98", ResponseSegment98.Segment98Field.values(), ResponseSegment98.LENGTH);
		fixed("EC", SegmentECField.values(), ResponseSegmentEC.LENGTH);
		fixed("E9", SegmentE9Field.values(), ResponseSegmentE9.LENGTH);
		fixed("48B1", ResponseSegment48B1.Segment48B1Field.values(), ResponseSegment48B1.LENGTH);
		fixed("9C", Segment9CField.values(), ResponseSegment9C.LENGTH);
	}

}
