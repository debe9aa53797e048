/*
 * Wraps another ConfigSource and caches the Properties it returns for each environment, for one
 * hour after loading. getConfig reads from a Guava loading cache whose loader calls the delegate.
 * An optional Ticker replaces the cache's clock. init is passed straight to the delegate.
 */
package dev.app.builder.config

import com.google.common.base.Ticker
import com.google.common.cache.CacheBuilder
import com.google.common.cache.CacheLoader
import dev.app.provider.core.source.ConfigSource
import dev.app.provider.core.source.context.environment.Environment
import org.apache.logging.log4j.LogManager
import java.util.Optional
import java.util.Properties
import java.util.concurrent.TimeUnit

class CachedSourceConfig @JvmOverloads constructor(private val delegated: ConfigSource, ticker: Ticker? = null) : ConfigSource {

    companion object {
        private val logger = LogManager.getLogger(CachedSourceConfig::class.java)
    }

    /**
     * Without a ticker, the builder keeps Guava's default system clock.
     */
    private val cache = Optional.ofNullable(ticker).map { CacheBuilder.newBuilder().ticker(it) }
        .orElseGet { CacheBuilder.newBuilder() }
        .expireAfterWrite(1, TimeUnit.HOURS)
        .build(object : CacheLoader<Optional<Environment>, Properties>() {
            override fun load(environment: Optional<Environment>): Properties {
                // An empty key loads empty Properties and does not call the delegate.
                return environment.map { env ->
                    logger.info("Loading properties for $env")
                    delegated.getConfig(env)
                }.orElseGet { Properties() }
            }
        })

    override fun getConfig(environment: Environment): Properties {
        // Guava caches reject null keys, so the environment is wrapped in an Optional;
        // getUnchecked rethrows loader failures as unchecked exceptions.
        return cache.getUnchecked(Optional.ofNullable(environment))
    }

    override fun init() {
        delegated.init()
    }
}
