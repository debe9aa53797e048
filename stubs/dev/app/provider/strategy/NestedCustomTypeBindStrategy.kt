// Stand-in for the dev.app.provider config library.
package dev.app.provider.strategy

class NestedCustomTypeBindStrategy(val namespace: String)
