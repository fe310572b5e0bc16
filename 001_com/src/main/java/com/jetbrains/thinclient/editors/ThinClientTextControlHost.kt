package com.jetbrains.thinclient.editors

/** Hosts the frontend's backend-bound text controls; its name is the text-control log category. */
internal class ThinClientTextControlHost
