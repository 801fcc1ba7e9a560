/*
 * Part of the stand-in for a store's ISP (in-store processor), which cannot be had here: answers
 * 11A6, 12A1, 72A2 and 70A4 delivery inquiries.
 */
package ispstandin;

import java.util.ArrayList;
import java.util.List;

public class DeliveryResponder implements Responder {

	@Override
	public List<byte[]> answer(String storeNumber, byte[] inquiry) {
		List<byte[]> segments = new ArrayList<byte[]>();
		segments.add(IspStandIn.error('1', "NOT SERVED YET"));
		return segments;
	}

}
