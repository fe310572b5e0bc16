package com.r.R.w.r.licensing;

/** A licence state held in a gateway's primary or override slot. */
public interface State {
}
