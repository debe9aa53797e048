/*
 * Runs CustomProviderConfig end to end: the helper sets app, service and APP_ENV, calls
 * initProperties, and each test reads the system properties that call set. The expected values
 * show which source each environment reads and what the link, extends, tag and placeholder steps
 * leave behind.
 */
package dev.app.builder.config

import dev.app.builder.SystemPropertiesTest
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class CustomProviderConfigTest : SystemPropertiesTest() {
    /**
     * service defaults to orders, and the last test passes another name to point at a file that
     * does not exist.
     */
    private fun initProperties(env: String, service: String = "orders") {
        System.setProperty("app", "shop")
        System.setProperty("service", service)
        System.setProperty("APP_ENV", env)
        // AppServiceConfig is built only after the properties are set, and SystemPropertiesTest
        // restores them after each test.
        CustomProviderConfig(AppServiceConfig()).initProperties()
    }

    @Test
    fun `local reads the classpath file and resolves links, extends, tags and placeholders`() {
        initProperties("local")
        assertEquals("jdbc:shop", System.getProperty("db.url"))
        assertEquals("1", System.getProperty("server.port"))
        assertEquals("b", System.getProperty("server.host"))
        assertEquals("local", System.getProperty("server.mode"))
        // Only resolved values are set; the extends marker key itself is not.
        assertNull(System.getProperty("server.^extends"))
    }

    @Test
    fun `dev merges the configuration directory over the classpath file`(@TempDir dir: Path) {
        // links/queue.yaml supplies queue.name, and shop/orders.yaml, the app and service file
        // under the directory, overrides server.host.
        Files.createDirectories(dir.resolve("links"))
        Files.writeString(dir.resolve("links/queue.yaml"), "queue:\n  name: jobs\n")
        Files.createDirectories(dir.resolve("shop"))
        Files.writeString(dir.resolve("shop/orders.yaml"), "server:\n  host: c\n")
        System.setProperty("dev.configuration.git.path", dir.toString())

        initProperties("dev")
        assertEquals("jobs", System.getProperty("queue.name"))
        assertEquals("c", System.getProperty("server.host"))
        // The port still comes from the classpath file, while server.mode, which local sets, is
        // absent under dev.
        assertEquals("1", System.getProperty("server.port"))
        assertNull(System.getProperty("server.mode"))
    }

    @Test
    fun `another env reads the app, env and service folder of the classpath`() {
        initProperties("qa")
        // Outside local and dev a different classpath location is read, so server.port, which
        // local sets, is absent here.
        assertEquals("from qa folder", System.getProperty("server.mode"))
        assertNull(System.getProperty("server.port"))
    }

    @Test
    fun `a missing classpath file fails outside dev`() {
        // For these environments a missing file fails inside initProperties itself.
        assertThrows<IllegalStateException> { initProperties("qa", service = "missing") }
    }
}
