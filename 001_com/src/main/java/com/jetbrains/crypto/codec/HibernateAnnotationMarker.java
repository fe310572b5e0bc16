package com.jetbrains.crypto.codec;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a property that descriptions leave out. */
@Retention(RetentionPolicy.RUNTIME)
public @interface HibernateAnnotationMarker {
}
