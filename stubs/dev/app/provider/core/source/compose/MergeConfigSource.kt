// Stand-in for the dev.app.provider config library.
package dev.app.provider.core.source.compose

import dev.app.provider.core.source.ConfigSource
import dev.app.provider.core.source.context.environment.Environment
import java.util.Properties

class MergeConfigSource(private vararg val sources: ConfigSource) : ConfigSource {
    override fun getConfig(environment: Environment) =
        Properties().apply { sources.forEach { putAll(it.getConfig(environment)) } }

    override fun init() = sources.forEach { it.init() }
}
