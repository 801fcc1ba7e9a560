package com.velnotix.ups.sears;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Length Calculator Factory.
 * 
 * Reads the indicator at the start of a buffer and, using a map of indicators to length calculator classes,
 * creates the matching {@link AbstractLengthCalculator} through reflection. The one byte indicator is checked
 * first, then the two byte indicator.
 */
public class LengthCalculatorFactory
{
	Log log = LogFactory.getLog(getClass());

	// indicator to length calculator class map
	Map<String, Class<? extends AbstractLengthCalculator>> indicatorToLC = null;
	
	private LengthCalculatorFactory(){
		// singleton, use getInstance()
	}
	
	
	/*
	 * This class sets up the singleton holder for LengthCalculatorFactory
	 */
	private static class LengthCalculatorFactoryHolder {
		/**
		 * The holder class is loaded on the first getInstance call, and JVM class initialization
		 * creates the instance exactly once.
		 */
		public static final LengthCalculatorFactory instance = new LengthCalculatorFactory();
	}
	
	
	public static LengthCalculatorFactory getInstance(){
		return LengthCalculatorFactoryHolder.instance;
	}

	
	/**
	 * Creates the length calculator registered for the indicator, or returns null if it cannot be created.
	 * 
	 * @param hexString
	 * @return
	 */
	protected LengthCalculator indicatorToLengthCalculator(String hexString, ByteBuffer buffer)
	{	
		// Stays null if any reflective step below fails, so callers get null instead of an
		// exception.
		LengthCalculator lc = null;
		log.debug("Finding length calculator for segment " + hexString );
		
		// uses reflection to instantiate the class mapped to the indicator
		Class<? extends AbstractLengthCalculator> aClass = indicatorToLC.get(hexString);
		try
		{	
			// Calculator classes must declare a public (String, ByteBuffer) constructor, because
			// getConstructor finds only public ones.
			Constructor<?> constructor = aClass.getConstructor(String.class, ByteBuffer.class);
			// The constructor calls parseLength, so the calculator reads the buffer from its
			// current position, which is the indicator.
			lc = (AbstractLengthCalculator) constructor.newInstance(hexString, buffer);
			
			log.debug("Length Calculator " + lc.getIndicator() + " found" );
		}
		catch (SecurityException e)
		{
			log.debug(e);
		}
		catch (NoSuchMethodException e)
		{
			log.debug(e);
		}
		catch (NullPointerException e){
			log.debug(e);
		}		
		catch (IllegalArgumentException e)
		{
			log.debug(e);
		}
		catch (InstantiationException e)
		{
			log.debug(e);
		}
		catch (IllegalAccessException e)
		{
			log.debug(e);
		}
		catch (InvocationTargetException e)
		{
			log.debug(e);
		}

		return lc;
	}

	/**
	 * Reads the indicator at the current position of the buffer (the position is restored) and creates the matching
	 * length calculator from the map.
	 * 
	 * @param buffer
	 * @return the length calculator, or null if it could not be created
	 * @throws IllegalArgumentException if no length calculator is mapped to the indicator
	 */
	public LengthCalculator createLengthCalculator(ByteBuffer buffer, Map<String, Class<? extends AbstractLengthCalculator>> map)
	{
		// The mark and reset undo the two-byte read, so the calculator starts at the indicator.
		buffer.mark();
		// Fewer than two remaining bytes throws BufferUnderflowException out of this method.
		String ind = parseIndicator(buffer);
		buffer.reset();
		// Replaces the map from any earlier call; indicatorToLengthCalculator reads this field.
		indicatorToLC = map;
		
		// check the one byte indicator first, then the two byte indicator
		LengthCalculator lc = null;
		// For example, bytes AA BB give "AABB" and the short form "AA". If both keys are mapped,
		// "AA" wins.
		String shortIndicator = ind.substring(0, 2), longIndicator = ind;

		if (indicatorToLC.containsKey(shortIndicator))
		{
			lc = checkFirstByteForMatchingSegment(shortIndicator, buffer);
		}
		else if (indicatorToLC.containsKey(longIndicator))
		{
			lc = checkBothBytesForMatchingSegment(longIndicator, buffer);
		}
		else 
		{
			log.debug("No matching Length Calculator found for indicator " + ind + " make sure you've added a length calculator when you created this object");
			// An unmapped indicator throws here rather than returning null.
			throw new IllegalArgumentException("No matching Length Calculator found for indicator " + ind + " make sure you've added a length calculator when you created this object");
		}

		return lc;
	}

	/**
	 * Creates the length calculator for the two byte indicator
	 * @return
	 */
	private LengthCalculator checkBothBytesForMatchingSegment(String indicator, ByteBuffer buffer)
	{
		return indicatorToLengthCalculator(indicator, buffer);
	}

	/**
	 * Creates the length calculator for the one byte indicator
	 * @return
	 */
	private LengthCalculator checkFirstByteForMatchingSegment(String byteString, ByteBuffer buffer)
	{	
		return indicatorToLengthCalculator(byteString, buffer);
	}
	
	private String parseIndicator(ByteBuffer buffer){
		byte[] indicatorBuffer = new byte[2];
		buffer.get(indicatorBuffer);
		// %02X prints a byte as two unsigned uppercase digits, so (byte) 0xAA gives "AA". Map keys
		// must match that form.
		return String.format("%02X%02X", indicatorBuffer[0], indicatorBuffer[0 + 1]);
	}

}
