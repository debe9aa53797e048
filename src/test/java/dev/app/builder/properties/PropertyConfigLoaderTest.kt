/*
 * Checks how PropertyConfigLoader chooses the configuration directory. It uses the
 * dev.configuration.git.path property when that path exists, otherwise a configuration folder
 * under user.dir, and throws IllegalArgumentException when neither exists.
 */
package dev.app.builder.properties

import dev.app.builder.SystemPropertiesTest
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class PropertyConfigLoaderTest : SystemPropertiesTest() {
    @Test
    fun `an existing path from the system property is used`(@TempDir dir: Path) {
        System.setProperty("dev.configuration.git.path", dir.toString())
        assertEquals(dir, PropertyConfigLoader.getConfigurationProperties())
    }

    @Test
    fun `a missing path falls back to the bundled file under user dir`(@TempDir dir: Path) {
        System.setProperty("dev.configuration.git.path", dir.resolve("missing").toString())
        // user.dir is changed only as a system property, which SystemPropertiesTest restores after
        // the test.
        System.setProperty("user.dir", dir.toString())
        assertThrows<IllegalArgumentException> { PropertyConfigLoader.getConfigurationProperties() }

        // The same call succeeds once the folder exists, so the choice is made afresh at each
        // call.
        Files.createDirectory(dir.resolve("configuration"))
        assertEquals(dir.resolve("configuration"), PropertyConfigLoader.getConfigurationProperties())
    }
}
