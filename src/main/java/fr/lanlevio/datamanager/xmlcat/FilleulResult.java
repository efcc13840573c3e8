package fr.lanlevio.datamanager.xmlcat;

/**
 * Callback for the filleul update process
 *
 */
public interface FilleulResult {

    /**
     * Result of the filleul update
     *
     * @param result Differentiating boolean
     */
    void onFilleulResul(boolean result);

    /**
     * Called when the process fails
     *
     * @param e Error that happened
     */
    void onError(Exception e);

}
