// Stand-in for the obfuscator runtime: another name of the member-lookup bridge.
package com.jetbrains.codeWithMe.model;

public class ReflectionCache extends ReflectionBridge {
}
