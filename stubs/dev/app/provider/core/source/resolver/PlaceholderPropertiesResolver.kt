// Stand-in for the dev.app.provider config library.
package dev.app.provider.core.source.resolver

class PlaceholderPropertiesResolver : PropertiesResolver {
    override fun resolve(properties: Map<String, String>) = properties.mapValues { (_, value) ->
        var filled = value
        while (placeholder.containsMatchIn(filled)) {
            filled = placeholder.replace(filled) { match ->
                val name = match.groupValues[1]
                properties[name] ?: System.getProperty(name) ?: throw IllegalStateException("No value for placeholder $name")
            }
        }
        filled
    }

    private companion object {
        val placeholder = Regex("""\$\{([^}]+)}""")
    }
}
