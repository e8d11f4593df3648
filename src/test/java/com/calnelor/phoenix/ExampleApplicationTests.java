/*
 * Boots the example application under different command-line properties and checks which
 * idGenerator bean Spring picks. By default it is the local implementation, and with
 * xid.enabled=true it is the xid one. With distribute.id.enable=false the bean comes from the
 * localIdGeneratorConfig factory. A startup log line is also checked, captured by
 * OutputCaptureExtension.
 */
package com.calnelor.phoenix;

import static org.assertj.core.api.Assertions.assertThat;

import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.generator.impl.LocalGeneratorImpl;
import com.calnelor.phoenix.generator.impl.XidGeneratorImpl;

import java.util.stream.LongStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.context.ConfigurableApplicationContext;

@ExtendWith(OutputCaptureExtension.class)
class ExampleApplicationTests {

    /**
     * Draws one single ID, a batch of three via nextId(int) and a batch of two via nextIds(int),
     * 1+3+2 = 6 IDs in all. It fails if any of them repeat, and returns the bean for the type
     * checks.
     */
    private static IDGenerator assertDistinctIds(ConfigurableApplicationContext context) {
        IDGenerator idGenerator = context.getBean("idGenerator", IDGenerator.class);
        long[] ids = LongStream.concat(LongStream.of(idGenerator.nextId()),
                LongStream.concat(LongStream.of(idGenerator.nextId(3)), LongStream.of(idGenerator.nextIds(2)))).toArray();
        assertThat(ids).hasSize(6).doesNotHaveDuplicates();
        return idGenerator;
    }

    @Test
    void defaultContextGivesLocalGenerator() {
        try (ConfigurableApplicationContext context = SpringApplication.run(ExampleApplication.class)) {
            IDGenerator idGenerator = assertDistinctIds(context);
            assertThat(idGenerator).isInstanceOf(LocalGeneratorImpl.class);
            assertThat(idGenerator.getNamespace()).isEqualTo("local");
        }
    }

    @Test
    void xidEnabledGivesXidGenerator() {
        // Passing the property as a command-line argument enables the service bean that is
        // conditional on xid.enabled.
        try (ConfigurableApplicationContext context = SpringApplication.run(ExampleApplication.class, "--xid.enabled=true")) {
            IDGenerator idGenerator = assertDistinctIds(context);
            assertThat(idGenerator).isInstanceOf(XidGeneratorImpl.class);
            assertThat(idGenerator.getNamespace()).isEqualTo("xid-Snowflake");
        }
    }

    @Test
    void distributeIdDisabledGivesLocalIdGeneratorConfigBean() {
        try (ConfigurableApplicationContext context = SpringApplication.run(ExampleApplication.class,
                "--distribute.id.enable=false")) {
            // Checks only the factory bean name on the bean definition, without calling the
            // generator.
            assertThat(context.getBeanFactory().getBeanDefinition("idGenerator").getFactoryBeanName())
                    .isEqualTo("localIdGeneratorConfig");
        }
    }

    @Test
    void startupLogsGeneratorFetched(CapturedOutput output) {
        // The context is closed right after starting, because only the captured console output
        // matters here.
        SpringApplication.run(ExampleApplication.class).close();
        assertThat(output).contains("get id generator successfully!");
    }
}
