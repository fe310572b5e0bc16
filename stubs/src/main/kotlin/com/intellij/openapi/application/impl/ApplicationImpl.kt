// Stand-in for the host's application implementation.
package com.intellij.openapi.application.impl

import com.intellij.openapi.application.Application

class ApplicationImpl : Application()
