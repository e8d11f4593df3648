/*
 * Supplies the idGenerator bean as a LocalGeneratorImpl when distribute.id.enable is "false";
 * because the two configurations require opposite values, at most one of them registers the bean,
 * and when the property is absent neither does.
 */
package com.calnelor.phoenix.config;

import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.generator.impl.LocalGeneratorImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConditionalOnProperty(prefix = "distribute.id", value = "enable", havingValue = "false")
public class LocalIdGeneratorConfig {

    private final static Logger LOGGER = LoggerFactory.getLogger(LocalIdGeneratorConfig.class);

    @Bean
    public IDGenerator idGenerator() {
        LOGGER.info("Using local ID generator");
        return new LocalGeneratorImpl();
    }

}
