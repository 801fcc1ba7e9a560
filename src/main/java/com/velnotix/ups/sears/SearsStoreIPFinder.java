package com.velnotix.ups.sears;

import com.velnotix.ups.sears.config.SearsSimulatorProductionConfig;
import com.velnotix.ups.sears.config.SearsSimulatorSearsDevConfig;
import com.velnotix.ups.sears.config.SearsSimulatorSearsTestConfig;
import com.velnotix.ups.sears.config.SearsSimulatorVelnotixDevConfig;

import java.util.HashMap;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.stereotype.Component;

/**
 * Resolves store numbers to base URLs. It builds its own Spring context from the simulator configs
 * rather than taking one by injection.
 */
@Component
public class SearsStoreIPFinder implements StoreIPFinder {

	private HashMap<String, String> storeIds = new HashMap<String, String>();
	private AnnotationConfigApplicationContext ctx;

	/**
	 * The context is built and refreshed during construction, so a config failure surfaces as a
	 * constructor exception.
	 */
	SearsStoreIPFinder() {
		initializeStoreIds();
	}

	@SuppressWarnings("unchecked")
	private void initializeStoreIds() {
		// Check in the production applicationContext for the list of pods
		ctx = getContext();
		if (ctx.containsBean("pods")) {

			storeIds = (HashMap<String, String>) ctx.getBean("pods", HashMap.class);

			String storeURL;
			for (String storeNumber : storeIds.keySet()) {
				storeURL = getStoreURL(storeIds.get(storeNumber));
				storeIds.put(storeNumber, storeURL);
			}
		} else if (ctx.containsBean("storeIP")) {
			String storeIP = ctx.getBean("storeIP", String.class);
			// "0000" is the key that getStoreIP reads when the "sears-dev" profile is active.
			storeIds.put("0000", storeIP);
		}
	}

	/**
	 * If the "sears-dev" profile is active, return the single defined address. Otherwise return the store URL for
	 * the given store number.
	 *
	 * @param storeNumber
	 * @return store URL for the given store number
	 */
	@Override
	public String getStoreIP(String storeNumber) {
		if (ctx != null) {
			String profiles[] = ctx.getEnvironment().getActiveProfiles();
			if (profiles != null) {
				for (String profile : profiles) {
					// The profile match ignores case. The requested store number is discarded, and
					// the result is null if only "pods" was defined.
					if (profile.equalsIgnoreCase("sears-dev")) {
						storeNumber = "0000";
						return storeIds.get(storeNumber);
					}
				}
			}
		}

		// No configured stores: build the URL from the store number
		if (storeIds.isEmpty()) {
			// Empty only when the context has neither a "pods" nor a "storeIP" bean.
			return getStoreURL(storeNumber);
		} else {
			// The lookup is exact and unpadded, so "12" will not match a "0012" key. Unknown
			// numbers return null.
			return storeIds.get(storeNumber);
		}
	}

	/**
	 * Load the config based on the loaded profile.
	 */
	protected AnnotationConfigApplicationContext getContext() {
		AnnotationConfigApplicationContext ctx = new AnnotationConfigApplicationContext();
		// "sears-test" applies only when no profile is explicitly active.
		ctx.getEnvironment().setDefaultProfiles("sears-test");
		ctx.register(SearsSimulatorProductionConfig.class, SearsSimulatorSearsTestConfig.class, SearsSimulatorSearsDevConfig.class, SearsSimulatorVelnotixDevConfig.class);
		ctx.refresh();
		return ctx;
	}

	/**
	 * Build the fully qualified URI using the isp host pattern and the 4 digit store number.
	 *
	 * @param storeNumber
	 */
	public String getStoreURL(String storeNumber) {
		StringBuilder sb = new StringBuilder();
		sb.append("http://isp.sm");
		sb.append(makeFourDigitStoreNumber(storeNumber));
		sb.append(".stores.example:9870/");
		return sb.toString();
	}

	/**
	 * Pad leading zeroes on incoming string, until length equals 4.
	 *
	 * @param storeNumber
	 */
	private String makeFourDigitStoreNumber(String storeNumber) {
		// leftPad never truncates, so "12345" stays five digits. A null input stays null, and the
		// URL then contains "null".
		return StringUtils.leftPad(storeNumber, 4, "0");
	}

}
