package ping;

/**
 * Pings a URL.
 */
public interface Pinger {
  void ping(String url);
}
