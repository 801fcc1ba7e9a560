/*
 * Declares a single inquire call that maps an inquiry to segment indexes.
 */
package com.velnotix.ups.sears;

import java.util.List;

public interface SearsClient {
	
	public abstract List<SegmentIndex> inquire(SearsInquiry message) throws RuntimeException;

}
