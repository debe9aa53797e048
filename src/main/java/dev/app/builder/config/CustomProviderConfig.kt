/*
 * Builds a config provider from the source and environment chosen by AbstractAppConfig, then
 * copies every resulting property into JVM system properties. The source is wrapped in
 * CachedSourceConfig. The bind strategy is given "dev.app". Link, extends, tagged and placeholder
 * resolvers are registered in that order, and the current env and app names serve as tags.
 */
package dev.app.builder.config

import dev.app.provider.ConfigProvider
import dev.app.provider.builder.ConfigProviderBuilder
import dev.app.provider.core.source.resolver.ExtendsPropertiesResolver
import dev.app.provider.core.source.resolver.LinkPropertiesResolver
import dev.app.provider.core.source.resolver.PlaceholderPropertiesResolver
import dev.app.provider.core.source.resolver.TaggedPropertiesResolver
import dev.app.provider.strategy.NestedCustomTypeBindStrategy

class CustomProviderConfig(private val serviceConfig: AppServiceConfig) : AbstractAppConfig(serviceConfig) {
    private fun configurationProvider(): ConfigProvider {
        return ConfigProviderBuilder()
            .withConfigSource(CachedSourceConfig(chooseConfigurationSource()))
            .withBindStrategy(NestedCustomTypeBindStrategy("dev.app"))
            .withEnvironment(chooseEnvironment())
            .withPropertyResolver(LinkPropertiesResolver())
            .withPropertyResolver(ExtendsPropertiesResolver())
            .withPropertyResolver(TaggedPropertiesResolver(HashSet(listOf(serviceConfig.envName(), serviceConfig.appName()))))
            .withPropertyResolver(PlaceholderPropertiesResolver())
            .build()
    }

    fun initProperties() {
        // Each call builds a new provider and cache; System.setProperty overwrites any existing
        // value with the same key.
        configurationProvider().allConfigsAsProperties()
            .asSequence()
            .forEach { property -> System.setProperty(property.key.toString(), property.value.toString()) }
    }
}
