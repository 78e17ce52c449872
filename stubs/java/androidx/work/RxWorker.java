// Stand-in for androidx.work:work-rxjava2's RxWorker (the registry does not serve that artifact):
// a Worker whose work is the Single that createWork() builds, run on getBackgroundScheduler().
package androidx.work;

import android.content.Context;

import androidx.annotation.NonNull;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public abstract class RxWorker extends Worker {

    public RxWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    public abstract Single<ListenableWorker.Result> createWork();

    @NonNull
    protected Scheduler getBackgroundScheduler() {
        return Schedulers.io();
    }

    @NonNull
    @Override
    public final Result doWork() {
        return createWork().subscribeOn(getBackgroundScheduler()).blockingGet();
    }
}
