// Stand-in for the dev.app.provider config library.
package dev.app.provider.core.source

import dev.app.provider.core.source.context.environment.Environment
import org.cfg4j.source.ConfigurationSource
import java.util.Properties

interface ConfigSource {
    fun getConfig(environment: Environment): Properties

    fun init()
}

/** Hands a cfg4j source on as a ConfigSource. */
abstract class Cfg4jConfigSource(private val source: ConfigurationSource) : ConfigSource {
    override fun getConfig(environment: Environment): Properties = source.getConfiguration(environment)

    override fun init() = source.init()
}
