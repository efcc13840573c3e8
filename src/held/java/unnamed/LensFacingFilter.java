/*
 * Camera filter that returns a new list holding, in input order, only the camera infos whose lens
 * facing equals the value given at construction.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class LensFacingFilter implements CameraFilter {
    public final int lensFacing;

    public LensFacingFilter(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    @Override
    @NonNull
    public List<CameraInfo> filter(@NonNull List<CameraInfo> cameraInfos) {
        List<CameraInfo> arrayList = new ArrayList<>();
        for (CameraInfo cameraInfo : cameraInfos) {
            // Every entry must be a CameraStateProvider; any other fails this check before its
            // lens facing is compared.
            Preconditions2.checkArgument(cameraInfo instanceof CameraStateProvider, "The camera info doesn't contain internal implementation.");
            if (cameraInfo.getLensFacing() == this.lensFacing) {
                arrayList.add(cameraInfo);
            }
        }
        return arrayList;
    }

    public int getLensFacing() {
        return this.lensFacing;
    }
}
