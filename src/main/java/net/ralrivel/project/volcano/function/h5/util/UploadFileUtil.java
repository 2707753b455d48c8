/*
 * Sends a file plus form fields to a URL in the background and reports the outcome to a caller's
 * Handler as a Message. In that Message, arg1 echoes the caller's varValue and arg2 is 0 on
 * success, -1 on a local failure, or the server's own code. Four methods give an AsyncHttpRequest
 * to a cached thread pool; its reply text reaches an inner Handler, which parses it either as a
 * code/data/msg envelope or as a whole body, using a Class or a Gson TypeToken. AsyncUpload
 * instead posts through AsyncHttpClient and can also forward progress. Every call overwrites the
 * shared mHandler and mVarValue fields.
 */
package net.ralrivel.project.volcano.function.h5.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.http.upload.AsyncHttpRequest;
import net.ralrivel.project.corelib.gson.GsonUtils;

import org.apache.http.Header;
import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadFileUtil {
	/** 上传进度消息的what值 */
	public static final int UPLOAD_PROGRESS_RESULT = 1001 + 1456;
	
	/**
	 * Created lazily on the first getInstance call and then reused, so all callers share one
	 * thread pool and one pair of mHandler/mVarValue fields.
	 */
	private static UploadFileUtil instance ;
	/**
	 * 线程池
	 */
	private ExecutorService threadPool = Executors.newCachedThreadPool();
	/**
	 * Set by every upload method; inner handlers that read it when a reply arrives deliver to the
	 * handler of the most recent call.
	 */
	private Handler mHandler;
	private int mVarValue;
	
	public static UploadFileUtil getInstance(){
		if( instance == null ){
			instance = new UploadFileUtil();
		}
		return instance;
	}
	
	/**
	 * Expects a JSON envelope: code 0 means success and data is parsed into clazz; any other code
	 * goes back in arg2 with the server's msg text in obj. This overload uses its own handler and
	 * varValue parameters rather than the shared fields.
	 */
	public <T>void upload(final String propertyName, final File file, final Map<String,String> params, final String urlPath, final Handler handler, final int varValue, final Class<T> clazz) {
        mHandler = handler;
        mVarValue = varValue;
		AsyncHttpRequest asyncHttpRequest = newAsyncHttpRequest(propertyName, file, params, urlPath, new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Message message=new Message();
				message.arg1=varValue;
				try 
				{
					
					String result = (String)msg.obj;
                    JSONObject jsonObject = new JSONObject(result);
                    // Reading through String.valueOf accepts code as either a JSON number or a
                    // string, so 0 and "0" both give 0.
                    int resultCode = Integer.parseInt(String.valueOf(jsonObject.get("code")));
                    
                    /**	如果resultCode为0，代表上传成功；非零则为失败，把具体的CODE返回	**/
					if ( resultCode == 0) 
					{
					    try {
					    	message.arg2=0;
                            String dataStr = String.valueOf(jsonObject.get("data"));
                            // When data is empty, arg2 stays 0 and obj stays null, so a success
                            // may carry no entity.
                            if (AeduStringUtil.isNotEmpty(dataStr)) {
                            	 T entity = GsonUtils.fromJson(jsonObject.get("data").toString(), clazz);
                                 message.obj=entity;
                            }
                        }
                        catch(Exception e){
                            // A data field that Gson cannot map to clazz turns the success into
                            // arg2 -1 with the exception text in obj.
                            e.printStackTrace();
                            message.arg2=-1;
                            message.obj=e.getMessage();
                        }
					}
					else
					{
						/**	把返回的msg赋给message.obj, 并把arg2置为返回的code	**/
						message.arg2=resultCode;
                        // For example, a reply of {"code":3,"msg":"..."} arrives as arg2 3 with
                        // that msg text in obj.
                        message.obj = jsonObject.get("msg");
					}
				}
				catch (JSONException e) 
				{
					e.printStackTrace();
					// Malformed JSON or a missing code key lands here, giving arg2 -1 and the
					// exception text.
					message.arg2=-1;
					message.obj=e.getMessage();					
				}
				finally
				{
					// The finally block makes the caller hear back exactly once per reply,
					// whichever branch ran.
					handler.sendMessage(message);
				}
			}
		});
		
		threadPool.submit(asyncHttpRequest);
	}
	
	/**
	 * Parses the whole reply body into clazz with no envelope check; a null or empty body gives
	 * arg2 -1 and no entity. The params map is echoed in the message Bundle under "params" so the
	 * caller can match the reply to its request.
	 */
	public <T>void uploadForSimpleResponse(final String propertyName, final File file, final Map<String,String> params, final String urlPath, final Handler handler, final int varValue, final Class<T> clazz) {
		/**
		 * handler设置为自己调用的参数
		 */
        mHandler = handler;
        mVarValue = varValue;
		AsyncHttpRequest asyncHttpRequest = newAsyncHttpRequest(propertyName, file, params, urlPath, new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Message message=new Message();
				// Read from the shared field when the reply arrives, not from the varValue
				// parameter of this call.
				message.arg1=mVarValue;
				Bundle data = new Bundle();
				try 
				{
					String result = (String)msg.obj;
					if(result==null||"".equals(result)){
						message.arg2=-1;
					}else{
						 // The cast requires the caller's map to be a HashMap; any other Map type
						 // throws here and ends in the catch as arg2 -1.
						 data.putSerializable("params", (HashMap<String, String>) params);
						message.arg2=0;
						 T entity = GsonUtils.fromJson(result, clazz);
		                 message.obj=entity;
					}
				}
				catch(Exception e){
		            e.printStackTrace();
		            message.arg2=-1;
		            message.obj=e.getMessage();
		        }
				finally
				{
					// The Bundle is attached even on failure, so it lacks "params" when the body
					// was null or empty.
					message.setData(data);
					mHandler.sendMessage(message);
				}
			}
		});
		
		threadPool.submit(asyncHttpRequest);
	}
	
	
	/**
	 * Same envelope handling as the Class-based upload, but parses data with a TypeToken so
	 * generic types such as lists can be built, and also echoes params in the Bundle.
	 */
	public <T>void upload(final String propertyName, final File file, final Map<String,String> params, final String urlPath, final Handler handler, final int varValue, final TypeToken<T> t) {
        mHandler = handler;
        mVarValue = varValue;
		AsyncHttpRequest asyncHttpRequest = newAsyncHttpRequest(propertyName, file, params, urlPath, new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Message message=new Message();
				message.arg1=mVarValue;
				Bundle data = new Bundle();
				try 
				{
					String result = (String)msg.obj;
                    JSONObject jsonObject = new JSONObject(result);
                    int resultCode = Integer.parseInt(String.valueOf(jsonObject.get("code")));
                    
                    // Stored before the code check, so the Bundle carries params for both success
                    // and server-error replies.
                    data.putSerializable("params", (HashMap<String, String>) params);
                    
                    /**	如果resultCode为0，代表上传成功；非零则为失败，把具体的CODE返回	**/
					if ( resultCode == 0) 
					{
					    try {
					    	message.arg2=0;
                            String dataStr = String.valueOf(jsonObject.get("data"));
                            if (AeduStringUtil.isNotEmpty(dataStr)) {
                            	 T entity = GsonUtils.fromJson(jsonObject.get("data").toString(), t);
                                 message.obj=entity;
                            }
                        }
                        catch(Exception e){
                            e.printStackTrace();
                            message.arg2=-1;
                            message.obj=e.getMessage();
                        }
					}
					else
					{
						/**	把返回的msg赋给message.obj, 并把arg2置为返回的code	**/
						message.arg2=resultCode;
                        message.obj = jsonObject.get("msg");
					}
				}
				catch (JSONException e) 
				{
					e.printStackTrace();
					message.arg2=-1;
					message.obj=e.getMessage();					
				}
				finally
				{
					message.setData(data);
					mHandler.sendMessage(message);
				}
			}
		});
		
		threadPool.submit(asyncHttpRequest);
	}
	
	/**
	 * TypeToken counterpart of the Class-based uploadForSimpleResponse, parsing the whole body
	 * into the token's type.
	 */
	public <T> void uploadForSimpleResponse(final String propertyName, final File file, final Map<String,String> params, final String urlPath, final Handler handler, final int varValue, final TypeToken<T> t) {
		/**
		 * handler设置为自己调用的参数
		 */
        mHandler = handler;
        mVarValue = varValue;
		AsyncHttpRequest asyncHttpRequest = newAsyncHttpRequest(propertyName, file, params, urlPath, new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Message message=new Message();
				message.arg1=mVarValue;
				Bundle data = new Bundle();
				try 
				{
					String result = (String)msg.obj;
					if(result==null||"".equals(result)){
						message.arg2=-1;
					}else{
						 data.putSerializable("params", (HashMap<String, String>) params);
						 message.arg2=0;
						 T entity = GsonUtils.fromJson(result, t);
		                 message.obj=entity;
					}
				}
				catch(Exception e){
		            e.printStackTrace();
		            message.arg2=-1;
		            message.obj=e.getMessage();
		        }
				finally
				{
					message.setData(data);
					mHandler.sendMessage(message);
				}
			}
		});
		
		threadPool.submit(asyncHttpRequest);
	}
	
	/**
	 * 创建上传请求
	 */
	private AsyncHttpRequest newAsyncHttpRequest(String propertyName, File file, Map<String, String> params, String urlPath, Handler handler){
		// The handler passed here is the inner parsing handler, not the caller's; the request only
		// runs once submitted to threadPool.
		return new AsyncHttpRequest(propertyName, file, params, urlPath, handler);
	}
	
	
	/**
	 * Posts directly through AsyncHttpClient with caller-supplied headers and content type instead
	 * of the thread pool. Result messages follow the simple-response format, and progress messages
	 * are added when isUseProgress is true.
	 */
	public <T>  void AsyncUpload(final String propertyName, final File file, final Map<String,String> params, final String urlPath, final Handler handler, final int varValue, final Class<T> clazz, Header[] headers, String contentType, boolean isUseProgress) {
		/**
		 * handler设置为自己调用的参数
		 */
        mHandler = handler;
        mVarValue = varValue;
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams rp = new RequestParams();
        if(params!=null&&!params.isEmpty())
        {
        	// Every form field is added as a text part before the file part.
        	for( String key : params.keySet())
        	{
        		rp.put(key, params.get(key));
        	}
        }
        
		// A missing file is reported to the handler as a failure and the request is not sent.
		try {
			rp.put(propertyName, file);
		} catch (FileNotFoundException e2) {
			e2.printStackTrace();
			// The early return happens only for a non-null file; with a null file execution goes
			// on and the request is still posted.
			if(file!=null){
				if(handler!=null){
					Message failure=Message.obtain();
					failure.arg1=varValue;
					failure.arg2=-1;
					failure.obj=e2.getMessage();
					handler.sendMessage(failure);
				}
				return;
			}
		}
		// A single message is shared by onSuccess and onFailure and is final so the anonymous
		// response handler can fill it in.
		final Message message=Message.obtain();
		message.arg1=varValue;
        client.post(VolcanoApplication.getInstance(), urlPath, headers, rp, contentType, new AsyncHttpResponseHandler() {
    		
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				Bundle data = new Bundle();
				// Without a caller handler the reply is dropped, as there is no one to notify.
				if(handler==null){
					return;
				}
	            try{
	            	// The body bytes are decoded as UTF-8 before Gson parses them.
	            	String result = new String(responseBody,"UTF-8");
	            	if("".equals(result)){
	            		message.arg2=-1;
	            	}else{
	            		 // Echoes the request's form fields back; the cast requires the map to be
	            		 // a HashMap.
	            		 data.putSerializable("params", (HashMap<String, String>) params);
	            		 message.arg2=0;
	            		 T entity = GsonUtils.fromJson(result, clazz);
	                     message.obj=entity;
	            	}
	            	
                }catch(Exception e){
                    e.printStackTrace();
                    message.arg2=-1;
                    message.obj=e.getMessage();
                    // 解析失败时标记responseCode为9999
                    data.putInt("responseCode", 9999);
                }finally{
                	message.setData(data);
                	handler.sendMessage(message);
                }
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if(handler==null){
					return;
				}
				try{
                    message.arg2=-1;
                    // Connect and socket timeouts become a fixed user-facing hint; any other error
                    // is reported by its toString text.
                    message.obj=error instanceof ConnectTimeoutException || error instanceof SocketTimeoutException ? "网络状况不佳,请稍后重试!" : error.toString();
                }catch(Exception e){
                    e.printStackTrace();
                    message.arg2=-1;
                    message.obj=e.getMessage();
                }finally{
                	handler.sendMessage(message);
                }
			}
			
			@Override
			public void onProgress(int bytesWritten, int totalSize) 
			{
				if(handler==null){
					return;
				}
				// Each progress callback sends a fresh message, e.g. 512 of 2048 bytes written
				// gives currentSize 512 and totalSize 2048 in its Bundle.
				if(isUseProgress)
				{
					Message msg = new Message();
					msg.arg1=varValue;
					msg.arg2=0;
					msg.what=UPLOAD_PROGRESS_RESULT;
					Bundle b = new Bundle();
					b.putLong("currentSize", bytesWritten);
					b.putLong("totalSize", totalSize);
					msg.setData(b);
					handler.sendMessage(msg);
				}
			}
		});
	}
}
