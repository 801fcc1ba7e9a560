/*
 * Part of the stand-in for a store's ISP (in-store processor), which cannot be had here: answers
 * D6 customer inquiries by phone number (inquiry type 3) from the customers' BF records in
 * data/customers.properties.
 */
package ispstandin;

import com.velnotix.ups.sears.responses.segmentBF.ResponseSegmentBF;
import com.velnotix.ups.sears.responses.segmentBF.ResponseSegmentBF.SegmentBFField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class CustomerResponder implements Responder {

	private final Map<String, Map<String, String>> customers = StoreData.records(StoreData.load("customers.properties"), "customer");

	@Override
	public List<byte[]> answer(String storeNumber, byte[] inquiry) {
		List<byte[]> segments = new ArrayList<byte[]>();
		String type = IspStandIn.text(inquiry, 1, 2);
		// a phone number comes zero-filled to 20 digits: area code and phone are its last ten
		String phone = StringUtils.right(IspStandIn.text(inquiry, 2, 22), 10);
		for (Map<String, String> customer : customers.values()) {
			Map<String, String> record = StoreData.segment(customer, "BF");
			if ("3".equals(type) && phone.equals(record.get("CUSTOMER_AREA_CODE") + record.get("CUSTOMER_PHONE"))) {
				segments.add(new SegmentWriter(ResponseSegmentBF.INDICATOR.HEX_STRING.getHexString(), ResponseSegmentBF.LENGTH)
						.fill(SegmentBFField.values(), record).text(SegmentBFField.CUSTOMER_INQUIRY_CODE, type).toBytes());
				return segments;
			}
		}
		segments.add(IspStandIn.error('2', "CUSTOMER NOT ON FILE"));
		return segments;
	}

}
