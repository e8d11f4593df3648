/*
 * Registers the "idGenerator" bean as either an in-process Snowflake generator or an adapter over
 * the xid IdGeneratorService's Snowflake long generator. Spring conditions choose between them:
 * the local one needs no IdGeneratorService bean and no distribute.id.enable value, and the xid
 * one needs xid.enabled=true and a service to inject.
 */
package com.calnelor.phoenix.config;

import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.generator.impl.LocalGeneratorImpl;
import com.calnelor.phoenix.generator.impl.XidGeneratorImpl;
import com.xfrcpls.xcomponent.xid.domain.model.IdGeneratorType;
import com.xfrcpls.xcomponent.xid.domain.service.IdGeneratorService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;

@Configuration
public class IdGeneratorConfiguration {

    private static final Logger log = LoggerFactory.getLogger(IdGeneratorConfiguration.class);

    @Bean("idGenerator")
    @ConditionalOnMissingBean(IdGeneratorService.class)
    @ConditionalOnExpression("'${distribute.id.enable:}' == ''")
    public IDGenerator localGeneratorImpl() {
        IDGenerator idGenerator = new LocalGeneratorImpl();
        log.info("##### ID生成器使用本地实例: {}", idGenerator);
        return idGenerator;
    }

    /**
     * Primary, so injection by type selects this generator over any other IDGenerator bean in the
     * context.
     */
    @Primary
    @Bean("idGenerator")
    @ConditionalOnProperty(name = "xid.enabled", havingValue = "true")
    public IDGenerator xidGenerator(final IdGeneratorService idGeneratorService) {
        // Only the service's Snowflake-type generator is wrapped, so ids come from the service
        // rather than from this process.
        IDGenerator idGenerator = new XidGeneratorImpl(idGeneratorService.getLongIdGenerator(IdGeneratorType.Snowflake));
        log.info("##### ID生成器使用xid实例: {}", idGenerator);
        return idGenerator;
    }
}
