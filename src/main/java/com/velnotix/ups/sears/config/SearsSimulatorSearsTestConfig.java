/*
 * Under the sears-test profile only, loads its properties file and builds a map bean from the
 * numbered pod entries in it.
 */
package com.velnotix.ups.sears.config;

import java.util.HashMap;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.context.annotation.PropertySource;
import org.springframework.core.env.Environment;

/**
 * This class is used for Simulation purposes.
 */
@Configuration
@Profile("sears-test")
@PropertySource("classpath:sears-test_isp.properties")
public class SearsSimulatorSearsTestConfig {

    @Autowired
    private Environment env;

    @Bean
    public HashMap<String, String> pods(){
        HashMap<String, String> pods = new HashMap<String, String>();
        // Reads pod1, pod2 and so on, stopping at the first missing number, so an entry after a
        // gap is never read.
        for (int i = 1 ; env.containsProperty("pod" + i) ; i++) {
            String currentPod = env.getProperty("pod" + i);
            String[] values = StringUtils.split(currentPod, ',');
            // For pod1=a,b the map gets key a with value b; a later entry with the same key
            // replaces the earlier one.
            pods.put(values[0], values[1]);
        }
        return pods;
    }
}
