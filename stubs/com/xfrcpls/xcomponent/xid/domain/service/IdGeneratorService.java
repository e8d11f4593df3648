package com.xfrcpls.xcomponent.xid.domain.service;

import cn.hutool.core.lang.Snowflake;
import com.xfrcpls.xcomponent.xid.domain.model.IdGeneratorType;
import com.xfrcpls.xcomponent.xid.domain.model.LongIdGenerator;

import java.util.stream.LongStream;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;

/**
 * Stand-in for the xcomponent xid library's IdGeneratorService (not served by any registry):
 * a bean when xid.enabled=true, its generators hand on to hutool's Snowflake.
 */
@Service
@ConditionalOnProperty(name = "xid.enabled", havingValue = "true")
public class IdGeneratorService {

    public LongIdGenerator getLongIdGenerator(final IdGeneratorType type) {
        Snowflake snowflake = new Snowflake();
        return new LongIdGenerator() {
            @Override
            public long nextId() {
                return snowflake.nextId();
            }

            @Override
            public long[] nextIds(final int size) {
                return LongStream.range(0, size).map(i -> snowflake.nextId()).toArray();
            }

            @Override
            public String getNamespace() {
                return "xid-" + type.name();
            }
        };
    }
}
