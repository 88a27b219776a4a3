/*
 * Sends a request to one uri and wraps the outcome in an HttpRsq. post() sends postMap as a
 * URL-encoded form through Apache HttpClient. uppost() streams postMap and one file as
 * multipart/form-data over HttpURLConnection, with percentage callbacks to the progress listener.
 * Headers given to setHead apply to both paths: the first through the prepared request, the second
 * through the saved postHead map. Results carry the HTTP status in error, while transport failures
 * give error 0 with a message.
 */
package com.tallebex.net;

import com.tallebex.util.BitmapUtil;
import com.tallebex.util.Logger;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 通过HTTP获得,查询等方法
 *
 */
public class HttpHelp {
	/**
	 * Created in the constructor from the type and used by post() and setHead(). uppost() opens
	 * its own connection instead.
	 */
	private HttpUriRequest httpRequest;
	protected String uri;
    /**
     * Form fields. post() iterates them without a null check, while uppost() skips them when the
     * map is null.
     */
    protected HashMap<String, Object> postMap;
    protected HashMap<String, String> postHead;
    protected onProgressLinstener listener;
    protected HttpURLConnection connection;
    private static final String twoHyphens = "--";
    private static final String lineEnd = "\r\n";
    protected final static int TIME_OUT=20000;//超时时间 单位ms；
    /**
     * Fixed multipart separator: each part starts with "--*****" and the body ends with
     * "--*****--".
     */
    private static final String boundary = "*****";
    private int HttpType=1;
    protected boolean isCompress=false;//压缩文件开关
    /**
     * 描述:post请求要连接的地址,返回数据包等操作
     *
     */
	public HttpHelp(String uri, HashMap<String, Object> postMap,int type) {
		// A type matching neither HttpTask.post nor HttpTask.get leaves httpRequest null.
		this.uri=uri;
		this.HttpType=type;
		if(HttpType==HttpTask.post){
			httpRequest = new HttpPost(uri);
		}else if(HttpType==HttpTask.get){
			httpRequest = new HttpGet(uri);
		}
		Logger.debug("uri:" + uri);
		this.postMap = postMap;

	}

    /**
     * Prints the stack trace and logs an empty error line. Callers carry on after it.
     */
    private void logException(Exception e){
        e.printStackTrace();
        Logger.error("");

    }

    /**
     * 描述:将map数值加入到http请求中并post数据,同时返回访问结果HttpRsq
     *
     */
	public HttpRsq post() {
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Values are URL-encoded here and encoded again by UrlEncodedFormEntity, so "a b"
			// becomes "a+b" and then goes out as "a%2Bb".
			Iterator it = postMap.keySet().iterator();
			while (it.hasNext()) {
				Object key = it.next();
				params.add(new BasicNameValuePair(key.toString(), URLEncoder
						.encode(postMap.get(key).toString(), "UTF-8")));
			}
			// Only a POST gets a body. For GET, the parameters must already be in the uri.
			if(HttpType==HttpTask.post){
			((HttpPost) httpRequest).setEntity(new UrlEncodedFormEntity(
					params, "UTF-8"));
			}
			httpRequest.setHeader("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");

		} catch (Exception e) {
			// A failure while building the form is only logged, and the request below is still
			// executed.
			logException(e);
		}
        HttpResponse httpResponse=null;
		try {// 执行定义的httpRequest，获取服务器端返回的HttpResponse
			HttpClient httpClient=new DefaultHttpClient();
            // Both the connect timeout and the read timeout are TIME_OUT, 20 seconds.
            httpClient.getParams().setParameter("http.connection.timeout",TIME_OUT);
            httpClient.getParams().setParameter("http.socket.timeout",TIME_OUT);
			httpResponse = httpClient.execute(httpRequest);
			// 此方法调用成功，会读取返回的网页代码
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				// 请求和响应都成功了
				HttpEntity entity = httpResponse.getEntity();
				// A 200 response without an entity falls through to the final -1 result.
				if (entity != null) {
					// 读取服务返回过来的json字符串数据
					String strResult = EntityUtils.toString(entity);
					return getRsq(httpResponse.getStatusLine().getStatusCode(), "", strResult);
				}

			} else {
				Logger.debug("error_code"+httpResponse.getStatusLine().getStatusCode());
				return getRsq(httpResponse.getStatusLine().getStatusCode(), "",
						"");

			}
        } catch (ConnectTimeoutException e) {

            // Transport failures go through sendError, so error is 0 and data is empty, unlike
            // HTTP statuses and the -1 fallback.
            return sendError("网络超时");

        } catch (SocketTimeoutException e) {

            return sendError("网络超时");

        } catch (ClientProtocolException e) {
            return sendError("本地协议异常");

        }catch (UnknownHostException e){
            return sendError("找不到服务器,请检查网络是否连接,信号是否稳定");

        }catch (ConnectException e) {
            return sendError("网络连接异常");

        }catch (Exception e) {
            e.printStackTrace();
            return sendError("未知错误");
        }
		return getRsq(-1, "http链接异常", "");

	}

	/**
	 * 描述:处理post返回的数据包,返回HttpRsq
	 *
	 * @param error
	 *            HTTP状态码,-1表示链接异常
	 * @param errmsg
	 *            文字信息
	 * @param data
	 *            返回的数据
	 *
	 */
	private HttpRsq getRsq(int error,String errmsg,Object data){
		// data is URL-decoded as UTF-8, so "a%20b" and "a+b" both become "a b". If decoding
		// throws, as for a malformed escape or null data, the raw object is kept.
		HttpRsq rsq=new HttpRsq();
		rsq.errmsg=errmsg;
		rsq.error=error;
        try {
            rsq.data = URLDecoder.decode(data.toString(), "UTF-8");
        } catch (Exception e) {
            rsq.data = data;
        }
		return rsq;

	}
    private HttpRsq sendError(String errMsg){
        HttpRsq rsq=new HttpRsq();
        rsq.error=0;
        rsq.errmsg=errMsg;
        rsq.data="";
        return  rsq;
    }

	/**
	 * 描述:添加请求头数据
	 *
	 * @param map
	 *            请求头,以键值对的方式传入
	 *
	 */
	public void setHead(HashMap<String, String> map) {
		// setHeader replaces any header already set with the same name. The map is also kept for
		// uppost, so this must be called before post() or uppost().
		Iterator it = map.keySet().iterator();
		while (it.hasNext()) {
			Object key = it.next();
			httpRequest.setHeader(key.toString(), map.get(key).toString());
		}
		postHead = map;
	}

	public void setIsCompress(boolean flag){
        this.isCompress=flag;
    }


	public void setOnProgressLinstener(onProgressLinstener linstener){
		this.listener=linstener;
	}

	/**
	 * Uploads the postMap fields and the file at path as one multipart body, reporting progress as
	 * a percentage. Returns the server's status and decoded body, and any exception ends in
	 * sendError with error 0.
	 */
	public HttpRsq uppost(String postName,String path){

		Logger.info("url:"+uri+"      \npostName="+postName+",path="+path);
		try{
			long count=0;
            InputStream fin = null;
            if(isCompress){
                // With compression on, the bitmap loaded from path is sent through
                // BitmapUtil.compressToStream instead of the raw file bytes.
                fin = BitmapUtil.compressToStream(BitmapUtil.loadBitmap(path), 100);
            }else {
                fin = new FileInputStream(new File(path));
            }
            connection = (HttpURLConnection) new URL(uri)
					.openConnection();
			// Chunked streaming sends the body in 256 KB chunks without a Content-Length, so
			// HttpURLConnection does not buffer the whole upload in memory.
			connection.setChunkedStreamingMode(256 * 1024);// 256KB存储字节长度
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setRequestMethod("POST");
            try{
                // If setHead was never called, postHead is null. The exception is logged and the
                // upload goes on without custom headers.
                Iterator it=postHead.keySet().iterator();
                while (it.hasNext()) {
                    Object key = it.next();
                    connection.setRequestProperty(key.toString(), postHead.get(key).toString());
                }
            }catch (Exception e){
                logException(e);
            }

			connection.setRequestProperty("Connection", "Keep-Alive");

			connection.setRequestProperty("Charset", "utf-8");
			connection.setRequestProperty("Content-Type",
			"multipart/form-data;boundary=" + boundary);

			DataOutputStream output = new DataOutputStream(connection
					.getOutputStream());
            if(postMap!=null){
                Iterator it = postMap.entrySet().iterator();
                while(it.hasNext()){
                    Map.Entry entry = (Map.Entry) it.next();
                    String key = entry.getKey().toString();
                    String value = entry.getValue().toString();
                    Logger.info(key+":"+value);
                    // Each field becomes one part: a boundary line, a disposition line, a blank
                    // line, then the URL-encoded value followed by CRLF.
                    output.writeBytes(twoHyphens + boundary + lineEnd);
                    output.writeBytes("Content-Disposition: form-data; name=\""
                            +key+"\""
                            + lineEnd);
                    output.writeBytes(lineEnd);
                    output.writeBytes(URLEncoder.encode(value,"UTF-8")+lineEnd);
                }
            }

			output.writeBytes(twoHyphens + boundary + lineEnd);
			// The filename is the full path as given, and the part type is always image/jpeg,
			// whatever the file holds.
			output.writeBytes("Content-Disposition: form-data; name=\""
					+ postName + "\";filename=\"" + path
					+ "\"" + lineEnd);
			output.writeBytes("Content-Type: " + "image/jpeg" + lineEnd);
			output.writeBytes(lineEnd);
			int bytesAvailable = fin.available();

			// Chunks are sized by available() and capped at 256 KB, which bounds the buffer's
			// memory.
			int bufferSize = Math.min(bytesAvailable, 256 * 1024);// 设定缓存区大小避免消耗太多的内存
			byte[] buffer = new byte[bufferSize];

			// read file and write it into form...
			int bytesRead = fin.read(buffer, 0, bufferSize);
			long fileSize = new File(path).length();// 获得文件大小
			while (bytesRead > 0) {
				output.write(buffer, 0, bytesRead);
				count += bytesRead;
				// 100L keeps the product in long. For example, 300 KB sent of a 1200 KB file gives
				// 100 * 307200 / 1228800 = 25.
				int result = (int) (100L * count / fileSize);// 计算已上传占文件大小比例
				if(listener!=null){
					listener.progress(result);
				}
				bytesAvailable = fin.available();
				bufferSize = Math.min(bytesAvailable, 256 * 1024);
				bytesRead = fin.read(buffer, 0, bufferSize);
			}

			output.writeBytes(lineEnd);
			output.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
			if(listener!=null){
				// 100 is reported once more after the closing boundary.
				listener.progress(100);
			}
			fin.close();
			output.flush();
			output.close();
			// Reading the response code completes the exchange once the body stream is closed.
			int serverResponseCode=connection.getResponseCode();
			String serverResponseMessage=connection.getResponseMessage();
			Logger.debug("serverResponseCode:"+serverResponseCode+"\nserverResponseMessage"+serverResponseMessage);

			// For an error status, getInputStream throws, so such responses end in the catch and
			// return sendError rather than the status.
			InputStream is = connection.getInputStream();
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			String line = null;
			StringBuffer buff = new StringBuffer();
			while ((line = br.readLine()) != null) {
				// Every line, the last included, gets a trailing newline.
				buff.append(line + "\n");
			}
			String result = buff.toString();
			is.close();
			Logger.info(""+result);
			Logger.error("upload:"+serverResponseCode);
			Logger.error("upload message:"+serverResponseMessage);
			Logger.error("upload result:"+result);
			return getRsq(connection.getResponseCode(), "", result);
		}catch(Exception e){
            logException(e);
			return sendError("上传错误");
		}

	}

    /**
     * Every value is stored as its toString() text, so numbers and booleans become JSON strings.
     * Keys must be Strings because of the cast.
     */
    public static String hashMapToJson(HashMap<String, Object> params) { //map转json
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry entry : params.entrySet()) {
            try {
                jsonObject.put((String) entry.getKey(), entry.getValue().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }

    private static void printResponseHeader(HttpURLConnection httpConn){
        Map<String, String> header = getHttpResponseHeader(httpConn);
        for(Map.Entry<String, String> entry : header.entrySet()){
            // The status line comes back with a null key and is printed without a prefix.
            String key = entry.getKey()!=null ? entry.getKey()+ ":" : "";
            Logger.info(key + entry.getValue());
        }
    }

    private static Map<String, String> getHttpResponseHeader(HttpURLConnection http){
        Map<String, String> header = new LinkedHashMap<String, String>();
        // Walks header indexes until getHeaderField returns null. The LinkedHashMap keeps arrival
        // order, and a repeated name keeps only its last value.
        for(int i=0;;i++){
            String value = http.getHeaderField(i);
            if(value==null)
                break;
            header.put(http.getHeaderFieldKey(i), value);
        }
        return header;
    }

    //上传比例进度监听
    public static interface onProgressLinstener
    {
        /**
         * Receives uppost's percentage after each written chunk, and 100 at the end.
         */
        public abstract void progress(int process);
    }
}
