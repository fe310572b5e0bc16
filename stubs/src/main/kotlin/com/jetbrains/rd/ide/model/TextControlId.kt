// Stand-in for the protocol's id of a text control shared by frontend and backend.
package com.jetbrains.rd.ide.model

data class TextControlId(val id: Int)
