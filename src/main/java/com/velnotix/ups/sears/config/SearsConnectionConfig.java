package com.velnotix.ups.sears.config;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.core.env.Environment;

/**
 * This class is used to load connection properties configured for Sears
 */
@Configuration
@PropertySource("classpath:sears-pricing-service.properties")
public class SearsConnectionConfig {

    @Autowired
    private Environment env;

    /**
     * Fetches connection timeout from properties file
     *
     * @return connection timeout
     */
    @Bean
    public String getIspConnectionTimeout() {
        // The bean name is the method name. SearsConnectionConfigUtil looks it up by that name, so
        // renaming this method breaks the lookup.
        return env.getProperty("isp.connection.timeout.milliseconds");
    }

    /**
     * Fetches socket timeout from properties file
     *
     * @return socket timeout
     */
    @Bean
    public String getIspSocketTimeout() {
        // The value is returned unparsed. SearsConnectionConfigUtil parses it as milliseconds.
        return env.getProperty("isp.socket.timeout.milliseconds");
    }

}
