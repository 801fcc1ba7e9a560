/*
 * Part of the stand-in for a store's ISP (in-store processor), which cannot be had here: answers
 * 2AA7 coupon inquiries from data/coupons.properties with 2AB7.
 */
package ispstandin;

import com.velnotix.ups.sears.responses.segment2AB7.ResponseSegment2AB7;
import com.velnotix.ups.sears.responses.segment2AB7.ResponseSegment2AB7.Segment2AB7Field;
import com.velnotix.ups.sears.responses.segment2AB7.ResponseSegment2AB7.SegmentIncExcl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class CouponResponder implements Responder {

	private final Map<String, Map<String, String>> coupons = StoreData.records(StoreData.load("coupons.properties"), "coupon");

	@Override
	public List<byte[]> answer(String storeNumber, byte[] inquiry) {
		List<byte[]> segments = new ArrayList<byte[]>();
		// the coupon number follows the indicator, segment level and length
		String number = IspStandIn.text(inquiry, 6, 14);
		Map<String, String> coupon = coupons.get(number);
		if (coupon == null) {
			segments.add(IspStandIn.error('2', "COUPON NOT ON FILE"));
			return segments;
		}
		Collection<Map<String, String>> entries = StoreData.records(coupon, "incexcl").values();
		Segment2AB7Field entryField = Segment2AB7Field.INC_EXCL;
		int length = entryField.getStartPosition() + entries.size() * entryField.getLength();
		SegmentWriter writer = new SegmentWriter(ResponseSegment2AB7.INDICATOR.HEX_STRING.getHexString(), length)
				.fill(Segment2AB7Field.values(), coupon).binaryShort(Segment2AB7Field.SEGMENT_LENGTH, length)
				.text(Segment2AB7Field.COUPON_NUMBER, number)
				.hex(Segment2AB7Field.REDUCTION_FLAG, StringUtils.defaultString(coupon.get("REDUCTION_FLAG"), "0000"))
				.hex(Segment2AB7Field.RETAIL_FORMAT, StringUtils.defaultString(coupon.get("RETAIL_FORMAT"), "0000"))
				.number(Segment2AB7Field.NO_INC_EXCL, entries.size());
		int sequence = 0;
		for (Map<String, String> entry : entries) {
			int start = entryField.getStartPosition() + sequence++ * entryField.getLength();
			writer.fill(start, entryField.getLength(), SegmentIncExcl.values(), entry);
			SegmentIncExcl sequenceField = SegmentIncExcl.SEQUENCE_NUMBER;
			writer.number(start + sequenceField.getStartPosition(), sequenceField.getLength(), sequence);
		}
		segments.add(writer.toBytes());
		return segments;
	}

}
