// Stand-in for the protocol's settings page content built by the backend.
package com.jetbrains.codeWithMe.model

class BeControlConfigurableComponentContent(val beControl: BeControl) : ConfigurableComponentContent()
