/*
 * Remote interface for a map view whose calls go through a binder, so every method may throw
 * RemoteException. The context and inflaters are passed as wk7 values, with lifecycle events
 * forwarded one per method.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.GoogleMapOptions;

public interface MapViewDelegate extends IInterface {
    void initialize(@NonNull wk7 context, GoogleMapOptions map, @NonNull Bundle data) throws RemoteException;

    void onStart() throws RemoteException;

    void getMapAsync(fjj callback) throws RemoteException;

    /**
     * Both inflaters arrive as wk7 values, and the created view is returned as a wk7.
     */
    @NonNull
    wk7 onCreateView(@NonNull wk7 wLayoutInflater, @NonNull wk7 wrapperLayoutInflater, @NonNull Bundle data) throws RemoteException;

    void onResume() throws RemoteException;

    void onDestroy() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onStop() throws RemoteException;

    void onPause() throws RemoteException;

    void onCreate(@NonNull Bundle data) throws RemoteException;

    void onEnterAmbient() throws RemoteException;

    void onSaveInstanceState(@NonNull Bundle data) throws RemoteException;
}
