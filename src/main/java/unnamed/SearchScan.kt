/*
 * Runs a full-screen back-camera scanner screen with a torch toggle and a close button, gated by
 * the camera permission. SearchScan owns the state: a lifecycle observer checks the permission on
 * each resume and then either enables the camera or shows a permission or settings dialog. Once
 * the camera is enabled, SearchScanContent composes CameraView, whose view factory starts CameraX
 * and binds preview, capture and analysis use cases, and analyzer results leave through
 * onScanResultFound. The bound camera's CameraControl flows back up into SearchScan, and torch
 * toggles have no effect until it arrives. The observed torch state also flows back up and decides
 * what the next toggle requests.
 */
package unnamed

import android.content.pm.PackageManager
import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.preference.PreferenceManager
import com.google.common.util.concurrent.ListenableFuture
import com.lanlevio.chronodrive.compose.ComposeMainActivity
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Takes all of its state from parameters: cameraReady decides whether the camera is composed at
 * all, and torchEnabled is the torch state the camera reports, not the last one requested.
 */
@Composable
fun SearchScanContent(
    cameraReady: Boolean,
    onCameraReady: (CameraControl) -> Unit,
    onFlashStateChanged: (Boolean) -> Unit,
    toggleTorch: (Boolean) -> Unit,
    onDisableTorchAndCloseRequested: () -> Unit,
    torchEnabled: Boolean,
    onScanResultFound: (String) -> Unit,
) {

    Box(modifier = Modifier.fillMaxSize().background(BackgroundColor))

    // The camera view and its CameraX binding exist only after permission is granted; before that
    // only the background and the overlay are shown.
    if (cameraReady) {
        CameraView(
            modifier = Modifier.fillMaxSize(),
            onScanResultFound = onScanResultFound,
            onCameraReady = onCameraReady,
            onFlashStateChanged = onFlashStateChanged,
        )
    }

    Column(modifier = Modifier.fillMaxSize().windowInsetsPadding(WindowInsets.statusBars)) {
        // Top bar: close button, title and torch toggle
        Row(modifier = Modifier.padding(start = 4.dp, top = 3.dp, end = 12.dp)) {
            // A 48dp touch target around a 32dp icon; the callback comes from SearchScan and
            // switches the torch off before closing.
            Box(modifier = Modifier.size(48.dp).noRippleClickable { onDisableTorchAndCloseRequested() }) {
                Image(
                    painter = painterResource(2131231293),
                    contentDescription = "",
                    modifier = Modifier.size(32.dp).align(Alignment.Center),
                    colorFilter = ColorFilter.tint(ThemeColors.white),
                )
            }
            // The weight gives the title all the width left between the two 48dp buttons.
            StyledText(
                Modifier.align(Alignment.CenterVertically).weight(1f),
                stringResource(2132018720),
                TitleStyle,
                ThemeColors.white,
            )
            // Sends the inverse of the observed torch state: with the torch reported off, a tap
            // requests true, and once the camera reports ON the next tap requests false.
            Box(modifier = Modifier.size(48.dp).noRippleClickable { toggleTorch(!torchEnabled) }) {
                Image(
                    painter = painterResource(2131231335),
                    contentDescription = "",
                    modifier = Modifier.size(32.dp).align(Alignment.Center),
                    colorFilter = ColorFilter.tint(ThemeColors.white),
                )
            }
        }
        // Takes up the free height so the instruction block sits at the bottom of the column.
        Spacer(modifier = Modifier.weight(1f))
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            StyledText(
                Modifier.fillMaxWidth(),
                stringResource(2132018716),
                BodyStyle,
                ThemeColors.white,
                TextAlign.Center,
            )
            // A boolean resource that chooses the bottom gap below: 48dp when true, 32dp when
            // false.
            val largeBottomSpacing = booleanResource(2131034120)
            Spacer(modifier = Modifier.height(16.dp))
            Image(
                painter = painterResource(2131231328),
                contentDescription = "",
                modifier = Modifier.size(25.dp).align(Alignment.CenterHorizontally),
                colorFilter = ColorFilter.tint(ThemeColors.white),
            )
            Spacer(modifier = Modifier.height(if (largeBottomSpacing) 48.dp else 32.dp))
        }
    }
}

@Composable
fun CameraView(
    modifier: Modifier,
    onScanResultFound: (String) -> Unit,
    onCameraReady: (CameraControl) -> Unit,
    onFlashStateChanged: (Boolean) -> Unit,
) {
    // The factory runs once, when the view enters composition, so the camera is set up once per
    // CameraView instance and not on every recomposition.
    AndroidView(
        factory = { ctx ->
            createPreviewView(
                onCameraReady,
                onScanResultFound,
                onFlashStateChanged,
                ctx,
            )
        },
        modifier = modifier
    )
}

/**
 * Creates the preview view and starts CameraX asynchronously; binding happens later on the main
 * thread once the provider future completes, and teardown is tied to the view leaving the window.
 */
private fun createPreviewView(
    onCameraReady: (CameraControl) -> Unit,
    onScanResultFound: (String) -> Unit,
    onFlashStateChanged: (Boolean) -> Unit,
    context: Context
): PreviewView {
    // Each created view gets its own analysis thread, which is shut down only when the view
    // detaches.
    val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    val preview = PreviewView(context)
    // FILL_CENTER fills the whole view while keeping the aspect ratio and crops whatever
    // overflows.
    preview.scaleType = PreviewView.ScaleType.FILL_CENTER

    val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
    cameraProviderFuture.addListener({
        bindCameraUseCases(
            cameraProviderFuture,
            context,
            onCameraReady,
            preview,
            cameraExecutor,
            onScanResultFound,
            onFlashStateChanged
        )
    }, ContextCompat.getMainExecutor(context))

    // Once the view leaves the window, the camera is unbound and the analyzer thread ends.
    preview.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {
            // Teardown is queued on the same future, so it still runs if the view detaches before
            // the provider is ready; if the future is already done, the listener runs right away.
            // unbindAll clears every use case bound through the process-wide provider.
            cameraProviderFuture.addListener({
                cameraProviderFuture.get().unbindAll()
                cameraExecutor.shutdown()
            }, ContextCompat.getMainExecutor(context))
        }
    })

    return preview
}

/**
 * Must run only after the provider future has completed, because get() would otherwise block; here
 * it is called from the future's listener on the main thread.
 */
private fun bindCameraUseCases(
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    context: Context,
    onCameraReady: (CameraControl) -> Unit,
    preview: PreviewView,
    cameraExecutor: ExecutorService,
    onScanResultFound: (String) -> Unit,
    onFlashStateChanged: (Boolean) -> Unit
) {
    val cameraProvider = cameraProviderFuture.get()
    val supportPreview = Preview.Builder().build()
    supportPreview.setSurfaceProvider(preview.surfaceProvider)

    val imageCapture = ImageCapture.Builder().build()
    val imageAnalyzer = ImageAnalysis.Builder().build()
    // CameraX calls the analyzer on the single cameraExecutor thread, not on the main thread.
    imageAnalyzer.setAnalyzer(cameraExecutor, ScanAnalyzer(onScanResultFound))

    val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    try {
        cameraProvider.unbindAll() // Unbind use cases before rebinding
        // The cast throws if the context is not a ComponentActivity. That failure, like any bind
        // failure, lands in the catch and is only logged, so onCameraReady is never called and the
        // torch button does nothing.
        val lifecycleOwner = context as ComponentActivity
        val camera = cameraProvider.bindToLifecycle(
            lifecycleOwner,
            cameraSelector,
            supportPreview,
            imageCapture,
            imageAnalyzer
        )
        // Each bind adds an observer that lives as long as the activity, and every torch change is
        // reported back through it, including those requested by toggleTorch.
        camera.cameraInfo.torchState.observe(context as LifecycleOwner) {
            val isOn = it == TorchState.ON
            onFlashStateChanged(isOn)
        }
        val cameraControl = camera.cameraControl
        // Passes the control up to SearchScan, which stores it so torch toggles can reach the
        // camera.
        onCameraReady(cameraControl)
    } catch (exc: Exception) {
        Logger.d(exc, "Use case binding failed")
    }
}

/**
 * Holds the permission, dialog, camera-control and torch state for the screen and passes them to
 * SearchScanContent.
 */
@Composable
fun SearchScan(
    onCloseRequested: () -> Unit,
    onScanResultFound: (String) -> Unit, //handle result here
    onDismissNoResultScanRequested: () -> Unit,
) {

    val hasCameraPermission = remember {
        mutableStateOf(false)
    }

    val cameraControlState = remember { mutableStateOf<CameraControl?>(null) }

    val torchEnabledState = remember { mutableStateOf(false) }

    // Does nothing while cameraControlState is still null, that is, before the camera has been
    // bound.
    val toggleTorch: (Boolean) -> Unit = { enabled ->
        cameraControlState.value?.enableTorch(enabled)
    }

    // Steps run in this order: torch off, then the no-result dismissal, then close.
    val onDisableTorchAndCloseRequested: () -> Unit = {
        toggleTorch(false)
        onDismissNoResultScanRequested()
        onCloseRequested()
    }

    val showPermissionDialogState = remember { mutableStateOf(false) }

    val showSettingsDialogState = remember { mutableStateOf(false) }

    // Activity used for the permission checks and to open the app settings
    val activity = LocalActivity.current as? ComposeMainActivity
    // LifecycleOwner to observe lifecycle events
    val lifecycleOwner = LocalLifecycleOwner.current
    // MutableState to hold the latest lifecycle event
    val lifecycleEvent = remember { mutableStateOf(Lifecycle.Event.ON_CREATE) }
    // PREF_SEEN_CAMERA_PERMISSION is written when the permission dialog's second callback runs and
    // removed when its first callback runs.
    val prefs = PreferenceManager.getDefaultSharedPreferences(LocalContext.current)
    // On each resume, either start the camera or ask for the camera permission
    val observer = remember {
        // Remembered once, so it keeps the activity and prefs from the first composition. Adding
        // it to an already resumed lifecycle replays events up to ON_RESUME, so the check runs as
        // soon as the screen appears and again on each return, for example from the settings
        // screen.
        LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
            lifecycleEvent.value = event
            if (lifecycleEvent.value == Lifecycle.Event.ON_RESUME && activity != null) {
                // shouldShowRequestPermissionRationale is false both before the first request and
                // after a permanent denial, and the stored flag tells the two apart. If it is
                // false and the flag is set, the settings dialog is shown; in every other denied
                // case the request dialog is shown.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    hasCameraPermission.value = true
                } else if (!activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) && prefs.getBoolean(
                        "PREF_SEEN_CAMERA_PERMISSION", false
                    )
                ) {
                    // Permission permanently denied: only the settings can grant it
                    showSettingsDialogState.value = true
                } else {
                    showPermissionDialogState.value = true
                }
            }
        }
    }

    // System back takes the same path as the close button, so the torch is switched off there too.
    BackHandler {
        onDisableTorchAndCloseRequested()
    }

    //add observer to lifecycle
    DisposableEffect(lifecycleOwner) {
        // The observer is removed on dispose or when the owner changes, so an old lifecycle never
        // keeps it.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    if (showPermissionDialogState.value) {
        // The first callback clears the seen flag and enables the camera. The second stores the
        // flag, removes the observer so no later resume shows a dialog again, and then closes the
        // screen.
        PermissionRequestDialog(
            {
                prefs.edit(commit = false) {
                    remove("PREF_SEEN_CAMERA_PERMISSION")
                }
                hasCameraPermission.value = true
            },
            {
                prefs.edit(commit = false) {
                    putBoolean("PREF_SEEN_CAMERA_PERMISSION", true)
                }
                lifecycleOwner.lifecycle.removeObserver(observer)
                onCloseRequested()
            },
            Manifest.permission.CAMERA,
        )
    }

    if (showSettingsDialogState.value) {
        PermissionSettingsDialog(
            {
                //open the app settings to grant the permission
                showPermissionDialogState.value = false
                showSettingsDialogState.value = false
                // activity is null when the host is not a ComposeMainActivity; in that case the
                // dialogs close but no settings screen opens. When the user comes back from
                // settings, ON_RESUME runs the permission check again.
                activity?.let {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", activity.packageName, null)
                    }
                    activity.startActivity(intent)
                }
            },
            {
                // Both dialog flags are cleared before closing, so neither dialog is shown again
                // on a recomposition.
                showPermissionDialogState.value = false
                showSettingsDialogState.value = false
                onCloseRequested()
            },
        )
    }

    // torchEnabledState changes only through the camera's torch observer, never directly from a
    // tap.
    SearchScanContent(
        cameraReady = hasCameraPermission.value,
        onCameraReady = { cameraControlState.value = it },
        onFlashStateChanged = { torchEnabledState.value = it },
        toggleTorch = toggleTorch,
        onDisableTorchAndCloseRequested = onDisableTorchAndCloseRequested,
        torchEnabled = torchEnabledState.value,
        onScanResultFound = onScanResultFound,
    )
}
