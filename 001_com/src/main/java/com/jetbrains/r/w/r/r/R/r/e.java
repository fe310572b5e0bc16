package com.jetbrains.r.w.r.r.R.r;

/** One of the message digests a codec is made with. */
public class e implements com.jetbrains.r.w.r.r.R.Y {
}
