// Stand-in for the protocol's description of a control built by the backend: here its text.
package com.jetbrains.codeWithMe.model

data class BeControl(val text: String)
