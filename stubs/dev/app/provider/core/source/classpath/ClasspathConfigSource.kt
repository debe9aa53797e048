// Stand-in for the dev.app.provider config library.
package dev.app.provider.core.source.classpath

import dev.app.provider.core.source.Cfg4jConfigSource
import org.cfg4j.source.classpath.ClasspathConfigurationSource
import org.cfg4j.source.context.filesprovider.ConfigFilesProvider

class ClasspathConfigSource(files: ConfigFilesProvider) : Cfg4jConfigSource(ClasspathConfigurationSource(files))
