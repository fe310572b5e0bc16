// Stand-in for the host's UI DSL spacing settings.
package com.intellij.ui.dsl.builder

open class IntelliJSpacingConfiguration
