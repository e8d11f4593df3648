/*
 * Registers an empty Spring configuration class that declares no beans.
 */
package com.calnelor.phoenix.exception;

import org.springframework.context.annotation.Configuration;

@Configuration
public class FeignConfig {

}
