package unnamed;

/** Selects the builders' constructor that message classes call with null (NEW_BUILDER). */
final class BuilderMarker {
    private BuilderMarker() {
    }
}
