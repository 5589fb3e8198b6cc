/*
 * Checks that constructing CounterHolder with a Prometheus registry registers an error-level event
 * counter, exposes it through a static getter, and counts only ERROR log calls. The tests share
 * that static counter instance, so their order matters.
 */
package com.evdevik.metrics.counters;

import static org.junit.Assert.*;

import com.evdevik.metrics.counters.log.InstrumentedAppender;
import io.micrometer.prometheus.PrometheusConfig;
import io.micrometer.prometheus.PrometheusMeterRegistry;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Name order makes a_ run first, while the static counter instance is still null because no
 * CounterHolder has been built yet.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CounterHolderTest {
    private final PrometheusMeterRegistry registry = new PrometheusMeterRegistry(PrometheusConfig.DEFAULT);

    @Test
    public void a_registersErrorCounter() {
        assertNull(CounterHolder.getErrorCounterInstance());
        new CounterHolder(registry);
        assertSame(registry.get("sl4j2_events_total").tag("level", "error").counter(),
                CounterHolder.getErrorCounterInstance());
        assertTrue(registry.scrape().contains("# HELP sl4j2_events_total error log count"));
    }

    @Test
    public void b_countsOnlyErrorEvents() {
        new CounterHolder(registry);
        Logger logger = LogManager.getLogger();
        logger.error("a");
        logger.warn("b");
        logger.info("c");
        logger.fatal("d");
        logger.error("e");
        // Two error calls give 2.0, so the expected sample shows that warn, info and fatal calls
        // are not counted.
        assertTrue(registry.scrape().contains("sl4j2_events_total{level=\"error\",} 2.0"));
    }

    @Test
    public void c_noNameGivesNoAppender() {
        // A null name gives a null appender.
        assertNull(InstrumentedAppender.createAppender(null, null));
    }
}
