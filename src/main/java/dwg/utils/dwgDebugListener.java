package dwg.utils;

// Implemented by programs that want dwgDebug's messages while debugging is on
public interface dwgDebugListener
{
    public void dwgDebugPrintListener(String str);
}
