/*
 * Part of the stand-in for a store's ISP (in-store processor), which cannot be had here: answers
 * 72A6 customer club lookups from data/customers.properties with 72B6 for one customer or none
 * and 72B7 for several.
 */
package ispstandin;

import com.velnotix.ups.sears.SegmentField;
import com.velnotix.ups.sears.responses.segment72B6.ResponseSegment72B6;
import com.velnotix.ups.sears.responses.segment72B6.ResponseSegment72B6.Segment72B6Field;
import com.velnotix.ups.sears.responses.segment72B6.SubSegment72B6AddressEntry;
import com.velnotix.ups.sears.responses.segment72B6.SubSegment72B6AffinityClubEntry;
import com.velnotix.ups.sears.responses.segment72B6.SubSegment72B6ClubEntry;
import com.velnotix.ups.sears.responses.segment72B6.SubSegment72B6EmailEntry;
import com.velnotix.ups.sears.responses.segment72B6.SubSegment72B6PhoneEntry;
import com.velnotix.ups.sears.responses.segment72B6.SubSegment72B6SurveyDataEntry;
import com.velnotix.ups.sears.responses.segment72B6.SubSegment72B6UserDefinedEntry;
import com.velnotix.ups.sears.responses.segment72B7.ResponseSegment72B7;
import com.velnotix.ups.sears.responses.segment72B7.ResponseSegment72B7.Segment72B7Field;
import com.velnotix.ups.sears.responses.segment72B7.SubSegment72B7AddressEntry;
import com.velnotix.ups.sears.responses.segment72B7.SubSegment72B7ClubEntry;
import com.velnotix.ups.sears.responses.segment72B7.SubSegment72B7CustomerEntry.Segment72B7CustomerField;
import com.velnotix.ups.sears.responses.segment72B7.SubSegment72B7EmailEntry;
import com.velnotix.ups.sears.responses.segment72B7.SubSegment72B7PhoneEntry;
import com.velnotix.ups.sears.responses.segment72B7.SubSegment72B7UserDefinedEntry;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;

public class ClubResponder implements Responder {

	private final Properties data = StoreData.load("customers.properties");
	private final Map<String, Map<String, String>> customers = StoreData.records(data, "customer");
	private final Map<String, Map<String, String>> responses = StoreData.records(data, "response");

	@Override
	public List<byte[]> answer(String storeNumber, byte[] inquiry) {
		// the club number travels in the inquiry's phone field
		String number = StringUtils.trim(IspStandIn.text(inquiry, 139, 149));
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> customer : customers.values()) {
			for (Map.Entry<String, String> field : customer.entrySet()) {
				if (number.equals(field.getValue())
						&& (field.getKey().endsWith(".VALUE_NUMBER") || field.getKey().endsWith(".PHONE_NUMBER"))) {
					found.add(customer);
					break;
				}
			}
		}
		// the answer carries the inquiry's message version, date and time
		Map<String, String> header = new HashMap<String, String>(
				responses.get(found.isEmpty() ? "none" : found.size() == 1 ? "found" : "many"));
		header.put("MESSAGE_VERSION", IspStandIn.text(inquiry, 2, 4));
		header.put("RESPONSE_DATE", IspStandIn.text(inquiry, 52, 62));
		header.put("RESPONSE_TIME", IspStandIn.text(inquiry, 62, 70));
		List<byte[]> segments = new ArrayList<byte[]>();
		segments.add(found.size() > 1 ? several(header, found) : one(header,
				found.isEmpty() ? new HashMap<String, String>() : found.get(0)));
		return segments;
	}

	private static byte[] one(Map<String, String> header, Map<String, String> customer) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		write(out, new SegmentWriter(ResponseSegment72B6.INDICATOR.HEX_STRING.getHexString(),
				Segment72B6Field.NUM_CLUB_ENTRIES.getStartPosition()).fill(Segment72B6Field.values(), header)
				.fill(Segment72B6Field.values(), customer));
		group(out, Segment72B6Field.NUM_CLUB_ENTRIES, entries(customer, "club"),
				SubSegment72B6ClubEntry.Segment72B6ClubField.values(), SubSegment72B6ClubEntry.LENGTH);
		group(out, Segment72B6Field.NUM_PHONE_ENTRIES, entries(customer, "phone"),
				SubSegment72B6PhoneEntry.Segment72B6PhoneField.values(), SubSegment72B6PhoneEntry.LENGTH);
		group(out, Segment72B6Field.NUM_ADDRESS_ENTRIES, entries(customer, "address"),
				SubSegment72B6AddressEntry.Segment72B6AddressField.values(), SubSegment72B6AddressEntry.LENGTH);
		group(out, Segment72B6Field.NUM_EMAIL_ENTRIES, entries(customer, "email"),
				SubSegment72B6EmailEntry.Segment72B6EmailField.values(), SubSegment72B6EmailEntry.LENGTH);
		group(out, Segment72B6Field.NUM_SURVEY_ENTRIES, entries(customer, "survey"),
				SubSegment72B6SurveyDataEntry.Segment72B6SurveyDataField.values(), SubSegment72B6SurveyDataEntry.LENGTH);
		group(out, Segment72B6Field.NUM_USER_DEFINED, entries(customer, "user"),
				SubSegment72B6UserDefinedEntry.Segment72B6UserDefinedField.values(), SubSegment72B6UserDefinedEntry.LENGTH);
		group(out, Segment72B6Field.NUM_AFFINITY_SUB_CLUBS, entries(customer, "affinity"),
				SubSegment72B6AffinityClubEntry.Segment72B6AffinityClubField.values(), SubSegment72B6AffinityClubEntry.LENGTH);
		return out.toByteArray();
	}

	private static byte[] several(Map<String, String> header, List<Map<String, String>> customers) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		SegmentField count = Segment72B7Field.NUM_CUSTOMER_ENTRIES;
		write(out, new SegmentWriter(ResponseSegment72B7.INDICATOR.HEX_STRING.getHexString(), count.getStartPosition())
				.fill(Segment72B7Field.values(), header));
		count(out, count, customers.size());
		for (Map<String, String> customer : customers) {
			write(out, new SegmentWriter("", Segment72B7CustomerField.NUM_CLUB_ENTRIES.getStartPosition())
					.fill(Segment72B7CustomerField.values(), customer));
			group(out, Segment72B7CustomerField.NUM_CLUB_ENTRIES, entries(customer, "club"),
					SubSegment72B7ClubEntry.Segment72B7ClubField.values(), SubSegment72B7ClubEntry.LENGTH);
			group(out, Segment72B7CustomerField.NUM_PHONE_ENTRIES, entries(customer, "phone"),
					SubSegment72B7PhoneEntry.Segment72B7PhoneField.values(), SubSegment72B7PhoneEntry.LENGTH);
			group(out, Segment72B7CustomerField.NUM_ADDRESS_ENTRIES, entries(customer, "address"),
					SubSegment72B7AddressEntry.Segment72B7AddressField.values(), SubSegment72B7AddressEntry.LENGTH);
			group(out, Segment72B7CustomerField.NUM_EMAIL_ENTRIES, entries(customer, "email"),
					SubSegment72B7EmailEntry.Segment72B7EmailField.values(), SubSegment72B7EmailEntry.LENGTH);
			group(out, Segment72B7CustomerField.NUM_USER_DEFINED, entries(customer, "user"),
					SubSegment72B7UserDefinedEntry.Segment72B7UserDefinedField.values(), SubSegment72B7UserDefinedEntry.LENGTH);
		}
		return out.toByteArray();
	}

	/** The customer's entries of one group, customer.<id>.<group>.<n>.<FIELD>, in order. */
	private static Collection<Map<String, String>> entries(Map<String, String> customer, String group) {
		return StoreData.records(customer, group).values();
	}

	/** The count of the entries, then each entry laid out at its own fields. */
	private static void group(ByteArrayOutputStream out, SegmentField count, Collection<Map<String, String>> entries,
			SegmentField[] fields, int length) {
		count(out, count, entries.size());
		for (Map<String, String> entry : entries) {
			write(out, new SegmentWriter("", length).fill(fields, entry));
		}
	}

	/** A count, zero-filled to its field's width. */
	private static void count(ByteArrayOutputStream out, SegmentField count, int value) {
		write(out, new SegmentWriter("", count.getLength()).number(0, count.getLength(), value));
	}

	private static void write(ByteArrayOutputStream out, SegmentWriter writer) {
		byte[] bytes = writer.toBytes();
		out.write(bytes, 0, bytes.length);
	}

}
