package dwg.utils;

// Implemented by programs that want to hear of each failure of a dwgDownloadFileList
public interface dwgDownloadFileListListener
{
    public void dwgDownloadFileListFatalError(String strError);
}
