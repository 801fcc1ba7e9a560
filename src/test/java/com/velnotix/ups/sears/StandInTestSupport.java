package com.velnotix.ups.sears;

import ispstandin.IspStandIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Starts the ISP stand-in on a free port and wires the library as a caller does: a Spring context
 * over the package, profile sears-dev, its isp-url pointed at the stand-in.
 */
public abstract class StandInTestSupport {

	protected static IspStandIn isp;
	private static AnnotationConfigApplicationContext ctx;

	@BeforeClass
	public static void startStandIn() throws Exception {
		isp = IspStandIn.start(0);
		ctx = context("http://localhost:" + isp.getPort());
	}

	@AfterClass
	public static void stopStandIn() {
		ctx.close();
		isp.stop();
		System.clearProperty("spring.profiles.active");
		System.clearProperty("isp-url");
	}

	protected static AnnotationConfigApplicationContext context(String ispUrl) {
		System.setProperty("spring.profiles.active", "sears-dev");
		System.setProperty("isp-url", ispUrl);
		return new AnnotationConfigApplicationContext("com.velnotix.ups.sears");
	}

	protected static List<SegmentIndex> inquire(String store, SearsInquiry inquiry) {
		return ctx.getBean(SearsClientBuilder.class).buildClient(store).inquire(inquiry);
	}

	protected static List<String> indicators(List<SegmentIndex> segments) {
		List<String> indicators = new ArrayList<String>();
		for (SegmentIndex segment : segments) {
			indicators.add(segment.getIndicatorString());
		}
		return indicators;
	}

}
