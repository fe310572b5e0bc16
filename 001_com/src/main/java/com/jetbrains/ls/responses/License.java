package com.jetbrains.ls.responses;

/** A licence as a licence server describes it. */
public class License {
}
