package dwg.swingx;

import java.io.File;

/********************************************************************************************************************************

  dwgMp3FileFilter.java: filter which lets MP3 files through.

********************************************************************************************************************************/
public class dwgMp3FileFilter extends dwgFileFilter
{
    public dwgMp3FileFilter()
    {
	// Accepts directories and files with an mp3 extension in any letter case, such as track.MP3.
	super("mp3");
	setDescription("MP3 files");
    }

    /** Return true for a given accepted file name. */
    public boolean accept(File f)
    {
	return super.accept(f);
    }

    /** Return the extension for a given accepted file name. */
    public String getExtension(File f)
    {
	return super.getExtension(f);
    }

    /** Return the long description of the accepted file name. */
    public String getDescription()
    {
	return super.getDescription();
    }

    /** Set the description for this filter. */
    public void setDescription(String strDescription)
    {
	super.setDescription(strDescription);
    }
}
