package com.velnotix.ups.sears;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Response Segment Factory.
 * 
 * Creates the {@link ResponseSegment} registered for an indicator through reflection, from the
 * bytes of that segment.
 */
public class ResponseSegmentFactory
{
	Log log = LogFactory.getLog(getClass());

	private ResponseSegmentFactory(){
		// singleton, use getInstance()
	}

	/*
	 * This class sets up the singleton holder for ResponseSegmentFactory
	 */
	private static class ResponseSegmentFactoryHolder {
		public static final ResponseSegmentFactory instance = new ResponseSegmentFactory();
	}

	public static ResponseSegmentFactory getInstance(){
		return ResponseSegmentFactoryHolder.instance;
	}

	/**
	 * Creates the response segment registered for the indicator, or returns null if it cannot be created.
	 * 
	 * @param indicator
	 * @param segments indicator to response segment class map
	 * @param bytes the bytes of the segment
	 * @return the response segment, or null
	 */
	public ResponseSegment createResponseSegment(String indicator, Map<String, Class<? extends ResponseSegment>> segments, byte[] bytes)
	{
		ResponseSegment segment = null;
		log.debug("Creating response segment " + indicator );

		// uses reflection to instantiate the class mapped to the indicator
		Class<? extends ResponseSegment> aClass = segments.get(indicator);
		try
		{
			Constructor<? extends ResponseSegment> constructor = aClass.getConstructor(byte[].class);
			segment = constructor.newInstance((Object) bytes);

			log.debug("Response Segment " + segment.getIndicator() + " created" );
		}
		catch (SecurityException | NoSuchMethodException | NullPointerException | IllegalArgumentException
				| InstantiationException | IllegalAccessException | InvocationTargetException e)
		{
			log.debug(e);
		}

		return segment;
	}

}
