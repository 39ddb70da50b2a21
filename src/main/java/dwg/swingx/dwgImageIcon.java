package dwg.swingx;

import java.awt.Image;

import javax.swing.ImageIcon;

/********************************************************************************************************************************

  dwgImageIcon.java: image icon loaded through dwgWrapperImage, from a file, an http address, the base href or a resource.

********************************************************************************************************************************/
public class dwgImageIcon extends ImageIcon
{
    /** Create an image icon; getImage() returns null when the image could not be loaded. */
    public dwgImageIcon(String strImageFile, String strDescription, Class callersClass)
    {
	Image img = new dwgWrapperImage(strImageFile, callersClass).getImage();

	if (img != null)
	{
	    setImage(img);
	}
	setDescription(strDescription);
    }
}
