/*
 * Checks how SearsStoreIPFinder maps a store number to an ISP URL under each Spring profile.
 * finder() selects the profile through a system property before it constructs the finder, and
 * clearProperties removes both properties after each test so that neither leaks into the next.
 */
package com.velnotix.ups.sears;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;

public class SearsStoreIPFinderTest {

	@After
	public void clearProperties() {
		System.clearProperty("spring.profiles.active");
		System.clearProperty("isp-url");
	}

	private SearsStoreIPFinder finder(String profile) {
		// With no profile set, the finder uses the sears-test mapping and returns null for a store
		// it does not map, such as 9999.
		if (profile != null) {
			System.setProperty("spring.profiles.active", profile);
		}
		return new SearsStoreIPFinder();
	}

	@Test
	public void searsTestIsTheDefaultAndMapsStoresThroughPods() {
		SearsStoreIPFinder finder = finder(null);
		assertEquals("http://isp.sm0012.stores.example:9870/", finder.getStoreIP("1234"));
		assertEquals("http://isp.sm0034.stores.example:9870/", finder.getStoreIP("5678"));
		assertNull(finder.getStoreIP("9999"));
	}

	@Test
	public void searsDevGivesTheOneIspUrlForEveryStore() {
		assertEquals("http://localhost:9870", finder("sears-dev").getStoreIP("1234"));
		// Under sears-dev, isp-url replaces the default localhost:9870 for every store.
		System.setProperty("isp-url", "http://localhost:1");
		assertEquals("http://localhost:1", finder("sears-dev").getStoreIP("77"));
	}

	@Test
	public void velnotixDevKnowsItsIspUrlUnderStoreZero() {
		System.setProperty("isp-url", "http://localhost:2");
		SearsStoreIPFinder finder = finder("velnotix-dev");
		assertEquals("http://localhost:2", finder.getStoreIP("0000"));
		assertNull(finder.getStoreIP("1234"));
	}

	@Test
	public void productionBuildsTheHostFromTheStoreNumber() {
		SearsStoreIPFinder finder = finder("production");
		// In production the store number is zero-padded to four digits, and a longer number is
		// used whole.
		assertEquals("http://isp.sm0042.stores.example:9870/", finder.getStoreIP("42"));
		assertEquals("http://isp.sm12345.stores.example:9870/", finder.getStoreURL("12345"));
	}
}
