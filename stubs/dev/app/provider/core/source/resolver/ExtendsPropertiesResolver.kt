// Stand-in for the dev.app.provider config library.
package dev.app.provider.core.source.resolver

class ExtendsPropertiesResolver : PropertiesResolver {
    override fun resolve(properties: Map<String, String>): Map<String, String> {
        val result = properties.filterKeys { !it.endsWith(EXTENDS) }.toMutableMap()
        properties.filterKeys { it.endsWith(EXTENDS) }.forEach { (key, parent) ->
            properties.movedUnder(parent, key.removeSuffix(EXTENDS)).forEach { (k, v) -> result.putIfAbsent(k, v) }
        }
        return result
    }

    private companion object {
        const val EXTENDS = ".^extends"
    }
}
