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
@Profile("velnotix-dev")
@PropertySource("classpath:velnotix-dev_isp.properties")
public class SearsSimulatorVelnotixDevConfig {

    @Autowired
    private Environment env;

    @Bean
    public String storeIP(){
        // Only registered under the velnotix-dev profile. The same bean name exists for
        // sears-dev. The result is null when isp-url is absent.
        return env.getProperty("isp-url");
    }

}
