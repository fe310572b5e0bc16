package com.r.R.w.license;

/** The state of a step that runs an action; pending until it is done. */
interface ActionResult {
	boolean isDone();
}
