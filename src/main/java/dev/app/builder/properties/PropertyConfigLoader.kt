/*
 * Resolves a configuration path: a JVM system property is used when it names an existing file;
 * otherwise the path is read from a bundled classpath properties file, and a missing resource or
 * missing path throws.
 */
package dev.app.builder.properties

import java.io.FileNotFoundException
import java.nio.file.Path
import java.nio.file.Paths
import java.util.Properties

object PropertyConfigLoader {
    private const val configPathPropertyName = "dev.configuration.git.path"

    fun getConfigurationProperties() : Path {
        val properties = System.getProperties()

        return if(properties.getProperty(configPathPropertyName) != null){
            val customPath =Paths.get(properties.getProperty(configPathPropertyName))
            // A path that is set but does not exist falls back to the bundled file instead of
            // failing.
            if(customPath.toFile().exists()){
                customPath
            } else {
                loadFromFile(properties)
            }
        }else{
            loadFromFile(properties)
        }
    }

    private fun loadFromFile(properties: Properties): Path {
        val propertyFileName = "configuration.properties"
        this::class.java.classLoader.getResourceAsStream(propertyFileName).use {
            if (it == null) {
                throw FileNotFoundException("$propertyFileName isn't found")
            }
            // Loads into the system properties object, so the file's entries overwrite same-named
            // system properties.
            properties.load(it)

            // The literal ${user.dir} is replaced, so ${user.dir}/config becomes the working
            // directory followed by /config.
            val path = Paths.get(properties.getProperty(configPathPropertyName).replace("\${user.dir}", System.getProperty("user.dir")))
            if (path.toFile().exists()) {
                return path
            } else {
                throw IllegalArgumentException("\nPath specified in /app-builder/src/main/resources/$propertyFileName isn't found.\ndev.configuration.git.path=$path")
            }
        }
    }
}
