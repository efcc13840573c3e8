package unnamed;

public final class FlagReader {
    public FlagReader(adj token) {
        // Reading lej.f makes sure lej has been initialised.
        FlagReader shared = lej.f;
    }
}
