package dev.app.builder

import org.junit.jupiter.api.AfterEach
import java.util.Properties

/** Puts back, after each test, the system properties that it set. */
abstract class SystemPropertiesTest {
    private val saved = System.getProperties().clone() as Properties

    @AfterEach
    fun restoreSystemProperties() = System.setProperties(saved)
}
