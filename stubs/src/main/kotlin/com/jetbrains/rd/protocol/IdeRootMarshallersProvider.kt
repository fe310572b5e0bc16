// Stand-in for the rd protocol's root marshallers provider.
package com.jetbrains.rd.protocol

object IdeRootMarshallersProvider
