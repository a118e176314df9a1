package ping;

/**
 * Supplies a value wrapped in a {@link ValueHolder} supplied at construction
 * time.
 */
public final class ValueSupplier implements Supplier {
    public final ValueHolder source;

    @Override
    public final Object get() {
	// Reads the holder on every call, so later changes show through.
	return source.value;
    }

    public ValueSupplier(ValueHolder source) {
	this.source = source;
    }
}
