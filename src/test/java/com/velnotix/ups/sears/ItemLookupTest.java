/*
 * Looks up items by barcode through SearsInquiryFactory and the shared client. It checks the E8
 * price segment, an item that brings back eleven segments in a fixed order, the EA error for an
 * unknown item, and the two connection failures. The last test builds its own context pointed at a
 * port where nothing listens, so it closes that context itself.
 */
package com.velnotix.ups.sears;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velnotix.ups.sears.exception.StoreNotFoundException;
import com.velnotix.ups.sears.exception.StoreTimeoutException;
import com.velnotix.ups.sears.responses.segment40BA.ResponseSegment40BA;
import com.velnotix.ups.sears.responses.segment9C.ResponseSegment9C;
import com.velnotix.ups.sears.responses.segmentE8.ResponseSegmentE8;
import com.velnotix.ups.sears.responses.segmentEC.ResponseSegmentEC;

import java.math.BigDecimal;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class ItemLookupTest extends StandInTestSupport {

	private static List<SegmentIndex> lookUp(String store, String barcode) {
		return inquire(store, SearsInquiryFactory.instance(store).getSearsItemInquiryFromBarCode(barcode));
	}

	@Test
	public void scannedBarcodesComeBackWithTheItemsPrices() {
		// A division-item barcode and a numeric UPC both come back as E8, with prices as
		// BigDecimal values that carry two decimals.
		List<SegmentIndex> segments = lookUp("42", "D604M12345067L");
		assertEquals(Arrays.asList("E8"), indicators(segments));
		ResponseSegmentE8 hammer = segments.get(0).getAsResponseSegmentE8();
		assertEquals("CLAW HAMMER 16 OZ", hammer.getPLUItemDescription());
		assertEquals(new BigDecimal("19.99"), hammer.getPLURegularPrice());
		assertEquals(new BigDecimal("14.99"), hammer.getPLUPrice());
		assertEquals("P", hammer.getPLUPriceType());

		ResponseSegmentE8 mower = lookUp("42", "0306991234563").get(0).getAsResponseSegmentE8();
		assertEquals("PUSH MOWER 21 IN", mower.getPLUItemDescription());
		assertEquals("37711", mower.getPLUItemNumber());
		assertEquals(new BigDecimal("249.99"), mower.getPLUPrice());
	}

	@Test
	public void itemWithEveryFurtherSegmentComesBackWithAllOfThemParsed() {
		List<SegmentIndex> segments = lookUp("42", "D46M68012001");
		// The expected list fixes both which segments follow E8 for this item and their order, and
		// the index-based gets below depend on that order.
		assertEquals(Arrays.asList("E8", "40BA", "58B1", "60B1", "62B1", "95", "98", "EC", "E9", "48B1", "9C"),
				indicators(segments));

		ResponseSegmentE8 fridge = segments.get(0).getAsResponseSegmentE8();
		assertTrue(fridge.isInstallEligible());
		assertTrue(fridge.isDirectDeliveryItem());
		assertTrue(fridge.isRSOSTypeCeramicTileFloorRSF());
		assertFalse(fridge.isRSOSTypeMadetoMeasureMTM() || fridge.isRSOSTypeMadetoMeasureBedspreadsMTR());
		assertFalse(fridge.isRSOSTypeBroadloomCarpetIBC());
		// A second item checks that the ceramic-tile flag belongs to each item and is not simply
		// always set.
		assertFalse(lookUp("42", "D604M12345067").get(0).getAsResponseSegmentE8().isRSOSTypeCeramicTileFloorRSF());

		ResponseSegment40BA tax = segments.get(1).getAsResponseSegment40BA();
		// The segment's declared length must equal the class's LENGTH constant.
		assertEquals(ResponseSegment40BA.LENGTH, tax.getSegmentLength());
		assertEquals("15", tax.getPropertyMap().get("RESTOCKING_FEE_PERCENT"));
		assertEquals("1400", segments.get(2).getSegment().getPropertyMap().get("INSTALLATION_CUT_OFF_TIME"));
		assertEquals(Arrays.asList("NO INTEREST IF PAID IN FULL IN 12 MONTHS", "MINIMUM MONTHLY PAYMENTS REQUIRED       "),
				segments.get(3).getAsResponseSegment60B1().getReceiptPromoDescLines());
		assertEquals("002", segments.get(4).getSegment().getPropertyMap().get("MAX_QTY_VALUE"));
		assertEquals("10000", segments.get(5).getSegment().getPropertyMap().get("REBATE_AMT"));
		assertEquals("50.00", segments.get(6).getSegment().getPropertyMap().get("MARKDOWN_AMNT"));
		assertEquals("1", ((ResponseSegmentEC) segments.get(7).getSegment()).getPropertyMap().get("ITEM_FLAG"));
		assertEquals("68012", segments.get(8).getSegment().getPropertyMap().get("ITEM_NUMBER"));
		assertEquals("RECYCLE FEE", segments.get(9).getSegment().getPropertyMap().get("POS_DESCRIPTION"));
		ResponseSegment9C message = (ResponseSegment9C) segments.get(10).getAsResponseSegment9C();
		assertEquals(ResponseSegment9C.LENGTH, message.getPLUSegmentLength());
		assertEquals("046", message.getPLUMessageKey());
	}

	@Test
	public void unknownItemGivesAnErrorSegment() {
		// "D1M1" pads to division 001 and item 00001, an item that is not on file; the answer is a
		// single EA segment rather than an exception.
		List<SegmentIndex> segments = lookUp("42", "D1M1");
		assertEquals(Arrays.asList("EA"), indicators(segments));
		assertEquals("ITEM NOT ON FILE", segments.get(0).getAsResponseSegmentEA().getErrorMessage());
	}

	@Test(expected = StoreTimeoutException.class)
	public void offlineStoreIsATimeout() {
		// Store 99 must surface as StoreTimeoutException from inquire; the parser test shows that
		// a return code of 1 raises this exception.
		lookUp("99", "D604M12345067");
	}

	@Test(expected = StoreNotFoundException.class)
	public void noIspListeningIsStoreNotFound() throws Exception {
		// Binding to port 0 and closing the socket at once gives a port that was just free, so a
		// connection to it is expected to be refused, which the client must report as
		// StoreNotFoundException.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		AnnotationConfigApplicationContext unreachable = context("http://localhost:" + port);
		// The finally block closes the extra context even though the expected exception ends the
		// test.
		try {
			unreachable.getBean(SearsClientBuilder.class).buildClient("42")
					.inquire(SearsInquiryFactory.instance("42").getSearsItemInquiryFromBarCode("D604M12345067"));
		} finally {
			unreachable.close();
		}
	}

}
