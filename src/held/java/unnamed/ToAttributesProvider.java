/*
 * Interface for turning an AttributeSource into an AttributeResult, with a static helper that
 * fills in default arguments.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ToAttributesProvider
{
    @NotNull
    AttributeResult toAttributes(@NotNull AttributeSource source, AttributeContext context, RenderOptions renderoptions);

    public static final class AttributeDefaultsKt {
        /**
         * Bit mask i selects defaults: bit 2 nulls context and bit 4 nulls renderoptions, so i=6
         * calls toAttributes(source, null, null). A non-null obj marks a super call and is
         * refused.
         */
        public static AttributeResult toAttributes(ToAttributesProvider toAttributesProvider, AttributeSource source, AttributeContext context, RenderOptions renderoptions,
                                         int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: toAttributes");
            } else {
                if ((i & 2) != 0) {
                    context = null;
                }

                if ((i & 4) != 0) {
                    renderoptions = null;
                }

                return toAttributesProvider.toAttributes(source, context, renderoptions);
            }
        }
    }
}
