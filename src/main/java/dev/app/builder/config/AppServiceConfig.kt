/*
 * Exposes the service, app and APP_ENV values, each fetched through getRequiredProperty on every
 * call.
 */
package dev.app.builder.config

import dev.app.builder.extension.getRequiredProperty

class AppServiceConfig {
    fun serviceName() = getRequiredProperty("service")

    fun appName() = getRequiredProperty("app")

    fun envName() = getRequiredProperty("APP_ENV")
}
