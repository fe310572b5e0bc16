// Stand-in for the protocol's link from a settings page to a child page.
package com.jetbrains.codeWithMe.model

data class ConfigurableChild(val id: String, val displayName: String)
