package app.rx;

import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

public class MainThreadSchedulerSetup {
  /**
   * The incoming default scheduler is ignored, and a new one over the main looper is built
   * instead.
   */
  private static Function<Scheduler, Scheduler> mainThreadHandler = scheduler -> AndroidSchedulers.from(Looper.getMainLooper(), false);

  /**
   * Only mainThread() lookups made after this call get the replacement.
   */
  public static void installMainThreadScheduler() {
    RxAndroidPlugins.setMainThreadSchedulerHandler(mainThreadHandler);
  }
}
