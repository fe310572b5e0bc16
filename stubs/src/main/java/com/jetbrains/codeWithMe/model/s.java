// Stand-in for the obfuscator's member-lookup bridge under the name s.
package com.jetbrains.codeWithMe.model;

public class s extends ReflectionBridge {
}
