/*
 * Drives CachedSourceConfig with a counting ConfigSource and a hand-set Guava Ticker, so time
 * moves only when the test sets it. Each load stores its count under the key load, so the value
 * shows which load a call returned.
 */
package dev.app.builder.config

import com.google.common.base.Ticker
import dev.app.provider.core.source.ConfigSource
import dev.app.provider.core.source.context.environment.Environment
import dev.app.provider.core.source.context.environment.ImmutableEnvironment
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.util.Properties
import java.util.concurrent.TimeUnit

class CachedSourceConfigTest {
    @Test
    fun `properties are loaded once and reloaded an hour after loading`() {
        var loads = 0
        var inits = 0
        val source = object : ConfigSource {
            override fun getConfig(environment: Environment) = Properties().apply { put("load", ++loads) }

            override fun init() {
                inits++
            }
        }
        val ticker = object : Ticker() {
            var nanos = 0L

            override fun read() = nanos
        }
        val cached = CachedSourceConfig(source, ticker)
        val environment = ImmutableEnvironment("qa")

        assertEquals(1, cached.getConfig(environment)["load"])
        // At 59 minutes the first load is still within the hour, so the cached result comes back
        // without a new load.
        ticker.nanos = TimeUnit.MINUTES.toNanos(59)
        assertEquals(1, cached.getConfig(environment)["load"])
        // At exactly one hour after loading a second load happens, so the lifetime is counted from
        // the load, not from the last read.
        ticker.nanos = TimeUnit.HOURS.toNanos(1)
        assertEquals(2, cached.getConfig(environment)["load"])

        // init is passed on to the wrapped source, once per call.
        cached.init()
        assertEquals(1, inits)
    }
}
