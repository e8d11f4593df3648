/*
 * Adapts an xid LongIdGenerator to IDGenerator by making it the superclass delegate. The inherited
 * methods supply the interface methods not declared here.
 */
package com.calnelor.phoenix.generator.impl;

import com.calnelor.phoenix.generator.IDGenerator;
import com.xfrcpls.xcomponent.xid.domain.model.AbstractLongIdGenerator;
import com.xfrcpls.xcomponent.xid.domain.model.LongIdGenerator;

public class XidGeneratorImpl extends AbstractLongIdGenerator implements IDGenerator {

    public XidGeneratorImpl(final LongIdGenerator defaultLongIdGenerator) {
        super.delegate = defaultLongIdGenerator;
    }

    @Override
    public long[] nextId(final int size) {
        // The sized nextId variant is an alias for the inherited nextIds.
        return nextIds(size);
    }

    @Override
    public void retriableInit() { }
}
