package com.jetbrains.ls.responses;

/** An asset as a licence server sends it, encoded. */
public class EncodedAsset {
}
