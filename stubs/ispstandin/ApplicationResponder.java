/*
 * Part of the stand-in for a store's ISP (in-store processor), which cannot be had here: answers
 * D3 application file inquiries with the file of data/files/ the field indicator names, in E3
 * chunks.
 */
package ispstandin;

import com.velnotix.ups.sears.responses.segmentE3.ResponseSegmentE3;
import com.velnotix.ups.sears.responses.segmentE3.ResponseSegmentE3.SegmentE3Field;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.apache.commons.lang.StringUtils;

public class ApplicationResponder implements Responder {

	/** The most file text one E3 chunk carries. */
	private static final int CHUNK = 512;

	@Override
	public List<byte[]> answer(String storeNumber, byte[] inquiry) {
		List<byte[]> segments = new ArrayList<byte[]>();
		String name = StringUtils.trim(IspStandIn.text(inquiry, 1, 13));
		InputStream in = ApplicationResponder.class.getResourceAsStream("data/files/" + name);
		if (in == null) {
			segments.add(IspStandIn.error('2', "NO SUCH FILE"));
			return segments;
		}
		Scanner scanner = new Scanner(in, "US-ASCII").useDelimiter("\\A");
		String text = scanner.next();
		scanner.close();
		for (int from = 0; from < text.length(); from += CHUNK) {
			String chunk = text.substring(from, Math.min(from + CHUNK, text.length()));
			int textStart = SegmentE3Field.FILE_TEXT.getStartPosition();
			segments.add(new SegmentWriter(ResponseSegmentE3.INDICATOR.HEX_STRING.getHexString(), textStart + chunk.length())
					.text(SegmentE3Field.FILE_NAME, name).binaryInt(SegmentE3Field.FILE_LENGTH, chunk.length())
					.number(SegmentE3Field.SEQUENCE_NUMBER, from / CHUNK + 1)
					.text(SegmentE3Field.LAST_INDICATOR, from + CHUNK < text.length() ? "N" : "Y")
					.text(textStart, chunk.length(), chunk).toBytes());
		}
		return segments;
	}

}
