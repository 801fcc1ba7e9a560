/*
 * Maps a store number to the address used to reach that store.
 */
package com.velnotix.ups.sears;

public interface StoreIPFinder {
	String getStoreIP(String storeNumber);
}
