package com.intellij.ide.r;

/** A product the licensing knows; its members are reached by id only. */
public class d {
}
