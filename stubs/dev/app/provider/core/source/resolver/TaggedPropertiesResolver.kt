// Stand-in for the dev.app.provider config library.
package dev.app.provider.core.source.resolver

class TaggedPropertiesResolver(private val tags: Set<String>) : PropertiesResolver {
    override fun resolve(properties: Map<String, String>): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        // Untagged keys go first, so that a matching tagged key overrides them.
        properties.map { (key, value) -> key.split('.').partition { it.startsWith('$') } to value }
            .sortedBy { (parts) -> parts.first.isNotEmpty() }
            .filter { (parts) -> parts.first.all { it.drop(1) in tags } }
            .forEach { (parts, value) -> result[parts.second.joinToString(".")] = value }
        return result
    }
}
