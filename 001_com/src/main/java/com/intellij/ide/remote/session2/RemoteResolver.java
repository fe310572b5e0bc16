/*
 * Declares asynchronous disposal plus two ways of turning a numeric id into text.
 */
package com.intellij.ide.remote.session2;

import java.util.concurrent.CompletionStage;

public interface RemoteResolver {

  CompletionStage<Void> disposeAsync();

  String describeId(long id);

  String formatId(long id);
}
