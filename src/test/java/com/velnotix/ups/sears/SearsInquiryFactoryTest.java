/*
 * Checks the exact bytes that SearsInquiryFactory builds for store 42 from each kind of barcode:
 * D8 PLU inquiries for division-item barcodes, D7 for UPC and EAN codes, 2AA7 for coupons and 72A6
 * for a club lookup, and the null returned for barcodes it cannot place. The bytes helper builds
 * expected arrays from leading binary values and ASCII text, and the parser test uses it too.
 */
package com.velnotix.ups.sears;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.Charset;

import org.junit.Test;

public class SearsInquiryFactoryTest {

	private final SearsInquiryFactory factory = SearsInquiryFactory.instance("42");

	/** The first bytes given, then the ASCII text. */
	static byte[] bytes(int[] binary, String text) {
		byte[] ascii = text.getBytes(Charset.forName("US-ASCII"));
		byte[] all = new byte[binary.length + ascii.length];
		for (int i = 0; i < binary.length; i++) {
			// The cast keeps the low eight bits, so values above 127, such as 0xD8, become
			// negative bytes.
			all[i] = (byte) binary[i];
		}
		System.arraycopy(ascii, 0, all, binary.length, ascii.length);
		return all;
	}

	@Test
	public void divisionItemBarcodeGivesD8PluInquiry() {
		SearsInquiry inquiry = factory.getSearsItemInquiryFromBarCode("D2604M1234567L");
		assertTrue(inquiry instanceof SearsPLUInquiry);
		// The expected array is D8 and twelve text bytes; copyOf pads it to 15 with zeros, and
		// then byte 13 is set to 16.
		byte[] expected = bytes(new int[] { 0xD8 }, "60412345067 ");
		expected = java.util.Arrays.copyOf(expected, 15);
		expected[13] = 16;
		assertArrayEquals(expected, inquiry.getAsByteArray());
	}

	@Test
	public void shortItemNumberIsPaddedAndGetsSkuZero() {
		// "D26M1234" has a short division and a short item, so they are zero-padded on the left to
		// 026 and 01234, and the SKU becomes 000.
		SearsPLUInquiry inquiry = (SearsPLUInquiry) factory.getSearsItemInquiryFromBarCode("D26M1234");
		assertEquals("026", inquiry.getDivisionNumber());
		assertEquals("01234", inquiry.getItemNumber());
		assertEquals("000", inquiry.getSKU());
		assertArrayEquals(new int[] { 0xD8, '0', '2', '6', '0', '1', '2', '3', '4', '0', '0', '0', ' ', 16, 0 },
				inquiry.getAsUnsignedByteArray());
	}

	@Test
	public void upcBarcodesGiveD7InquiryWithPaddedPlu() {
		assertArrayEquals(bytes(new int[] { 0xD7, ' ', 16, 0 }, "210327219341 "),
				factory.getSearsItemInquiryFromBarCode("U210327219341").getAsByteArray());
		// the EAN check digit is dropped
		assertArrayEquals(bytes(new int[] { 0xD7, ' ', 16, 0 }, "810327219341 "),
				factory.getSearsItemInquiryFromBarCode("8103272193419").getAsByteArray());
		assertArrayEquals(bytes(new int[] { 0xD7, ' ', 16, 0 }, "7321934      "),
				factory.getSearsItemInquiryFromBarCode("73219344").getAsByteArray());
		// A five-digit code gives null rather than an inquiry.
		assertNull(factory.getSearsItemInquiryFromBarCode("12345"));
	}

	@Test
	public void couponBarcodeGives2AA7InquiryAndOtherBarcodesNone() {
		assertEquals("R1200012345", factory.getFormattedCouponBarcode("R1212345$10"));
		assertEquals("00012345", factory.getCoupounNumber("R1212345$10"));
		assertEquals("D2604M1234567L", factory.getCoupounNumber("D2604M1234567L"));
		SearsInquiry inquiry = factory.getSearsCouponInquiryFromBarcode("R1212345$10");
		// The coupon inquiry is 0x2A 0xA7, the binary bytes 0x0B, 0x06, 19 and 0, and then the
		// text 00012345 followed by the store as 00042.
		assertArrayEquals(bytes(new int[] { 0x2A, 0xA7, 0x0B, 0x06, 19, 0 }, "0001234500042"),
				inquiry.getAsByteArray());
		assertNull(factory.getSearsCouponInquiryFromBarcode("U210327219341"));
		// getCoupounNumber returns a barcode that is not a coupon unchanged, whether it is long or
		// as short as "12".
		assertEquals("12", factory.getCoupounNumber("12"));
	}

	@Test
	public void clubLookupSendsTheClubNumberInThePhoneField() {
		SearsSYWRLookupCustomerClubByIDInquiry inquiry = (SearsSYWRLookupCustomerClubByIDInquiry) factory
				.getSearsCustomerInquiry("7071234");
		// The expected text is built field by field, with spaces(...) sums for blank fields and
		// the club number right-aligned in ten characters; the date and time are read from the
		// inquiry so that the comparison does not depend on the clock.
		String text = "04LNPOS00042002    UI4000000002024" + spaces(16) + inquiry.getCurrentDate()
				+ inquiry.getCurrentTime() + "01UISYW" + spaces(16) + spaces(45) + " " + "   7071234"
				+ spaces(1 + 40 + 40 + 25 + 2 + 6 + 3 + 1 + 50) + "00";
		byte[] expected = bytes(new int[] { 0x72, 0xA6 }, text);
		assertEquals(SearsSYWRLookupCustomerClubByIDInquiry.SYWR_LOOKUP_CUSTOMER_CLUB_BY_ID_INQUIRY_LENGTH,
				expected.length);
		assertArrayEquals(expected, inquiry.getAsByteArray());
	}

	static String spaces(int n) {
		return org.apache.commons.lang.StringUtils.repeat(" ", n);
	}
}
