package ping;

import java.net.HttpURLConnection;
import java.net.URL;

import util.Logger;

/**
 * Pinger that requests the URL over HTTP with the given User-Agent. A failing
 * request is logged, not thrown.
 */
public class HttpUrlPinger implements Pinger {
  public final String userAgent;

  public HttpUrlPinger(String userAgent) {
    this.userAgent = userAgent;
  }

  @Override
  public void ping(String url) {
    HttpURLConnection connection = null;
    try {
      connection = (HttpURLConnection) new URL(url).openConnection();
      connection.setRequestProperty("User-Agent", userAgent);
      connection.setConnectTimeout(60000);
      connection.setReadTimeout(60000);
      int code = connection.getResponseCode();
      if (code < 200 || code >= 300) {
        Logger.d("Received non-success response code " + code + " from pinging URL: " + url);
      }
    } catch (Exception e) {
      Logger.d("Error while pinging URL: " + url + ". " + e.getMessage());
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
  }
}
