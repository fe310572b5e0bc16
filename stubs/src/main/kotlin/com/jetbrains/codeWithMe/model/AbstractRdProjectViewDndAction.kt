// Stand-in for the protocol's project view action run on the backend.
package com.jetbrains.codeWithMe.model

sealed class AbstractRdProjectViewDndAction
