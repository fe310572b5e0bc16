// Stand-in for the protocol's icon: its image bytes.
package com.jetbrains.rd.ide.model

class IconModel(val image: ByteArray)
