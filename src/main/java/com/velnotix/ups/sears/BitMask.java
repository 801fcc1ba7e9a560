package com.velnotix.ups.sears;

/**
 * For values that are read as bit masks
 */
public interface BitMask
{

	public String getMask();

	/**
	 * A Long holds the full unsigned 32-bit range, which an int cannot.
	 */
	public Long getMaskAsUnsignedInt();

}
