package com.velnotix.ups.sears.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;

/**
 * This class is used for Simulation purposes
 */
@Configuration
@Profile("production")
public class SearsSimulatorProductionConfig {
}
