// Stand-in for the obfuscator's member-lookup bridge under the name 002's licensing files use.
package com.r.R.w.license;

public class ReflectionHelper extends com.jetbrains.codeWithMe.model.ReflectionBridge {}
