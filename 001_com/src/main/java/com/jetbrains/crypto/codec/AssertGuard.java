package com.jetbrains.crypto.codec;

/** The class whose assertion status the hash reads. */
final class AssertGuard {
}
