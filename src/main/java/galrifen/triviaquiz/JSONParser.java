/*
 * Joins the name/value pairs into one url-encoded string, then either writes it as the body of a
 * POST or appends it after '?' for any other method, and parses the whole response body as one
 * JSON object. Every I/O or JSON failure is logged and answered with an empty object, so callers
 * detect failure by missing keys rather than by catching exceptions.
 */
package galrifen.triviaquiz;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends url-encoded parameters to a web service and reads its JSON answer.
 */
public class JSONParser {

	/**
	 * Sends params as a POST body, or as the query of any other method. When the request or the
	 * parsing fails, the result is an empty JSONObject.
	 */
	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		try {
			StringBuilder query = new StringBuilder();
			for (NameValuePair pair : params) {
				if (query.length() > 0)
					query.append('&');
				// The '=' is always written: name "a b" with a null value gives "a+b=", with the
				// value left empty.
				query.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=');
				if (pair.getValue() != null)
					query.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
			boolean post = method.equals("POST");
			// A non-POST call with no pairs still gets a trailing "?" with an empty query.
			HttpURLConnection con = (HttpURLConnection) new URL(post ? url : url + "?" + query)
					.openConnection();
			con.setRequestMethod(method);
			if (post) {
				con.setDoOutput(true);
				con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				try (OutputStream out = con.getOutputStream()) {
					out.write(query.toString().getBytes(StandardCharsets.UTF_8));
				}
			}
			// HttpURLConnection throws IOException here for status 400 and above, so error answers
			// also end in the empty object; disconnect runs on both paths.
			try (InputStream in = con.getInputStream()) {
				return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			} finally {
				con.disconnect();
			}
		} catch (IOException | JSONException e) {
			Log.e("JSON Parser", "Request to " + url + " failed: " + e);
			return new JSONObject();
		}
	}
}
