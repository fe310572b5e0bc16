package com.jetbrains.crypto.codec;

/** One of the signature codecs that SecretCodec installs. */
final class DefaultCodec extends SecretCodec {
  @Override
  public ChainException createEntry(String input, long nonce, String expected) {
    return createByName(nonce, input);
  }
}
