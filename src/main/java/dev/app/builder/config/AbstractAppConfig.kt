/*
 * Builds the environment and configuration source that a config provider needs, using the app,
 * service and APP_ENV values from AppServiceConfig. chooseEnvironment gives a DefaultEnvironment
 * for dev or local, and otherwise an ImmutableEnvironment keyed by an app/env/service path.
 * chooseConfigurationSource looks for <service>.yaml on the classpath. In dev it merges that file
 * with YAML files from a local repository directory; elsewhere the classpath file must exist.
 * Subclasses call these two protected methods when they assemble a provider.
 */
package dev.app.builder.config

import dev.app.builder.properties.PropertyConfigLoader
import dev.app.provider.core.source.ConfigSource
import dev.app.provider.core.source.classpath.ClasspathConfigSource
import dev.app.provider.core.source.compose.MergeConfigSource
import dev.app.provider.core.source.context.environment.DefaultEnvironment
import dev.app.provider.core.source.context.environment.Environment
import dev.app.provider.core.source.context.environment.ImmutableEnvironment
import dev.app.provider.core.source.files.FilesConfigSource
import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger
import java.io.IOException
import java.nio.file.Paths

abstract class AbstractAppConfig(private val appServiceConfig: AppServiceConfig) {

    protected fun chooseEnvironment(): Environment {
        val environments = listOf("dev", "local")
        return if (environments.contains(appServiceConfig.envName())) {
            DefaultEnvironment()
        } else {
            ImmutableEnvironment(servicePropertiesPath())
        }
    }

    protected fun chooseConfigurationSource(): ConfigSource {
        // For service "orders" this gives "orders.yaml".
        val serviceConfigFileName = "${appServiceConfig.serviceName()}$YamlFormat"

        // In dev, classpath config is merged with the local repository config
        return if ("dev" == appServiceConfig.envName()) {
            val resourceConfigSource = getResourceConfigurationSource(serviceConfigFileName)
            val repositoryConfigSource = getLocalRepositoryConfigurationSource(serviceConfigFileName)
            // listOfNotNull drops whichever source is missing, so the merge may hold two sources,
            // one or none.
            val sources = listOfNotNull(resourceConfigSource, repositoryConfigSource)
            MergeConfigSource(*sources.toTypedArray())
        } else {
            // Outside dev, a missing classpath file is a startup error rather than an empty
            // configuration.
            getResourceConfigurationSource(serviceConfigFileName)
                ?: throw IllegalStateException("Configuration for $serviceConfigFileName not found in classpath")
        }
    }

    private fun getLocalRepositoryConfigurationSource(serviceConfigName: String): ConfigSource? {
        val configPath = PropertyConfigLoader.getConfigurationProperties()

        // Without a local repository directory, dev falls back to classpath config alone.
        if (!configPath.toFile().exists()) {
            return null
        }

        // Only regular .yaml files directly under links/ are taken; listFiles returns null when
        // links/ is absent or unreadable, which gives an empty list here.
        val configPaths = configPath.resolve("links").toFile().listFiles()
            ?.filter { file -> (file.isFile && file.name.endsWith(".yaml")) }
            ?.map { it.toPath() }
            ?.toMutableList() ?: mutableListOf()

        // The service's own file, <config>/<app>/<service>.yaml, is added after the links files
        // even if it does not exist.
        configPaths.add(configPath.resolve(appServiceConfig.appName()).resolve(serviceConfigName))

        return FilesConfigSource { configPaths }
    }

    private fun getResourceConfigurationSource(serviceConfigName: String): ConfigSource? {
        try {
            // The stream is opened only to test that the resource exists, and use closes it; the
            // returned source refers to the resource by path.
            javaClass.classLoader.getResourceAsStream(serviceConfigName).use { stream ->
                if (stream != null) {
                    return ClasspathConfigSource { listOf(Paths.get(serviceConfigName)) }
                }
            }
        } catch (ex: IOException) {
            logger.error("Error loading classpath resources {}", serviceConfigName, ex)
        }
        return null
    }

    private fun servicePropertiesPath(): String {
        // For app "shop", env "prod" and service "orders" this yields "shop/prod/orders".
        return appServiceConfig.appName() + '/' + appServiceConfig.envName() + '/' + appServiceConfig.serviceName()
    }

    companion object {
        private val logger: Logger = LogManager.getLogger()

        private const val YamlFormat = ".yaml"
    }
}
