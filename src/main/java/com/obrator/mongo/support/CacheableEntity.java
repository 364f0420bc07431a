/*
 * Tracks an unpersisted last-save time so callers can judge the entity stale after a timeout;
 * construction counts as a fresh save.
 */
package com.obrator.mongo.support;

import com.obrator.utils.TimeUtils;

import java.util.Date;

import org.mongodb.morphia.annotations.NotSaved;
import org.mongodb.morphia.annotations.Transient;

public class CacheableEntity {
	@Transient
	@NotSaved
	private long lastSaveInSeconds;

	public CacheableEntity() {
		renewCache();
	}

	public boolean isCacheExpired(long nowInSeconds, long cacheTimeOutInSeconds) {
		// Strictly greater, so an age exactly equal to the timeout still counts as fresh.
		return (nowInSeconds - lastSaveInSeconds) > cacheTimeOutInSeconds;
	}

	public void renewCache() {
		lastSaveInSeconds = TimeUtils.getCurrentTimeInSecond();
	}

	public void invalidateCache() {
		lastSaveInSeconds = TimeUtils.toSecond(new Date(0));
	}
}
