// Stand-in for the dev.app.provider config library.
package dev.app.provider.core.source.resolver

class LinkPropertiesResolver : PropertiesResolver {
    override fun resolve(properties: Map<String, String>): Map<String, String> {
        val result = LinkedHashMap(properties)
        properties.forEach { (key, value) ->
            val target = link.matchEntire(value)?.groupValues?.get(1) ?: return@forEach
            result.remove(key)
            result.putAll(properties.movedUnder(target, key))
        }
        return result
    }

    private companion object {
        val link = Regex("""\${'$'}link\((.+)\)""")
    }
}
