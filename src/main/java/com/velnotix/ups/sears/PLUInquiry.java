package com.velnotix.ups.sears;

/**
 * The Base PLUInquiry Interface
 */
public interface PLUInquiry
{
	/**
	 * Returns the inquiry message as a byte array
	 * 
	 * @return the message as byte[]
	 */
	public byte[] getAsByteArray();

}
