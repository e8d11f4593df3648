package com.xfrcpls.xcomponent.xid.domain.model;

/**
 * Stand-in for the xcomponent xid library's LongIdGenerator (not served by any registry).
 */
public interface LongIdGenerator {

    long nextId();

    long[] nextIds(int size);

    String getNamespace();
}
