package unnamed;

import java.util.List;

/** An interface which wrapper results must present. */
public interface ResultList extends List {
    
    /** Returns a snapshot of the result items. */
    List getSnapshot();
    
    /** Returns the result items. */
    Object getItems();
    
    /** Freezes the list. */
    void freeze();
}
