package dev.app.builder.extension

/**
 * The system property [name], else the environment variable of that name, read afresh at each call;
 * fails when neither is set.
 */
fun getRequiredProperty(name: String): String =
    System.getProperty(name) ?: System.getenv(name) ?: throw IllegalStateException("Required property $name is not set")
