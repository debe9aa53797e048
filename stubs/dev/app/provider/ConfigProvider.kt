// Stand-in for the dev.app.provider config library.
package dev.app.provider

import dev.app.provider.core.source.ConfigSource
import dev.app.provider.core.source.context.environment.Environment
import dev.app.provider.core.source.resolver.PropertiesResolver
import java.util.Properties

class ConfigProvider(
    private val source: ConfigSource,
    private val environment: Environment,
    private val resolvers: List<PropertiesResolver>,
) {
    /** The source's properties for the environment, passed through the resolvers in order. */
    fun allConfigsAsProperties(): Properties {
        val flat = source.getConfig(environment).entries.associate { it.key.toString() to it.value.toString() }
        return Properties().apply { putAll(resolvers.fold(flat) { properties, resolver -> resolver.resolve(properties) }) }
    }
}
