package dwg.swingx;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/********************************************************************************************************************************

  dwgBgImagePanel.java: overridden JPanel that displays a given image in the background.

********************************************************************************************************************************/
public class dwgBgImagePanel extends JPanel
{
    private Image	imgBg;		// the background image we use (bgpic), if any
    private boolean	bImageLoadSuccess = false;	// true if picture loaded fine

    /** Constructor for background images. */
    public dwgBgImagePanel(String strImageFile)
    {
	this(strImageFile, null);
    }

    /** Constructor for background images. */
    public dwgBgImagePanel(String strImageFile, Class callersClass)
    {
	dwgWrapperImage dwgimg = new dwgWrapperImage(strImageFile, callersClass);

	imgBg = dwgimg.getImage();
	// Painting is guarded by this flag alone; after a failed load paintComponent draws nothing.
	bImageLoadSuccess = dwgimg.getImageLoadSuccess();
    }

    // Paint the background image, if we have one.
    @Override
	public void paintComponent(Graphics g)
    {
	if (bImageLoadSuccess)
	{
	    int panelWidth = getWidth();
	    int panelHeight = getHeight();
	    int bgpicWidth = imgBg.getWidth(this);
	    int bgpicHeight = imgBg.getHeight(this);

	    // Tiles the image from the top-left corner; e.g. a 50-pixel-wide image in a 120-pixel
	    // panel is drawn at x = 0, 50 and 100, the last copy clipped.
	    for (int x = 0; x < panelWidth; x += bgpicWidth)
	    {
		for (int y = 0; y < panelHeight; y += bgpicHeight)
		{
		    g.drawImage(imgBg, x, y, this);
		}
	    }
	}
    }
}
