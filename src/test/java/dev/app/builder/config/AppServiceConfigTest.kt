/*
 * Checks that AppServiceConfig reads the service property when serviceName is called, not when it
 * is built: the same instance fails while the property is unset and returns it once set.
 */
package dev.app.builder.config

import dev.app.builder.SystemPropertiesTest
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class AppServiceConfigTest : SystemPropertiesTest() {
    @Test
    fun `names are read at each call and a missing one fails there`() {
        System.clearProperty("service")
        val config = AppServiceConfig()
        assertThrows<IllegalStateException> { config.serviceName() }

        System.setProperty("service", "orders")
        assertEquals("orders", config.serviceName())
    }
}
