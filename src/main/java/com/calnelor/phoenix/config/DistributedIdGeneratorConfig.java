/*
 * Active only when distribute.id.enable is exactly "true", this configuration supplies the
 * idGenerator bean as a DistributedIdGenerator built on the injected Feign client, and its nested
 * classes turn on scheduling and Feign client scanning for the com.calnelor.phoenix packages.
 */
package com.calnelor.phoenix.config;

import com.calnelor.phoenix.client.IDGeneratorClient;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.generator.impl.DistributedIdGenerator;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableScheduling;

@Configuration
@ConditionalOnProperty(prefix = "distribute.id", value = "enable", havingValue = "true")
public class DistributedIdGeneratorConfig {

    private final static Logger LOGGER = LoggerFactory.getLogger(DistributedIdGeneratorConfig.class);

    /**
     * The injected client proxy is handed unchanged to the generator.
     */
    @Resource
    private IDGeneratorClient idGeneratorClient;

    @EnableScheduling
    public static class ScheduleConfig{

    }

    @EnableFeignClients(basePackages = {"com.calnelor.phoenix"})
    public static class FeignClientsConfig{

    }

    /**
     * The method name sets the bean name idGenerator, which GeneratorPrepareListener looks up at
     * startup.
     */
    @Bean
    public IDGenerator idGenerator() {
        LOGGER.info("Using distributed ID generator");
        return new DistributedIdGenerator(idGeneratorClient);
    }
}
