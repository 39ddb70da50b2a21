// Stand-in for the ad server that dwgAdvertRequest asks at http://www.adserver.example/cgi-bin/jadserver.cgi,
// which can't be had here. Run it with the source launcher, `java stubs/AdServer.java PORT`, and start the
// client with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT, so the address in the code stays as it is.
// It answers jadserver.cgi with an advert built from the request, and serves the image that advert names
// as a blank PNG of the size asked for.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class AdServer
{
	public static void main(String[] args) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/cgi-bin/jadserver.cgi", AdServer::sendAdvert);
		server.createContext("/images/", AdServer::sendImage);
		server.start();
		System.out.println("ad server stand-in on 127.0.0.1:" + server.getAddress().getPort());
	}

	// An advert of the width and height asked for, whose link names the source; else an answer that is not an advert
	static void sendAdvert(HttpExchange exchange) throws IOException
	{
		Map<String, String> mapQuery = new HashMap<String, String>();
		String strQuery = exchange.getRequestURI().getRawQuery();
		for (String strPair : (strQuery == null ? "" : strQuery).split("&"))
		{
			int i = strPair.indexOf('=');
			if (i > 0)
			{
				mapQuery.put(strPair.substring(0, i), URLDecoder.decode(strPair.substring(i + 1), "UTF-8"));
			}
		}
		String strWidth = mapQuery.getOrDefault("width", "");
		String strHeight = mapQuery.getOrDefault("height", "");
		String strSource = mapQuery.getOrDefault("source", "");
		String strAnswer = "<HTML>No advert for this request</HTML>";
		if (strWidth.matches("\\d+") && strHeight.matches("\\d+") && !strSource.isEmpty())
		{
			strAnswer = "<A HREF=\"http://www.adserver.example/click?source=" + URLEncoder.encode(strSource, "UTF-8") + "\">"
				+ "<IMG SRC=\"http://www.adserver.example/images/ad-" + strWidth + "x" + strHeight + ".png\""
				+ " WIDTH=\"" + strWidth + "\" HEIGHT=\"" + strHeight + "\"></A>";
		}
		send(exchange, 200, "text/html", strAnswer.getBytes("UTF-8"));
	}

	// A blank PNG for /images/ad-WxH.png
	static void sendImage(HttpExchange exchange) throws IOException
	{
		Matcher m = Pattern.compile("/images/ad-(\\d+)x(\\d+)\\.png").matcher(exchange.getRequestURI().getPath());
		if (!m.matches())
		{
			send(exchange, 404, "text/plain", "Not found".getBytes("UTF-8"));
			return;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), BufferedImage.TYPE_INT_RGB), "png", out);
		send(exchange, 200, "image/png", out.toByteArray());
	}

	static void send(HttpExchange exchange, int iStatus, String strType, byte[] ab) throws IOException
	{
		exchange.getResponseHeaders().set("Content-Type", strType);
		exchange.sendResponseHeaders(iStatus, ab.length);
		try (OutputStream os = exchange.getResponseBody())
		{
			os.write(ab);
		}
	}
}
