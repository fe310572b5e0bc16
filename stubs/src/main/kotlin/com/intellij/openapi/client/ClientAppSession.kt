// Stand-in for the host's application-level client session: user data and the protocol it talks over.
package com.intellij.openapi.client

import com.intellij.openapi.util.UserDataHolderBase
import com.jetbrains.rd.framework.IProtocol

open class ClientAppSession(val sessionProtocol: IProtocol) : UserDataHolderBase()
