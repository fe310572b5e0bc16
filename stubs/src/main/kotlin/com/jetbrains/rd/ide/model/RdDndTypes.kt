// Stand-in for the protocol's drag-and-drop kinds: copy or move; into a node or before/after it; what a node accepts.
package com.jetbrains.rd.ide.model

enum class RdDndActionType { Copy, Move }

enum class RdDndOrderType { None, Before, After }

enum class RdDndTargetType { Default, Sibling }
