package com.r.R.w.license;

import java.util.function.Consumer;

/** A request to follow a link in the browser; the callback gets the ticket it comes back with. */
public record LinkRequest(String url, Consumer<Object> callback) {
}
