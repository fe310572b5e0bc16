package com.intellij.ide.remote.session;

import java.util.Date;

/** A name with the dates it is valid between. */
public record Credentials(String name, Date from, Date until, long key, boolean strict) {
}
