package com.xfrcpls.xcomponent.xid.domain.model;

/**
 * Stand-in for the xcomponent xid library's IdGeneratorType (not served by any registry).
 */
public enum IdGeneratorType {
    Snowflake
}
