// Stand-in for the obfuscator's member-lookup bridge under the name SessionController uses.
package com.app.plugin.core.license;

public class ReflectUtil extends com.jetbrains.codeWithMe.model.ReflectionBridge {}
