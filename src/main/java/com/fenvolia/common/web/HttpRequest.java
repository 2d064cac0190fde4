/*
 * Performs HTTP GET and POST calls through a shared Apache DefaultHttpClient, plus two
 * HttpURLConnection paths and a page fetch through a WebView. The retry overloads pass a
 * per-attempt callback to AppLoader.runWithRetries, and that callback calls the single-attempt
 * sendPost or sendGet. Those methods build the request, execute it and read the whole body into a
 * string, which is then wrapped in HttpResult. The last response, the body text and the POST and
 * GET request objects are kept in instance fields that each call overwrites, and abort acts on the
 * most recent POST. sendGetWebView loads a page in a WebView on the main thread and receives the
 * rendered HTML through a JavaScript bridge, which completes the task that is waiting for it.
 */
package com.fenvolia.common.web;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvolia.common.AppLoader;
import com.fenvolia.common.MainThreadPoster;
import com.fenvolia.common.RunnableTask;
import com.fenvolia.common.SyncTask;
import com.fenvolia.common.callback.Callback;
import com.fenvolia.common.callback.Function;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.entity.GzipDecompressingEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class HttpRequest {
	 /**
	  * Holds the body text of the latest sendPost or sendGet call; sendPost sets it back to null
	  * at its start.
	  */
	 private String ret;
	 HttpResponse response = null;
	  /**
	   * Hook run before a retried attempt; it receives the attempt number that the retry helper
	   * passes in.
	   */
	  public interface HttpRequestRetryAction{
		  void doAction(int iTryNumber);
	  }
	  /**
	   * Built in the constructor; its cookie store keeps cookies from one call to the next until
	   * clearCookies empties it.
	   */
	  DefaultHttpClient httpClient;
	  /**
	   * Passed to every POST execute; the Apache sendGet executes without it.
	   */
	  HttpContext localContext;
	  /**
	   * The most recent POST is kept so that abort can reach it.
	   */
	  HttpPost httpPost = null;
	  HttpGet httpGet = null;
	  WebView webView;
	  /**
	   * Set on the main thread by sendGetWebView; it is the task the JavaScript bridge completes,
	   * and the second wait replaces it so that a late delivery completes that wait instead.
	   */
	  RunnableTask caller;
	  /**
	   * Registered on the WebView under the name HtmlViewer; the script injected by getHtml calls
	   * its getHtml method.
	   */
	  class MyJavaScriptInterface
	  {
		  final HttpRequest httpRequest;
		    MyJavaScriptInterface(HttpRequest httpRequest)
		    {
		    	this.httpRequest = httpRequest;
		    }

	 
	        /**
	         * Called from page JavaScript rather than from Java; it completes whichever task is
	         * stored in caller when the script runs.
	         */
	        @JavascriptInterface
	        public void getHtml(String html)
	        {
	           httpRequest.caller.setResult(html);
	        }
	    }
	  

	/**
	 * Gives the plain client, with the same timeouts and no custom scheme registry.
	 */
	public HttpRequest() {
		this(false);
	}

	/**
	 * With allowAllHostnames, https on port 443 uses an SSL factory with the browser-compatible
	 * hostname verifier, and http keeps port 80. Both paths use 10-second connect and read
	 * timeouts.
	 */
	public HttpRequest(boolean allowAllHostnames) {
		HttpParams params = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is established.
		int timeoutConnection = 10000;
		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		int timeoutSocket = 10000;
		HttpConnectionParams.setSoTimeout(params, timeoutSocket);

		// Either used directly or, with allowAllHostnames, used only as the source of params for
		// the client built on the custom registry.
		DefaultHttpClient defaultClient = new DefaultHttpClient(params);
		localContext = new BasicHttpContext();
		if (allowAllHostnames) {
			X509HostnameVerifier hostnameVerifier = SSLSocketFactory
					.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
			SchemeRegistry registry = new SchemeRegistry();
			SSLSocketFactory socketFactory = SSLSocketFactory
					.getSocketFactory();
			socketFactory.setHostnameVerifier(hostnameVerifier);
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", socketFactory, 443));
			// A single-connection manager, so that client holds one connection at a time.
			SingleClientConnManager mgr = new SingleClientConnManager(
					defaultClient.getParams(), registry);
			httpClient = new DefaultHttpClient(mgr, defaultClient.getParams());
		} else {
			this.httpClient = defaultClient;
		}
	}

	public void clearCookies() {
		httpClient.getCookieStore().clear();
	}
	/**
	 * Aborts the most recent POST built by sendPost; any exception is printed and swallowed.
	 */
	public void abort() {
        try {
            if(httpClient!= null) {
                System.out.println("Abort.");
                httpPost.abort();
            }
        } catch (Exception e) {
            System.out.println("Foursquare Intents" + e);

        }
    }
	/**
	 * Same as the file overload, with no file.
	 */
	public HttpResult sendPost(String url, final List<NameValuePair> data, final String content, final String contentType, final int iNumRetries, final int timeoutSeconds, final HttpRequestRetryAction actionForRetries) {
		return sendPost(url, data, content, null, contentType, iNumRetries, timeoutSeconds, actionForRetries);
	}
	
	public HttpResult sendPost(String url, final List<NameValuePair> data, final String content, final File file, final String contentType, final int iNumRetries, final int timeoutSeconds, final HttpRequestRetryAction actionForRetries) {
		// Each attempt reruns the whole single-attempt POST; timeoutSeconds is converted to
		// milliseconds, so 15 becomes 15000.
		String result = AppLoader.runWithRetries(new Function<Integer, String>() {

			@Override
			public String call(Integer arg) throws IOException {
				// actionForRetries is called only for attempt numbers above zero.
				if (arg>0) {
					actionForRetries.doAction(arg);
				}
				return sendPost(url,data,content,file, contentType);
			}
		}, iNumRetries, timeoutSeconds*1000);
		// A null body from the helper gives null rather than an HttpResult.
		return result==null?null:new HttpResult(result);
	}
	
	/**
	 * Single attempt; exceptions from execute or from reading the body reach the caller.
	 */
	public String sendPost(String url, final List<NameValuePair> data, String content, final File file, final String contentType, NameValuePair... headers) throws IOException {
		ret = null;
		// Set on the shared client params on every call, so it also applies to later GETs.
		httpClient.getParams().setParameter(
				ClientPNames.COOKIE_POLICY,
				CookiePolicy.RFC_2109);

		httpPost = new HttpPost(url);

		response = null;
		httpPost.setHeader("User-Agent",
				"Mozilla/5.0 (Windows NT 6.1) AppleWebKit/535.1 (KHTML, like Gecko) Chrome/13.0.782.215 Safari/535.1");
		httpPost.setHeader("Accept",
				"application/json,text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
		if (file!=null) {
			httpPost.setHeader("Content-Disposition", "attachment; filename=\""+file.getName()+"\"");
			httpPost.setHeader("accept-encoding", "gzip");
		}
		if (contentType!=null) {
			httpPost.setHeader("Content-Type", contentType);
		} else{
			httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
		}
		// Extra headers are applied last, so one named Content-Type replaces the value set above.
		if (headers!=null) {
			for (NameValuePair nameValuePair : headers) {
				httpPost.setHeader(nameValuePair.getName(), nameValuePair.getValue());	
			}
			
		}
		HttpEntity entity = null;
		try {
			// Body precedence is content, then data as a UTF-8 form, then the file, else an empty
			// string; for example, passing both content and data sends only content. If the
			// encoding is rejected, entity stays null.
			entity = content!=null?new StringEntity(content, "UTF-8"):data!=null?new UrlEncodedFormEntity(
					data, HTTP.UTF_8):file!=null?new FileEntity(file, contentType):new StringEntity("", HTTP.UTF_8);
			
		} catch (UnsupportedEncodingException e) {

		}
		
		httpPost.setEntity(entity);
		response = httpClient.execute(httpPost, localContext);
		if (response != null) {
			HttpEntity body = response.getEntity();
			// A file upload asks for gzip, so a server that honours it answers compressed.
			if (body.getContentEncoding() != null && "gzip".equalsIgnoreCase(body.getContentEncoding().getValue()))
				body = new GzipDecompressingEntity(body);
			// Reads the entire body into memory as one string.
			ret = EntityUtils.toString(body);
		}
		return ret;
	}
	
	/**
	 * Retry wrapper around sendGet(url, data); it returns null when the helper returns null or
	 * when the body is null.
	 */
	public HttpResult sendGet(final String url, final List<NameValuePair> data, int iNumRetries, int iTimeoutSeconds, final HttpRequestRetryAction actionForRetries) {
		HttpResult result = AppLoader.runWithRetries(new Function<Integer, HttpResult>() {

			@Override
			public HttpResult call(Integer arg) throws IOException {
				if (arg>0) {
					actionForRetries.doAction(arg);
				}
				return sendGet(url,data);
			}
		}, iNumRetries, iTimeoutSeconds*1000);
		return result==null||result.getResult()==null?null:result;
	}
	/**
	 * Same as the overload above, but sends no query data besides the parameter that sendGet
	 * always adds.
	 */
	public HttpResult sendGet(final String url, int iNumRetries, int iTimeoutSeconds, final HttpRequestRetryAction actionForRetries) {
		HttpResult result = AppLoader.runWithRetries(new Function<Integer, HttpResult>() {

			@Override
			public HttpResult call(Integer arg) throws IOException {
				if (arg>0) {
					actionForRetries.doAction(arg);
				}
				return sendGet(url);
			}
		}, iNumRetries, iTimeoutSeconds*1000);
		return result==null||result.getResult()==null?null:result;
	}
	public HttpResult sendGet(String url) throws IOException {
		return sendGet(url, null);
	}
	/**
	 * Goes around the Apache client, so none of its parameters, headers or timeouts apply; the
	 * body is read fully before disconnect runs in finally.
	 */
	public HttpResult sendGetNew(String urlString) throws IOException {
		URL url = new URL(urlString);

		HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();  

		urlConnection.setRequestMethod("GET");

		try{
		    InputStream in = urlConnection.getInputStream();
		     return new HttpResult(readStream(in));
		}
		finally{
		    urlConnection.disconnect();
		}
	}
	
	public HttpResult sendGetWebView(Context context, final String url, int timeoutSeconds) {
		// Blocks the calling thread for up to timeoutSeconds while waiting for the bridge to
		// deliver HTML; the WebView is created and driven inside a Runnable posted through
		// MainThreadPoster.
		String result = SyncTask.getNoExceptionsStatic(timeoutSeconds * 1000, new Callback<RunnableTask>() {

			@Override
			public void run(final  RunnableTask first) {
				new MainThreadPoster().post(new Runnable() {
					
					@Override
					public void run() {
						// Stored before the page loads so the bridge can complete this task.
						caller = first;
						webView = new WebView(context);
						webView.addJavascriptInterface(new MyJavaScriptInterface(HttpRequest.this), "HtmlViewer");
						
				        webView.getSettings().setJavaScriptEnabled(true);
				        webView.getSettings().setDomStorageEnabled(true);
				        
				        webView.setWebViewClient(new WebViewClient(){
				        	@Override
				        	public void onPageFinished(WebView view, String url) {
				        		super.onPageFinished(view, url);
				        		// Injects the extraction script each time the page reports that it
				        		// has finished loading.
				        		getHtml(view);    	  
				        	}
						});
				        
				        webView.loadUrl(url);
					}
				});
			}

	
		}); if (result==null) {
		    // Page did not answer in time: ask the existing WebView for its HTML again
		    result = SyncTask.getNoExceptionsStatic(timeoutSeconds * 1000, new Callback<RunnableTask>() {

				@Override
				public void run(final  RunnableTask first) {
					// Reuses the WebView from the first pass and reassigns caller, so HTML
					// delivered now completes this second task; if this wait also times out, the
					// result stays null.
					new MainThreadPoster().post(new Runnable() {
						
						@Override
						public void run() {
							HttpRequest.this.caller = first;
					        getHtml(webView);
						}
					});
				}

		
			});
		}
		
		// Wrapped even when null, unlike in the retry overloads.
		return new HttpResult(result);
	}
	/**
	 * Loads a javascript: URL that rebuilds the page as '<html>' + the html element's innerHTML +
	 * '</html>' and passes it to the HtmlViewer bridge; attributes on the html tag itself are not
	 * included.
	 */
	static void getHtml(WebView webView) {
        webView.loadUrl("javascript:window.HtmlViewer.getHtml('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
    }
	
	/**
	 * Line terminators are dropped, so "a\nb" comes back as "ab"; decoding uses the platform
	 * default charset, and the stream is closed afterwards.
	 */
	private String readStream(InputStream is) throws IOException {
	    BufferedReader in = new BufferedReader(new InputStreamReader(is));
	    String line = "";
	    StringBuffer result = new StringBuffer();
		while ((line = in.readLine()) != null) {
			result.append(line);
	    }
		is.close();
		return result.toString();
	}
	/**
	 * Turns ParseException and IOException into an HttpResult holding null; other runtime
	 * exceptions still propagate.
	 */
	public HttpResult sendGetNoExceptions(String url) {
		try {
			return sendGet(url);
		} catch (ParseException e) {
		} catch (IOException e) {
		}
		return new HttpResult(null);
	}
	public HttpResult sendGet(String url, List<NameValuePair> data, NameValuePair... headers) throws IOException {

		if (data == null) {
			data = new ArrayList<NameValuePair>();
		} else {
			// A copy, so the caller's list is left as it was.
			data = new ArrayList<NameValuePair>(data);
		}
		data.add(new BasicNameValuePair("v", "20140704"));
        String fullUrl = url;
        if (data!=null) {
            fullUrl += url.contains("?")?"&":"?";
            String paramString = URLEncodedUtils.format(data,"UTF-8");
            fullUrl += paramString;
        }
        
        httpGet = new HttpGet(fullUrl);
        
        if (headers!=null) {
			for (NameValuePair nameValuePair : headers) {
				httpGet.setHeader(nameValuePair.getName(), nameValuePair.getValue());	
			}
			
		}
       
        // Executed without localContext; the body is decoded as UTF-8.
        response = httpClient.execute(httpGet);
        
        if (response != null) {
            ret = EntityUtils.toString(response.getEntity(),"UTF-8");
        }

        HttpResult result = new HttpResult(ret);
        // A single attempt, so the retry count is 0.
        result.setRetries(0);
        return result;
	}

	/**
	 * Returns null instead of throwing when the status is not 200, and rethrows any failure while
	 * connecting as a plain IOException without its cause. The caller owns the returned stream,
	 * and the connection is not disconnected here.
	 */
	public InputStream getHttpStream(String urlString) throws IOException {
	    InputStream in = null;
	    int response = -1;
	     
	    URL url = new URL(urlString); 
	    URLConnection conn = url.openConnection();
	     
	    if (!(conn instanceof HttpURLConnection)) 
	        throw new IOException("Not an HTTP connection");
	    
	    try{
	        HttpURLConnection httpConn = (HttpURLConnection) conn;
	        httpConn.setAllowUserInteraction(false);
	        httpConn.setInstanceFollowRedirects(true);
	        httpConn.setRequestMethod("GET");
	        httpConn.connect(); 
	        response = httpConn.getResponseCode();                 
	        if (response == HttpURLConnection.HTTP_OK) {
	            in = httpConn.getInputStream();                                 
	        }                     
	    }
	    catch (Exception ex)
	    {
	        throw new IOException("Error connecting");            
	    }
	    return in;     
	}


}
