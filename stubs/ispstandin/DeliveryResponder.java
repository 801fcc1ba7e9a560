/*
 * Part of the stand-in for a store's ISP (in-store processor), which cannot be had here: answers
 * 11A6, 12A1, 72A2 and 70A4 delivery inquiries from data/delivery.properties with 11B6 delivery
 * fee offers, 12B1 cut-to-close offers, 72B2 delivery charges and 70B4 zip delivery terms.
 */
package ispstandin;

import com.velnotix.ups.sears.SegmentField;
import com.velnotix.ups.sears.responses.segment11B6.ResponseSegment11B6;
import com.velnotix.ups.sears.responses.segment11B6.ResponseSegment11B6.Segment11B6Field;
import com.velnotix.ups.sears.responses.segment12B1.ResponseSegment12B1;
import com.velnotix.ups.sears.responses.segment12B1.ResponseSegment12B1.Segment12B1Field;
import com.velnotix.ups.sears.responses.segment70B4.ResponseSegment70B4;
import com.velnotix.ups.sears.responses.segment70B4.ResponseSegment70B4.Segment70B4Field;
import com.velnotix.ups.sears.responses.segment72B2.ResponseSegment72B2;
import com.velnotix.ups.sears.responses.segment72B2.ResponseSegment72B2.Segment72B2Field;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;

public class DeliveryResponder implements Responder {

	/** The inquiries' layouts: 11A6 and 12A1 items, the 72A2 zip and items, the 70A4 zip. */
	private static final int OFFER_ITEMS = 6, OFFER_ITEM_LENGTH = 8;
	private static final int PRICING_ZIP = 33, PRICING_ITEMS = 40, PRICING_ITEM_LENGTH = 22, AUTH_ZIP = 22;

	private final Properties data = StoreData.load("delivery.properties");
	private final Map<String, Map<String, String>> offers = StoreData.records(data, "offer");
	private final Map<String, Map<String, String>> zips = StoreData.records(data, "zip");
	private final Map<String, Map<String, String>> charges = StoreData.records(data, "charge");

	@Override
	public List<byte[]> answer(String storeNumber, byte[] inquiry) {
		List<byte[]> segments = new ArrayList<byte[]>();
		String indicator = String.format("%02X%02X", inquiry[0], inquiry[1]);
		String level = IspStandIn.text(inquiry, 2, 4);
		if ("11A6".equals(indicator)) {
			segments.add(entries(ResponseSegment11B6.INDICATOR.HEX_STRING.getHexString(), Segment11B6Field.MESSAGE_VERSION,
					level, Segment11B6Field.OFFER_COUNT, ResponseSegment11B6.MIN_MESSAGE_LENGTH,
					ResponseSegment11B6.DELIVERY_OFFER_LENGTH, Segment11B6Field.values(), offersFor(inquiry)));
		} else if ("12A1".equals(indicator)) {
			// the segment level asked for is the message version, "02" the one with point values
			segments.add(entries(ResponseSegment12B1.INDICATOR.HEX_STRING.getHexString(), Segment12B1Field.MESSAGE_VERSION,
					level, Segment12B1Field.OFFER_COUNT, ResponseSegment12B1.MIN_MESSAGE_LENGTH, "02".equals(level)
							? ResponseSegment12B1.DELIVERY_OFFER_LENGTH : ResponseSegment12B1.DELIVERY_OFFER_LENGTH_01,
					Segment12B1Field.values(), offersFor(inquiry)));
		} else if ("72A2".equals(indicator)) {
			Map<String, String> zip = zips.get(IspStandIn.text(inquiry, PRICING_ZIP, PRICING_ZIP + 5));
			segments.add(zip == null ? IspStandIn.error('2', "ZIP NOT SERVED") : entries(
					ResponseSegment72B2.INDICATOR.HEX_STRING.getHexString(), Segment72B2Field.MESSAGE_VERSION, level,
					Segment72B2Field.NUMBER_DELIVERY_CHARGES, ResponseSegment72B2.MIN_MESSAGE_LENGTH,
					ResponseSegment72B2.DELIVERY_CHARGES_LENGTH, Segment72B2Field.values(), chargesFor(zip, inquiry)));
		} else {
			// a zip not served gets a non-zero response code and no terms
			Map<String, String> zip = zips.get(IspStandIn.text(inquiry, AUTH_ZIP, AUTH_ZIP + 5));
			SegmentWriter writer = new SegmentWriter(ResponseSegment70B4.INDICATOR.HEX_STRING.getHexString(),
					ResponseSegment70B4.LENGTH).number(Segment70B4Field.RESPONSE_CODE, zip == null ? 1 : 0);
			segments.add((zip == null ? writer : writer.fill(Segment70B4Field.values(), zip)).toBytes());
		}
		return segments;
	}

	/** The offers held for the 11A6 or 12A1 inquiry's items (division and item) or their divisions. */
	private List<Map<String, String>> offersFor(byte[] inquiry) {
		int count = Integer.parseInt(IspStandIn.text(inquiry, OFFER_ITEMS - 2, OFFER_ITEMS));
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> offer : offers.values()) {
			for (int i = 0; i < count; i++) {
				int at = OFFER_ITEMS + i * OFFER_ITEM_LENGTH;
				if (offer.get("division").equals(IspStandIn.text(inquiry, at, at + 3)) && (!offer.containsKey("item")
						|| offer.get("item").equals(IspStandIn.text(inquiry, at + 3, at + OFFER_ITEM_LENGTH)))) {
					found.add(offer);
					break;
				}
			}
		}
		return found;
	}

	/**
	 * The 72B2 charges due for the 72A2 inquiry's items, each with its amount: the delivery of all
	 * the pieces at the zip's base charge and its additional-piece charge for each further piece,
	 * then each setup charge at the zip's rate it names for the pieces whose setup option it names.
	 */
	private List<Map<String, String>> chargesFor(Map<String, String> zip, byte[] inquiry) {
		int count = Integer.parseInt(IspStandIn.text(inquiry, PRICING_ITEMS - 2, PRICING_ITEMS));
		List<Map<String, String>> due = new ArrayList<Map<String, String>>();
		for (Map<String, String> charge : charges.values()) {
			long pieces = 0;
			for (int i = 0; i < count; i++) {
				int at = PRICING_ITEMS + i * PRICING_ITEM_LENGTH;
				if (!charge.containsKey("setupOption")
						|| charge.get("setupOption").equals(IspStandIn.text(inquiry, at + 21, at + 22))) {
					pieces += Long.parseLong(IspStandIn.text(inquiry, at + 17, at + 21));
				}
			}
			if (pieces > 0) {
				long amount = charge.containsKey("rate") ? pieces * Long.parseLong(zip.get(charge.get("rate")))
						: Long.parseLong(zip.get("BASE_DELIVERY_CHARGE")) + (pieces - 1)
								* Long.parseLong(zip.get("ADDITIONAL_PIECE_CHARGE"));
				Map<String, String> record = new HashMap<String, String>(charge);
				record.put(Segment72B2Field.DELIVERY_CHARGE_AMOUNT.name(), StringUtils.leftPad(Long.toString(amount),
						Segment72B2Field.DELIVERY_CHARGE_AMOUNT.getLength(), '0'));
				due.add(record);
			}
		}
		return due;
	}

	/**
	 * A segment of a header (message version and count) and one entry per record after it: each
	 * entry field whose name the record holds and that fits in the entry, as text at its offset.
	 */
	private static byte[] entries(String indicatorHex, SegmentField versionField, String version, SegmentField countField,
			int header, int entryLength, SegmentField[] fields, List<Map<String, String>> records) {
		SegmentWriter writer = new SegmentWriter(indicatorHex, header + records.size() * entryLength)
				.text(versionField, version).number(countField, records.size());
		for (int i = 0; i < records.size(); i++) {
			writer.fill(header + i * entryLength, entryLength, fields, records.get(i));
		}
		return writer.toBytes();
	}

}
