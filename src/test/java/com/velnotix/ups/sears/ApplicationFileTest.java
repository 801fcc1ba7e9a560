/*
 * Sends an application inquiry for a file name through the shared test client. It checks that the
 * file comes back as E3 segments whose texts, joined in order, equal the copy of that file on the
 * test classpath.
 */
package com.velnotix.ups.sears;

import static org.junit.Assert.assertEquals;

import com.velnotix.ups.sears.responses.segmentE3.ResponseSegmentE3;

import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;

public class ApplicationFileTest extends StandInTestSupport {

	@Test
	public void fileLongerThanAChunkComesInChunksThatJoinToIt() {
		List<SegmentIndex> segments = inquire("42",
				SearsApplicationInquiry.createBuilder().setFieldIndicator("PROMO.XML").build());
		assertEquals(Arrays.asList("E3", "E3", "E3"), indicators(segments));
		StringBuilder text = new StringBuilder();
		String flags = "";
		for (SegmentIndex segment : segments) {
			ResponseSegmentE3 chunk = segment.getAsResponseSegmentE3();
			assertEquals("PROMO.XML", chunk.getFileName());
			assertEquals(chunk.getFileText().length(), chunk.getFileLength());
			text.append(chunk.getFileText());
			// Each chunk adds its sequence number and its last-chunk flag, so three chunks
			// numbered 1 to 3 with only the third marked Y give "1N2N3Y".
			flags += chunk.getSequenceNumber() + chunk.getLastIndicator();
		}
		assertEquals("1N2N3Y", flags);
		Scanner file = new Scanner(getClass().getResourceAsStream("/ispstandin/data/files/PROMO.XML"), "US-ASCII");
		// The \A delimiter makes next() return the whole stream as a single token.
		assertEquals(file.useDelimiter("\\A").next(), text.toString());
		file.close();
	}

}
