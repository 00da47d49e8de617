package app.rx;

import io.reactivex.Scheduler;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.plugins.RxJavaPlugins;

public final class RxSchedulerHooks {
  /**
   * One object serves as the plugin hook and as the thread predicate of every gated scheduler it
   * builds.
   */
  public static abstract class ThreadSchedulerHandler implements Function<Scheduler, Scheduler>, Predicate<Thread> {
    @Nullable
    private final Function<? super Scheduler, ? extends Scheduler> wrappedHandler;

    public ThreadSchedulerHandler(@Nullable Function<? super Scheduler, ? extends Scheduler> handler) {
      this.wrappedHandler = handler;
    }

    public Scheduler apply(Scheduler scheduler) throws Exception {
      // A handler installed earlier is applied first and its result is the one gated, so hooks
      // chain rather than replace each other.
      if (this.wrappedHandler != null)
        return new ThreadGatedScheduler(this.wrappedHandler.apply(scheduler), this);
      return new ThreadGatedScheduler(scheduler, this);
    }

    public final boolean test(@NonNull Thread thread) {
      return matchesThread(thread);
    }

    abstract boolean matchesThread(@NonNull Thread thread);
  }

  public static class ComputationSchedulerHandler extends ThreadSchedulerHandler {
    public ComputationSchedulerHandler(@Nullable Function<? super Scheduler, ? extends Scheduler> handler) {
      super(handler);
    }

    boolean matchesThread(@NonNull Thread thread) {
      String name = thread.getName();
      // Computation-pool threads are recognised by the RxComputation name prefix. Scheduling onto
      // computation from one of them runs inline.
      return (name != null && name.startsWith("RxComputation"));
    }
  }

  public static class IoSchedulerHandler extends ThreadSchedulerHandler {
    public IoSchedulerHandler(@Nullable Function<? super Scheduler, ? extends Scheduler> handler) {
      super(handler);
    }

    boolean matchesThread(@NonNull Thread thread) {
      String name = thread.getName();
      // io() pool threads are recognised by the RxCached name prefix.
      return (name != null && name.startsWith("RxCached"));
    }
  }

  public static void wrapComputationScheduler() {
    // The handler runs on every Schedulers.computation() lookup. Calling this method twice nests
    // two gating layers, because the current handler is captured each time.
    Function<? super Scheduler, ? extends Scheduler> previousHandler = RxJavaPlugins.getComputationSchedulerHandler();
    Function<Scheduler, Scheduler> wrappedHandler = new ComputationSchedulerHandler(previousHandler);
    RxJavaPlugins.setComputationSchedulerHandler(wrappedHandler);
  }

  public static void wrapIoScheduler() {
    // As with computation, calling this method repeatedly stacks one more gating layer each time.
    Function<? super Scheduler, ? extends Scheduler> previousHandler = RxJavaPlugins.getIoSchedulerHandler();
    Function<Scheduler, Scheduler> wrappedHandler = new IoSchedulerHandler(previousHandler);
    RxJavaPlugins.setIoSchedulerHandler(wrappedHandler);
  }
}
