// Stand-in for the dev.app.provider config library.
package dev.app.provider.core.source.files

import dev.app.provider.core.source.Cfg4jConfigSource
import org.cfg4j.source.context.filesprovider.ConfigFilesProvider
import org.cfg4j.source.files.FilesConfigurationSource

class FilesConfigSource(files: ConfigFilesProvider) : Cfg4jConfigSource(FilesConfigurationSource(files))
