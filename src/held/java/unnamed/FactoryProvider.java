/*
 * Builds a ScheduledTaskRunner from four providers. On every get it fetches an executor, a UI
 * handle, a state store and a work scheduler and passes them to the runner's constructor. The
 * constructor and create only store providers, while newInstance takes already resolved values.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class FactoryProvider implements InstanceFactory<ScheduledTaskRunner> {
    /**
     * Held until get; no provider is read at construction.
     */
    public final SiteIdUseCaseProvider<Executor> executorProvider;
    public final SiteIdUseCaseProvider<UiHandle> uiProvider;
    public final SiteIdUseCaseProvider<StateStore> storeProvider;
    public final SiteIdUseCaseProvider<WorkScheduler> workerProvider;

    public FactoryProvider(SiteIdUseCaseProvider<Executor> executorProvider,
                           SiteIdUseCaseProvider<UiHandle> uiProvider,
                           SiteIdUseCaseProvider<StateStore> storeProvider,
                           SiteIdUseCaseProvider<WorkScheduler> workerProvider) {
        this.executorProvider = executorProvider;
        this.uiProvider = uiProvider;
        this.storeProvider = storeProvider;
        this.workerProvider = workerProvider;
    }

    /**
     * Arguments go on by position: the parameter named worker carries the StateStore provider and
     * store carries the WorkScheduler provider.
     */
    public static FactoryProvider create(SiteIdUseCaseProvider<Executor> executor,
                                         SiteIdUseCaseProvider<UiHandle> ui,
                                         SiteIdUseCaseProvider<StateStore> worker,
                                         SiteIdUseCaseProvider<WorkScheduler> store) {
        return new FactoryProvider(executor, ui, worker, store);
    }

    public static ScheduledTaskRunner newInstance(Executor executor,
                                  UiHandle ui,
                                  StateStore store,
                                  WorkScheduler worker) {
        return new ScheduledTaskRunner(executor, ui, store, worker);
    }

    @Override
    public ScheduledTaskRunner get() {
        // Every provider is asked again on each call, so each call makes a new runner; whether
        // runners share dependencies depends on what the providers return.
        return newInstance(executorProvider.get(),
                uiProvider.get(),
                storeProvider.get(),
                workerProvider.get());
    }
}
