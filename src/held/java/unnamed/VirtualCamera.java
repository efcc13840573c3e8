package unnamed;

import androidx.annotation.NonNull;

import java.util.Collection;

/**
 * Camera that wraps another camera.
 *
 * <p>Use case callbacks are checked to run on the main thread and passed to a listener. Camera control and the camera state
 * provider are served by wrappers built around the wrapped camera's own. Attaching or detaching use cases is not supported.
 */
public class VirtualCamera implements Camera {
    /**
     * The wrapped camera: the torch flag, attach and detach do not reach it, while camera state
     * reads and new wrappers draw on it.
     */
    @NonNull
    public final Camera camera;
    public final UseCase.UseCaseListener listener;
    @NonNull
    public final CameraControlImpl cameraControl;
    @NonNull
    public final CameraStateTracker cameraState;

    /**
     * Creates a new virtual camera that wraps the given camera.
     */
    public VirtualCamera(
            @NonNull Camera camera,
            @NonNull UseCase.UseCaseListener listener,
            @NonNull ControlConfig.ConfigProvider configProvider) {
        this.camera = camera;
        this.listener = listener;
        // Both wrappers are built once, here, from the wrapped camera's own control and state
        // provider, and the getters return these same instances.
        this.cameraControl = new CameraControlImpl(camera.getCameraControl(), configProvider);
        this.cameraState = new CameraStateTracker(camera.getCameraStateProvider());
    }

    @Override
    public void attachUseCases(@NonNull Collection<UseCase> useCases) {
        // Use cases cannot be attached through this wrapper; callers must attach them to the
        // wrapped camera.
        throw new UnsupportedOperationException("Operation not supported by VirtualCamera.");
    }

    @Override
    public void detachUseCases(@NonNull Collection<UseCase> useCases) {
        throw new UnsupportedOperationException("Operation not supported by VirtualCamera.");
    }

    @Override
    public void onUseCaseInactive(@NonNull UseCase useCase) {
        // The main-thread check runs before the listener sees the callback. The other three
        // callbacks follow the same order.
        Threads.checkMainThread();
        listener.onUseCaseInactive(useCase);
    }

    @Override
    public void onUseCaseReset(@NonNull UseCase useCase) {
        Threads.checkMainThread();
        listener.onUseCaseReset(useCase);
    }

    @Override
    public void onUseCaseUpdated(@NonNull UseCase useCase) {
        Threads.checkMainThread();
        listener.onUseCaseUpdated(useCase);
    }

    @Override
    public void onUseCaseActive(@NonNull UseCase useCase) {
        Threads.checkMainThread();
        listener.onUseCaseActive(useCase);
    }

    @Override
    @NonNull
    public CameraControl getCameraControl() {
        return cameraControl;
    }

    @Override
    public boolean isTorchEnabled() {
        // Always false, whatever the wrapped camera's torch state is.
        return false;
    }

    @Override
    @NonNull
    public CameraStateProvider getCameraStateProvider() {
        return cameraState;
    }

    @Override
    @NonNull
    public ObservableState<CameraState> getCameraState() {
        // Read straight from the wrapped camera, not through cameraState.
        return camera.getCameraState();
    }

    public void setExposureCompensation(int ev) {
        // Goes to the tracker that getCameraStateProvider returns.
        cameraState.setExposureCompensation(ev);
    }

}
