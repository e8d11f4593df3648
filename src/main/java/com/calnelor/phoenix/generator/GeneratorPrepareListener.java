/*
 * Once the application has started, fetches the bean named idGenerator from the context and calls
 * retriableInit on it, so the generator attempts its setup before the first id is requested.
 */
package com.calnelor.phoenix.generator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.event.ApplicationStartedEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;

@Component
public class GeneratorPrepareListener implements ApplicationListener<ApplicationStartedEvent> {

    private Logger logger = LoggerFactory.getLogger(GeneratorPrepareListener.class);

    @Override
    public void onApplicationEvent(ApplicationStartedEvent event) {
        IDGenerator generator = event.getApplicationContext().getBean("idGenerator", IDGenerator.class);
        if(generator != null ) {
            logger.info("get id generator successfully!");
            // For the distributed generator this call can block for several seconds or throw.
            generator.retriableInit();
        } else {
            logger.warn("get id generator instance failed! ");
        }
    }
}
