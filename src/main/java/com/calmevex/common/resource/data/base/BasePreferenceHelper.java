/*
 * Lifecycle contract for preference helpers: wipe stored values, then drop held references.
 */
package com.calmevex.common.resource.data.base;

public interface BasePreferenceHelper {
    public void clear();
    public void release();
}
