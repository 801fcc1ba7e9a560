/*
 * Part of the stand-in for a store's ISP (in-store processor), which cannot be had here: answers
 * 2AA7 coupon inquiries.
 */
package ispstandin;

import java.util.ArrayList;
import java.util.List;

public class CouponResponder implements Responder {

	@Override
	public List<byte[]> answer(String storeNumber, byte[] inquiry) {
		List<byte[]> segments = new ArrayList<byte[]>();
		segments.add(IspStandIn.error('1', "NOT SERVED YET"));
		return segments;
	}

}
