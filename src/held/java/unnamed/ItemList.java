/*
 * Read-only indexed list of entries, each with a key, value and id, plus a current entry.
 */
package unnamed;

public interface ItemList {
    ItemEntry getItem(int index);

    ItemEntry getCurrentItem();

    int size();

    public interface ItemEntry {
        EntryKey getKey();

        EntryValue getValue();

        int getId();
    }
}
