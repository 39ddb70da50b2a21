package dwg.adverts;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;

/********************************************************************************************************************************

  dwgAdvert.java: holds an advert for our swing sub-servlet.

  INTEGRATION NOTES
  -----------------

  int width, height;		// height and width of advertisement
  dwgAdvert ad = new dwgAdvert(strAdvertFromServer);

  ImageIcon img = ad.getImage();
  URL url = ad.getUrl();

  // resize
  width = ad.getImageWidth();
  height = ad.getImageHeight();

  // textual description
  String description = ad.toString();

********************************************************************************************************************************/
public class dwgAdvert
{
	private ImageIcon	img = null;
	private URL		url = null;
	/**
	 * Both dimensions stay at 100 unless a response matches the advert pattern.
	 */
	private int		widthImage = 100;
	private int		heightImage = 100;

	/** Create an empty (null) advert. */
	public dwgAdvert()
	{
	}

	/** Create an advert using the given server response text. */
	public dwgAdvert(String response)
	{
		// A response that doesn't match leaves every field at its default: no image, no link, 100
		// by 100.
		extractAdDataFromResponse(response);
	}

	public ImageIcon getImage()
	{
		return img;
	}

	public URL getUrl()
	{
		return url;
	}

	public int getImageWidth()
	{
		return widthImage;
	}

	public int getImageHeight()
	{
		return heightImage;
	}

	/** Extract the data needed to show the ad from the string response. */
	public boolean extractAdDataFromResponse(String response)
	{
		boolean	bWorked = false;

		// get URL, image source, image width and image height

		Pattern p = Pattern.compile(".*?\\<A HREF=\"(.*?)\".*?\\>\\s*\\<IMG SRC=\"(.*?)\" WIDTH=\"(.*?)\" HEIGHT=\"(.*?)\".*", Pattern.UNIX_LINES | Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);
		Matcher m = p.matcher(response);
		// matches() must cover the whole response, so the leading and trailing .*? with DOTALL let
		// the link and image tags sit anywhere, across lines, in any letter case.
		if (m.matches())
		{
			// keys
			String strHref = m.group(1);
			String strImageSrc = m.group(2);
			String strWidth = m.group(3);
			String strHeight = m.group(4);

			// get image, url, width and height
			try
			{
				// Each URL is parsed on its own, so a malformed image source still leaves a good
				// link, and the other way round.
				if (strImageSrc != null)
				{
					URL imgurl = new URL(strImageSrc);
					img = new ImageIcon(imgurl, "Please support us by clicking on our sponsor");
				}
			}
			catch (MalformedURLException mfe)
			{
				img = null;
			}
			try
			{
				if (strHref != null)
				{
					url = new URL(strHref);
				}
			}
			catch (MalformedURLException mfe)
			{
				url = null;
			}
			// WIDTH="468" gives 468; a non-numeric value leaves that size and any after it at 100,
			// keeps img and url, and the method returns false.
			try
			{
				widthImage = Integer.valueOf(strWidth);
				heightImage = Integer.valueOf(strHeight);
				bWorked = true;
			}
			catch (NumberFormatException nfe)
			{
				bWorked = false;
			}
		}

		return bWorked;
	}

	/** Return a textual description of the ad. */
	public String toString()
	{
		StringBuffer strbuff = new StringBuffer();

		if (img == null)
		{
			strbuff.append("img is null, ");
		}
		else
		{
			strbuff.append("img is set, ");
		}
		if (url == null)
		{
			strbuff.append("url is null, ");
		}
		else
		{
			strbuff.append("url=" + url + ", ");
		}
		strbuff.append("width=" + widthImage + ", ");
		strbuff.append("height=" + heightImage);

		return strbuff.toString();
	}
}
