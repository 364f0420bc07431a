package com.obrator.mongo.support;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obrator.utils.TimeUtils;

import org.junit.Test;

public class CacheableEntityTest {

    @Test
    public void freshUntilTimeoutPassedOrInvalidated() {
        long before = TimeUtils.getCurrentTimeInSecond();
        CacheableEntity entity = new CacheableEntity();
        long after = TimeUtils.getCurrentTimeInSecond();
        assertFalse(entity.isCacheExpired(after, 60));
        // Saved at or after "before", so it is still fresh at exactly before + 60.
        assertFalse(entity.isCacheExpired(before + 60, 60));
        // Saved at or before "after", so one second past after + 60 it has expired.
        assertTrue(entity.isCacheExpired(after + 61, 60));

        entity.invalidateCache();
        assertTrue(entity.isCacheExpired(TimeUtils.getCurrentTimeInSecond(), 60));
        entity.renewCache();
        assertFalse(entity.isCacheExpired(TimeUtils.getCurrentTimeInSecond(), 60));
    }
}
