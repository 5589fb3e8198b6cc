/*
 * Registers an error-level counter with a Prometheus registry and exposes it statically, so
 * logging code can reach it without the registry.
 */
package com.evdevik.metrics.counters;

import io.micrometer.core.instrument.Counter;
import io.micrometer.prometheus.PrometheusMeterRegistry;

/**
 * Holds the counter of error log events.
 */
public class CounterHolder {

    private static Counter ERROR_COUNTER;

    private static final String COUNTER_NAME = "sl4j2_events_total";


    /**
     * Each construction overwrites the shared field; before the first one, the getter yields null.
     */
    public CounterHolder(PrometheusMeterRegistry registry) {
        ERROR_COUNTER =  Counter.builder(COUNTER_NAME).tags("level","error").description("error log count")
                .register(registry);
    }

    public static Counter getErrorCounterInstance() {
        if (null == ERROR_COUNTER) {
            return null;
        }
        return ERROR_COUNTER;
    }

}
