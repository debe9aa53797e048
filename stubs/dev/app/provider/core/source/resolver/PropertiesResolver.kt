// Stand-in for the dev.app.provider config library.
package dev.app.provider.core.source.resolver

interface PropertiesResolver {
    fun resolve(properties: Map<String, String>): Map<String, String>
}

/** The properties at or under [prefix], renamed to stand under [target]; none fails. */
internal fun Map<String, String>.movedUnder(prefix: String, target: String): Map<String, String> {
    val moved = filterKeys { it == prefix || it.startsWith("$prefix.") }.mapKeys { target + it.key.removePrefix(prefix) }
    check(moved.isNotEmpty()) { "No properties under $prefix" }
    return moved
}
