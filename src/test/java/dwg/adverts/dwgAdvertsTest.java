/*
 * Tests dwgAdvertRequest and dwgAdvert against a local HttpServer that is registered as the JVM's
 * http proxy, so requests to the ad server's fixed address land here. Any path ending in .png gets
 * a blank 100x200 PNG. Every other request has its raw query recorded and gets strAnswer with
 * status iStatus. Each test changes strAnswer and iStatus between sends to steer what the client
 * receives, and @After clears the proxy properties.
 */
package dwg.adverts;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/********************************************************************************************************************************

  dwgAdvertsTest.java: asks for adverts of a loopback server that stands behind the JVM's proxy settings.

********************************************************************************************************************************/
public class dwgAdvertsTest
{
	/**
	 * A well-formed advert: a link, plus an image whose WIDTH and HEIGHT match the 100x200 PNG the
	 * server returns.
	 */
	private static final String	AD = "<html>\n<A HREF=\"http://www.adserver.example/click?source=jazz\">\n<IMG SRC=\"http://www.adserver.example/ad.png\" WIDTH=\"100\" HEIGHT=\"200\"></A>\n</html>";

	private HttpServer	server;
	/**
	 * Stays null until a non-image request arrives, so a null value proves no advert request
	 * reached the server.
	 */
	private String		strQuery;
	private String		strAnswer;
	private int		iStatus;

	@Before
	public void startServer() throws Exception
	{
		// Port 0 lets the system pick a free port, which is read back from getAddress for the
		// proxy setting.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] ab;
			if (exchange.getRequestURI().getPath().endsWith(".png"))
			{
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				ImageIO.write(new BufferedImage(100, 200, BufferedImage.TYPE_INT_RGB), "png", out);
				ab = out.toByteArray();
			}
			else
			{
				// The raw query stays percent-encoded, so the assertions compare encoded text.
				strQuery = exchange.getRequestURI().getRawQuery();
				ab = strAnswer.getBytes("UTF-8");
			}
			// iStatus applies to image and advert answers alike.
			exchange.sendResponseHeaders(iStatus, ab.length);
			try (OutputStream os = exchange.getResponseBody()) { os.write(ab); }
		});
		server.start();
		// Set after start so the real port is known. They are cleared after each test so later
		// connections go direct.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		strAnswer = AD;
		iStatus = 200;
	}

	@After
	public void stopServer()
	{
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	@Test
	public void sendWithRequestDataParsesTheAdvert()
	{
		dwgAdvert ad = new dwgAdvertRequest(100, 200, "jazz", new dwgAdvertRequestData("streaming;confirmed")).send();

		// Expects the order width, height, source, data, with the request data's ';' encoded as
		// %3B.
		assertEquals("width=100&height=200&source=jazz&data=streaming%3Bconfirmed", strQuery);
		assertEquals("http://www.adserver.example/click?source=jazz", ad.getUrl().toString());
		assertEquals(100, ad.getImageWidth());
		assertEquals(200, ad.getImageHeight());
		// An icon width of 100 shows the image itself was fetched through the server.
		assertEquals(100, ad.getImage().getIconWidth());
	}

	@Test
	public void sendWithoutRequestData()
	{
		dwgAdvertRequest request = new dwgAdvertRequest(100, 200);
		// With no source, and again with an empty one, send is expected to return null without
		// contacting the server, as the still-null query confirms.
		assertNull(request.send());
		request.setSource("");
		assertNull(request.send());
		assertNull(strQuery);

		request.setSource("jazz");
		assertNotNull(request.send().getUrl());
		assertEquals("width=100&height=200&source=jazz", strQuery);

		request.setSource("Bj\u00f6rk & Co");
		assertNotNull(request.send().getUrl());
		// Expects UTF-8 form encoding: ö becomes %C3%B6, a space becomes + and & becomes %26.
		assertEquals("width=100&height=200&source=Bj%C3%B6rk+%26+Co", strQuery);
	}

	@Test
	public void answersThatAreNotAdverts()
	{
		// The canned advert parses, giving a baseline for the failing answers below.
		assertTrue(new dwgAdvert().extractAdDataFromResponse(AD));

		strAnswer = "no advert today";
		dwgAdvert ad = new dwgAdvertRequest(100, 200, "jazz").send();
		// A 200 answer that is not an advert still yields an object, with null image and URL and a
		// width and height of 100. That height of 100 differs from the 200 asked for.
		assertNull(ad.getImage());
		assertNull(ad.getUrl());
		assertEquals(100, ad.getImageWidth());
		assertEquals(100, ad.getImageHeight());
		assertFalse(new dwgAdvert().extractAdDataFromResponse(strAnswer));

		strAnswer = AD.replace("\"200\"", "\"50%\"");
		// A percentage height makes parsing fail, and send then reports height 100 instead of the
		// answer's value.
		assertFalse(new dwgAdvert().extractAdDataFromResponse(strAnswer));
		assertEquals(100, new dwgAdvertRequest(100, 200, "jazz").send().getImageHeight());

		iStatus = 500;
		// An error status makes send return null, unlike a 200 whose body is not an advert.
		assertNull(new dwgAdvertRequest(100, 200, "jazz").send());
	}
}
