/*
 * Downloads the files linked from a fetched web page into a local directory. The constructor does
 * all the work in four stages: parse the URL, fetch the page, collect the quoted HREF targets,
 * then copy each target byte by byte. Each stage runs only if the earlier ones succeeded, and
 * failures are logged through dwgDebug, counted and passed to the optional listener.
 */
package dwg.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class dwgDownloadFileList
{
    dwgDownloadFileListListener listener = null;

    URL urlFrom = null;

    /**
     * A failed stage before the copy loop adds to cFatalErrors and ends the run; a failed single
     * file adds to cErrors and the loop moves on to the next file.
     */
    int cFatalErrors = 0;
    int cErrors = 0;
    int cWarnings = 0;


    // Download every file linked from the page at strUrl into strDirectoryTo
    public dwgDownloadFileList(String strUrl, String strDirectoryTo, dwgDownloadFileListListener _listener)
    {
	boolean bOK = true;
	Object objRead = null;
	ArrayList arrText = null;

	listener = _listener;

	// Just initialize the connection
	try {
		urlFrom = new URL(strUrl);
	}
	catch (MalformedURLException e) {
		dwgDebug.print("Failed to init list of files from " + strUrl + ": " + e);
		bOK = false;
		cFatalErrors++;
		if (listener != null) listener.dwgDownloadFileListFatalError("Failed to init list of files from " + strUrl);
	}

	// Now get the list of files
	if (bOK) {
		try {
			objRead = urlFrom.getContent();
		}
		catch (IOException e) {
			dwgDebug.print("Failed to get list of files from " + strUrl + ": " + e);
			bOK = false;
			cFatalErrors++;
			if (listener != null) listener.dwgDownloadFileListFatalError("Failed to get list of files from " + strUrl);
		}
	}


	// Now read the list of files
	if (bOK) {
		arrText = new ArrayList();
		try {
			BufferedReader readerText = new BufferedReader(new InputStreamReader((InputStream) objRead));
			String strLine = null;

			while ((strLine = readerText.readLine()) != null) { 
				int idxStart = -1, idxEnd = -1;

				// Read list of files from the file
				idxStart = strLine.indexOf("HREF=\"");
				if (idxStart >= 0) {
					idxStart += 6;
					idxEnd = strLine.indexOf("\"", idxStart);
					// An empty HREF="" makes idxEnd equal idxStart, so it adds nothing.
					if (idxEnd > idxStart) arrText.add(strLine.substring(idxStart, idxEnd));
				}
			}
			readerText.close();
		}
		catch (IOException e) {
			dwgDebug.print("Failed to read list of files from " + strUrl + ": " + e);
			bOK = false;
			cFatalErrors++;
			if (listener != null) listener.dwgDownloadFileListFatalError("Failed to read list of files from " + strUrl);
		}
	}

		
	// Now read each file off the web
	if (bOK) {
		InputStream inpStream = null;

		for (int i = 0; i < arrText.size(); i++) {
			// Get the next file
			String strFileName = (String) arrText.get(i);
			dwgDebug.print("Attempting " + strFileName);

			// First get stream for just the read
			try {
				String strLocalName = strFileName.substring(strFileName.lastIndexOf("/") + 1);
				File fileTo = new File(strDirectoryTo + System.getProperty("file.separator") + strLocalName);
				// The check runs before any connection opens; a link ending in a slash gives an
				// empty name that resolves to the directory itself, whose parent is not the
				// directory, so it is rejected.
				if (!isInDirectory(strDirectoryTo, fileTo)) throw new IOException("Invalid local file name " + strLocalName);
				inpStream = (new URL(strFileName)).openStream();
				dwgDebug.print("TO:" + strDirectoryTo + System.getProperty("file.separator") + strLocalName + ":");
				FileOutputStream outStream = new FileOutputStream(fileTo);

				// Read it
				int data = 0;
				try {
					while ((data = inpStream.read()) != -1) {
						outStream.write(data);
					}
				}
				finally {
					// Both streams close even when copying fails, and the IOException still
					// reaches the catch below.
					outStream.close();
					inpStream.close();
				}
				dwgDebug.print("written");
			}
			catch (MalformedURLException e) {
				dwgDebug.print("Failed to init file " + strFileName + ": " + e);
				cErrors++;
				if (listener != null) listener.dwgDownloadFileListFatalError("Failed to init file " + strFileName);
			}
			catch (IOException e) {
				dwgDebug.print("Failed to get file " + strFileName + ": " + e);
				cErrors++;
				if (listener != null) listener.dwgDownloadFileListFatalError("Failed to get file " + strFileName);
			}
		}
	}
    }


    // Whether fileTo lies directly inside the directory strDirectoryTo
    private static boolean isInDirectory(String strDirectoryTo, File fileTo)
	throws IOException
    {
	// Canonical forms resolve . and .. and links, so a local name such as .. yields a parent
	// outside the directory and the result is false.
	File dirBase = new File(strDirectoryTo + System.getProperty("file.separator")).getCanonicalFile();
	File dirParent = fileTo.getCanonicalFile().getParentFile();
	return dirParent != null && dirParent.equals(dirBase);
    }
}
