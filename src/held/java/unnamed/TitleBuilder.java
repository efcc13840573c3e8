package unnamed;

public final class TitleBuilder extends gzj implements e1k {
    public TitleBuilder() {
        super(unsupported());
    }

    public TitleBuilder(byte[] ignored) {
        super(b5k.M());
    }

    // The no-argument constructor is not meant to be called and always throws.
    private static b5k unsupported() {
        throw null;
    }

    public final TitleBuilder setTitle(String title) {
        A();
        ((b5k) b).L(title);
        return this;
    }
}
