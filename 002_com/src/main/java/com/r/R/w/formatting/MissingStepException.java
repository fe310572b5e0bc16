package com.r.R.w.formatting;

/** The item has no step that can make the request. */
final class MissingStepException extends IllegalStateException {
}
