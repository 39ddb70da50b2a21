package dwg.adverts;

import dwg.utils.dwgHttp;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URLEncoder;

/********************************************************************************************************************************

  dwgAdvertRequest.java: makes an image request of our swing sub-servlet.

  INTEGRATION NOTES
  -----------------

  String response, strSource;	// source is player name or artist name or podcast name

  // request with meta-data
  dwgAdvertRequest request = new dwgAdvertRequest(100, 200, strSource);
  request.setRequestData(new dwgAdvertRequestData("streaming;confirmed"));
  dwgAdvert ad = request.send();

  // request without meta-data
  dwgAdvertRequest request = new dwgAdvertRequest(100, 200);
  request.setSource(strSource);
  dwgAdvert ad = request.send();

  if (ad == null)
    response = "<null>";
  else
    response = ad.toString();

********************************************************************************************************************************/
public class dwgAdvertRequest
{
	/**
	 * Used unless a constructor or setter gives a size.
	 */
	private int	width = 400;
	private int	height = 200;
	private dwgAdvertRequestData	requestData = null;
	private String			strSource = null;

	public dwgAdvertRequest()
	{
	}

	public dwgAdvertRequest(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	public dwgAdvertRequest(int width, int height, String strSource)
	{
		this.width = width;
		this.height = height;
		this.strSource = strSource;
	}

	public dwgAdvertRequest(int width, int height, String strSource, dwgAdvertRequestData requestData)
	{
		this.width = width;
		this.height = height;
		this.strSource = strSource;
		this.requestData = requestData;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	public int getWidth()
	{
		return width;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	public int getHeight()
	{
		return height;
	}

	public void setSource(String strSource)
	{
		this.strSource = strSource;
	}

	public String getSource()
	{
		return strSource;
	}

	public void setRequestData(dwgAdvertRequestData requestData)
	{
		this.requestData = requestData;
	}

	public dwgAdvertRequestData getRequestData()
	{
		return requestData;
	}

	/** Send a request out to pick up an advert and return what we get back. */
	public dwgAdvert send()
	{
		dwgAdvert	ad = null;
		String		url;
		dwgHttp		http;
		String		strResponse;

		// A null or empty source sends nothing and returns null.
		if (!(strSource == null || strSource.equals("")))
		{
			try
			{
				if (requestData == null)
				{
					url = "http://www.adserver.example/cgi-bin/jadserver.cgi";
					url += "?width=";
					url += width;
					url += "&height=";
					url += height;
					url += "&source=";
					// The source is URL-encoded as UTF-8; e.g. 100 by 200 with source Simon & Garfunkel
					// gives jadserver.cgi?width=100&height=200&source=Simon+%26+Garfunkel.
					url += URLEncoder.encode(strSource, "UTF-8");
				}
				else
				{
					url = "http://www.adserver.example/cgi-bin/jadserver.cgi";
					url += "?width=";
					url += width;
					url += "&height=";
					url += height;
					url += "&source=";
					url += URLEncoder.encode(strSource, "UTF-8");
					url += "&data=";
					// The data parameter comes last and is the request data's toString() text,
					// URL-encoded, so streaming;confirmed is sent as streaming%3Bconfirmed.
					url += URLEncoder.encode(requestData.toString(), "UTF-8");
				}
				http = new dwgHttp(url);
				strResponse = http.getUrl();
				// A response that doesn't match the advert pattern still gives an advert, with
				// null image and url, not a null return.
				ad = new dwgAdvert(strResponse);
			}
			catch (MalformedURLException mfe)
			{
				// MalformedURLException and ProtocolException are IOException subclasses, so they
				// must be caught before IOException or the compiler rejects the later clauses.
				ad = null;
			}
			catch (ProtocolException pe)
			{
				ad = null;
			}
			catch (IOException ioe)
			{
				ad = null;
			}
		}

		return ad;
	}
}
