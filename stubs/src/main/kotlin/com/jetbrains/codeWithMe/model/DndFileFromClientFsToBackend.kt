// Stand-in for the protocol's request to bring client files into a backend node.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType

data class DndFileFromClientFsToBackend(val paths: List<String>, val targetId: Int, val actionType: RdDndActionType,
                                        val orderType: RdDndOrderType) : AbstractRdProjectViewDndAction()
