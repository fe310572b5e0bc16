package com.intellij.remote.result;

/** The answer to a subscription request. */
public class RequestResult {
}
