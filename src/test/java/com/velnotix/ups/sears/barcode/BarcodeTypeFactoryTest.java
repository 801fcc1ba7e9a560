/*
 * Checks how the shared factory sorts keypress strings into coupon, PLU, UPC/PLU, Craftsman club
 * and unknown types. It first tries one sample of each kind, then shows that a leading prefix
 * outranks length and that unmatched input, null included, gives UNKNOWN.
 */
package com.velnotix.ups.sears.barcode;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BarcodeTypeFactoryTest {

	private final BarcodeTypeFactory factory = BarcodeTypeFactory.instance();

	@Test
	public void classifiesEachKindOfKeypress() {
		assertEquals(BarcodeType.COUPON, factory.getBarcodeType("r1212345$10"));
		assertEquals(BarcodeType.PLU, factory.getBarcodeType("D2604M1234567L"));
		// A U prefix, 13 bare digits or 8 bare digits all give UPC/PLU.
		assertEquals(BarcodeType.UPCPLU, factory.getBarcodeType("U210327219341"));
		assertEquals(BarcodeType.UPCPLU, factory.getBarcodeType("8103272193411"));
		assertEquals(BarcodeType.UPCPLU, factory.getBarcodeType("73219344"));
		assertEquals(BarcodeType.CRAFTSMAN_CLUB, factory.getBarcodeType("7072123412341234"));
	}

	@Test
	public void prefixWinsOverLengthAndNoRuleGivesUnknown() {
		// 13 characters, but the leading R makes it a coupon
		assertEquals(BarcodeType.COUPON, factory.getBarcodeType("R123456789012"));
		// Sixteen digits alone give UNKNOWN; the club number above also starts with 7072.
		assertEquals(BarcodeType.UNKNOWN, factory.getBarcodeType("1234567890123456"));
		assertEquals(BarcodeType.UNKNOWN, factory.getBarcodeType("12345"));
		assertEquals(BarcodeType.UNKNOWN, factory.getBarcodeType(null));
	}
}
