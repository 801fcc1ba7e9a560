package com.velnotix.ups.sears.config;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.context.annotation.PropertySource;
import org.springframework.core.env.Environment;

/**
 * This class is used for Simulation purposes
 */
@Configuration
@Profile("sears-dev")
@PropertySource("classpath:sears-dev_isp.properties")
public class SearsSimulatorSearsDevConfig {

    @Autowired
    private Environment env;

    @Bean
    public String storeIP(){
        // Only registered under the sears-dev profile. velnotix-dev defines the same bean name,
        // so the active profile decides which value is used. The result is null when isp-url is
        // absent.
        return env.getProperty("isp-url");
    }



}
