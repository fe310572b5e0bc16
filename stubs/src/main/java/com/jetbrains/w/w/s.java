// Stand-in for an obfuscated host type: a sign-in provider.
package com.jetbrains.w.w;

public class s {
}
