package dwg.swingx;

import java.io.File;
import java.util.Hashtable;

import javax.swing.filechooser.FileFilter;

/********************************************************************************************************************************

  dwgFileFilter.java: filters out file extensions.  Best used with a file chooser.

********************************************************************************************************************************/
public class dwgFileFilter extends FileFilter
{
    /**
     * Keys are lower-case extensions without the dot; only a key's presence counts, not its value.
     */
    private Hashtable	filters = null;
    private String	strFullDescription = "Full description of filter";

    // create empty dwgFileFilter.
    public dwgFileFilter()
    {
	filters = new Hashtable();
    }

    /** Create a dwgFileFilter for a given extension. */
    public dwgFileFilter(String strExtension)
    {
	this(strExtension, null);
    }

    /** Create a dwgFileFilter for a given extension and description. */
    public dwgFileFilter(String strExtension, String strDescription)
    {
	this();
	if (strExtension != null)
	{
	    addExtension(strExtension);
	}
	if (strDescription != null)
	{
	    setDescription(strDescription);
	}
    }

    /** Return true for a given accepted file name. */
    public boolean accept(File f)
    {
	boolean	bAccepted = false;

	if (f != null)
	{
	    if (f.isDirectory())
	    {
		// Directories are always accepted so a file chooser can still move into them.
		bAccepted = true;
	    }
	    else
	    {
		if (getExtension(f) != null)
		{
		    if (filters.get(getExtension(f)) != null)
		    {
			bAccepted = true;
		    }
		}
	    }
	}

	return bAccepted;
    }

    /** Return the extension for a given accepted file name. */
    public String getExtension(File f)
    {
	String strFilename;
	int i;
	String strExtension = null;

	if (f != null)
	{
	    strFilename = f.getName();
	    i = strFilename.lastIndexOf('.');

	    // i > 0 skips names whose only dot comes first, such as .profile; the upper bound skips
	    // names ending in a dot. E.g. Song.MP3 gives mp3.
	    if (i > 0 && i < strFilename.length() - 1)
	    {
		strExtension = strFilename.substring(i + 1).toLowerCase();
	    }
	}

	return strExtension;
    }

    /** Add an extension to the filter list. */
    public void addExtension(String strExtension)
    {
	if (filters == null)
	{
	    filters = new Hashtable(2);
	}
	// Stored in lower case to match getExtension, so matching ignores letter case. strExtension
	// must not be null.
	filters.put(strExtension.toLowerCase(), this);
    }

    /** Return the long description of the accepted file name. */
    public String getDescription()
    {
	return strFullDescription;
    }

    /** Set the description for this filter. */
    public void setDescription(String strDescription)
    {
	strFullDescription = strDescription;
    }
}
