package com.velnotix.ups.sears;

import java.nio.ByteBuffer;

/**
 * Base class for length calculators. A response buffer can hold one or more blocks, each starting with an
 * indicator (for example 'AA BB' in 'AA BB 02 07 01 02'). A length calculator knows how to work out the length
 * of the block that follows its indicator, so that the buffer does not have to be walked byte by byte.
 * 
 * Extend this class to implement a specific length calculator; the buffer is passed into the constructor and
 * {@link #parseLength()} is called to fill in the length.
 */
public abstract class AbstractLengthCalculator implements LengthCalculator 
{
	
	// the hex string that identifies the block, e.g. the 'AA BB' in 'AA BB 02 07 01 02'
	String indicator = null;

	// the buffer holding the block whose length is calculated
	protected ByteBuffer buffer = null;

	// the calculated length of the block, set by parseLength()
	protected int length = 0;
	
	/**
	 * Records the indicator and buffer and parses the length of the block.
	 * 
	 * @param indicator
	 * @param buffer
	 */
	public AbstractLengthCalculator( String indicator, ByteBuffer buffer )
	{
		// indicator and buffer are set before parseLength runs, because the override reads them
		// from here.
		this.indicator = indicator;
		this.buffer = buffer;
		// parseLength runs inside this constructor, before any subclass field initializers, so an
		// override can rely only on the inherited fields.
		this.parseLength();
	}

	/**
	 * Extending classes override this to calculate the length of the block from the buffer and store it in the
	 * length member variable. The default implementation does nothing.
	 */
	protected void parseLength()
	{
	}

	/**
	 * Access method for the length of the block parsed from the buffer
	 */
	@Override
	public int getLength()
	{
		// Stays 0 when a subclass does not override parseLength.
		return length;
	}

	/**
	 * Access method for the indicator this length calculator was created for
	 */
	@Override
	public String getIndicator()
	{
		return indicator;
	}

}
