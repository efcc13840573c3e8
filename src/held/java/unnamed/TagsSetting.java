package unnamed;

/**
 * A setting stored under the "tags" name.
 */
public final class TagsSetting extends TypedSetting {
  public TagsSetting(String namespace, Class entryClazz, boolean isPublic) {
    // The name is always "tags" and the setting is always passed as non-public.
    super("tags", entryClazz, /* isPublic= */ false);
  }
}
