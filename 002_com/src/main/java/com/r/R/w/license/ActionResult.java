package com.r.R.w.license;

/** The state of a step that runs an action; pending until it is done. */
public interface ActionResult {
	boolean isDone();
}
