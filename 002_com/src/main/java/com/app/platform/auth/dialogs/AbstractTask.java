package com.app.platform.auth.dialogs;

import com.intellij.util.concurrency.AppExecutorUtil;
import com.r.R.w.formatting.AccountInfo;
import com.r.R.w.license.ConsentResult;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;

/** A sign-in request that a dialog runs off the UI thread; its listeners see its status and result. */
public abstract class AbstractTask {
  protected final DialogHost host;
  protected final List<StatusListener> statusListeners = new CopyOnWriteArrayList<>();
  protected final List<TaskListener> listeners = new CopyOnWriteArrayList<>();

  protected AbstractTask(DialogHost host) {
    this.host = host;
  }

  /** Takes the request's result. */
  protected abstract void execute(ConsentResult<AccountInfo> result);

  public abstract boolean isDone(long seed, char seedPart);

  public abstract void cancel(long seed);

  abstract void notifyListeners(long seed);

  /** Runs the request on a pooled thread; its result, or its failure, goes to {@link #execute}. */
  protected Future<?> submit(long key, Callable<ConsentResult<AccountInfo>> request) {
    notifyListeners(key);
    return AppExecutorUtil.getAppExecutorService().submit(() -> {
      ConsentResult<AccountInfo> result;
      try {
        result = request.call();
      } catch (Exception e) {
        result = ConsentResult.failed(e);
      }
      execute(result);
    });
  }

  public interface StatusListener {
    void statusChanged(boolean pending);
  }

  public interface TaskListener {
    void resultReceived(long key, char keyPart, ConsentResult<AccountInfo> result);

    void taskFinished(long key, boolean forced);

    void taskChanged(long key, AbstractTask task);
  }
}
