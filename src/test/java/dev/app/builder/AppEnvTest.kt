/*
 * Checks AppEnv against the APP_ENV system property. SystemPropertiesTest puts the property back
 * after the test.
 */
package dev.app.builder

import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class AppEnvTest : SystemPropertiesTest() {
    @Test
    fun `only the exact value prod is prod`() {
        System.setProperty("APP_ENV", "prod")
        assertTrue(AppEnv.isProdEnv())
        assertFalse(AppEnv.isLocalEnv())

        // Case matters here: Prod is not prod, so it counts as local, as does an unset value.
        System.setProperty("APP_ENV", "Prod")
        assertTrue(AppEnv.isLocalEnv())

        System.clearProperty("APP_ENV")
        assertTrue(AppEnv.isLocalEnv())
    }
}
