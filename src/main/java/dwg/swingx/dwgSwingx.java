package dwg.swingx;

/********************************************************************************************************************************

  dwgSwingx.java: settings shared by the swingx classes when they load images.

********************************************************************************************************************************/
public class dwgSwingx
{
    // CLASS VARIABLES

    /** Prefix put before image names that are not http addresses; null until a program sets it. */
    private static String	strBaseHref = null;

    /** Return the base href, or null when none is set. */
    public static String getBaseHref()
    {
	return strBaseHref;
    }

    /** Set the base href, such as http://www.example.com/ or images/; null removes it. */
    public static void setBaseHref(String strNewBaseHref)
    {
	strBaseHref = strNewBaseHref;
    }

    /** Return the class whose getResource finds bundled images: the caller's class if given, else this one. */
    public static Class getResourceClass(Class callersClass)
    {
	if (callersClass != null)
	{
	    return callersClass;
	}
	return dwgSwingx.class;
    }
}
