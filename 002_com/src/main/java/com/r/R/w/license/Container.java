package com.r.R.w.license;

/** A named part of a licence check, owned by its controller. */
abstract class Container {
	protected final ControlFlags owner;
	protected final String name;

	Container(ControlFlags owner, String name) {
		this.owner = owner;
		this.name = name;
	}
}
