// Stand-in for the protocol's kinds of settings page content.
package com.jetbrains.codeWithMe.model

sealed class ConfigurableComponentContent
