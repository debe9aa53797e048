// Stand-in for the dev.app.provider config library.
package dev.app.provider.core.source.context.environment

typealias Environment = org.cfg4j.source.context.environment.Environment

typealias DefaultEnvironment = org.cfg4j.source.context.environment.DefaultEnvironment

typealias ImmutableEnvironment = org.cfg4j.source.context.environment.ImmutableEnvironment
