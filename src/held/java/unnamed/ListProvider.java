/*
 * Factory whose createDefault returns a new list from ListFactory.newList, exposed through one
 * shared instance.
 */
package unnamed;

import java.util.List;

public final class ListProvider implements DefaultFactory {
    public static final ListProvider instance = new ListProvider();

    @Override
    public final Object createDefault() {
        List emptyList = ImmutableLists.EMPTY;
        return ListFactory.newList();
    }

}
