/*
 * Part of the stand-in for a store's ISP (in-store processor), which cannot be had here: answers
 * D3 application file inquiries.
 */
package ispstandin;

import java.util.ArrayList;
import java.util.List;

public class ApplicationResponder implements Responder {

	@Override
	public List<byte[]> answer(String storeNumber, byte[] inquiry) {
		List<byte[]> segments = new ArrayList<byte[]>();
		segments.add(IspStandIn.error('1', "NOT SERVED YET"));
		return segments;
	}

}
