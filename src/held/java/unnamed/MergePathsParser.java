/*
 * Reads one merge-paths object from hf8 and collects a name, a mode and a hidden flag into a
 * MergePaths. Fields absent from the input stay null or false.
 */
package unnamed;

import com.airbnb.lottie.model.content.MergePaths;

import java.io.IOException;

public class MergePathsParser {
    public static final hf8.a NAMES = hf8.a.a("", "mm", "");

    public static MergePaths parse(hf8 reader) throws IOException {
        MergePaths.MergePathsMode mode = null;
        String name = null;
        boolean hidden = false;
        while (reader.t()) {
            // l0 gives the index of the matched key in NAMES: 0 is the name, 1 is the mode id
            // passed to forId, 2 is hidden. Any other result goes to q0 and then z0.
            switch (reader.l0(NAMES)) {
                case 0:
                    name = reader.X();
                    break;
                case 1:
                    mode = MergePaths.MergePathsMode.forId(reader.S());
                    break;
                case 2:
                    hidden = reader.I();
                    break;
                default:
                    reader.q0();
                    reader.z0();
            }
        }
        return new MergePaths(name, mode, hidden);
    }
}
