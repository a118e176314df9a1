package ping;

/**
 * Holds a value that may change after it is handed on.
 */
public class ValueHolder {
  public Object value;
}
