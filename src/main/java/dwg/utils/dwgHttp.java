package dwg.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class dwgHttp
{
    private String strUrl = null;


    public dwgHttp(String _strUrl)
    {
	strUrl = _strUrl;
    }


    // Fetch the address with an HTTP GET and return the response body as text
    public String getUrl()
	throws IOException
    {
	// HttpURLConnection follows the JVM's standard proxy settings, such as http.proxyHost.
	HttpURLConnection conn = (HttpURLConnection) (new URL(strUrl)).openConnection();
	conn.setRequestMethod("GET");
	StringBuffer strbResponse = new StringBuffer();
	BufferedReader readerText = new BufferedReader(new InputStreamReader(conn.getInputStream()));
	try {
		String strLine = null;
		while ((strLine = readerText.readLine()) != null) {
			strbResponse.append(strLine).append("\n");
		}
	}
	finally {
		readerText.close();
		conn.disconnect();
	}

	return strbResponse.toString();
    }
}
