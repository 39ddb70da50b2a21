/*
 * Loads an image named by a path or http address and reports whether the load worked and where the
 * image came from. The constructor first prefixes relative names with the base href from
 * dwgSwingx, then takes one of two routes: http names go through an ImageIcon fetch, and anything
 * else is read as a local file with ImageIO. If the file read throws, it retries as a classpath
 * resource through the class that dwgSwingx picks from the caller's class. The result is fixed at
 * construction, and the getters only report it.
 */
package dwg.swingx;

import java.awt.Image;
import java.awt.MediaTracker;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/********************************************************************************************************************************

  dwgWrapperImage.java: image that can return a success or failure boolean.

********************************************************************************************************************************/
public class dwgWrapperImage
{
    // INSTANCE VARIABLES
    private Image	img = null;
    private boolean	bImageLoadSuccess = false;
    private boolean	bLoadedFromFile = false;
    private boolean	bLoadedFromUrl = false;
    private boolean	bLoadedFromJar = false;

    // CLASS VARIABLES

    /** Setting to aid in debugging. */
    static boolean	bDebug = false;

    /** Create a dwgWrapperImage. */
    public dwgWrapperImage(String strImageFile)
    {
	this(strImageFile, null);
    }

    /** Create a dwgWrapperImage. */
    public dwgWrapperImage(String strImageFile, Class callersClass)
    {
	if (bDebug)
	{
	    System.out.println("dwgWrapperImage called with:" + strImageFile + ":");
	}

	// start with image file
	String strImageFileToUse;
	String strBase = dwgSwingx.getBaseHref();
	if (bDebug)
	{
	    System.out.println("dwgWrapperImage: base href set to:" + strBase + ":");
	}
	if (strBase != null)
	{
	    // prefix with base href
	    if (strImageFile.startsWith("http://"))
	    {
		strImageFileToUse = strImageFile;
	    }
	    else
	    {
		strImageFileToUse = strBase + strImageFile;
	    }
	}
	else
	{
	    // no prefix
	    strImageFileToUse = strImageFile;
	}
	if (bDebug)
	{
	    System.out.println("dwgWrapperImage: file to use ends up as:" + strImageFileToUse + ":");
	}

	if (strImageFileToUse.startsWith("http://"))
	{
	    try
	    {
		if (bDebug)
		{
		    System.out.println("dwgWrapperImage: calling ImageIcon with URL");
		}
		ImageIcon ii = new ImageIcon(new URL(strImageFileToUse));
		// ImageIcon loads a URL image before returning, so only COMPLETE counts as success;
		// ERRORED or ABORTED leaves img null and every flag false.
		if (ii.getImageLoadStatus() == MediaTracker.COMPLETE)
		{
		    img = ii.getImage();
		    bImageLoadSuccess = true;
		    bLoadedFromUrl = true;
		}
	    }
	    catch (MalformedURLException mfe)
	    {
		img = null;
		bImageLoadSuccess = false;
	    }
	}
	else
	{
	    try
	    {
		if (bDebug)
		{
		    System.out.println("dwgWrapperImage: trying file");
		}
		img = ImageIO.read(new File(strImageFileToUse));
		// ImageIO.read returns null when no reader can decode the file, and that case skips the
		// resource lookup, because only an IOException reaches the catch below.
		bImageLoadSuccess = (img != null);
		bLoadedFromFile = bImageLoadSuccess;
	    }
	    catch (IOException ioe)
	    {
		bImageLoadSuccess = false;
		try
		{
		    Class pClass = dwgSwingx.getResourceClass(callersClass);
		    if (pClass != null)
		    {
			if (bDebug)
			{
			    System.out.println("dwgWrapperImage: trying getResource");
			}
			// getResource resolves a relative name against the package of pClass, and a name
			// starting with / against the classpath root.
			URL u = pClass.getResource(strImageFileToUse);
			if (u != null)
			{
			    img = ImageIO.read(u);
			    bImageLoadSuccess = (img != null);
			    bLoadedFromJar = bImageLoadSuccess;
			}
		    }
		}
		catch (IOException ioe2)
		{
		    bImageLoadSuccess = false;
		}
	    }
	}

	// Keeps img null whenever the success flag is false, so checking either one gives the same
	// answer.
	if (!bImageLoadSuccess)
	{
	    if (bDebug)
	    {
		System.out.println("dwgWrapperImage: failed to load");
	    }
	    img = null;
	}
	else
	{
	    if (bDebug)
	    {
		System.out.println("dwgWrapperImage: good to go");
	    }
	}
    }

    /** Return the image associated with this object, if any. */
    public Image getImage()
    {
	return img;
    }

    public boolean getImageLoadSuccess()
    {
	return bImageLoadSuccess;
    }

    public boolean getLoadedFromFile()
    {
	return bLoadedFromFile;
    }

    public boolean getLoadedFromUrl()
    {
	return bLoadedFromUrl;
    }

    public boolean getLoadedFromJar()
    {
	return bLoadedFromJar;
    }
}
