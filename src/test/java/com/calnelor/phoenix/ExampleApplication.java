/*
 * Starts the context, scanning both this package and the com.xfrcpls package so that beans from
 * either can supply idGenerator. It then prints the namespace and the IDs from each of the three
 * generation calls.
 */
package com.calnelor.phoenix;

import com.calnelor.phoenix.generator.IDGenerator;

import java.util.Arrays;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Example host service: starts the context and takes the idGenerator bean.
 */
@SpringBootApplication(scanBasePackages = {"com.calnelor.phoenix", "com.xfrcpls"})
public class ExampleApplication {

    public static void main(String[] args) {
        // Try-with-resources closes the context once printing ends, so the program exits after one
        // run.
        try (ConfigurableApplicationContext context = SpringApplication.run(ExampleApplication.class, args)) {
            IDGenerator idGenerator = context.getBean("idGenerator", IDGenerator.class);
            System.out.println("namespace: " + idGenerator.getNamespace());
            System.out.println("nextId(): " + idGenerator.nextId());
            System.out.println("nextId(3): " + Arrays.toString(idGenerator.nextId(3)));
            System.out.println("nextIds(2): " + Arrays.toString(idGenerator.nextIds(2)));
        }
    }
}
