/*
 * Coroutine continuation for a suspended awaitIsOpen call. On resumption it stores the result,
 * sets the top bit of label and calls awaitIsOpen again with itself, so the resumed call can pick
 * up the stored result.
 */
package unnamed;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.kotlin.PlacesClientKt;

import org.jetbrains.annotations.NotNull;

public final class IsOpenContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public IsOpenContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) throws KotlinException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return PlacesClientKt.awaitIsOpen((PlacesApiClient) null, (Place) null, (Long) null, this);
    }
}
