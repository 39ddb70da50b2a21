package dwg.swingx;

import java.awt.image.RGBImageFilter;

/********************************************************************************************************************************

  dwgImageFilterDarker.java: darkens an image.

********************************************************************************************************************************/
public class dwgImageFilterDarker extends RGBImageFilter
{
    private int points = 20;

    public dwgImageFilterDarker()
    {
	// Each pixel is changed without regard to its position, so the filter may be applied to a
	// colour palette instead of every pixel.
	canFilterIndexColorModel = true;
    }

    /** Creates a dwgImageFilterDarker that darkens the current picture by the amount specified. */
    public dwgImageFilterDarker(int iDarkenBy)
    {
	this();
	points = iDarkenBy;
    }

    // implement RGBImageFilter.filterRGB to darken each pixel
    public int filterRGB(int x, int y, int argb)
    {
	// mask, red, green, blue
	int m = (argb & 0xff000000);
	int r = ((argb & 0x00ff0000) >> 16);
	int g = ((argb & 0x0000ff00) >> 8);
	int b = (argb & 0x000000ff);

	// Each channel drops by the same amount and stops at 0; with the default 20, 0x80FF1005
	// becomes 0x80EB0000, alpha kept.
	r -= points;
	if (r < 0) { r = 0; }
	g -= points;
	if (g < 0) { g = 0; }
	b -= points;
	if (b < 0) { b = 0; }

	return (m | (r << 16) | (g << 8) | b);
    }
}
