package com.intellij.jbaaccount.K;

/** The account side of a page handler's pair; reached only through hidden member ids. */
public class r {
}
