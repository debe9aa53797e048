/*
 * Holds compile-time constants: two property keys and one environment variable name.
 */
package dev.app.builder.properties

class AppProperties {
    companion object {
        const val AppNameProperty: String = "app"
        const val ServiceNameProperty: String = "service"
        const val Env = "APP_ENV"

    }
}
