/*
 * Runs the checker's main method against a local HTTP server whose /search page serves a changing
 * album name, captures standard output, and compares it with an expected message sequence. The
 * sleeps set the timing, with each album value left in place for five seconds.
 */
package webtest;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class CartiCheckTest {
  String album = "Die Lit";

  @Test
  public void printsAlbumAndCount() throws Exception {
    // Port 0 lets the system pick any free port, which is read back for the property below.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.start();
    System.setProperty("google", "http://127.0.0.1:" + server.getAddress().getPort());
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setOut(new PrintStream(out));
    //First look-up gets a 404, then Die Lit, none, then a new album
    CartiCheck.main(null);
    Thread.sleep(2500);
    // The /search context is added only after 2.5 seconds, so no handler matches any request made
    // before then.
    server.createContext("/search", e -> {
      // The album field is read on every request, so each later assignment changes what the next
      // response carries.
      byte[] page = ("<div class=\"srp tbo vasq\"><div class=\"Z0LcW\">" + album + "</div></div>").getBytes();
      e.sendResponseHeaders(200, page.length);
      e.getResponseBody().write(page);
      e.close();
    });
    Thread.sleep(5000);
    album = "";
    Thread.sleep(5000);
    album = "Whole Lotta Red";
    Thread.sleep(5000);
    assertEquals("Latest album on Google: \nDie Lit -> no new album.\nrefreshed 1\nrefreshed 2\n"
      + "New Carti album: Whole Lotta Red\nrefreshed 3\n", out.toString());
  }
}
