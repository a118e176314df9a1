package ping;

import android.net.Uri;

import util.Logger;

/**
 * Pinger that leaves oda:// URLs alone and falls back on HTTP pinging for
 * every other scheme.
 */
public final class OdaUrlPinger extends HttpUrlPinger {
  public OdaUrlPinger(Pinger pinger, String userAgent) {
    super(userAgent);
  }

  @Override
  public final void ping(String url) {
    String urlMsg = "LeibnizHttpUrlPinger pinging URL: ";
    String valueOf = String.valueOf(url);
    Logger.d(valueOf.length() != 0 ? urlMsg.concat(valueOf) : new String(urlMsg));
    Uri uri = Uri.parse(url);
    // Scheme matching is case-sensitive, and a URL without a scheme has a null scheme, so it falls
    // back on HTTP pinging.
    if ("oda".equals(uri.getScheme())) {
      // oda:// URLs are not pinged over HTTP.
    } else {
      Logger.d("URL does not match oda:// scheme, falling back on HttpUrlPinger");
      super.ping(url);
    }
  }
}
