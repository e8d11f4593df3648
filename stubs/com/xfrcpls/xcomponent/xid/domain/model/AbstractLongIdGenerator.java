package com.xfrcpls.xcomponent.xid.domain.model;

/**
 * Stand-in for the xcomponent xid library's AbstractLongIdGenerator (not served by any registry):
 * hands every call on to its delegate.
 */
public abstract class AbstractLongIdGenerator implements LongIdGenerator {

    protected LongIdGenerator delegate;

    @Override
    public long nextId() {
        return delegate.nextId();
    }

    @Override
    public long[] nextIds(int size) {
        return delegate.nextIds(size);
    }

    @Override
    public String getNamespace() {
        return delegate.getNamespace();
    }
}
