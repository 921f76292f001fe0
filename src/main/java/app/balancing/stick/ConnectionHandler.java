/*
 * Static HTTP helpers that each send the same User-Agent header from Splash_Call_Activity. Two GET
 * helpers and one POST helper read the whole reply body as text, and one helper decodes a reply
 * into a Bitmap. Each helper catches every exception and returns null instead of throwing, so
 * callers must check for null.
 */
package app.balancing.stick;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class ConnectionHandler {
	
	
	/**
	 * Decodes the reply stream into a Bitmap. Any exception leaves bitmap null, and the method
	 * returns that null.
	 */
	public static Bitmap get_AdsImagesFromUrl(String imageURL){
		HttpURLConnection con = null;
		Bitmap bitmap=null;
		try{
			URL my_imageURL=new URL(imageURL);
			con=(HttpURLConnection) my_imageURL.openConnection();
			con.setRequestProperty("User-Agent", Splash_Call_Activity.AD_USERAGENT);
			con.setDoInput(true);
			con.connect();
			InputStream inputStream=con.getInputStream();
			bitmap=BitmapFactory.decodeStream(inputStream);
		}catch(Exception exception){
			exception.printStackTrace();
		}
		
		return bitmap;
	}
	public static String getAppDataFrmUrl(String url) {
		String bufferedStrChunk = null;
		
		HttpClient client = new DefaultHttpClient();
		HttpGet http_get = new HttpGet(url);
		http_get.setHeader("User-Agent", Splash_Call_Activity.AD_USERAGENT);
	    InputStream is   = null;
	 
		try{
			HttpResponse http_res = client.execute(http_get);
			is = http_res.getEntity().getContent();
		 	InputStreamReader inputStrReader = new InputStreamReader( is );
		 	BufferedReader buffered_Reader  = new BufferedReader( inputStrReader );
		 	StringBuilder string_Builder = new StringBuilder();
		 	
		 	// Lines are joined with no separator, so a body of "a", newline, "b" comes back as
		 	// "ab".
		 	while(( bufferedStrChunk = buffered_Reader.readLine() ) != null){
				string_Builder.append(bufferedStrChunk);
		 	}
		 	// The HTTP status is not checked, so the body of any reply is returned as text.
		 	return string_Builder.toString();
		
		}catch(Exception e)
		{
		    e.printStackTrace();
		}
		return null;
	}	
	
	/**
	 * Works like getAppDataFrmUrl: a GET whose body lines are joined without newlines, with null
	 * returned on any exception. BalanceStickPage compares its result with "1" and "0".
	 */
	public static String get_DataFrmUrl2(String url) {
		HttpClient http_Client = new DefaultHttpClient();
		HttpGet http_Get = new HttpGet(url);
		http_Get.setHeader("User-Agent", Splash_Call_Activity.AD_USERAGENT);
		try{
			HttpResponse http_Response = http_Client.execute(http_Get);
			HttpEntity http_Entity = http_Response.getEntity();
			InputStream input_Stream = http_Entity.getContent();
			InputStreamReader inputStrReader = new InputStreamReader(input_Stream);
			BufferedReader buffered_Reader = new BufferedReader(inputStrReader);
			StringBuilder string_Builder = new StringBuilder();
			String bufferedStrChunk = null;
			
			while((bufferedStrChunk = buffered_Reader.readLine()) != null) {  
			    string_Builder.append(bufferedStrChunk);
			}
			return string_Builder.toString();
		}
		catch(Exception e){
		    e.printStackTrace();
		}
		
		return null;
	}
	/**
	 * Sends each map entry as a URL-encoded form field in the POST body, in the HashMap's own
	 * iteration order, and returns the joined reply lines, or null on any exception, including a
	 * null map.
	 */
	public static String sendAppPostData(String _url, HashMap<String, String> _param) {
		String result = "";
		InputStream input_Stream = null;
	  	HttpClient http_Client = new DefaultHttpClient();
	  	HttpPost http_Post = new HttpPost(_url);
	  	http_Post.setHeader("User-Agent", Splash_Call_Activity.AD_USERAGENT);
	  	
	  	try {
	  		
		  	List<NameValuePair> nameValues = new ArrayList<NameValuePair>(2);
		  			  	
	  		Set<String> _keys = _param.keySet();
	  		Iterator<String> _iterator = _keys.iterator();
	  		
	  		while (_iterator.hasNext()) {
		  		String _key = _iterator.next();
		  		nameValues.add(new BasicNameValuePair(_key, _param.get(_key)));
	  		}
	  
		  		http_Post.setEntity(new UrlEncodedFormEntity(nameValues));
		  		HttpResponse response = http_Client.execute(http_Post);
		  		HttpEntity http_Entity = response.getEntity();
		  		input_Stream = http_Entity.getContent();
		  		
			  	InputStreamReader inputStrReader = new InputStreamReader(input_Stream);
			  	BufferedReader buffered_Reader = new BufferedReader(inputStrReader);
			  	StringBuilder string_Builder = new StringBuilder();
			  	
			  	String _line = null;
			  	
			  	while ((_line = buffered_Reader.readLine()) != null) {
			  		string_Builder.append(_line);
			  	}
			  	
			  	result = string_Builder.toString();
			  	
	  	} catch (Exception e) {  					  
		  	e.getLocalizedMessage();
		  	result = null;
	  	}
	  	
	  	return result;
	}
}
