/*
 * Maps the stored integer migration state to one of three named states, and rejects any other
 * value.
 */
package com.lanlevio.edrive.manager.store;

public enum StoreMigrationState {
    CHRONODRIVE(0),
    MIGRATING(1),
    AUCHANDRIVE(2);
    private int stateDigit;

    StoreMigrationState(int value) {
        stateDigit = value;
    }

    /**
     * Searches the constants one by one: 0, 1 and 2 match, and anything else, such as -1, throws.
     */
    public static StoreMigrationState getFromValue(int value) {

        for(StoreMigrationState state : StoreMigrationState.values()){
            if (state.stateDigit == value)
                return state;
        }
        throw new IllegalStateException("StoreMigrationState number " + value + " not valid.");
    }
}
