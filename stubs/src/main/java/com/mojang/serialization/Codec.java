// Stand-in for DataFixerUpper's Codec (not served by any reachable registry).
package com.mojang.serialization;

import java.util.function.Supplier;

public interface Codec<A> {
    /** Turns a stored form back into a value. */
    A decode(Object input);

    /** A codec that stores nothing and decodes every input to the one value it supplies. */
    static <A> Codec<A> unit(Supplier<A> value) {
        return input -> value.get();
    }
}
