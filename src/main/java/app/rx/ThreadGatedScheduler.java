package app.rx;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Work scheduled from a thread the predicate accepts runs on the trampoline, inline on the calling
 * thread, instead of going to the delegate. Periodic work, clock, lifecycle and when() go straight
 * to the delegate.
 */
public final class ThreadGatedScheduler extends Scheduler {
  private final Scheduler delegate;

  private final Predicate<Thread> threadPredicate;

  public ThreadGatedScheduler(@NonNull Scheduler scheduler, @NonNull Predicate<Thread> predicate) {
    this.delegate = Objects.<Scheduler>requireNonNull(scheduler);
    this.threadPredicate = Objects.<Predicate>requireNonNull(predicate);
  }

  // True when the current thread matches the predicate, so work runs on the trampoline instead.
  static boolean shouldUseTrampoline(@NonNull Predicate<Thread> predicate) {
    // A throwing predicate is reported to RxJavaPlugins.onError and counts as no match, so the
    // task falls back to the delegate.
    boolean result = false;
    try {
      result = predicate.test(Thread.currentThread());
    } catch (Exception exception) {
      RxJavaPlugins.onError(exception);
    }
    return result;
  }

  @NonNull
  public Scheduler.Worker createWorker() {
    return new GatedWorker(this.delegate, this.threadPredicate);
  }

  public long now(@NonNull TimeUnit unit) {
    return this.delegate.now(unit);
  }

  @NonNull
  public Disposable scheduleDirect(@NonNull Runnable run) {
    // The thread is checked when the task is scheduled, not when it runs.
    if (shouldUseTrampoline(this.threadPredicate))
      return TrampolineScheduler.instance().scheduleDirect(run);
    return this.delegate.scheduleDirect(run);
  }

  @NonNull
  public Disposable schedulePeriodicallyDirect(@NonNull Runnable run, long initialDelay, long period, @NonNull TimeUnit unit) {
    // Periodic work always goes to the delegate: on the trampoline it would loop inline forever.
    return this.delegate.schedulePeriodicallyDirect(run, initialDelay, period, unit);
  }

  public void shutdown() {
    this.delegate.shutdown();
  }

  public void start() {
    this.delegate.start();
  }

  /**
   * Schedulers built by when() come from the delegate and are not gated.
   */
  public <S extends Scheduler & Disposable> S when(@NonNull Function<Flowable<Flowable<Completable>>, Completable> combine) {
    return this.delegate.when(combine);
  }

  @NonNull
  public Disposable scheduleDirect(@NonNull Runnable run, long delay, @NonNull TimeUnit unit) {
    // On the trampoline, the delay is waited out on the calling thread before the task runs.
    if (shouldUseTrampoline(this.threadPredicate))
      return TrampolineScheduler.instance().scheduleDirect(run, delay, unit);
    return this.delegate.scheduleDirect(run, delay, unit);
  }

  private static final class GatedWorker extends Scheduler.Worker {
    private final Predicate<Thread> threadPredicate;

    private final Scheduler.Worker delegateWorker;

    /**
     * Each worker holds its own trampoline worker alongside the delegate worker. dispose() always
     * disposes both.
     */
    private final Scheduler.Worker trampolineWorker = TrampolineScheduler.instance().createWorker();

    GatedWorker(Scheduler scheduler, Predicate<Thread> predicate) {
      this.threadPredicate = predicate;
      this.delegateWorker = scheduler.createWorker();
    }

    public void dispose() {
      this.trampolineWorker.dispose();
      this.delegateWorker.dispose();
    }

    public boolean isDisposed() {
      // Only the delegate worker's state is reported. This matches after dispose(), which disposes
      // both workers.
      return this.delegateWorker.isDisposed();
    }

    public long now(@NonNull TimeUnit unit) {
      return this.delegateWorker.now(unit);
    }

    @NonNull
    public Disposable schedule(@NonNull Runnable run) {
      // Routing is decided per task, so one worker can run some tasks inline and others on the
      // delegate. Ordering between the two paths is not kept.
      if (ThreadGatedScheduler.shouldUseTrampoline(this.threadPredicate))
        return this.trampolineWorker.schedule(run);
      return this.delegateWorker.schedule(run);
    }

    @NonNull
    public Disposable schedulePeriodically(@NonNull Runnable run, long initialDelay, long period, @NonNull TimeUnit unit) {
      // As in schedulePeriodicallyDirect, periodic work always goes to the delegate worker.
      return this.delegateWorker.schedulePeriodically(run, initialDelay, period, unit);
    }

    @NonNull
    public Disposable schedule(@NonNull Runnable run, long delay, @NonNull TimeUnit unit) {
      if (ThreadGatedScheduler.shouldUseTrampoline(this.threadPredicate))
        return this.trampolineWorker.schedule(run, delay, unit);
      return this.delegateWorker.schedule(run, delay, unit);
    }
  }
}
