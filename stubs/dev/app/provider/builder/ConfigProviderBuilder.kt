// Stand-in for the dev.app.provider config library.
package dev.app.provider.builder

import dev.app.provider.ConfigProvider
import dev.app.provider.core.source.ConfigSource
import dev.app.provider.core.source.context.environment.DefaultEnvironment
import dev.app.provider.core.source.context.environment.Environment
import dev.app.provider.core.source.resolver.PropertiesResolver
import dev.app.provider.strategy.NestedCustomTypeBindStrategy

class ConfigProviderBuilder {
    private lateinit var source: ConfigSource
    private var environment: Environment = DefaultEnvironment()
    private val resolvers = mutableListOf<PropertiesResolver>()

    fun withConfigSource(source: ConfigSource) = apply { this.source = source }

    /** Nothing here binds config to types, so the strategy is accepted and not used. */
    fun withBindStrategy(@Suppress("UNUSED_PARAMETER") strategy: NestedCustomTypeBindStrategy) = this

    fun withEnvironment(environment: Environment) = apply { this.environment = environment }

    fun withPropertyResolver(resolver: PropertiesResolver) = apply { resolvers.add(resolver) }

    fun build(): ConfigProvider {
        source.init()
        return ConfigProvider(source, environment, resolvers.toList())
    }
}
