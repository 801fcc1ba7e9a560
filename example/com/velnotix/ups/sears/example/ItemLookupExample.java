package com.velnotix.ups.sears.example;

import com.velnotix.ups.sears.SearsClient;
import com.velnotix.ups.sears.SearsClientBuilder;
import com.velnotix.ups.sears.SearsInquiryFactory;
import com.velnotix.ups.sears.SegmentIndex;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * The library's example: looks up the price of a scanned item at a store through the ISP that the
 * sears-dev profile names. Arguments: store number and barcode.
 */
public class ItemLookupExample {

	public static void main(String[] args) {
		String store = args[0];
		String barcode = args[1];

		// every context the library builds reads the profile from here, SearsStoreIPFinder's own too
		System.setProperty("spring.profiles.active", "sears-dev");
		AnnotationConfigApplicationContext ctx = new AnnotationConfigApplicationContext("com.velnotix.ups.sears");

		SearsClient client = ctx.getBean(SearsClientBuilder.class).buildClient(store);
		for (SegmentIndex segment : client.inquire(SearsInquiryFactory.instance(store).getSearsItemInquiryFromBarCode(barcode))) {
			System.out.println(segment.getIndicatorString() + " " + segment.getSegment().getPropertyMap());
		}
		ctx.close();
	}

}
