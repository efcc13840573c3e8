/*
 * Describes one installation's registration state: its fid, auth and refresh tokens, token expiry
 * and creation time, error message and status. New values come from newBuilder or from toBuilder
 * on an existing entry. The with methods copy the current fields through toBuilder, change only
 * the named ones and build a new entry. The status predicates read getRegistrationStatus, so they
 * stay consistent with whatever status the builder last set.
 */
package unnamed;

import androidx.annotation.NonNull;

import unnamed.InstallationStorage.RegistrationStatus;

public abstract class InstallationEntry {
    public abstract String getAuthToken();

    public abstract long getExpiresInSecs();

    public abstract String getFid();

    public abstract String getErrorMessage();

    public abstract String getRefreshToken();

    @NonNull
    public abstract RegistrationStatus getRegistrationStatus();

    public abstract long getTokenCreationTime();

    public boolean isRegisterError() {
        return getRegistrationStatus() == RegistrationStatus.REGISTER_ERROR;
    }

    /**
     * True for both NOT_GENERATED and ATTEMPT_MIGRATION, so an entry straight from newBuilder,
     * whose status is ATTEMPT_MIGRATION, counts as needing registration.
     */
    public boolean needsRegistration() {
        return getRegistrationStatus() == RegistrationStatus.NOT_GENERATED
                || getRegistrationStatus() == RegistrationStatus.ATTEMPT_MIGRATION;
    }

    public boolean isRegistered() {
        return getRegistrationStatus() == RegistrationStatus.REGISTERED;
    }

    public boolean isUnregistered() {
        return getRegistrationStatus() == RegistrationStatus.UNREGISTERED;
    }

    public boolean isMigrationAttempt() {
        return getRegistrationStatus() == RegistrationStatus.ATTEMPT_MIGRATION;
    }

    @NonNull
    public abstract InstallationEntryBuilder toBuilder();

    /**
     * Setters return the builder so calls can chain; build produces the entry the getters read
     * from.
     */
    public abstract static class InstallationEntryBuilder {
        @NonNull
        public abstract InstallationEntryBuilder setAuthToken(String value);

        @NonNull
        public abstract InstallationEntryBuilder setExpiresInSecs(long value);

        @NonNull
        public abstract InstallationEntryBuilder setFid(@NonNull String value);

        @NonNull
        public abstract InstallationEntryBuilder setErrorMessage(String value);

        @NonNull
        public abstract InstallationEntryBuilder setRefreshToken(String value);

        @NonNull
        public abstract InstallationEntryBuilder setRegistrationStatus(@NonNull RegistrationStatus value);

        @NonNull
        public abstract InstallationEntryBuilder setTokenCreationTime(long value);

        @NonNull
        public abstract InstallationEntry build();
    }

    @NonNull
    public static InstallationEntryBuilder newBuilder() {
        // Starts with creation time 0, expiry 0 and status ATTEMPT_MIGRATION; every other field is
        // left to whatever the generated builder holds.
        return new AutoValue_InstallationEntry.Builder()
                .setTokenCreationTime(0)
                .setRegistrationStatus(RegistrationStatus.ATTEMPT_MIGRATION)
                .setExpiresInSecs(0);
    }

    /**
     * Built from newBuilder's defaults, so both isMigrationAttempt and needsRegistration are true
     * for it.
     */
    @NonNull
    public static InstallationEntry EMPTY = newBuilder().build();

    /**
     * Replaces only the token, its expiry and its creation time; the fid, status and refresh token
     * are carried over from this entry.
     */
    @NonNull
    public InstallationEntry withAuthToken(@NonNull String authToken, long expiresInSecs, long tokenCreationTimeInSecs) {
        return toBuilder()
                .setAuthToken(authToken)
                .setExpiresInSecs(expiresInSecs)
                .setTokenCreationTime(tokenCreationTimeInSecs)
                .build();
    }

    @NonNull
    public InstallationEntry withoutAuthToken() {
        // Only the auth token is cleared; expiry and creation time keep their old values.
        return toBuilder().setAuthToken(null).build();
    }

    @NonNull
    public InstallationEntry withRegistrationError(@NonNull String errorMsg) {
        // Records the message and moves the status to REGISTER_ERROR, so isRegisterError becomes
        // true while the existing tokens stay in the copy.
        return toBuilder()
                .setErrorMessage(errorMsg)
                .setRegistrationStatus(RegistrationStatus.REGISTER_ERROR)
                .build();
    }

    @NonNull
    public InstallationEntry withNotGenerated() {
        return toBuilder().setRegistrationStatus(RegistrationStatus.NOT_GENERATED).build();
    }

    /**
     * Sets every token field together with the fid, so a registered entry never keeps tokens from
     * an earlier state.
     */
    @NonNull
    public InstallationEntry withRegistered(
            @NonNull String defaultFid, @NonNull String refreshToken, long tokenCreationTimeInSecs, String authToken, long expiresInSecs) {
        return toBuilder()
                .setFid(defaultFid)
                .setRegistrationStatus(RegistrationStatus.REGISTERED)
                .setAuthToken(authToken)
                .setRefreshToken(refreshToken)
                .setExpiresInSecs(expiresInSecs)
                .setTokenCreationTime(tokenCreationTimeInSecs)
                .build();
    }

    @NonNull
    public InstallationEntry withUnregistered(@NonNull String newFid) {
        // Changes the fid and status only; any tokens and the error message are copied unchanged.
        return toBuilder()
                .setFid(newFid)
                .setRegistrationStatus(RegistrationStatus.UNREGISTERED)
                .build();
    }
}
