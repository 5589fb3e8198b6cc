/*
 * Counts error-level Log4j2 events in the counter shared by CounterHolder. Log4j2 creates the
 * appender through the factory when its configuration names a Prometheus appender; each event then
 * reaches append, which writes no output and only increments that counter.
 */
package com.evdevik.metrics.counters.log;

import com.evdevik.metrics.counters.CounterHolder;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.Filter;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.plugins.Plugin;
import org.apache.logging.log4j.core.config.plugins.PluginAttribute;
import org.apache.logging.log4j.core.config.plugins.PluginElement;
import org.apache.logging.log4j.core.config.plugins.PluginFactory;
import org.springframework.context.annotation.Bean;

/**
 * Log4j2 appender that counts error-level events.
 */
@Plugin(name = "Prometheus", category = "Core", elementType = "appender")
public final class InstrumentedAppender extends AbstractAppender {
    protected InstrumentedAppender(final String name, final Filter filter) {
        super(name, filter, null);
    }

    @PluginFactory
    @Bean
    public static InstrumentedAppender createAppender(@PluginAttribute("name") final String name, @PluginElement("Filter") final Filter filter) {
        // Without a name no appender is built, and the problem is reported to the status logger
        // instead.
        if (name == null) {
            LOGGER.error("No name provided for InstrumentedAppender");
            return null;
        }
        return new InstrumentedAppender(name, filter);
    }

    @Override
    public void append(final LogEvent event) {
        // Events logged before any CounterHolder is constructed are dropped, not counted later.
        if (null == CounterHolder.getErrorCounterInstance()) {
            return;
        }
        final Level level = event.getLevel();
        // Only exact ERROR counts; FATAL and every other level is ignored.
        if (level.equals(Level.ERROR)) {
            CounterHolder.getErrorCounterInstance().increment();
        }
    }

}
