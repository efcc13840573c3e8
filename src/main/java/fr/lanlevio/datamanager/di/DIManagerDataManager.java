/*
 * Holds one static Dagger component that init builds from the two supplied modules. init must run
 * first, since getComponent throws IllegalStateException while none exists, and calling init again
 * replaces the component.
 */
package fr.lanlevio.datamanager.di;

public class DIManagerDataManager {

    private static DataManagerComponent sComponent;

    public static DataManagerComponent getComponent() {
        if(sComponent == null)
            throw new IllegalStateException("You still haven't initialized DataManager's DIManagerDataManager.");

        return sComponent;
    }

    public static void init(DataManagerDaggerModule pDataManagerDaggerModule, DataManagerOverridableModule pDataManagerOverridableModule) {
        sComponent = DaggerDataManagerComponent.builder()
                .dataManagerDaggerModule(pDataManagerDaggerModule)
                .dataManagerOverridableModule(pDataManagerOverridableModule)
                .build();
    }
}
