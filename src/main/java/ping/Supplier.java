package ping;

/**
 * Supplies a value.
 */
public interface Supplier {
  Object get();
}
