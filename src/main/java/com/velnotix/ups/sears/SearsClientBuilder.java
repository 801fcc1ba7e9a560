/*
 * Builds the HTTP client used to talk to one store. It looks up that store's address, points the
 * client at the simulator path under it, and registers each response segment the client should
 * recognise as a triple of the segment's hex indicator, its response class and its
 * length-calculator class. initializeClient does the building and stores the result in the shared
 * client field, and buildClient calls it and returns that field while holding the same lock. Each
 * call builds a new client and replaces the previous one. All twenty-one segment registrations are
 * identical for every store; only the address and store number vary.
 */
package com.velnotix.ups.sears;

import com.velnotix.ups.sears.responses.segment11B6.ResponseSegment11B6;
import com.velnotix.ups.sears.responses.segment11B6.Segment11B6LengthCalculator;
import com.velnotix.ups.sears.responses.segment12B1.ResponseSegment12B1;
import com.velnotix.ups.sears.responses.segment12B1.Segment12B1LengthCalculator;
import com.velnotix.ups.sears.responses.segment2AB7.ResponseSegment2AB7;
import com.velnotix.ups.sears.responses.segment2AB7.Segment2AB7LengthCalculator;
import com.velnotix.ups.sears.responses.segment40BA.ResponseSegment40BA;
import com.velnotix.ups.sears.responses.segment40BA.Segment40BALengthCalculator;
import com.velnotix.ups.sears.responses.segment48B1.ResponseSegment48B1;
import com.velnotix.ups.sears.responses.segment48B1.Segment48B1LengthCalculator;
import com.velnotix.ups.sears.responses.segment58B1.ResponseSegment58B1;
import com.velnotix.ups.sears.responses.segment58B1.Segment58B1LengthCalculator;
import com.velnotix.ups.sears.responses.segment60B1.ResponseSegment60B1;
import com.velnotix.ups.sears.responses.segment60B1.Segment60B1LengthCalculator;
import com.velnotix.ups.sears.responses.segment62B1.ResponseSegment62B1;
import com.velnotix.ups.sears.responses.segment62B1.Segment62B1LengthCalculator;
import com.velnotix.ups.sears.responses.segment70B4.ResponseSegment70B4;
import com.velnotix.ups.sears.responses.segment70B4.Segment70B4LengthCalculator;
import com.velnotix.ups.sears.responses.segment72B2.ResponseSegment72B2;
import com.velnotix.ups.sears.responses.segment72B2.Segment72B2LengthCalculator;
import com.velnotix.ups.sears.responses.segment72B6.ResponseSegment72B6;
import com.velnotix.ups.sears.responses.segment72B6.Segment72B6LengthCalculator;
import com.velnotix.ups.sears.responses.segment72B7.ResponseSegment72B7;
import com.velnotix.ups.sears.responses.segment72B7.Segment72B7LengthCalculator;
import com.velnotix.ups.sears.responses.segment95.ResponseSegment95;
import com.velnotix.ups.sears.responses.segment95.Segment95LengthCalculator;
import com.velnotix.ups.sears.responses.segment98.ResponseSegment98;
import com.velnotix.ups.sears.responses.segment98.Segment98LengthCalculator;
import com.velnotix.ups.sears.responses.segment9C.ResponseSegment9C;
import com.velnotix.ups.sears.responses.segment9C.Segment9CLengthCalculator;
import com.velnotix.ups.sears.responses.segmentBF.ResponseSegmentBF;
import com.velnotix.ups.sears.responses.segmentBF.SegmentBFLengthCalculator;
import com.velnotix.ups.sears.responses.segmentE3.ResponseSegmentE3;
import com.velnotix.ups.sears.responses.segmentE3.SegmentE3LengthCalculator;
import com.velnotix.ups.sears.responses.segmentE8.ResponseSegmentE8;
import com.velnotix.ups.sears.responses.segmentE8.SegmentE8LengthCalculator;
import com.velnotix.ups.sears.responses.segmentE9.ResponseSegmentE9;
import com.velnotix.ups.sears.responses.segmentE9.SegmentE9LengthCalculator;
import com.velnotix.ups.sears.responses.segmentEA.ResponseSegmentEA;
import com.velnotix.ups.sears.responses.segmentEA.SegmentEALengthCalculator;
import com.velnotix.ups.sears.responses.segmentEC.ResponseSegmentEC;
import com.velnotix.ups.sears.responses.segmentEC.SegmentECLengthCalculator;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * As a Spring component this is normally one shared instance, so the client field below is shared
 * by every caller of buildClient, which holds the instance's lock while it builds and returns it.
 */
@Component
public class SearsClientBuilder {

    /**
     * Most recently built client. Each initializeClient call overwrites it, so a client returned
     * earlier stays usable but is no longer the one held here.
     */
    private SearsClient client;

    /**
     * Filled by Spring field injection. An instance created with new outside the container keeps
     * this null, and its first buildClient call then fails with a NullPointerException at
     * getStoreIP.
     */
    @Autowired
    private StoreIPFinder storeIpFinder;

    /**
     * Returns a SearsClient for a specific store number.
     */
    public synchronized SearsClient buildClient(String storeNumber) {
        // The returned client is the one this call put in the field; a call from another thread
        // waits for the lock and cannot replace it in between.
        initializeClient(storeNumber);
        return client;
    }

    /**
     * Synchronized on the same instance as buildClient, and Java monitors are reentrant, so the
     * nested call from buildClient takes the lock again without blocking. Calling this method
     * directly only replaces the shared field; the caller gets nothing back.
     */
    public synchronized void initializeClient(String storeNumber) {
        // The looked-up value is joined to the path by plain string concatenation, so a value such
        // as host:8080 gives host:8080/SearsSimulator/simulator. A trailing slash in the value
        // would produce a double slash, and a null result becomes the literal text
        // null/SearsSimulator/simulator.
        String storeIpAndPortAddress = storeIpFinder.getStoreIP(storeNumber);

        // Each segment is keyed by the hex string read from its response class's INDICATOR enum,
        // so changing a code there changes the registration here without editing this file. A new
        // response segment type is only recognised once an addSegment line for it is added.
        // Classes, not instances, are passed, so this method creates no response or calculator
        // objects itself.
        client = SearsHttpClient.createBuilder()
                .setURI(storeIpAndPortAddress + "/SearsSimulator/simulator")
                .setStoreNumber(storeNumber)
                .addSegment(
                        ResponseSegment95.INDICATOR.HEX_STRING.getHexString(),
                                ResponseSegment95.class,
                                Segment95LengthCalculator.class)
                .addSegment(ResponseSegment9C.INDICATOR.HEX_STRING.getHexString(),
                        ResponseSegment9C.class, Segment9CLengthCalculator.class)
                .addSegment(ResponseSegment98.INDICATOR.HEX_STRING.getHexString(),
                        ResponseSegment98.class, Segment98LengthCalculator.class)
                .addSegment(ResponseSegmentE8.INDICATOR.HEX_STRING.getHexString(),
                        ResponseSegmentE8.class, SegmentE8LengthCalculator.class)
                .addSegment(ResponseSegment40BA.INDICATOR.HEX_STRING.getHexString(),
                        ResponseSegment40BA.class, Segment40BALengthCalculator.class)
                .addSegment(ResponseSegmentEC.INDICATOR.HEX_STRING.getHexString(),
                        ResponseSegmentEC.class, SegmentECLengthCalculator.class)
                .addSegment(ResponseSegment2AB7.INDICATOR.HEX_STRING.getHexString(),
                        ResponseSegment2AB7.class, Segment2AB7LengthCalculator.class)
                .addSegment(ResponseSegment58B1.INDICATOR.HEX_STRING.getHexString(),
                        ResponseSegment58B1.class, Segment58B1LengthCalculator.class)
                .addSegment(ResponseSegment60B1.INDICATOR.HEX_STRING.getHexString(),
                        ResponseSegment60B1.class, Segment60B1LengthCalculator.class)
                .addSegment(ResponseSegment62B1.INDICATOR.HEX_STRING.getHexString(),
                        ResponseSegment62B1.class, Segment62B1LengthCalculator.class)
                .addSegment(ResponseSegmentEA.INDICATOR.HEX_STRING.getHexString(),
                        ResponseSegmentEA.class, SegmentEALengthCalculator.class)
                .addSegment(ResponseSegmentBF.INDICATOR.HEX_STRING.getHexString(),
                        ResponseSegmentBF.class, SegmentBFLengthCalculator.class)
                .addSegment(ResponseSegmentE9.INDICATOR.HEX_STRING.getHexString(),
                        ResponseSegmentE9.class, SegmentE9LengthCalculator.class)
                .addSegment(ResponseSegment48B1.INDICATOR.HEX_STRING.getHexString(),
                        ResponseSegment48B1.class, Segment48B1LengthCalculator.class)
                .addSegment(ResponseSegment72B6.INDICATOR.HEX_STRING.getHexString(),
                        ResponseSegment72B6.class, Segment72B6LengthCalculator.class)
                .addSegment(ResponseSegment72B7.INDICATOR.HEX_STRING.getHexString(),
                        ResponseSegment72B7.class, Segment72B7LengthCalculator.class)
                .addSegment(ResponseSegmentE3.INDICATOR.HEX_STRING.getHexString(),
                        ResponseSegmentE3.class, SegmentE3LengthCalculator.class)
                .addSegment(ResponseSegment11B6.INDICATOR.HEX_STRING.getHexString(),
                        ResponseSegment11B6.class, Segment11B6LengthCalculator.class)
                .addSegment(ResponseSegment12B1.INDICATOR.HEX_STRING.getHexString(),
                        ResponseSegment12B1.class, Segment12B1LengthCalculator.class)
                .addSegment(ResponseSegment70B4.INDICATOR.HEX_STRING.getHexString(),
                        ResponseSegment70B4.class, Segment70B4LengthCalculator.class)
                .addSegment(ResponseSegment72B2.INDICATOR.HEX_STRING.getHexString(),
                        ResponseSegment72B2.class, Segment72B2LengthCalculator.class)
                .build();
    }

}
