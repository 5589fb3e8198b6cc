/*
 * Demonstrates end to end usage: register the counter, log each argument at ERROR, then print the
 * Prometheus text output.
 */
package com.evdevik.metrics.counters;

import io.micrometer.prometheus.PrometheusConfig;
import io.micrometer.prometheus.PrometheusMeterRegistry;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Example: logs its arguments at ERROR and prints the scrape.
 */
public class Example {
    public static void main(String[] args) {
        PrometheusMeterRegistry registry = new PrometheusMeterRegistry(PrometheusConfig.DEFAULT);
        new CounterHolder(registry);
        Logger logger = LogManager.getLogger(Example.class);
        for (String arg : args) {
            logger.error(arg);
        }
        // Left out of the printed count, so with two arguments the sample reads 2.0.
        logger.warn("not counted");
        System.out.print(registry.scrape());
    }
}
