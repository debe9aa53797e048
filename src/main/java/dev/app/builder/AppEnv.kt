/*
 * Treats the run as production only when system property APP_ENV is exactly "prod"; anything else,
 * including unset, counts as local.
 */
package dev.app.builder

object AppEnv {
    fun isLocalEnv(): Boolean {
        return !isProdEnv()
    }

    fun isProdEnv(): Boolean {
        return "prod" == System.getProperty("APP_ENV")
    }
}
