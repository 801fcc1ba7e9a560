package com.velnotix.ups.sears;

/**
 * Reports the length of the block that follows the indicator it was made for.
 */
public interface LengthCalculator 
{
	
	/**
	 * Access method for the length of the block parsed from the buffer
	 */
	public int getLength();

	/**
	 * Access method for the indicator this length calculator was created for
	 */
	public String getIndicator();

}
