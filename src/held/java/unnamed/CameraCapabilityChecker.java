/*
 * Reports whether a camera's available-capabilities characteristic lists the given capability
 * constant; when the characteristic is absent (null array), the answer is false.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

import androidx.annotation.NonNull;

public final class CameraCapabilityChecker {
    public static boolean hasCapability(@NonNull CharacteristicsSource characteristicsSource, int i) {
        int[] iArr = characteristicsSource.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        if (iArr != null) {
            for (int i2 : iArr) {
                if (i2 == i) {
                    return true;
                }
            }
        }
        return false;
    }
}
