package com.intellij.ide.r.R;

/** The result a licence page sends; reached only through hidden member ids. */
public class R {
}
