package fr.lanlevio.datamanager.manager.memo;

/**
 * Utilisé pour la gestion des mémos
 */
public interface MemoListener {
    /**
     * Callbacks carry no data; a caller learns only whether the operation succeeded.
     */
    void onSuccess();
    void onFailure();
}
