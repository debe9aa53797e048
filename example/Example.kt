import dev.app.builder.config.AppServiceConfig
import dev.app.builder.config.CustomProviderConfig

/**
 * What a service does at start-up: loads its configuration into the system properties, then prints
 * each property that the call set or changed. app, service and APP_ENV come as -D options.
 */
fun main() {
    // A copy taken before loading, so the filter below sees only what the call set or changed.
    val before = System.getProperties().clone() as Map<*, *>
    CustomProviderConfig(AppServiceConfig()).initProperties()
    System.getProperties().filter { (key, value) -> before[key] != value }
        .map { (key, value) -> "$key=$value" }
        .sorted()
        .forEach(::println)
}
