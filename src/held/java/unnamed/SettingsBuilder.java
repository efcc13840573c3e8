/*
 * Abstract fluent builder: each setter returns the builder, and build() produces the
 * SettingsValue.
 */
package unnamed;

public abstract class SettingsBuilder {
    public abstract SettingsBuilder setEnabled(boolean enabled);
    public abstract SettingsBuilder setMinHeight(int minHeight);
    public abstract SettingsBuilder setMinWidth(int minWidth);
    public abstract SettingsValue build();
}
