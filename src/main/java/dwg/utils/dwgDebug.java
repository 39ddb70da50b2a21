package dwg.utils;

public class dwgDebug
{
    private static boolean B_DEBUG = false;
    private static dwgDebugListener listener = null;


    /**
     * The listener gets messages only while debugging is on, and each line is prefixed with the
     * thread name.
     */
    public static void print(String str)
    {
	if (B_DEBUG) {
		System.out.println(Thread.currentThread().getName() + " " + str);
		if (listener != null) listener.dwgDebugPrintListener(Thread.currentThread().getName() + " " + str);
	}
    }


    public static boolean IsOn()
    {
	if (B_DEBUG) return true;
	else return false;
    }


    /**
     * Returns the previous listener so a caller can restore it.
     */
    public static dwgDebugListener setListener(dwgDebugListener _listener)
    {
	dwgDebugListener listenerPrev = listener;
     	listener = _listener;

	return listenerPrev;
    }



    public static void turnOn()
    {
        B_DEBUG = true;
    }


    public static void turnOff()
    {
        B_DEBUG = false;
    }


    public static void setDebug(boolean _bDebug)
    {
        B_DEBUG = _bDebug;
    }
}
