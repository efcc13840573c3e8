package unnamed;

public final class LabelBuilder extends gzj implements e1k {
    public LabelBuilder() {
        super(unsupported());
    }

    public LabelBuilder(byte[] ignored) {
        super(b4k.N());
    }

    // The no-argument constructor is not meant to be called and always throws.
    private static b4k unsupported() {
        throw null;
    }

    public final LabelBuilder setLabel(String label) {
        A();
        ((b4k) b).M(label);
        return this;
    }
}
