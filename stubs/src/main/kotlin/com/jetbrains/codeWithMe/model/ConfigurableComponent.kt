// Stand-in for the protocol model of a settings page's content, which the backend fills.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.OptProperty

class ConfigurableComponent {
  val content: OptProperty<ConfigurableComponentContent> = OptProperty()
}
