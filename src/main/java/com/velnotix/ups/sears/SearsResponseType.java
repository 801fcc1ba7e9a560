/*
 * Pairs an indicator with the segment class and the length-calculator class used for it.
 * SearsMessageParser.Builder.addSegments copies only the two classes into its maps, under the map
 * key it receives, so the indicator stored here plays no part in parsing.
 */
package com.velnotix.ups.sears;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SearsResponseType {

    private final Log log = LogFactory.getLog(getClass());

    String indicator;
    Class<? extends ResponseSegment> segmentClass;
    Class<? extends AbstractLengthCalculator> lengthCalculatorClass;

    public SearsResponseType(String indicator,
            Class<? extends ResponseSegment> segmentClass,
            Class<? extends AbstractLengthCalculator> lengthCalculatorClass) {
        this.indicator = indicator;
        this.segmentClass = segmentClass;
        this.lengthCalculatorClass = lengthCalculatorClass;

    }

    public String getIndicator() {
        return indicator;
    }

    public Class<? extends ResponseSegment> getSegmentClass() {
        return segmentClass;
    }

    public Class<? extends AbstractLengthCalculator> getLengthCalculatorClass() {
        return lengthCalculatorClass;
    }

}
