/*
 * Hosts the app's Android activity plus static entry points that Lua calls through
 * Cocos2dxLuaJavaBridge, covering speech recognition, audio players, download and unzip, APK
 * install, clipboard, location, payment, login and sharing through several messaging SDKs. Most
 * entry points take a Lua function handle, answer it on the GL thread and then release it. Longer
 * operations share one slot, CVar.getInstance().LoginScene_CallbackLua, where -1 means nothing is
 * registered and each new request overwrites the last. Download and unzip work reports through
 * MyHandlerZip, which turns status codes into strings such as 20200#bytes#total. The static fields
 * set in onCreate must exist before any entry point runs.
 */
package org.cocos2dx.lua;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.DDImageMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;
import com.android.sdklibrary.admin.SdkDirector;
import com.fly.cloud.FlyInitListener;
import com.fly.util.FlyPlay;
import com.zenvetro.common.app.CApplication;
import com.zenvetro.common.util.CCheckForm;
import com.zenvetro.common.util.MD5;
import com.zenvetro.common.widgets.CCustomDialog;
import com.zenvetro.common.widgets.CCustomToast;
import com.zenvetro.hm.util.CCommonUtil;
import com.zenvetro.hm.util.CEnum;
import com.zenvetro.hm.util.CVar;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.kl.gamewmq.R;
import com.zenmeno.topcmm.liaobeilaunch.LbEntity.LiaoBeiForwardEntity;
import com.zenmeno.topcmm.liaobeilaunch.LiaoBeiEngine;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.mireDex.util.CompressStatus;
import com.mireDex.util.DownStatus;
import com.qq.BaseUIListener;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.xianliao.im.sdk.api.ISGAPI;
import org.xianliao.im.sdk.modelmsg.SGGameObject;
import org.xianliao.im.sdk.modelmsg.SGImageObject;
import org.xianliao.im.sdk.modelmsg.SGMediaMessage;
import org.xianliao.im.sdk.modelmsg.SendMessageToSG;

/**
 * Extends Cocos2dxActivity, whose runOnGLThread is used for every Lua call made from a callback or
 * worker; toasts and the start of recognition go through runOnUiThread instead.
 */
public class AppActivity extends Cocos2dxActivity { 

	/**
	 * Static handle to the running activity, set in onCreate; every static entry point reaches
	 * context, application and threads through it, so none may be called before onCreate has run.
	 */
	static AppActivity mContext;
	static CCustomToast mToast;
    /**
     * A single builder, configured once in onCreate for the permission prompt.
     */
    static CCustomDialog.Builder mDialog;

    
	/**
	 * Created in onCreate; gotoDictate starts listening with recognizerListener_defineUI_new and
	 * gotoDictateStop stops it.
	 */
	public static SpeechRecognizer mIat;//------------讯飞语音识别
	
	/**
	 * Only one of the two clipboard handles is filled in onCreate, chosen by API level;
	 * getCopyContent and gotoCopyContent test the same level, so each uses the handle that exists.
	 */
	static android.text.ClipboardManager mClipboard_11;//------------复制文本
	static ClipboardManager mClipboard;
	
	/**
	 * Stays 0 when hasNavigationBar reports no bar; getNarBarHeight hands it to Lua as text.
	 */
	static double NavigationBarHeight = 0;//------------获取底部虚拟按键栏高度
	
	
	/**
	 * Created at the end of onCreate; getLgeLat registers it, and it unregisters itself after its
	 * first successful fix and again in onDestroy.
	 */
	public static MyLocationListenerTencent myListenerTencent = null;//------------定位
	
	/**
	 * Marker written into CVar bgm_url by gotoBgmPause; while bgm_url holds it, onResume does not
	 * resume the music and gotoBgmPlayAgain resumes instead of switching tracks.
	 */
	static String bgmPauseMarker = "bgPause"; 
	/**
	 * Tag that selects VoicePlay rather than VoicePlay_Res in the gotoSound, gotoWords and gotoBgm
	 * methods; any other tag, or null, selects the _Res variant.
	 */
	static String isHotVoice = "hot"; //--------远程热更新音频
	/**
	 * picType values for the share methods: locals reads through getBitmapByLocalPath from the app
	 * files directory, localsAsset reads from assets, and any other value is treated as a network
	 * URL where the method supports one.
	 */
	static String isLocalsPic = "locals"; //--------本地图片-存储目录
	static String isLocalsAssetPic = "localsAsset"; //--------本地图片-asset   asset
	
	//--------------外部链接打开时携带的参数
	static String needLinkOpen_path_param = "";
	
	//--------------定位权限请求码
	int REQUEST_CODE_ACCESS_COARSE_LOCATION = 101;
	
	
	
	/**
	 * Only onError and the final onResult act; recognized text in results is never read here, the
	 * last result only triggers printResultWav.
	 */
	public static RecognizerListener recognizerListener_defineUI_new = new RecognizerListener() {
		
		@Override
		public void onBeginOfSpeech() {
			//--------开始说话
			System.out.println("--AppActivity--recognizerListener_defineUI----param 开始说话");
		}
		
		@Override
		public void onError(SpeechError error) {
			// Shows the error text, then resumes the FlyPlay voice player that gotoDictate stopped
			// before listening.
			AppActivity.mToast.show(error.getPlainDescription(false));
            
			//--------播放音乐 - 重新进场
			CApplication myApp = (CApplication)(mContext.getApplication());
		    FlyPlay flyPlay = myApp.getFlyPlay();
		    flyPlay.VoicePlayAgain();  
		}

		@Override
		public void onEndOfSpeech() {
			//--------结束了说话
			System.out.println("--AppActivity--recognizerListener_defineUI----param 结束了说话");
		}
		
		@Override
		public void onEvent(int event_type, int arg1, int arg2, Bundle bundle) {
		}

		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			System.out.println("--AppActivity--recognizerListener_defineUI----param onResult："+isLast);
			
			// Only the result flagged isLast reaches printResultWav, so partial results during a
			// session cause no Lua call.
			if(isLast){
				printResultWav(); 
			}
			
		}

		@Override
		public void onVolumeChanged(int volume, byte[] data) {
		}
	
	};
	
	
	//--------------解压/下载 进度与结果回调给lua
	public static Handler MyHandlerZip = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			// Maps each status code to a Lua string: a leading 1 marks unzip and 2 marks download,
			// then 200 is progress with bytes so far and total, 300 is completion with 100, and
			// 4xx codes are errors followed by 0. For example DownStatus.HANDLING carrying 5120
			// and 20480 becomes 20200#5120#20480.
			switch (msg.what) {
			case CompressStatus.HANDLING: {  //--------解压进度
				final Bundle b = msg.getData();
				System.out.println("--AppActivity--getUnzip----hander里面收到的 解压进度:"+b.getString(CompressStatus.PERCENT)+"#"+b.getString(CompressStatus.SIZE)+"|||"+CVar.getInstance().LoginScene_CallbackLua);
				// For unzip, PERCENT carries decompressed bytes written so far and SIZE the summed
				// compressed size of all entries, both set as strings in gotoUnZip.
				callbackLoginScene("10200#"+b.getString(CompressStatus.PERCENT)+"#"+b.getString(CompressStatus.SIZE));
				break;
			}
			case CompressStatus.COMPLETED:  //--------解压完成
				System.out.println("--AppActivity--getUnzip----hander里面收到的 解压完成:");
				callbackLoginScene("10300#100");
				break;
			case DownStatus.HANDLING: {  //--------下载进度
				final Bundle b_down = msg.getData();
				System.out.println("--AppActivity--getUnzip----hander里面收到的 下载进度:"+b_down.getString(DownStatus.PERCENT)+"#"+b_down.getString(DownStatus.SIZE)+"|||"+CVar.getInstance().LoginScene_CallbackLua);
				callbackLoginScene("20200#"+b_down.getString(DownStatus.PERCENT)+"#"+b_down.getString(DownStatus.SIZE));
				break;
			}
			case DownStatus.COMPLETED:  //--------下载完成
				System.out.println("--AppActivity--getUnzip----hander里面收到的 下载完成:"+CVar.getInstance().LoginScene_CallbackLua);
				callbackLoginScene("20300#100");
				break;
			case CompressStatus.ERROR:
				callbackLoginScene("10400#0");
				break;
			case CompressStatus.ERROR_URL_NODATA:
				callbackLoginScene("10401#0");
				break;
			case CompressStatus.ERROR_DOWN_NO_200:
				callbackLoginScene("10401#0");
				break;
			case CompressStatus.ERROR_DOWN_FILE_IS_0:
				callbackLoginScene("10403#0");
				break;
			case DownStatus.ERROR:
				callbackLoginScene("20400#0");
				break;
			case DownStatus.ERROR_URL_NODATA:
				callbackLoginScene("20401#0");
				break;
			case DownStatus.ERROR_DOWN_NO_200:
				callbackLoginScene("20402#0");
				break;
			case DownStatus.ERROR_DOWN_FILE_IS_0:
				callbackLoginScene("20403#0");
				break;
			// Codes not listed are dropped without reaching Lua.
			default:
				break;
			}
		}
		
		//-------------在GL线程里执行回调（有注册时）
		private void callbackLoginScene(final String result) {
			// Lua must be called on the GL thread, so the call is posted there. The slot is read
			// when the runnable runs, so a request that overwrote it in between receives the
			// message; the handle is not released, which lets a stream of progress messages keep
			// using it.
			AppActivity.mContext.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					if(CVar.getInstance().LoginScene_CallbackLua!=-1){
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(CVar.getInstance().LoginScene_CallbackLua,result);
					}
				}
			});
		}
	};


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		System.out.println("--AppActivity--传过来的参数----param:onCreate");
		
		//----------防止锁屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
	            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The window flag and the view flag both keep the display awake while this activity is
		// shown.
		this.setKeepScreenOn(true);
		
		
		// Every static entry point and listener reaches the activity through these fields; they
		// are replaced with the newest instance if the activity is created again.
		mContext = this;
		mToast = new CCustomToast(this);
        mDialog = new CCustomDialog.Builder(this);
        

		//-------获取剪切板权限-------
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB){
			// Before API 11 only the text-only android.text.ClipboardManager exists, so one handle
			// is filled and the other stays null.
			mClipboard_11 = (android.text.ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
		}else{  
			mClipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
		}
		
		
		
		//-------获取底部按钮的位置大小-------
		if(hasNavigationBar(mContext) == true){
			// Measured only here at startup; later changes to the bar are not picked up.
			NavigationBarHeight = getNavigationBarHeight(mContext);
		}
		System.out.println("========================NavigationBarHeight："+NavigationBarHeight);

		
		
		//------------讯飞语音 初始化参数-------------
		FlyInitListener mInitListener = new FlyInitListener(mContext,mToast);
		// 使用SpeechRecognizer对象，可根据回调消息自定义界面；
    	mIat = SpeechRecognizer.createRecognizer(mContext, mInitListener);
    	mInitListener.setmIat(mIat);
    	
    	
		 // 定位权限相关
    	System.out.println("========================android.os.Build.VERSION.SDK_INT："+android.os.Build.VERSION.SDK_INT);
        // From API 23 these are runtime grants: if any one of the four is missing, a dialog
        // explains why and its OK button requests all four together with code 101. Below API 23
        // nothing is asked here.
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.M){
        	
            // 先判断有没有权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED || 
            		ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED ||  
            		ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED  ||
            		ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED 
                    ) {
           
            	
            	System.out.println("========================android.os.Build.VERSION.SDK_INT：false");
            	
                //----------提示
        		mDialog.setMessage(getString(R.string.hms_quanxian));
                
    			// No cancel listener and a cancel button that does nothing, so dismissing leaves
    			// the permissions ungranted until onCreate runs again and shows the dialog again.
    			mDialog.setOnCancelListener(null);
                
                mDialog.setNegativeButton(getString(R.string.hms_cancel), new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                           
                     }
                });
                
                
                // shouldShowRequestPermissionRationale is true for a permission the user has
                // denied before without choosing never ask again; if any of the four is in that
                // state a toast is added before the request is repeated.
                mDialog.setPositiveButton(getString(R.string.hms_ok), new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                    	 
                    	 // 用户选择不再询问，这里需要给用户手动去权限页的提示
                         if (ActivityCompat.shouldShowRequestPermissionRationale(mContext,
                                 Manifest.permission.ACCESS_COARSE_LOCATION) || 
                        		 ActivityCompat.shouldShowRequestPermissionRationale(mContext,
                                 Manifest.permission.ACCESS_FINE_LOCATION)  || 
                        		 ActivityCompat.shouldShowRequestPermissionRationale(mContext,
                                         Manifest.permission.WRITE_EXTERNAL_STORAGE) || 
                        		 ActivityCompat.shouldShowRequestPermissionRationale(mContext,
                                         Manifest.permission.READ_PHONE_STATE) 
                        		 ) { 
                           
                       		AppActivity.mToast.show("Android 6.0开始需要打开位置权限");
                         }
                         // 申请定位权限
                         ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        		 Manifest.permission.ACCESS_FINE_LOCATION,
                        		 Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        		 Manifest.permission.READ_PHONE_STATE
                        		 }, 
                        		 AppActivity.this.REQUEST_CODE_ACCESS_COARSE_LOCATION);
                                   
                     }
                });
                
                // The dialog is shown without waiting for an answer; onCreate goes on and creates
                // the location listener either way.
                mDialog.create().show();
      
            }
        }
        
		
		// getLgeLat passes this field to the location manager, so it has to be set before Lua asks
		// for a location.
		myListenerTencent = new MyLocationListenerTencent();
 
	}
	
	
	
	//-----------------获取底部按钮的位置大小---------------
    public static boolean hasNavigationBar(Activity activity) {
        
    	// Starts from the framework resource config_showNavigationBar, then lets the system
    	// property qemu.hw.mainkeys override it: 1 means hardware keys and no bar, 0 forces a bar,
    	// anything else keeps the resource value.
    	Resources rs = activity.getResources();
    	
    	int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
    	
        boolean hasNavBarFun = false;
        // getIdentifier returns 0 when the resource does not exist, which leaves the answer false.
        if (id > 0) {
            hasNavBarFun = rs.getBoolean(id);
        }

        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection; invoke
            // is given the class as receiver, which is ignored for a static method.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");

            Method m = systemPropertiesClass.getMethod("get", String.class);
            
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            
        	if ("1".equals(navBarOverride)) {
                hasNavBarFun = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavBarFun = true;
            }
            
        	
        } catch (Exception e) {
            // Any reflection failure reports no bar, even when the resource said there was one, so
            // NavigationBarHeight stays 0.
            hasNavBarFun = false;
        }
        
        
        
        System.out.println("========================hasNavBarFun："+hasNavBarFun);
        
        return hasNavBarFun;
    }
	
	
    
    /**
     * Compares the usable display width from getMetrics with the full physical width from
     * getRealMetrics and returns twice the difference divided by density; equal widths give 0.0.
     */
    public static double getNavigationBarHeight(Activity activity) {
        	//---------获取分辨率
        	DisplayMetrics dm = new DisplayMetrics();
        			
			WindowManager windowManager = activity.getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			display.getMetrics(dm);
			

			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;
			float density = dm.density ;
			
			System.out.println("========================screenWidth screenHeight："+screenWidth+"|"+screenHeight+"|"+density+"|"+dm.densityDpi);
			
			
			//----------获取真实分辨率
        	DisplayMetrics realDisplayMetrics = new DisplayMetrics();  
            // getRealMetrics is public from API 17; older devices try it by reflection, and if
            // that fails setToDefaults resets the metrics, including a width of 0, before the
            // result is computed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {  
            	display.getRealMetrics(realDisplayMetrics);  
            } else {  
              try {  
                Class c = Class.forName("android.view.Display");  
                    Method method = c.getMethod("getRealMetrics",DisplayMetrics.class);  
                    method.invoke(display, realDisplayMetrics);  
                } catch (Exception e) {  
                    realDisplayMetrics.setToDefaults();  
                    e.printStackTrace();  
                }  
            }  
            
            
            

            int screenRealWidth = realDisplayMetrics.widthPixels; 
            int screenRealHeight = realDisplayMetrics.heightPixels;
            
			System.out.println("========================screenRealWidth screenRealHeight 11："+screenRealWidth+"|"+screenRealHeight);
           
       	
			// The subtraction and doubling are integer, the division by the float density is not.
			// Example: real width 2340, usable 2208, density 3.0 gives (2340 - 2208) * 2 = 264,
			// and 264 / 3.0 = 88.0.
			return (screenRealWidth - screenWidth)*2/density;
    }
	
	
	
	//-----------singleTask: a later link arrives here; onResume reads it through getIntent()
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	}
	
	@Override
	protected void onResume() {
		System.out.println("--AppActivity--传过来的参数----param:onResume");
		
		super.onResume();
		
		//--------播放音乐 - 重新进场
        CApplication myApp = (CApplication)(mContext.getApplication());
	    // Resumes the voice, sound and words players from the application; onPause pauses the same
	    // three, so each pause has a matching resume.
	    FlyPlay flyPlay = myApp.getFlyPlay();
	    flyPlay.VoicePlayAgain();  

	    //-------无模式 背景音播放
	    FlyPlay flyPlay_sound = myApp.getSoundPlay();
	    flyPlay_sound.VoicePlayAgain();  
	    
	    //-------无模式 加音效播放
	    FlyPlay flyPlay_words = myApp.getWordsPlay();
	    flyPlay_words.VoicePlayAgain();  
	    
	    
	    //--------------背景音乐重新播放
	    if(CCheckForm.isExistString(CVar.getInstance().bgm_url)){
	    	// Background music comes back only when a track is set, the user has not paused it
	    	// with the marker, and bgm_seekto_position is nonzero; the position is then set to 0,
	    	// so later resumes skip this until it is set again.
	    	if(!this.bgmPauseMarker.equals(CVar.getInstance().bgm_url)){   //-------判断用户先进去游戏进行了静音
	    		FlyPlay flyPlay_bgm = myApp.getBgmPlay();
			    if(CVar.getInstance().bgm_seekto_position != 0){
			    	flyPlay_bgm.VoicePlayAgain();
			    	CVar.getInstance().bgm_seekto_position = 0;
			    }
	    	}
	    }
	    
		//-----------开启activity 传递参数----------------------------
		Intent intent = getIntent();			
		// getIntent() returns the latest link (onNewIntent sets it), so its query is read again on
		// every resume. A link without a query sets the parameter to "".
		if (intent != null) {
			// Only the query part of the link is kept; for example a link ending in ?room=123
			// gives room=123.
			Uri uri = intent.getData();
			if (uri != null){
			      System.out.println("==lua scheme:"+uri.getScheme());
			      System.out.println("==lua host: "+uri.getHost());
			      System.out.println("==lua port: "+uri.getPort());
			      System.out.println("==lua path: "+uri.getPath());
			      System.out.println("==lua queryString: "+uri.getQuery());
			      
			       //---------------跳转激活文案（没有参数时保持为空串）
			      this.needLinkOpen_path_param = uri.getQuery() == null ? "" : uri.getQuery();
			      System.out.println("==lua path_param:"+this.needLinkOpen_path_param);
			      
			}
		}
		 
		//--------------需要跳转指定激活文案 传递参数
	    if(!this.needLinkOpen_path_param.equals("")) {
	    	// The query goes to Lua only when a link callback is registered; otherwise it waits in
	    	// needLinkOpen_path_param until getNeedLinkOpen registers one and collects it. The
	    	// callback is kept, not released, so later links reach it too.
	    	mContext.runOnGLThread(new Runnable() {
		    	@Override
		    	public void run() {
		    		//-------------已注册监听则执行回调
    				if(CVar.getInstance().needLinkOpen_CallbackLua!=-1){
    					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(CVar.getInstance().needLinkOpen_CallbackLua,AppActivity.needLinkOpen_path_param);
    					
    					// Cleared only after delivery, so getNeedLinkOpen does not send the same
    					// value again.
    					AppActivity.needLinkOpen_path_param = "";
    				}
		    	}
            });
	    }
	}
	
	@Override
	public void onPause() {
		System.out.println("--AppActivity--传过来的参数----param:onPause");
		
		//--------背景音停止
		CApplication myApp = (CApplication)(mContext.getApplication());
	    FlyPlay flyPlay = myApp.getFlyPlay();
	    // Pauses the players that onResume resumes, and the bgm player only when its position is
	    // nonzero, all before super.onPause.
	    flyPlay.VoicePause();
	    
	    
	    //-------无模式 背景音播放
	    FlyPlay flyPlay_sound = myApp.getSoundPlay();
	    flyPlay_sound.VoicePause(); 
	    
	    //-------无模式 加音效播放
	    FlyPlay flyPlay_words = myApp.getWordsPlay();
	    flyPlay_words.VoicePause();  
	    
	    
		//--------------背景音乐暂停
        if(CCheckForm.isExistString(CVar.getInstance().bgm_url)){
        	FlyPlay flyPlay_bgm = myApp.getBgmPlay();
    	    int position = flyPlay_bgm.Voice_GetCurrentPosition();
    	    if(position != 0){
        	    flyPlay_bgm.VoicePause();
    	    }
        }

        super.onPause();
	}
	
	
	@Override
	protected void onDestroy() {
		// Removes the listener so the location manager stops calling an object tied to this
		// destroyed activity.
		CApplication myApp = (CApplication) AppActivity.mContext.getApplication();
		TencentLocationManager tLoction = myApp.getTLoction(); 

		if (myListenerTencent != null) {
			tLoction.removeUpdates(myListenerTencent);
		}

		super.onDestroy();
	}

    
    /**
     * Inner class, so each instance holds the activity that created it. A good fix is stored in
     * CVar as strings, reported to Lua once and followed by unregistering; failed fixes are only
     * logged, so updates keep arriving until one succeeds or onDestroy runs.
     */
    public class MyLocationListenerTencent implements TencentLocationListener  {
	    @Override
	    public void onLocationChanged(TencentLocation location, int error, String reason) {
	        if (error == TencentLocation.ERROR_OK) {
		      	  
		      	  double lge = location.getLongitude(); //--------经
		      	  double lat = location.getLatitude(); //--------纬
		      	  
		      	  // Coordinates are kept as text in CVar; String.valueOf gives decimal text such
		      	  // as 28.2.
		      	  CVar.getInstance().Lge = String.valueOf(lge);
		      	  CVar.getInstance().Lat = String.valueOf(lat);
		      	  
		      	  System.out.println("==lat data 333++++++++++++++++++++++++lge 经 string="+CVar.getInstance().Lge);
		      	  System.out.println("==lat data 444++++++++++++++++++++++++lat 纬 string="+CVar.getInstance().Lat);
		      	  
		    	  // The slot is checked here but read again inside the runnable. Lua receives
		    	  // longitude then latitude joined by a comma, for example 112.9,28.2; the handle
		    	  // is then released and the slot set to -1 so a later fix cannot call it again.
		    	  if(CVar.getInstance().LoginScene_CallbackLua!=-1){
		    		  
		    		mContext.runOnGLThread(new Runnable() {
		    			@Override
		    			public void run() {
		    				//-------------执行回调
		    				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(CVar.getInstance().LoginScene_CallbackLua,CVar.getInstance().Lge+","+CVar.getInstance().Lat);

		    				//-------调用完注册，释放lua注册
		    				Cocos2dxLuaJavaBridge.releaseLuaFunction(CVar.getInstance().LoginScene_CallbackLua); 
		    				CVar.getInstance().LoginScene_CallbackLua = -1;
		    			}
		    		});  
			  	  
		    	  }
          
		      	  // Unregistering after the first good fix makes each getLgeLat call a one-shot
		      	  // request.
		      	  CApplication myApp = (CApplication)(mContext.getApplication());
		      	  TencentLocationManager tLoction = myApp.getTLoction(); 
    	    
	        	    if(myListenerTencent != null){
	 	        		tLoction.removeUpdates(myListenerTencent);
	 	        	}
          
	        } else {
	      		System.out.println("==lat data ++++++++++++++++++++++++失败="+reason);  
	        }
	    }

	    @Override
	    public void onStatusUpdate(String name, int status, String desc) {
		      // Status changes are only logged; they do not reach Lua or stop updates.
		      String message = "{name=" + name + ", new status=" + status + ", desc=" + desc + "}";
		      
		      System.out.println("==lat data ++++++++++++++++++++++++msg="+message); 
	    }
    }
    
    
    /**
     * Runs when recognition ends: if CCommonUtil.isReadFlyVoicesRecord reports the recording ready
     * and a handle is registered, it sends 99 on the GL thread, releases the handle and marks the
     * slot empty with -1. If either check fails nothing reaches Lua and the slot is left as it is.
     */
    public static void printResultWav(){
		//--------------告知客户端去播放
		if(CCommonUtil.isReadFlyVoicesRecord(mContext) == true){
			if(CVar.getInstance().LoginScene_CallbackLua!=-1){
				
				System.out.println("----------处理成wav：成功告知客户端去播放");
				
				mContext.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						//--------------回调成功
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(CVar.getInstance().LoginScene_CallbackLua,"99");

						//-------调用完注册，释放lua注册
						Cocos2dxLuaJavaBridge.releaseLuaFunction(CVar.getInstance().LoginScene_CallbackLua); 
						CVar.getInstance().LoginScene_CallbackLua = -1;
					}
				});  
				
			}
		}
    }
    
    
	
	//-----------------------删除录音音频文件
	public static void gotoDel(){
		// Deletes the recording through CCommonUtil; no Lua handle is taken or answered.
		CCommonUtil.delFlyVoicesRecord(mContext);
	}
	
	
	
	//-------------------启动语音听写
	public static void gotoDictate(String param,final int luaFunc){
		System.out.println("--AppActivity--gotoDictate----param:"+param);
		System.out.println("--AppActivity--gotoDictate----param luaFunc:"+luaFunc);
		

		//--------停止当前播放
		CApplication myApp = (CApplication)(mContext.getApplication());
	    // The voice player is stopped without notice before the microphone opens; onError in the
	    // recognizer listener resumes it.
	    FlyPlay flyPlay = myApp.getFlyPlay();
	    flyPlay.VoiceStop_NoNotice(); 
	    
	    // startListening runs on the UI thread. luaFunc is only logged here; the handle that
	    // receives the result is the one gotoDictateStop stores.
	    mContext.runOnUiThread(new Runnable() {  
	        public void run() {  
	        	mIat.startListening(recognizerListener_defineUI_new);
	        }  
	        
	    });  

	}
	
	
	//-------------------停止语音听写
	public static void gotoDictateStop(String param,final int luaFunc){
		System.out.println("--AppActivity--gotoDictateStop----param:"+param);
		System.out.println("--AppActivity--gotoDictateStop----param luaFunc:"+luaFunc);
		
		//-------------注册一个监听
		CVar.getInstance().LoginScene_CallbackLua = luaFunc;
		
		// The handle is stored before stopping, so the final onResult that follows stopListening
		// finds it when printResultWav runs; when the recognizer is absent or idle the handle is
		// still stored.
		if(null != mIat){
			//停止录音
    	    if (mIat.isListening()) {
    	    	System.out.println("--AppActivity--gotoDictateStop----param mIat.stopListening");
    	    	mIat.stopListening();
    	    }
    	    
		}
		
	  
	}
	
	
	//--------------语音识别播放
	public static void gotoDictatePlay(String filePath,final int luaFunc){
		System.out.println("--AppActivity--gotoDictatePlay----param filePath:"+filePath);
		System.out.println("--AppActivity--gotoDictatePlay----param luaFunc:"+luaFunc);
		System.out.println("--AppActivity--gotoDictatePlay----param filePath2:"+filePath);
		
		CApplication myApp = (CApplication)(mContext.getApplication());
		FlyPlay flyPlay = myApp.getFlyPlay();
		// Plays filePath on the application's voice player and passes luaFunc on; this method
		// sends nothing to Lua itself.
		flyPlay.VoicePlay(mContext,filePath,luaFunc);

	}
	
	
	//--------------语音识别播放 Me 播放器
	public static void gotoDictatePlay_Me(String filePath,final int luaFunc){
		System.out.println("--AppActivity--gotoDictatePlay_Me----param filePath:"+filePath);
		System.out.println("--AppActivity--gotoDictatePlay_Me----param luaFunc:"+luaFunc);
		System.out.println("--AppActivity--gotoDictatePlay_Me----param filePath2:"+filePath);
		
		CApplication myApp = (CApplication)(mContext.getApplication());
		// Same as gotoDictatePlay but on the separate player returned by getFlyPlay_Me.
		FlyPlay flyPlay = myApp.getFlyPlay_Me();
		flyPlay.VoicePlay(mContext,filePath,luaFunc);

	}
	
	
	
	//--------------无模式 背景音效播放
	public static void gotoSoundPlay(String filePath,final int luaFunc,String tag){
		System.out.println("--AppActivity--gotoSoundPlay----param filePath:"+filePath);
		System.out.println("--AppActivity--gotoSoundPlay----param luaFunc:"+luaFunc);
		System.out.println("--AppActivity--gotoSoundPlay----param tag:"+tag);
		
		CApplication myApp = (CApplication)(mContext.getApplication());
		FlyPlay flyPlay = myApp.getSoundPlay();
		
		// The tag picks the source: hot uses VoicePlay, anything else VoicePlay_Res. Lua gets ok
		// as soon as playback is requested and luaFunc is released then, although the player also
		// received it.
		if(tag!=null && isHotVoice.equals(tag)){
			flyPlay.VoicePlay(mContext,filePath,luaFunc);
		}else{  //--------------本地
			flyPlay.VoicePlay_Res(mContext,filePath,luaFunc);
		} 
		
		mContext.runOnGLThread(new Runnable() {
		    @Override
		    public void run() {
		        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, "ok");
		        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);      
		    }
		});
	}
	

	
	
	//--------------无模式 背景音效轮流使用5个播放器播放
	public static void gotoSoundPlayNoRace(String filePath,final int luaFunc,String tag){
		System.out.println("--AppActivity--gotoSoundPlayNoRace----param filePath:"+filePath);
		System.out.println("--AppActivity--gotoSoundPlayNoRace----param luaFunc:"+luaFunc);
		System.out.println("--AppActivity--gotoSoundPlayNoRace----param tag:"+tag);
		
		//-------无模式 背景音播放5个音乐播放器
		CApplication myApp = (CApplication)(mContext.getApplication());
		FlyPlay flyPlay1 = myApp.getSoundPlay1();
	    FlyPlay flyPlay2 = myApp.getSoundPlay2();
	    FlyPlay flyPlay3 = myApp.getSoundPlay3();
	    FlyPlay flyPlay4 = myApp.getSoundPlay4();
	    FlyPlay flyPlay5 = myApp.getSoundPlay5();


		if(tag!=null && isHotVoice.equals(tag)){

			// Round-robin over five players driven by CVar soundsPlay_position, which must hold 1
			// to 5: the player at the current position plays and the position advances, with 5
			// wrapping to 1. Example: position 4 plays on player 4 and leaves 5, the next call
			// plays on player 5 and leaves 1. Any other value plays nothing and is left unchanged.
			if(CVar.getInstance().soundsPlay_position == 1){
			    CVar.getInstance().soundsPlay_position = CVar.getInstance().soundsPlay_position + 1;
			    flyPlay1.VoicePlay(mContext,filePath,luaFunc);
			    
			}else if(CVar.getInstance().soundsPlay_position == 2){
			    CVar.getInstance().soundsPlay_position = CVar.getInstance().soundsPlay_position + 1;
			    flyPlay2.VoicePlay(mContext,filePath,luaFunc);
			    
			}else if(CVar.getInstance().soundsPlay_position == 3){
			    CVar.getInstance().soundsPlay_position = CVar.getInstance().soundsPlay_position + 1;
			    flyPlay3.VoicePlay(mContext,filePath,luaFunc);
			    
			}else if(CVar.getInstance().soundsPlay_position == 4){
				CVar.getInstance().soundsPlay_position = CVar.getInstance().soundsPlay_position + 1;
				flyPlay4.VoicePlay(mContext,filePath,luaFunc);
				
			}else if(CVar.getInstance().soundsPlay_position == 5){
				CVar.getInstance().soundsPlay_position = 1;
				flyPlay5.VoicePlay(mContext,filePath,luaFunc);
				
			}
			
		}else{  //--------------本地
			
			// The _Res branch walks the same counter, so hot and bundled calls share one rotation.
			if(CVar.getInstance().soundsPlay_position == 1){
			    CVar.getInstance().soundsPlay_position = CVar.getInstance().soundsPlay_position + 1;
			    flyPlay1.VoicePlay_Res(mContext,filePath,luaFunc);
			    
			}else if(CVar.getInstance().soundsPlay_position == 2){
			    CVar.getInstance().soundsPlay_position = CVar.getInstance().soundsPlay_position + 1;
			    flyPlay2.VoicePlay_Res(mContext,filePath,luaFunc);
			    
			}else if(CVar.getInstance().soundsPlay_position == 3){
			    CVar.getInstance().soundsPlay_position = CVar.getInstance().soundsPlay_position + 1;
			    flyPlay3.VoicePlay_Res(mContext,filePath,luaFunc);
			    
			}else if(CVar.getInstance().soundsPlay_position == 4){
				CVar.getInstance().soundsPlay_position = CVar.getInstance().soundsPlay_position + 1;
				flyPlay4.VoicePlay_Res(mContext,filePath,luaFunc);
				
			}else if(CVar.getInstance().soundsPlay_position == 5){
				CVar.getInstance().soundsPlay_position = 1;
				flyPlay5.VoicePlay_Res(mContext,filePath,luaFunc);
				
			}
			
		} 
		 
		
		// Lua gets ok and the handle is released whether or not a player was chosen.
		mContext.runOnGLThread(new Runnable() {
		    @Override
		    public void run() {
		        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, "ok");
		        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);      
		    }
		});
	}
	
	
	//--------------无模式 加音效播放
	public static void gotoWordsPlay(String filePath,final int luaFunc,String tag){
		System.out.println("--AppActivity--gotoWordsPlay----param filePath:"+filePath);
		System.out.println("--AppActivity--gotoWordsPlay----param luaFunc:"+luaFunc);
		System.out.println("--AppActivity--gotoWordsPlay----param tag:"+tag);
		
		CApplication myApp = (CApplication)(mContext.getApplication());
		FlyPlay flyPlay = myApp.getWordsPlay();
		
		// Same tag rule as gotoSoundPlay, on the words player that onPause and onResume also
		// control.
		if(tag!=null && isHotVoice.equals(tag)){
			flyPlay.VoicePlay(mContext,filePath,luaFunc);
		}else{  //--------------本地
			flyPlay.VoicePlay_Res(mContext,filePath,luaFunc);
		} 
		
		mContext.runOnGLThread(new Runnable() {
		    @Override
		    public void run() {
		        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, "ok");
		        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);      
		    }
		});
	}
	
	
	//--------------无模式 加音效轮流使用5个播放器播放
	public static void gotoWordsPlayNoRace(String filePath,final int luaFunc,String tag){
		System.out.println("--AppActivity--gotoWordsPlayNoRace----param filePath:"+filePath);
		System.out.println("--AppActivity--gotoWordsPlayNoRace----param luaFunc:"+luaFunc);
		System.out.println("--AppActivity--gotoWordsPlayNoRace----param tag:"+tag);
		
		//-------无模式 加音效播放5个音乐播放器
		CApplication myApp = (CApplication)(mContext.getApplication());
		FlyPlay flyPlay1 = myApp.getWordsPlay1();
	    FlyPlay flyPlay2 = myApp.getWordsPlay2();
	    FlyPlay flyPlay3 = myApp.getWordsPlay3();
	    FlyPlay flyPlay4 = myApp.getWordsPlay4();
	    FlyPlay flyPlay5 = myApp.getWordsPlay5();


		if(tag!=null && isHotVoice.equals(tag)){

			// Same rotation as gotoSoundPlayNoRace but with its own counter wordsPlay_position, so
			// the sound and words rotations move independently.
			if(CVar.getInstance().wordsPlay_position == 1){
			    CVar.getInstance().wordsPlay_position = CVar.getInstance().wordsPlay_position + 1;
			    flyPlay1.VoicePlay(mContext,filePath,luaFunc);
			    
			}else if(CVar.getInstance().wordsPlay_position == 2){
				CVar.getInstance().wordsPlay_position = CVar.getInstance().wordsPlay_position + 1;
			    flyPlay2.VoicePlay(mContext,filePath,luaFunc);
			    
			}else if(CVar.getInstance().wordsPlay_position == 3){
				CVar.getInstance().wordsPlay_position = CVar.getInstance().wordsPlay_position + 1;
			    flyPlay3.VoicePlay(mContext,filePath,luaFunc);
			    
			}else if(CVar.getInstance().wordsPlay_position == 4){
				CVar.getInstance().wordsPlay_position = CVar.getInstance().wordsPlay_position + 1;
				flyPlay4.VoicePlay(mContext,filePath,luaFunc);
				
			}else if(CVar.getInstance().wordsPlay_position == 5){
				CVar.getInstance().wordsPlay_position = 1;
				flyPlay5.VoicePlay(mContext,filePath,luaFunc);
				
			}
			
		}else{  //--------------本地
			
			if(CVar.getInstance().wordsPlay_position == 1){
			    CVar.getInstance().wordsPlay_position = CVar.getInstance().wordsPlay_position + 1;
			    flyPlay1.VoicePlay_Res(mContext,filePath,luaFunc);
			    
			}else if(CVar.getInstance().wordsPlay_position == 2){
				CVar.getInstance().wordsPlay_position = CVar.getInstance().wordsPlay_position + 1;
			    flyPlay2.VoicePlay_Res(mContext,filePath,luaFunc);
			    
			}else if(CVar.getInstance().wordsPlay_position == 3){
				CVar.getInstance().wordsPlay_position = CVar.getInstance().wordsPlay_position + 1;
			    flyPlay3.VoicePlay_Res(mContext,filePath,luaFunc);
			    
			}else if(CVar.getInstance().wordsPlay_position == 4){
				CVar.getInstance().wordsPlay_position = CVar.getInstance().wordsPlay_position + 1;
				flyPlay4.VoicePlay_Res(mContext,filePath,luaFunc);
				
			}else if(CVar.getInstance().wordsPlay_position == 5){
				CVar.getInstance().wordsPlay_position = 1;
				flyPlay5.VoicePlay_Res(mContext,filePath,luaFunc);
				
			}
			
		} 
		 
		
		mContext.runOnGLThread(new Runnable() {
		    @Override
		    public void run() {
		        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, "ok");
		        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);      
		    }
		});
	}
	
	
	//--------------无模式  背景音乐循环播放
	public static void gotoBgmPlay(String filePath,final int luaFunc,String tag){
		System.out.println("--AppActivity--gotoBgmPlay----param filePath:"+filePath);
		System.out.println("--AppActivity--gotoBgmPlay----param luaFunc:"+luaFunc);
		System.out.println("--AppActivity--gotoBgmPlay----param tag:"+tag);
		
		CApplication myApp = (CApplication)(mContext.getApplication());
		FlyPlay flyPlay = myApp.getBgmPlay();
		
        // An empty path or the text null stops the music and clears bgm_url, leaving onResume
        // nothing to resume.
        if(filePath.equals("") || filePath.equals("null")){
        	CVar.getInstance().bgm_url = "";
        	flyPlay.VoiceStop_NoNotice();
        }
		
        //-----------判断是否当前正在播放背景音乐
        if(CCheckForm.isExistString(filePath)){
        	if(!CVar.getInstance().bgm_url.equals(filePath)){
        		//-----------不在播放 放新的
        		CVar.getInstance().bgm_url = filePath;
        		
        		//-----------停掉上一家的
        		flyPlay.VoiceStop_NoNotice();
        		
        		//-----------启动新的
            	if(tag!=null && isHotVoice.equals(tag)){
            		flyPlay.VoicePlay_Loop(mContext,filePath,luaFunc);
            	}else{  //--------------本地
            		flyPlay.VoicePlay_Res_Loop(mContext,filePath,luaFunc);
            	}
        		
        	}
        }

        
        //-----------回调完成
		mContext.runOnGLThread(new Runnable() {
		    @Override
		    public void run() {
		        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, "ok");
		        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);      
		    }
		});
		
	}
	
	
	//--------------无模式  背景音乐暂停
	public static void gotoBgmPause(String filePath,final int luaFunc){
		System.out.println("--AppActivity--gotoBgmPause----param filePath:"+filePath);
		System.out.println("--AppActivity--gotoBgmPause----param luaFunc:"+luaFunc);
		
		CApplication myApp = (CApplication)(mContext.getApplication());
		FlyPlay flyPlay = myApp.getBgmPlay();
		
        if(CCheckForm.isExistString(filePath)){
        	// Passing the marker bgPause records it as bgm_url, which stops onResume from resuming
        	// the music; any other path pauses without changing bgm_url.
        	if(bgmPauseMarker.equals(filePath)){
        		CVar.getInstance().bgm_url = filePath;
        	}
        }

        int position = flyPlay.Voice_GetCurrentPosition();
        if(position != 0){
    	    flyPlay.VoicePause();
        }
		
        //-----------回调完成
		mContext.runOnGLThread(new Runnable() {
		    @Override
		    public void run() {
		        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, "ok");
		        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);      
		    }
		});
	}
	
	
	//--------------无模式  背景音乐重新播放
	public static void gotoBgmPlayAgain(String filePath,final int luaFunc,String tag){
		System.out.println("--AppActivity--gotoBgmPlayAgain----param filePath:"+filePath);
		System.out.println("--AppActivity--gotoBgmPlayAgain----param luaFunc:"+luaFunc);
		System.out.println("--AppActivity--gotoBgmPlayAgain----param tag:"+tag);
		
		CApplication myApp = (CApplication)(mContext.getApplication());
		FlyPlay flyPlay = myApp.getBgmPlay();
		
		System.out.println("--AppActivity--gotoBgmPlayAgain----param CVar.getInstance().bgm_url:"+CVar.getInstance().bgm_url);
		
		// Switches tracks only when the path is set, differs from bgm_url, and bgm_url is not the
		// pause marker. Example: after gotoBgmPause with bgPause, bgm_url is bgPause, so a call
		// with a.mp3 takes the else branch, records a.mp3 and resumes the paused player if
		// bgm_seekto_position is nonzero, instead of starting a.mp3 fresh.
		if(CCheckForm.isExistString(filePath) && !CVar.getInstance().bgm_url.equals(filePath) && !bgmPauseMarker.equals(CVar.getInstance().bgm_url)){
			//-----------不在播放 放新的
    		CVar.getInstance().bgm_url = filePath;
    		
    		//-----------停掉上一家的
    		flyPlay.VoiceStop_NoNotice();
    		
    		//-----------启动新的
        	if(tag!=null && isHotVoice.equals(tag)){
        		flyPlay.VoicePlay_Loop(mContext,filePath,luaFunc);
        	}else{  //--------------本地
        		flyPlay.VoicePlay_Res_Loop(mContext,filePath,luaFunc);
        	}
			
		}else{
			// Overwriting bgm_url here is also what clears the pause marker; an empty path leaves
			// bgm_url empty and nothing resumes.
			CVar.getInstance().bgm_url = filePath;
			if(CVar.getInstance().bgm_seekto_position != 0 && CCheckForm.isExistString(filePath)){   //------------从暂停处继续播放
	    	    flyPlay.VoicePlayAgain();
	    	    CVar.getInstance().bgm_seekto_position = 0;
		    }
		} 
		
        //-----------回调完成
		mContext.runOnGLThread(new Runnable() {
		    @Override
		    public void run() {
		        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, "ok");
		        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);      
		    }
		});
		
	}
	
	
	//--------------调节系统音量
	public static void gotoSoundVolume(int volume){
		System.out.println("--AppActivity--gotoSoundVolume----param volume:"+volume);
		
		AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);  
		int mode = audioManager.getMode();
		int type = AudioManager.STREAM_MUSIC; //当前模式
		// Adjusts the stream matching the current audio mode: voice call during a call, ring while
		// ringing, music otherwise.
		if(mode == AudioManager.MODE_IN_CALL){
			type = AudioManager.STREAM_VOICE_CALL;
		}else if(mode == AudioManager.MODE_RINGTONE){
			type = AudioManager.STREAM_RING;
		}
		
		System.out.println("--AppActivity--gotoSoundVolume----param 当前模式是:"+type);
		
		
		int maxvol = 300;  //客户端赋值
		int osMaxVolume = audioManager.getStreamMaxVolume(type); //------获取系统最大音量
		// volume arrives on a 0 to 300 scale and is mapped with integer division. Example: 150
		// with a system maximum of 15 gives 150 * 15 / 300 = 7; 300 gives the full 15, and
		// anything under 20 gives 0 on that device.
		int currVolume = volume * osMaxVolume / maxvol;  //----------计算目前的音量
		
		System.out.println("--AppActivity--gotoSoundVolume----param 系统最大音量:"+osMaxVolume);	
		System.out.println("--AppActivity--gotoSoundVolume----param 计算出来的音量:"+currVolume);	
		
		// Flag 0 sets the volume without showing the system volume panel.
		audioManager.setStreamVolume(type, currVolume, 0);  
	}
	
	
	
	
	//--------------下载文件
	public static void gotoDownZip(String sourPath,String destPath,String isSdCard,final int luaFunc){
		System.out.println("--AppActivity--gotoDownZip----param sourPath:"+sourPath);
		System.out.println("--AppActivity--gotoDownZip----param destPath:"+destPath);
		System.out.println("--AppActivity--gotoDownZip----param luaFunc:"+luaFunc);
		
		//-------------参数
		CVar.getInstance().LoginScene_CallbackLua = luaFunc;

		// unzipFile_thread_status becomes 1 here; in this file only gotoUnZip's failure paths set
		// it back to 0.
		CVar.getInstance().unzipFile_thread_status = 1; //--------启动线程
		
		//-----------------异常返回
		if(sourPath==null || "".equals(sourPath) || "null".equalsIgnoreCase(sourPath)){ 
			// The handle is already stored, so an empty source or the text null in any case
			// reaches Lua through the handler as 20401#0 and no download starts.
			MyHandlerZip.sendEmptyMessage(DownStatus.ERROR_URL_NODATA);
			return;
		}
		
		//------------下载到sd卡还是手机存储卡
		String _destPath = "";
		// The sd flag prefixes destPath with the directory from CCommonUtil.getDirQQshare;
		// otherwise destPath is used unchanged.
		if(CCheckForm.isExistString(isSdCard) && "sd".equals(isSdCard) ){
			_destPath = CCommonUtil.getDirQQshare(mContext)+destPath;
		}else{
			_destPath = destPath;
		}
		
		
		// FileDownloader runs the transfer and calls these hooks; progress posts byte counts as
		// DownStatus.HANDLING, completed and error post their codes, and pending, paused and warn
		// send nothing to Lua.
		FileDownloader.getImpl().create(sourPath).setPath(_destPath).setListener(new FileDownloadListener() {
		    @Override
		    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
		    	
		    }

		    @Override
		    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
		        // Counts go in as strings because the handler builds the Lua string from Bundle
		        // strings.
		        final Bundle bundle = new Bundle();
			    bundle.putString(DownStatus.PERCENT, String.valueOf(soFarBytes));  
			    bundle.putString(DownStatus.SIZE, String.valueOf(totalBytes));  
		        
			    final Message msg = new Message();
			    msg.what = DownStatus.HANDLING;
				msg.setData(bundle);
			    
			    MyHandlerZip.sendMessage(msg);
		        
		    }

		    @Override
		    protected void completed(BaseDownloadTask task) {

		    	MyHandlerZip.sendEmptyMessage(DownStatus.COMPLETED);

		    }

		    @Override
		    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
		    	
		    }

		    @Override
		    protected void error(BaseDownloadTask task, Throwable e) {
		    	MyHandlerZip.sendEmptyMessage(DownStatus.ERROR);

		    }

		    @Override
		    protected void warn(BaseDownloadTask task) {
		    	
		    }
		}).start();
	}
	
	
	
	/**
	 * Gives a content URI from API 24, where passing file URIs to other apps throws
	 * FileUriExposedException, and a plain file URI before that. FileProvider.getUriForFile throws
	 * IllegalArgumentException if the authority has no matching provider or the file is outside
	 * its configured paths.
	 */
	private static Uri getUriForFile(Context context, File file) {
	    if (context == null || file == null) {
	    	throw new NullPointerException();
	    }
	    Uri uri = null;
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
	    	uri = FileProvider.getUriForFile(context, "com.kl.gamephz.sm.fileprovider", file);
	    } else {
	    	uri = Uri.fromFile(file);
	    }
	    return uri;
	}
	
	//--------------拉起下载好的apk进行安装
	public static void gotoOpenApkSetup(String destPath,String isSdCard,final int luaFunc){
		System.out.println("--AppActivity--gotoOpenApkSetup----param destPath:"+destPath);
		System.out.println("--AppActivity--gotoOpenApkSetup----param luaFunc:"+luaFunc);
		
		//-----------参数
		CVar.getInstance().LoginScene_CallbackLua = luaFunc;

		CVar.getInstance().unzipFile_thread_status = 1; //--------启动线程

		//------------下载到sd卡还是手机存储卡
		String _destPath = "";
		if(CCheckForm.isExistString(isSdCard) && "sd".equals(isSdCard) ){
			_destPath = CCommonUtil.getDirQQshare(mContext)+destPath;
		}else{
			_destPath = destPath;
		}
		
		//-------------安装文件检测是否存在：存在文件 但必须是文件
		System.out.println("--AppActivity--gotoOpenApkSetup----param _destPath:"+_destPath);
		
		// An empty path shows the not-found toast; a missing file or a directory shows the format
		// toast; only an existing regular file starts the installer. This method sends nothing to
		// Lua.
		if(CCheckForm.isExistString(_destPath)){
			File file = new File(_destPath);
			
			if(file.exists() && file.isFile()){
				Uri uri = getUriForFile(mContext, file);
				
				 
			    Intent intent = new Intent(Intent.ACTION_VIEW);
			    // From API 24 the installer needs read access to the content URI, granted through
			    // this flag.
			    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			    	intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			    }
			    //指定需要安装的apk路径。
			    intent.setDataAndType(uri, "application/vnd.android.package-archive");
			    // NEW_TASK lets the installer activity start in its own task.
			    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			}else{
				mContext.runOnUiThread(new Runnable() {
		            public void run() {
		            	AppActivity.mToast.show("安装包文件格式不符合");
		            }
		        });
			}
			
		}else{
			mContext.runOnUiThread(new Runnable() {
	            public void run() {
	            	AppActivity.mToast.show("安装包不存在");
	            }
	        });
		}

	}
	
	
	
	//--------------开解压	
	public static void gotoUnZip(final String sourPath,final String destPath,final int luaFunc){
		System.out.println("--AppActivity--gotoUnzip----param sourPath:"+sourPath);
		System.out.println("--AppActivity--gotoUnzip----param destPath:"+destPath);
		System.out.println("--AppActivity--gotoUnzip----param luaFunc:"+luaFunc);
		
		//-------------参数
		CVar.getInstance().LoginScene_CallbackLua = luaFunc;

		CVar.getInstance().unzipFile_thread_status = 1; //--------启动线程
		
		//-----------------异常返回
		if(sourPath==null || "".equals(sourPath) || "null".equalsIgnoreCase(sourPath)){
			// Same handle and status setup as gotoDownZip, with unzip codes: an empty or null
			// source is reported as 10401#0 and no thread starts.
			MyHandlerZip.sendEmptyMessage(CompressStatus.ERROR_URL_NODATA);  
			return;
		}
		
		//----------开线程进行解压
		Thread unThread = new Thread(new Runnable() {  
            
            // Runs off the calling thread in two passes over the entries: the first sums
            // compressed sizes as the progress total, the second writes each entry. Every outcome
            // goes to MyHandlerZip: 10400#0 when the archive cannot be read or any entry fails,
            // 10403#0 when the total is 0, otherwise 10200 progress strings and finally 10300#100.
            public void run() {  
            	
    			ZipFile zFile = null;
    			try {
    					Enumeration<?> enumeration = null;
    	
    					try {
    						// Opening fails for a missing or non-zip file; the status is reset and
    						// the error posted before returning, and the finally block still
    						// closes zFile if it was opened.
    						zFile =  new ZipFile(sourPath);
    						enumeration = zFile.entries();
    						
    					} catch (Exception e) {
    						e.printStackTrace();
    						CVar.getInstance().unzipFile_thread_status = 0;
    			    		MyHandlerZip.sendEmptyMessage(CompressStatus.ERROR);
    						return;
    					}
    	
    					
    					int sourSize = 0;
    					while(enumeration.hasMoreElements()){
    						ZipEntry entry = (ZipEntry) enumeration.nextElement(); 
    				    	sourSize += entry.getCompressedSize();//----------累加压缩后大小
    				    	
    					}
    					System.out.println("--AppActivity--gotoUnzip----param:源文件有："+sourSize);

    	
    					// An archive whose entries hold no compressed bytes, such as an empty one,
    					// counts as no data and nothing is extracted.
    					if(sourSize > 0){ //--------有数据
    						File destFile = new File(destPath);
    						
    						// File.delete removes only a file or an empty directory, so an
    						// existing non-empty destination keeps its contents and entries are
    						// written over them.
    						if(destFile.exists()){
    							destFile.delete();
    						}
    					        
    			    	   	//----------如果不存在，便创建  
    						destFile.mkdirs();
    						// Taken after mkdirs so links and relative parts resolve the same way
    						// as for each entry path below.
    						String destCanonicalPath = destFile.getCanonicalPath();
    						
    						String m_sDstPath = null;
    						// Guarantees exactly one separator before entry names: /data/x with
    						// a/b.png gives /data/x/a/b.png.
    						if(destPath.endsWith( File.separator ))    
    							m_sDstPath = destPath;    
    						else  
    							m_sDstPath = destPath + File.separator;
    				    
    			    	   	//----------解压-进度-定长-循环  
    						int progress = 0;
    						// entries() is called again because the first enumeration was used up
    						// by the size pass.
    						enumeration = zFile.entries();
    						while(enumeration.hasMoreElements()){
    							ZipEntry entry = (ZipEntry) enumeration.nextElement(); 

    							// try-with-resources closes each entry stream even when the path
    							// check or a write throws.
    							try (InputStream zipInStream = zFile.getInputStream(entry)) {    
    								
    					         	   String file_name = String.format("%s%s", m_sDstPath,entry.getName());  
    					         	   
    					         	   // Encoding to UTF-8 and decoding back returns the same text
    					         	   // for ordinary names.
    					         	   file_name = new String(file_name.getBytes("UTF-8"),"UTF-8");
    					         	   
    					         	   //---------创建新路径-目录-文件夹
    					         	   File f = new File(file_name);  
    					         	   
    					         	   //---------条目必须位于解压目录之内
    					         	   String entryCanonicalPath = f.getCanonicalPath();
    					         	   // Each entry must resolve to the destination itself or
    					         	   // something beneath it; a name such as ../x.txt resolves
    					         	   // outside, throws, and the catch below ends the whole
    					         	   // extraction with 10400#0, leaving files written so far in
    					         	   // place.
    					         	   if(!entryCanonicalPath.equals(destCanonicalPath) && !entryCanonicalPath.startsWith(destCanonicalPath + File.separator)){
    					         		   throw new IOException("zip entry outside destination: " + entry.getName());
    					         	   }
    					         	   
    					         	   if(entry.isDirectory()){  
    						             //----------创建目录-只创建目录
    						             if(!f.exists()){  
    						            	 f.mkdirs();  
    						             }  
    						             // Directories write no bytes, so only a positive
    						             // compressed size is added to progress for them.
    						             if(entry.getCompressedSize() > 0) //--------有数据
    						            	 progress =  progress + (int)entry.getCompressedSize();
    						             
    									}else{  

										    //--------------不存在就创建
    										f.getParentFile().mkdirs();
    										// An entry can be listed without a directory entry for
    										// its folder, so its parents are created just above
    										// before the file itself.
    										if(!f.exists())
    											f.createNewFile();  
	    	
    										//--------------写入系统
	    					            	try (FileOutputStream fout = new FileOutputStream(f)) {

    									   	// 100 KiB buffer (102400 bytes); each chunk written
    									   	// posts one progress message, so a 1 MiB entry sends
    									   	// at least 11 messages.
    									   	byte[] buffer = new byte[1024*100]; //------------线程放大
    								   	    int length = 0;
    								   	    
    								   	    while( (length=zipInStream.read(buffer)) != -1){  
    								   	    	fout.write(buffer,0,length);  
    								   	    	fout.flush();  
    								   	    	
    								   	    	//-------------进度
    								   	    	progress += length;
    								   	    	
    								   	    	// progress counts decompressed bytes while sourSize
    								   	    	// counts compressed ones, so the two are measured
    								   	    	// differently.
    								   	    	final Bundle bundle = new Bundle();
    									    	bundle.putString(CompressStatus.PERCENT, String.valueOf(progress));  
    									    	bundle.putString(CompressStatus.SIZE, String.valueOf(sourSize));  
    									    	
    									    	Message msg = new Message();
	    	   				                	msg.what = CompressStatus.HANDLING;
	    	   				                	msg.setData(bundle);
    	    	   				                
    									    	MyHandlerZip.sendMessage(msg);

    								   	    }  
    								   	    
    								   	    fout.flush();   
    								   	    }
    			    					  
    			    					} 
		    	   				} catch (Exception e) {    
    				    		   // The first failing entry ends the thread; later entries are
    				    		   // not attempted and the status is reset to 0.
    				    		   e.printStackTrace(); 
    				    		   CVar.getInstance().unzipFile_thread_status = 0;
    				    		   MyHandlerZip.sendEmptyMessage(CompressStatus.ERROR);
    				    		   return; 
    				    	}    
    					
    			   }// end while
    	
    			   // Posted only after every entry is written; unzipFile_thread_status stays 1 on
    			   // this path.
    			   MyHandlerZip.sendEmptyMessage(CompressStatus.COMPLETED); 
    						
    		    }else{ 
    	    		MyHandlerZip.sendEmptyMessage(CompressStatus.ERROR_DOWN_FILE_IS_0);	
    		    }

			} catch (Exception e) {
				e.printStackTrace(); 
				CVar.getInstance().unzipFile_thread_status = 0;
	    		MyHandlerZip.sendEmptyMessage(CompressStatus.ERROR);
		    
			} finally {
				try {
					// Runs on every path, including the returns inside the try.
					if(zFile != null) zFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
    				
            }// end run
		});// end Thread
        unThread.start();
                
	}
	
	
	//-----------------获取本地相册目录
	public static void gotoDcimLocalPath(final String destPath,final int luaFunc){
		System.out.println("--AppActivity--gotoDcimLocalPath----param destPath:"+destPath);
		System.out.println("--AppActivity--gotoDcimLocalPath----param luaFunc:"+luaFunc);

		// Uses the public DCIM directory; destPath is only logged. Unlike most entry points the
		// Lua call is made directly on the calling thread, and an empty path sends nothing and
		// leaves luaFunc unreleased.
		File f = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);  
		String _destPath = f.getAbsolutePath(); 
		System.out.println("--AppActivity--gotoDcimLocalPath----param _destPath:"+_destPath);
		
		//---------本地相册 
		if(CCheckForm.isExistString(_destPath)){
			try {  
				//-------- 回调
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, _destPath);  
				//-------调用完注册，释放lua注册
				Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);  
				
		    } catch (Exception e) {  
		    	
		    	// If the first call throws, Lua gets 0 and the handle is released here.
		    	Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, "0");  
		        //-------调用完注册，释放lua注册
		        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);  
		    }  
		}
	}
	
	
	
	
	//-----------转微信支付----------
	public static void gotoPay(String appId,String partnerId,String prepayId,String packageValue,String nonceStr,String timeStamp,String sign,int luaFunc) {

	  	System.out.println("--AppActivity--gotoPay----param appId:"+appId);
	  	System.out.println("--AppActivity--gotoPay----param luaFunc:"+luaFunc);
	  	
	  	
		//-------------参数
		CVar.getInstance().LoginScene_CallbackLua = luaFunc;
		
		
		//--------------添加微信信息
		CApplication myApp = (CApplication)(mContext.getApplication());
		IWXAPI wxApi = myApp.getWxApi();
		
		// A missing client app shows a toast and sends nothing; the check only runs when wxApi
		// exists.
		if (wxApi != null && !wxApi.isWXAppInstalled()) {
			mContext.runOnUiThread(new Runnable() {
	            public void run() {
	            	AppActivity.mToast.show("您还没有安装微信");
	            }
	        });
			return;
		}
		
		//-------------------- 发起微信支付
		PayReq req = new PayReq();
		
		// All seven fields come straight from Lua; nothing is computed or checked here.
		req.appId			= appId;
		req.partnerId		= partnerId;
		req.prepayId		= prepayId;
		req.nonceStr		= nonceStr;
		req.timeStamp		= timeStamp;
		req.packageValue	= packageValue;
		req.sign			= sign;
		
		
		wxApi.sendReq(req);
		
	}
	
	
	//-----------转微信登录----------
	public static void goto_Login_weixin(String test,int luaFunc) {

	  	System.out.println("--AppActivity--goto_Login_weixin----param test:"+test);
	  	System.out.println("--AppActivity--goto_Login_weixin----param luaFunc:"+luaFunc);
	  	
	  	
		//-------------参数
		CVar.getInstance().LoginScene_CallbackLua = luaFunc;
		
		
		//--------------添加微信信息
		CApplication myApp = (CApplication)(mContext.getApplication());
		IWXAPI wxApi = myApp.getWxApi();
		
		if (wxApi != null && !wxApi.isWXAppInstalled()) {
			mContext.runOnUiThread(new Runnable() {
	            public void run() {
	            	AppActivity.mToast.show("您还没有安装微信");
	            }
	        });
			return;
		}
		
		//-------------------- 添加微信登陆
		if(wxApi!=null){

      		// Requests an authorization code with scope snsapi_userinfo; state carries the login
      		// code from CEnum so the response can be matched to this request.
      		SendAuth.Req req = new SendAuth.Req();
      		  
      		//----------“snsapi_base”，“snsapi_userinfo”，“snsapi_friend”，“snsapi_message”
      		req.scope = "snsapi_userinfo";  
      		req.state = CEnum.TypeLoginWayWXCode.CodeLoginRequest.getCode(); 
      		wxApi.sendReq(req);
		}
		
	}
	
	
	/**
	 * Tags a request with its type followed by the current time in milliseconds; a null type gives
	 * the millisecond count alone. Two calls with the same type in the same millisecond produce
	 * the same tag.
	 */
	public static String buildTransaction(final String type) {  
	    return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();  
	}  
	
	//----------------全局变量
	public static String ShareTitle = "跑胡子";
	/**
	 * Shared static state: each share method overwrites some of these and none restores them, so a
	 * share that sets only SharePic and ShareType still carries the title and text of the previous
	 * share.
	 */
	public static String SharePic = "";
	public static String ShareContent = "快来玩起吧";
	public static String ShareJumpUrl = "http://www.**.com";
	
	public static  String ShareType = "wx";
	
	//---------------share 微信图文分享 
	public static void gotoShareImgTxt_toWX(String title,String pic,String content,String jumpUrl,String picType,String shareType,int luaFunc) {

	  	System.out.println("--AppActivity--gotoShareActive----param title:"+title);
	  	System.out.println("--AppActivity--gotoShareActive----param luaFunc:"+luaFunc);
	  	
	  	// Fields and the shared slot are set before the install check, so both change even when
	  	// the share is refused.
	  	ShareTitle = title; SharePic = pic; ShareContent = content; ShareJumpUrl = jumpUrl; ShareType = shareType;
	  	
		CVar.getInstance().LoginScene_CallbackLua = luaFunc;
		
		
		
		//--------------添加微信信息
		CApplication myApp = (CApplication)(mContext.getApplication());
		IWXAPI wxApi = myApp.getWxApi();
		
		if (wxApi != null && !wxApi.isWXAppInstalled()) {
			mContext.runOnUiThread(new Runnable() {
	            public void run() {
	            	AppActivity.mToast.show("您还没有安装微信");
	            }
	        });
			return;
		}
		
		
		//-------------------- 添加微信分享
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = ShareJumpUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = ShareTitle;
		msg.description = ShareContent;
		
		// For wxCircle the title and description swap, and the request below goes to
		// WXSceneTimeline instead of WXSceneSession.
		if(CCheckForm.isExistString(ShareType) && "wxCircle".equals(ShareType)){  //---------------反转
			msg.title = ShareContent;
			msg.description =  ShareTitle;
		}
		
		//==========================图片准备好
		Bitmap bmp = null;
		// locals loads from the files directory, localsAsset from assets, anything else is
		// downloaded on the calling thread; with no picture the app icon is used.
		if(CCheckForm.isExistString(SharePic)){
			if(isLocalsPic.equals(picType)){  //--------------本地路径
				bmp = getBitmapByLocalPath(SharePic);
				
			}else if(isLocalsAssetPic.equals(picType)){  //--------------asset路径
				bmp = getImgFromAssetsFile(SharePic);
				
			}else{  //--------------网图
				bmp = getBitmapByNeturl(SharePic);
			}
			
		}else{
			bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon);
		}
		
		
		//---------------必须为160
		if(bmp!=null){
			// getBitmapWH leaves images up to 160x160 in area alone and otherwise scales them;
			// 400x200 becomes 160x80 and 512x512 becomes 160x160.
			bmp = getBitmapWH(bmp,160,160);
		}

		msg.setThumbImage(bmp);
		
		// Recycled once handed to the message; a null bitmap is passed to setThumbImage as is.
		if(bmp!=null)
			bmp.recycle();
		
		
		
		//---------------------
		SendMessageToWX.Req req = new SendMessageToWX.Req();  
		req.transaction = buildTransaction("webpage");  
		req.message = msg;  
		
		
		if(CCheckForm.isExistString(ShareType) && "wxCircle".equals(ShareType)){  //---------------朋友圈
			req.scene = SendMessageToWX.Req.WXSceneTimeline;  
		}else{
			req.scene = SendMessageToWX.Req.WXSceneSession;  
		}
		
		
		wxApi.sendReq(req);
		
	}
	
	
	//---------------share 微信图片分享   
	public static void gotoShareImg_toWX(String pic,String picType,String shareType,int luaFunc) {

	  	System.out.println("--AppActivity--gotoShareWX_AppImg----param pic:"+pic);
	  	System.out.println("--AppActivity--gotoShareWX_AppImg----param picType:"+picType);
	  	System.out.println("--AppActivity--gotoShareWX_AppImg----param shareType:"+shareType);
	  	System.out.println("--AppActivity--gotoShareWX_AppImg----param luaFunc:"+luaFunc);
	  	
	  	SharePic = pic; ShareType = shareType;
	  	
		CVar.getInstance().LoginScene_CallbackLua = luaFunc;
		
		
		
		//--------------添加微信信息
		CApplication myApp = (CApplication)(mContext.getApplication());
		IWXAPI wxApi = myApp.getWxApi();
		
		if (wxApi != null && !wxApi.isWXAppInstalled()) {
			mContext.runOnUiThread(new Runnable() {
	            public void run() {
	            	AppActivity.mToast.show("您还没有安装微信");
	            }
	        });
			return;
		}
		
		
		//=========图片=========
		Bitmap bmp = null;
		// No empty-picture fallback here: an empty pic with a network picType goes to
		// getBitmapByNeturl, which returns null for it.
		if(isLocalsPic.equals(picType)){  //--------------本地路径
			bmp = getBitmapByLocalPath(SharePic);
			
		}else if(isLocalsAssetPic.equals(picType)){  //--------------asset路径
			bmp = getImgFromAssetsFile(SharePic);
			
		}else{  //--------------网图
			bmp = getBitmapByNeturl(SharePic);
		}
		
		
		//---------------必须缩放
		if(bmp!=null){
			// Scaled to fit 1280x720 in area: 1920x1080 becomes 1280x720, 1080x1920 becomes
			// 405x720, and a 2000x2000 square becomes 960x960.
			bmp = getBitmapWH(bmp,1280,720);
		}
		
		WXImageObject imgObj = new WXImageObject(bmp);
		
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;
		
		//---------------必须缩放
		Bitmap thumbBmp = bmp!=null ? Bitmap.createScaledBitmap(bmp, 160, 160, true) : null;
        // The thumbnail is an exact 160x160 scale of the shared image, so non-square images are
        // stretched, and it is made before either bitmap is recycled.
        msg.setThumbImage(thumbBmp);  
		
		//------------回收
		if(bmp!=null)
			bmp.recycle();
		if(thumbBmp!=null)
			thumbBmp.recycle();
		
		SendMessageToWX.Req req = new SendMessageToWX.Req();  
		req.transaction = buildTransaction("img");  
		req.message = msg;  
		
		if(CCheckForm.isExistString(ShareType) && "wxCircle".equals(ShareType)){  //---------------朋友圈
			req.scene = SendMessageToWX.Req.WXSceneTimeline;  
		}else{
			req.scene = SendMessageToWX.Req.WXSceneSession;  
		}
		
		wxApi.sendReq(req);
		
	}
	
	
	//---------------share 微信图文分享   强制不记录返回值
	public static void gotoShareImgTxt_toWX_NoReturn(String title,String pic,String content,String jumpUrl,String picType,String shareType,int luaFunc) {
		// Passes -1, which the shared slot treats as no handle; the given luaFunc is neither
		// stored nor released.
		gotoShareImgTxt_toWX(title,pic,content,jumpUrl,picType,shareType,-1);
	}
	
	
	//---------------share 微信图片分享   强制不记录返回值
	public static void gotoShareImg_toWX_NoReturn(String pic,String picType,String shareType,int luaFunc) {
		// Same as the image-and-text variant: -1 replaces any registered handle and luaFunc is
		// left untouched.
		gotoShareImg_toWX(pic,picType,shareType,-1);
	}
	
	
	//---------------share 微信文字分享    
	public static void gotoShareTxt_toWX(String txt,int luaFunc) {

	  	System.out.println("--AppActivity--gotoShareWX_Txt----param txt:"+txt);
	  	System.out.println("--AppActivity--gotoShareWX_Txt----param luaFunc:"+luaFunc);
	  	
		
		//--------------添加微信信息
		CApplication myApp = (CApplication)(mContext.getApplication());
		IWXAPI wxApi = myApp.getWxApi();
		
		if (wxApi != null && !wxApi.isWXAppInstalled()) {
			mContext.runOnUiThread(new Runnable() {
	            public void run() {
	            	AppActivity.mToast.show("您还没有安装微信");
	            }
	        });
			return;
		}
		
		
		// Unlike the other WX shares, this one leaves the shared slot and share fields unchanged
		// and always targets the chat scene.
		WXTextObject txtObj = new WXTextObject();
		txtObj.text = txt;
		
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = txtObj;
		msg.title = "给好友";
		msg.description = txt;
		
		SendMessageToWX.Req req = new SendMessageToWX.Req();  
		req.transaction = buildTransaction("text");  
		req.message = msg;  
		req.scene = SendMessageToWX.Req.WXSceneSession;  
		wxApi.sendReq(req);

	}
	
	
	//---------------share 腾讯QQ图文分享   
	public static void gotoShareImgTxt_toQQ(String title,String pic,String content,String jumpUrl,String picType,String shareType,int luaFunc) {

	  	System.out.println("--AppActivity--gotoShareImgTxt_toQQ----param title:"+title);
	  	System.out.println("--AppActivity--gotoShareImgTxt_toQQ----param pic:"+pic);
	  	System.out.println("--AppActivity--gotoShareImgTxt_toQQ----param content:"+content);
	  	System.out.println("--AppActivity--gotoShareImgTxt_toQQ----param jumpUrl:"+jumpUrl);
	  	System.out.println("--AppActivity--gotoShareImgTxt_toQQ----param picType:"+picType);
	  	System.out.println("--AppActivity--gotoShareImgTxt_toQQ----param shareType:"+shareType);
	  	System.out.println("--AppActivity--gotoShareImgTxt_toQQ----param luaFunc:"+luaFunc);
	  	
	  	
	  	ShareTitle = title; SharePic = pic; ShareContent = content; ShareJumpUrl = jumpUrl;  ShareType = shareType;
	  	
		CVar.getInstance().LoginScene_CallbackLua = luaFunc;
		
		
		
		//--------------添加QQ信息
		CApplication myApp = (CApplication)(mContext.getApplication());
		Tencent qqApi = myApp.getQqApi();
		
		if (qqApi != null && !qqApi.isQQInstalled(mContext)) {
			mContext.runOnUiThread(new Runnable() {
	            public void run() {
	            	AppActivity.mToast.show("您还没有安装QQ");
	            }
	        });
			return;
		}
		
		
		//-------------------- 添加QQ分享

		//=========图片=========
		Bitmap bmp = null;
		// Only locals and localsAsset pictures are loaded here; for any other picType bmp stays
		// null and SharePic keeps the URL.
		if(CCheckForm.isExistString(SharePic)){
			if(isLocalsPic.equals(picType)){  //--------------本地路径
				bmp = getBitmapByLocalPath(SharePic);
				
			}else if(isLocalsAssetPic.equals(picType)){  //--------------asset路径
				bmp = getImgFromAssetsFile(SharePic);
				
			}
			
			//------------本地图片要缩放
			if(bmp!=null){
				bmp = getBitmapWH(bmp,160,160);
			}
			
			//------------占内存图片，要存文件
			if(bmp!=null){
				// The scaled image is saved through CCommonUtil.saveImageToSD under the MD5 of the
				// original path, and SharePic becomes what that call returns, because the params
				// below take a path or URL string rather than a bitmap.
				SharePic = CCommonUtil.saveImageToSD(mContext, MD5.getMD5(SharePic), bmp, 100);
				//-----------回收
				bmp.recycle();
			}
			
		}else{  //--------------没有图片 使用默认图标
			bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon);
			
			if(bmp!=null){
				bmp = getBitmapWH(bmp,160,160);
			}
			
			if(bmp!=null){
				// With no picture the icon is saved under the MD5 of a fixed key, so every such
				// share reuses the same name.
				SharePic = CCommonUtil.saveImageToSD(mContext, MD5.getMD5("R_drawable_icon"), bmp, 100);
				//-----------回收
				bmp.recycle();
			}
		}
			
		System.out.println("--AppActivity--gotoShareImgTxt_toQQ----param SharePic:"+SharePic);
		
		Bundle params = new Bundle();
		
		  params.putInt(com.tencent.connect.share.QQShare.SHARE_TO_QQ_KEY_TYPE, com.tencent.connect.share.QQShare.SHARE_TO_QQ_TYPE_DEFAULT); 
	      	
		  // EXT_INT is 1 for wxCircle and 2 otherwise; the value goes to QQShare unchanged.
		  if(CCheckForm.isExistString(ShareType) && "wxCircle".equals(ShareType)){
			  params.putInt(com.tencent.connect.share.QQShare.SHARE_TO_QQ_EXT_INT, 1);
		  }else{
			  params.putInt(com.tencent.connect.share.QQShare.SHARE_TO_QQ_EXT_INT, 2);
		  }
		     
	      params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_APP_NAME, mContext.getString(R.string.app_name));  
	      params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_TITLE, ShareTitle);  
	      params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_SUMMARY,ShareContent);  
	      params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_TARGET_URL,ShareJumpUrl);  
	      
	      // The image key follows picType alone: locals and localsAsset use the local-path key,
	      // and anything else, including the icon path saved above, goes under the URL key.
	      if(isLocalsPic.equals(picType)){  //--------------本地路径
	    	  params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, SharePic);
	    	  
		    }else if(isLocalsAssetPic.equals(picType)){  //--------------asset路径
		    	params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, SharePic);
		    	
			}else{  //--------------网络路径
				  params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_IMAGE_URL, SharePic);
			}
	      
	      
	      // BaseUIListener receives the share outcome; this method sends nothing to Lua itself.
	      qqApi.shareToQQ(mContext, params, new BaseUIListener(mContext));  

	}
	
	
	
	
	//---------------share 腾讯QQ图片分享   
	public static void gotoShareImg_toQQ(String pic,String picType,String shareType,int luaFunc) {

	  	System.out.println("--AppActivity--gotoShareImg_toQQ----param pic:"+pic);
	  	System.out.println("--AppActivity--gotoShareImg_toQQ----param picType:"+picType);
	  	System.out.println("--AppActivity--gotoShareImg_toQQ----param shareType:"+shareType);
	  	System.out.println("--AppActivity--gotoShareImg_toQQ----param luaFunc:"+luaFunc);
	  	
	  	
	  	SharePic = pic; ShareType = shareType;
	  	
		CVar.getInstance().LoginScene_CallbackLua = luaFunc;
		
		
		//--------------添加QQ信息
		CApplication myApp = (CApplication)(mContext.getApplication());
		Tencent qqApi = myApp.getQqApi();
		
		if (qqApi != null && !qqApi.isQQInstalled(mContext)) {
			mContext.runOnUiThread(new Runnable() {
	            public void run() {
	            	AppActivity.mToast.show("您还没有安装QQ");
	            }
	        });
			return;
		}
		
		
		// The image share also stops with a toast when CCommonUtil.isHaveSdcardOn reports no card;
		// the image-and-text share does not check this.
		if (!CCommonUtil.isHaveSdcardOn()) {
			mContext.runOnUiThread(new Runnable() {
	            public void run() {
	            	AppActivity.mToast.show("您没有sd卡，无法QQ分享");
	            }
	        });
			return;
		}
		
		
		//-------------------- 添加QQ分享
			
		//=========图片=========
		Bitmap bmp = null;
		
		if(isLocalsPic.equals(picType)){  //--------------本地路径
			bmp = getBitmapByLocalPath(SharePic);
			
		}else if(isLocalsAssetPic.equals(picType)){  //--------------asset路径
			bmp = getImgFromAssetsFile(SharePic);
			
		}
		
		//------------本地图片要缩放
		if(bmp!=null){
			// Scaled to fit 900x500 in area; a square image larger than that becomes 660x660.
			bmp = getBitmapWH(bmp,900,500);
		}
		
		
		if(bmp!=null){
			SharePic = CCommonUtil.saveImageToSD(mContext, MD5.getMD5(SharePic), bmp, 100);
			//------------回收
			bmp.recycle();
		}
			
		System.out.println("--AppActivity--gotoShareImg_toQQ----param SharePic:"+SharePic);
		
		
		Bundle params = new Bundle();
		
	      params.putInt(com.tencent.connect.share.QQShare.SHARE_TO_QQ_KEY_TYPE, com.tencent.connect.share.QQShare.SHARE_TO_QQ_TYPE_IMAGE);  
	      
		  if(CCheckForm.isExistString(ShareType) && "wxCircle".equals(ShareType)){
			  params.putInt(com.tencent.connect.share.QQShare.SHARE_TO_QQ_EXT_INT, 1);
		  }else{
			  params.putInt(com.tencent.connect.share.QQShare.SHARE_TO_QQ_EXT_INT, 2);
		  }
		     
	      params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_APP_NAME, mContext.getString(R.string.app_name));  
	      
	      if(isLocalsPic.equals(picType)){  //--------------本地路径
	    	  params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, SharePic);
	    	  
		    }else if(isLocalsAssetPic.equals(picType)){  //--------------asset路径
		    	params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, SharePic);
		    	
			}else{  //--------------网络路径
				  params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_IMAGE_URL, SharePic);
			}
	      
	      
	      qqApi.shareToQQ(mContext, params, new BaseUIListener(mContext));  
		
	}
	

	
	
	//---------------share 钉钉图文分享   
	public static void gotoShareImgTxt_toDD(String title,String pic,String content,String jumpUrl,String picType,String shareType,int luaFunc) {

	  	System.out.println("--AppActivity--gotoShareImgTxt_toDD----param title:"+title);
	  	System.out.println("--AppActivity--gotoShareImgTxt_toDD----param pic:"+pic);
	  	System.out.println("--AppActivity--gotoShareImgTxt_toDD----param content:"+content);
	  	System.out.println("--AppActivity--gotoShareImgTxt_toDD----param jumpUrl:"+jumpUrl);
	  	System.out.println("--AppActivity--gotoShareImgTxt_toDD----param picType:"+picType);
	  	System.out.println("--AppActivity--gotoShareImgTxt_toDD----param shareType:"+shareType);
	  	System.out.println("--AppActivity--gotoShareImgTxt_toDD----param luaFunc:"+luaFunc);
	  	
	  	
	  	ShareTitle = title; SharePic = pic; ShareContent = content; ShareJumpUrl = jumpUrl;  ShareType = shareType;
	  	
		CVar.getInstance().LoginScene_CallbackLua = luaFunc;
		
		
		
		//--------------添加DD信息
		IDDShareApi ddApi = DDShareApiFactory.createDDShareApi(mContext, CCommonUtil.getDDAppId(mContext),  
                true);  
		
		// A new IDDShareApi is built on each call with the id from CCommonUtil.getDDAppId; the
		// share stops with a toast if the client is absent or reports no API support, checked in
		// that order.
		if (ddApi != null && !ddApi.isDDAppInstalled()) {
			mContext.runOnUiThread(new Runnable() {
	            public void run() {
	            	AppActivity.mToast.show("您还没有安装钉钉");
	            }
	        });
			return;
		}
		if (ddApi != null && !ddApi.isDDSupportAPI()) {
			mContext.runOnUiThread(new Runnable() {
	            public void run() {
	            	AppActivity.mToast.show("您的钉钉暂时不能分享");
	            }
	        });
			return;
		}
		
		
		//-------------------- 添加DD分享
		
		// 初始化一个DDWebpageMessage并填充网页链接地址  
		DDWebpageMessage webPageObject = new DDWebpageMessage();  
		webPageObject.mUrl = ShareJumpUrl;  
		
		
		// 初始化一个DDMediaMessage并填充标题、简要描述、缩略图以及网页数据对象  
		DDMediaMessage webMessage = new DDMediaMessage();  
		webMessage.mMediaObject = webPageObject;  
		webMessage.mTitle = ShareTitle;  
		webMessage.mContent = ShareContent;  
		
		
		
		//==========================图片准备好
		Bitmap bmp = null;
		if(CCheckForm.isExistString(SharePic)){
			if(isLocalsPic.equals(picType)){  //--------------本地路径
				bmp = getBitmapByLocalPath(SharePic);
				
			}else if(isLocalsAssetPic.equals(picType)){  //--------------asset路径
				bmp = getImgFromAssetsFile(SharePic);
				
			}else{  //--------------网图
				// For network pictures no bitmap is fetched; the URL goes into mThumbUrl instead.
				webMessage.mThumbUrl = SharePic;
			}
			
		}else{
			bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon);
		}
		
		
		// Local, asset and icon bitmaps are scaled to 160x160 in area, set as the thumbnail and
		// recycled before sendReq.
		if(bmp!=null){
            bmp = getBitmapWH(bmp,160,160);
            
            // 设置缩略图  
            webMessage.setThumbImage(bmp);
            
            if(bmp!=null)
            	bmp.recycle();
		}
		
		// 第二步：创建发送消息Request  
		SendMessageToDD.Req webReq = new SendMessageToDD.Req();  
		webReq.mMediaMessage = webMessage;  
		
		// 第三步：发送Request到钉钉客户端  
		ddApi.sendReq(webReq);
		
	}
	
	
	//---------------share 钉钉图片分享   
	public static void gotoShareImg_toDD(String pic,String picType,String shareType,int luaFunc) {

	  	System.out.println("--AppActivity--gotoShareImg_toDD----param pic:"+pic);
	  	System.out.println("--AppActivity--gotoShareImg_toDD----param picType:"+picType);
	  	System.out.println("--AppActivity--gotoShareImg_toDD----param shareType:"+shareType);
	  	System.out.println("--AppActivity--gotoShareImg_toDD----param luaFunc:"+luaFunc);
	  	
	  	
	  	SharePic = pic; ShareType = shareType;
	  	
		CVar.getInstance().LoginScene_CallbackLua = luaFunc;
		
		
		//--------------添加DD信息
		IDDShareApi ddApi = DDShareApiFactory.createDDShareApi(mContext, CCommonUtil.getDDAppId(mContext),  
                true);  
		
		if (ddApi != null && !ddApi.isDDAppInstalled()) {
			mContext.runOnUiThread(new Runnable() {
	            public void run() {
	            	AppActivity.mToast.show("您还没有安装钉钉");
	            }
	        });
			return;
		}
		if (ddApi != null && !ddApi.isDDSupportAPI()) {
			mContext.runOnUiThread(new Runnable() {
	            public void run() {
	            	AppActivity.mToast.show("您的钉钉暂时不能分享");
	            }
	        });
			return;
		}
		
		
		//-------------------- 添加DD分享

		//=========图片=========
		Bitmap bmp = null;
		 // Starts as a URL message for network pictures; a loaded local or asset bitmap replaces
		 // it with a new DDImageMessage built from the scaled bitmap.
		 DDImageMessage imageObject = new DDImageMessage();
		
		if(isLocalsPic.equals(picType)){  //--------------本地路径
			bmp = getBitmapByLocalPath(SharePic);
			
		}else if(isLocalsAssetPic.equals(picType)){  //--------------asset路径
			bmp = getImgFromAssetsFile(SharePic);
			
		}else{  //--------------网图
			imageObject.mImageUrl = SharePic;
		}
		
		
		if(bmp != null){
			 bmp = getBitmapWH(bmp,900,500);
			 imageObject = new DDImageMessage(bmp);
			 
			if(bmp!=null)
				bmp.recycle();
		}
		
		// 初始化一个DDMediaMessage并填充图片数据  
		DDMediaMessage mediaMessage = new DDMediaMessage();  
		mediaMessage.mMediaObject = imageObject;  
		  
		// 第二步：创建发送消息Request  
		SendMessageToDD.Req req = new SendMessageToDD.Req();  
		req.mMediaMessage = mediaMessage;  
		
		// 第三步：发送Request到钉钉客户端  
		ddApi.sendReq(req);
		
	}
	
	
	//---------------share 吹牛图文分享   
	public static void gotoShareImgTxt_toCN(String title,String pic,String content,String jumpUrl,String picType,String shareType,int luaFunc) {

	  	System.out.println("--AppActivity--gotoShareImgTxt_toCN----param title:"+title);
	  	System.out.println("--AppActivity--gotoShareImgTxt_toCN----param pic:"+pic);
	  	System.out.println("--AppActivity--gotoShareImgTxt_toCN----param content:"+content);
	  	System.out.println("--AppActivity--gotoShareImgTxt_toCN----param jumpUrl:"+jumpUrl);
	  	System.out.println("--AppActivity--gotoShareImgTxt_toCN----param picType:"+picType);
	  	System.out.println("--AppActivity--gotoShareImgTxt_toCN----param shareType:"+shareType);
	  	System.out.println("--AppActivity--gotoShareImgTxt_toCN----param luaFunc:"+luaFunc);
	  	
	  	
	  	
	  	ShareTitle = title; SharePic = pic; ShareContent = content; ShareJumpUrl = jumpUrl;  ShareType = shareType;
	  	
		CVar.getInstance().LoginScene_CallbackLua = luaFunc;
		
		
		
		//--------------添加CN信息
		CApplication myApp = (CApplication)(mContext.getApplication());
		SdkDirector cnApi = myApp.getCnApi();
		
		// SdkDirector comes from the application; after the install check, the app id and secret
		// from CCommonUtil are set on it before every share.
		if (cnApi != null && !cnApi.isInstallChuiNiu(mContext)) {
			mContext.runOnUiThread(new Runnable() {
	            public void run() {
	            	AppActivity.mToast.show("您还没有安装吹牛");
	            }
	        });
			return;
		}
		// Set on every call, just before shareLink, with the values CCommonUtil returns.
		cnApi
		.setAppId(CCommonUtil.getCNAppId(mContext))
		.setAppSecret(CCommonUtil.getCNAppSecret(mContext))
		;
		
		
		
		//-------------------- 执行分享逻辑
		cnApi.shareLink(mContext, 1, ShareJumpUrl, SharePic, ShareContent, ShareTitle,"","");
		
	}
	
	
	
	//---------------share 吹牛图片分享   
	public static void gotoShareImg_toCN(String pic,String picType,String shareType,String title,String content,int luaFunc) {

	  	System.out.println("--AppActivity--gotoShareImg_toCN----param pic:"+pic);
	  	System.out.println("--AppActivity--gotoShareImg_toCN----param picType:"+picType);
	  	System.out.println("--AppActivity--gotoShareImg_toCN----param shareType:"+shareType);
	  	System.out.println("--AppActivity--gotoShareImg_toCN----param title:"+title);
	  	System.out.println("--AppActivity--gotoShareImg_toCN----param content:"+content);
	  	System.out.println("--AppActivity--gotoShareImg_toCN----param luaFunc:"+luaFunc);
	  	
	  	SharePic = pic; ShareTitle = title; ShareContent = content; ShareType = shareType;
	  	
		CVar.getInstance().LoginScene_CallbackLua = luaFunc;
		
		
		
		//--------------添加CN信息
		CApplication myApp = (CApplication)(mContext.getApplication());
		SdkDirector cnApi = myApp.getCnApi();
		
		if (cnApi != null && !cnApi.isInstallChuiNiu(mContext)) {
			mContext.runOnUiThread(new Runnable() {
	            public void run() {
	            	AppActivity.mToast.show("您还没有安装吹牛");
	            }
	        });
			return;
		}
		cnApi
		.setAppId(CCommonUtil.getCNAppId(mContext))
		.setAppSecret(CCommonUtil.getCNAppSecret(mContext))
		;
		
		
		
		//=========图片=========
		Bitmap bmp = null;
		
		if(isLocalsPic.equals(picType)){  //--------------本地路径
			bmp = getBitmapByLocalPath(SharePic);
			
		}else if(isLocalsAssetPic.equals(picType)){  //--------------asset路径
			bmp = getImgFromAssetsFile(SharePic);
			
		}
		
		//------------本地图片要缩放
		if(bmp!=null){
			bmp = getBitmapWH(bmp,900,500);
		}

		
		//-------------------- 执行分享逻辑
		if(bmp!=null){
			// A loaded local or asset bitmap, scaled to fit 900x500 in area, goes to the bitmap
			// overload; otherwise SharePic, which may be a URL or a path that failed to load, goes
			// to the path overload.
			cnApi.shareImage(mContext, 2, bmp, ShareContent, ShareTitle,"");
		}else{
			cnApi.shareImage(mContext, 2, SharePic, ShareContent, ShareTitle);
		}
		
		
		//------------回收
		if(bmp!=null)
			bmp.recycle();
		
	}
	
	
	
	//---------------share 闲聊图文分享   
	public static void gotoShareImgTxt_toXL(String title,String pic,String content,String jumpUrl,String picType,String shareType,int luaFunc) {

	  	System.out.println("--AppActivity--gotoShareImgTxt_toXL----param title:"+title);
	  	System.out.println("--AppActivity--gotoShareImgTxt_toXL----param pic:"+pic);
	  	System.out.println("--AppActivity--gotoShareImgTxt_toXL----param content:"+content);
	  	System.out.println("--AppActivity--gotoShareImgTxt_toXL----param jumpUrl:"+jumpUrl);
	  	System.out.println("--AppActivity--gotoShareImgTxt_toXL----param picType:"+picType);
	  	System.out.println("--AppActivity--gotoShareImgTxt_toXL----param shareType:"+shareType);
	  	System.out.println("--AppActivity--gotoShareImgTxt_toXL----param luaFunc:"+luaFunc);
	  	
	  	
	  	ShareTitle = title; SharePic = pic; ShareContent = content; ShareJumpUrl = jumpUrl;  ShareType = shareType;
	  	
		CVar.getInstance().LoginScene_CallbackLua = luaFunc;
		
		
		
		//--------------添加XL信息
		CApplication myApp = (CApplication)(mContext.getApplication());
		ISGAPI xlApi = myApp.getXLApi();
		
		// Stops with a toast when the client is missing or reports no API support, checked in that
		// order.
		if (xlApi != null && !xlApi.isSGAppInstalled()) {
			mContext.runOnUiThread(new Runnable() {
	            public void run() {
	            	AppActivity.mToast.show("您还没有安装闲聊");
	            }
	        });
			return;
		}
		if (xlApi != null && !xlApi.isSGAppSupportAPI()) {
			mContext.runOnUiThread(new Runnable() {
	            public void run() {
	            	AppActivity.mToast.show("您的闲聊暂时不能分享");
	            }
	        });
			return;
		}
		
		
		//-------------------- 添加XL分享
		
		String transaction = "t_game";
		
		
		//==========================图片准备好
		Bitmap bmp = null;
		if(CCheckForm.isExistString(SharePic)){
			if(isLocalsPic.equals(picType)){  //--------------本地路径
				bmp = getBitmapByLocalPath(SharePic);
				
			}else if(isLocalsAssetPic.equals(picType)){  //--------------asset路径
				bmp = getImgFromAssetsFile(SharePic);
				
			}else{  //--------------网图
				bmp = getBitmapByNeturl(SharePic);
			}
			
		}else{
			bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon);
		}
		
		
		//---------------必须为160
		if(bmp!=null){
			bmp = getBitmapWH(bmp,160,160);
		}
		
		
		// The scaled bitmap is handed to SGGameObject and recycled right after; roomId, roomToken,
		// transaction t_game and scene 0 are all fixed values.
		SGGameObject gameObject = new SGGameObject(bmp);
		
		if(bmp!=null)
			bmp.recycle();
		
		gameObject.roomId = "111"; 
		gameObject.roomToken = "222"; 
		SGMediaMessage msg = new SGMediaMessage();
		msg.mediaObject = gameObject;
		msg.title = ShareTitle;
		msg.description = ShareContent;
		
		SendMessageToSG.Req req = new SendMessageToSG.Req();
		req.transaction = transaction;
		req.mediaMessage = msg;
		req.scene = 0;	
		xlApi.sendReq(req);
		
	}
	

	
	//---------------share 闲聊图片分享   
	public static void gotoShareImg_toXL(String pic,String picType,String shareType,int luaFunc) {

	  	System.out.println("--AppActivity--gotoShareImg_toXL----param pic:"+pic);
	  	System.out.println("--AppActivity--gotoShareImg_toXL----param picType:"+picType);
	  	System.out.println("--AppActivity--gotoShareImg_toXL----param shareType:"+shareType);
	  	System.out.println("--AppActivity--gotoShareImg_toXL----param luaFunc:"+luaFunc);
	  	
	  	SharePic = pic; ShareType = shareType;
	  	
		CVar.getInstance().LoginScene_CallbackLua = luaFunc;
		
		
		//--------------添加XL信息
		CApplication myApp = (CApplication)(mContext.getApplication());
		ISGAPI xlApi = myApp.getXLApi();
		
		if (xlApi != null && !xlApi.isSGAppInstalled()) {
			mContext.runOnUiThread(new Runnable() {
	            public void run() {
	            	AppActivity.mToast.show("您还没有安装闲聊");
	            }
	        });
			return;
		}
		if (xlApi != null && !xlApi.isSGAppSupportAPI()) {
			mContext.runOnUiThread(new Runnable() {
	            public void run() {
	            	AppActivity.mToast.show("您的闲聊暂时不能分享");
	            }
	        });
			return;
		}
		
		
		//-------------------- 添加XL分享
		String transaction = "t_image";
		
		
		Bitmap bmp = null;
		
		if(isLocalsPic.equals(picType)){  //--------------本地路径
			bmp = getBitmapByLocalPath(SharePic);
			
		}else if(isLocalsAssetPic.equals(picType)){  //--------------asset路径
			bmp = getImgFromAssetsFile(SharePic);
			
		}else{
			bmp = getBitmapByNeturl(SharePic);
		}

		//------------图片要缩放
		if(bmp!=null){
			bmp = getBitmapWH(bmp,900,500);
		}
		
		// Same flow as the image-and-text share but with an SGImageObject, a 900x500 area limit
		// and transaction t_image; a network picture is downloaded rather than passed as a URL.
		SGImageObject imageObject = new SGImageObject(bmp);
		
		if(bmp!=null)
			bmp.recycle();
		
		SGMediaMessage msg = new SGMediaMessage();
		msg.mediaObject = imageObject;
		
		SendMessageToSG.Req req = new SendMessageToSG.Req();
		req.transaction = transaction;
		req.mediaMessage = msg;
		req.scene = 0;	
		xlApi.sendReq(req);
		
		
	}
	
	
	
	//---------------share 聊呗图文分享   
	public static void gotoShareImgTxt_toLB(String title,String pic,String content,String jumpUrl,String picType,String shareType,int luaFunc) {

	  	System.out.println("--AppActivity--gotoShareImgTxt_toLB----param title:"+title);
	  	System.out.println("--AppActivity--gotoShareImgTxt_toLB----param pic:"+pic);
	  	System.out.println("--AppActivity--gotoShareImgTxt_toLB----param content:"+content);
	  	System.out.println("--AppActivity--gotoShareImgTxt_toLB----param jumpUrl:"+jumpUrl);
	  	System.out.println("--AppActivity--gotoShareImgTxt_toLB----param picType:"+picType);
	  	System.out.println("--AppActivity--gotoShareImgTxt_toLB----param shareType:"+shareType);
	  	System.out.println("--AppActivity--gotoShareImgTxt_toLB----param luaFunc:"+luaFunc);
	  	
	  	
	  	ShareTitle = title; SharePic = pic; ShareContent = content; ShareJumpUrl = jumpUrl;  ShareType = shareType;
	  	
		CVar.getInstance().LoginScene_CallbackLua = luaFunc;
		
		
		
		//--------------添加聊呗信息
		CApplication myApp = (CApplication)(mContext.getApplication());
		LiaoBeiEngine lbApi = myApp.getLbApi();
		
		// checkInstallChaoXinStatus is called once for each check; NOT_INSTALL gives the install
		// toast, and any status other than SUPPORT gives the cannot-share toast.
		if (lbApi != null && lbApi.checkInstallChaoXinStatus().equals(LiaoBeiEngine.LiaoBeiStatus.NOT_INSTALL)) {
			mContext.runOnUiThread(new Runnable() {
	            public void run() {
	            	AppActivity.mToast.show("您还没有安装聊呗");
	            }
	        });
			return;
		}
		if (lbApi != null && !lbApi.checkInstallChaoXinStatus().equals(LiaoBeiEngine.LiaoBeiStatus.SUPPORT)) {
			mContext.runOnUiThread(new Runnable() {
	            public void run() {
	            	AppActivity.mToast.show("您的聊呗暂时不能分享");
	            }
	        });
			return;
		}
		
		
		//==========================图片准备好
		Bitmap bmp = null;
		if(CCheckForm.isExistString(SharePic)){
			if(isLocalsPic.equals(picType)){  //--------------本地路径
				bmp = getBitmapByLocalPath(SharePic);
				
			}else if(isLocalsAssetPic.equals(picType)){  //--------------asset路径
				bmp = getImgFromAssetsFile(SharePic);
				
			}else{  //--------------网图
				bmp = getBitmapByNeturl(SharePic);
			}
			
		}else{
			bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon);
		}
		
		
		//---------------必须为160
		if(bmp!=null){
			bmp = getBitmapWH(bmp,160,160);
		}
		
		
		// 分享链接
		LiaoBeiForwardEntity mForwardEntity = LiaoBeiForwardEntity.newBuild()
		        .shareMixLink(ShareTitle,ShareContent,ShareJumpUrl,bmp)
		        .create();
		
		// The bitmap is recycled only after share returns, unlike the WX path which recycles
		// before sending.
		lbApi.share(mForwardEntity);
		
		//------------回收
		if(bmp!=null)
			bmp.recycle();
		
	}
	
	
	//---------------share 聊呗图片分享   
	public static void gotoShareImg_toLB(String pic,String picType,String shareType,int luaFunc) {

	  	System.out.println("--AppActivity--gotoShareImg_toLB----param pic:"+pic);
	  	System.out.println("--AppActivity--gotoShareImg_toLB----param picType:"+picType);
	  	System.out.println("--AppActivity--gotoShareImg_toLB----param shareType:"+shareType);
	  	System.out.println("--AppActivity--gotoShareImg_toLB----param luaFunc:"+luaFunc);
	  	
	  	SharePic = pic; ShareType = shareType;
	  	
		CVar.getInstance().LoginScene_CallbackLua = luaFunc;
		
		
		//--------------添加聊呗信息
		CApplication myApp = (CApplication)(mContext.getApplication());
		LiaoBeiEngine lbApi = myApp.getLbApi();
		
		if (lbApi != null && lbApi.checkInstallChaoXinStatus().equals(LiaoBeiEngine.LiaoBeiStatus.NOT_INSTALL)) {
			mContext.runOnUiThread(new Runnable() {
	            public void run() {
	            	AppActivity.mToast.show("您还没有安装聊呗");
	            }
	        });
			return;
		}
		if (lbApi != null && !lbApi.checkInstallChaoXinStatus().equals(LiaoBeiEngine.LiaoBeiStatus.SUPPORT)) {
			mContext.runOnUiThread(new Runnable() {
	            public void run() {
	            	AppActivity.mToast.show("您的聊呗暂时不能分享");
	            }
	        });
			return;
		}
		
			
		Bitmap bmp = null;
		
		if(isLocalsPic.equals(picType)){  //--------------本地路径
			bmp = getBitmapByLocalPath(SharePic);
			
		}else if(isLocalsAssetPic.equals(picType)){  //--------------asset路径
			bmp = getImgFromAssetsFile(SharePic);
			
		}else{
			bmp = getBitmapByNeturl(SharePic);
		}

		//------------图片要缩放
		if(bmp!=null){
			bmp = getBitmapWH(bmp,900,500);
		}
		 
		// 分享图片
		 LiaoBeiForwardEntity mForwardImageEntity = LiaoBeiForwardEntity.newBuild()
		                                             .shareImage(bmp)
		                                             .create();
		 // Image share with the 900x500 area limit; a null bitmap is passed to shareImage as is.
		 lbApi.share(mForwardImageEntity);
		
		//------------回收
		if(bmp!=null)
			bmp.recycle();
		
	}
	
	
	
	
	//--------------获取剪切版内容
	public static void getCopyContent(final String content,final int luaFunc){
		System.out.println("--AppActivity--gotoCopyContent----param content:"+content);
		System.out.println("--AppActivity--gotoCopyContent----param luaFunc:"+luaFunc);
		
		// content is only logged; the clipboard text is gathered here on the calling thread and
		// delivered on the GL thread.
		final StringBuffer getContent = new StringBuffer(50);
	
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB){
		
			// String.valueOf turns a null clip into the text null rather than an empty string.
			getContent.append(String.valueOf(mClipboard_11.getText()));
			
		}else{  
			if(mClipboard.hasPrimaryClip()){//----------“ClipboardManager”只含有一个“ClipData”对象,没有复制内容就没一个“ClipData”对象
				ClipData cData = mClipboard.getPrimaryClip(); //---------复制的内容在“ClipData”中
				// Only the first item is read; a non-text item gives a null getText, which append
				// writes as the text null.
				ClipData.Item item = cData.getItemAt(0); //---------一个“ClipData”可能有多个“Item” 我们用第一个
				
				getContent.append(item.getText());
				
			}
		}
		
		
		mContext.runOnGLThread(new Runnable() {
	    	@Override
	    	public void run() {
	    		// An empty result is sent as an empty string, and the handle is released either
	    		// way.
	    		if(CCheckForm.isExistString(getContent.toString())){
	    			//-------执行回调 
	    			Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc,getContent.toString());
	    		}else{
	    			Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc,"");
	    		}
	    		//-------调用完注册，释放lua注册
	    		Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc); 
	    		
	    	}
        }); 
	}
	
	
	
	//---------------copy content
	public static void gotoCopyContent(final String content,final String tipText,final int luaFunc) {

	  	System.out.println("--AppActivity--gotoCopyContent----param content:"+content);
	  	System.out.println("--AppActivity--gotoCopyContent----param luaFunc:"+luaFunc);
	  	
		
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB){
		
			mClipboard_11.setText(content);
			
		}else{  
			ClipData cData = ClipData.newPlainText(null, content);
			mClipboard.setPrimaryClip(cData);
		}
		
		
		//--------- 成功返回--
	  	mContext.runOnGLThread(new Runnable() {
		  @Override
		  public void run() {
			  // Lua gets tipText back when one is given, otherwise the default message, and the
			  // handle is released after.
			  if(CCheckForm.isExistString(tipText)){
				  Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc,tipText);  
			  }else{
				  Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc,"已复制");  
			  }
				Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);  
		  }
		});
	}
	
	
	//-----------------获取底部按钮的高度
	public static void getNarBarHeight(final String content,final int luaFunc){
		System.out.println("--AppActivity--getNarBarHeight----param content:"+content);
		System.out.println("--AppActivity--getNarBarHeight----param luaFunc:"+luaFunc);
		
	 	mContext.runOnGLThread(new Runnable() {
		    @Override
		    public void run() {

		        // Sent as Java's double text, for example 88.0, or 0.0 when no bar was found.
		        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc,String.valueOf(NavigationBarHeight));  

		        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);  
		    }
		});
	}
	
	
	
	//----------------打开H5
	public static void gotoH5(final String url,final int luaFunc){
		System.out.println("--AppActivity--gotoH5----param url:"+url);
		System.out.println("--AppActivity--gotoH5----param luaFunc:"+luaFunc);
		
	  	// An empty url opens nothing but still answers ok; if no app can open the url,
	  	// startActivity throws ActivityNotFoundException before the answer is posted.
	  	if(CCheckForm.isExistString(url)){
	  		Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(intent);
	  	}
	  	
	  	//---------- 成功返回--
	  	mContext.runOnGLThread(new Runnable() {
		  @Override
		  public void run() {
			  Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc,"ok");  
			  Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);  
		  }
		});
	  	
	}
	
	
	//-----------------注册外部链接回调 并取出跳转参数
	public static void getNeedLinkOpen(final String content,final int luaFunc){
		System.out.println("--AppActivity--getNeedLinkOpen----param content:"+content);
		System.out.println("--AppActivity--getNeedLinkOpen----param luaFunc:"+luaFunc);
		
		// On the GL thread: releases any handle registered before, keeps the new one for onResume
		// to use on later links, and at once sends the pending query, which is an empty string
		// when no link is waiting. The pending value is then cleared so onResume cannot send it
		// again.
		mContext.runOnGLThread(new Runnable() {
	    	@Override
	    	public void run() {
	    		
	    		//-------------之前的注册没释放
	    		if(CVar.getInstance().needLinkOpen_CallbackLua!=-1){
	    			Cocos2dxLuaJavaBridge.releaseLuaFunction(CVar.getInstance().needLinkOpen_CallbackLua);
	    		}
	    		
	    		CVar.getInstance().needLinkOpen_CallbackLua = luaFunc;
	    		
	    		//-------------执行回调
	    		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc,needLinkOpen_path_param);
	    		needLinkOpen_path_param = "";
	    		
	    	}
        });  
	}
	
	
	//-------------------定位
	public static void getLgeLat(String test,final int luaFunc){
		System.out.println("--AppActivity--getLgeLat----param test:"+test);
		System.out.println("--AppActivity--getLgeLat----param luaFunc:"+luaFunc);
		
		CVar.getInstance().LoginScene_CallbackLua = luaFunc;
		
		// Updates every 3000 ms with request level 0 and cached fixes allowed, delivered on the
		// main looper; the listener stops them after the first good fix. The return code is only
		// logged.
		TencentLocationRequest request = TencentLocationRequest.create();
		request.setInterval(3000);
		request.setRequestLevel(0);
		request.setAllowCache(true);
		
  		CApplication myApp = (CApplication)(mContext.getApplication());
  		TencentLocationManager tLoction = myApp.getTLoction(); 
		
		
		int i = tLoction.requestLocationUpdates(
				request, myListenerTencent, Looper.getMainLooper());
		
        System.out.println("==lat data --getLgeLat----param i:"+i);
	}
	
	
	//--------------------取网络图片
	public static Bitmap getBitmapByNeturl(String url) {
	    // Reads the whole response into memory in 1 KiB steps, then decodes it on the calling
	    // thread. Any IOException, including a malformed or null url, gives null, and data that
	    // does not decode gives null from decodeByteArray.
	    InputStream in = null;
	    BufferedOutputStream out = null;

	    try {
	        in = new BufferedInputStream(new URL(url).openStream(), 1024);
	        ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
	        out = new BufferedOutputStream(dataStream, 1024);
	        copy(in, out);
	        out.flush();
	        byte[] data = dataStream.toByteArray();
	        return BitmapFactory.decodeByteArray(data, 0, data.length);
	    } catch (IOException e) {
	        e.printStackTrace();
	        return null;
	    } finally {
	        try {
	            if (in != null) in.close();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	    }
	}
	
	/**
	 * Copies until end of stream in 1024-byte chunks; neither stream is closed here.
	 */
	public static void copy(InputStream in, OutputStream out) throws IOException {

	    byte[] b = new byte[1024];
	    int read;
	    while ((read = in.read(b)) != -1) {
	        out.write(b, 0, read);
	    }
	}
	

	//--------------------取本地图片
	public static Bitmap getBitmapByLocalPath(String filePath) {   
        
		System.out.println("--AppActivity--本地的图片地址是----filePath:"+filePath); 
		
        return getBitmapByLocalPath(filePath, null);   
	    
	}   
	
	/**
	 * filePath is taken relative to the app's internal files directory, so img/a.png reads
	 * files/img/a.png there. A missing file, undecodable data or an OutOfMemoryError gives null;
	 * opts is not passed to the decoder.
	 */
	public static Bitmap getBitmapByLocalPath(String filePath, BitmapFactory.Options opts) {   
	    Bitmap bitmap = null;   
	    try {   
	    	File file = new File(mContext.getFilesDir(), filePath);
	        
	        if(file.exists()){
		        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());   
	        }else{
	        	return null;
	        }
	        
	    } catch (OutOfMemoryError e) {   
	        e.printStackTrace();   
	    }   
	    return bitmap;   
	}   
	
	//--------------------取本地文件
	public static File getBitmapByLocalPath_File(String filePath) {   
		
	   	// Same resolution against the files directory as getBitmapByLocalPath, returning the File
	   	// or null when it does not exist.
	   	File file = new File(mContext.getFilesDir(), filePath);
	        
	        
        if(!file.exists()){
        	return null;
        } 
        
	    
	   	return file;
	}   
	
	
	//--------------------取assert文件夹目录的图片
	public static Bitmap getImgFromAssetsFile(String fileName)
	{
	    Bitmap image = null;
	    // fileName is a path inside the APK assets; a missing asset throws IOException and gives
	    // null.
	    AssetManager am = mContext.getResources().getAssets();
	    try
	    {
	        InputStream is = am.open(fileName);
	        image = BitmapFactory.decodeStream(is);
	        is.close();
	    }
	    catch (IOException e)
	    {
	        e.printStackTrace();
	    }
	    return image;
	    
	}
	

	//--------------------bitmap转byte[]
	public static byte[] bitmapChangeByte(Bitmap thumb){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
        // JPEG at quality 100; any transparency is lost because JPEG has no alpha channel.
        thumb.compress(Bitmap.CompressFormat.JPEG, 100, baos);  
        return baos.toByteArray();
	}

	
	
	//---------------bitmap保存----------------------
	public static File BitmapToFile(Bitmap bitmap, String filePath) {
		// A null bitmap gives null. filePath is appended to the getDirQQshare directory, and new
		// files are written as JPEG at quality 50.
		if (null == bitmap) {
			return null;
		}
		File file = null;
		OutputStream os = null;
		try {
			
			String _dir = CCommonUtil.getDirQQshare(mContext); 
			filePath = _dir+filePath;
			
			file = new File(filePath);
			
			// An existing file with the same name is returned untouched, so the name works as a
			// cache key; an IOException is swallowed and the File object is returned whether or
			// not it was written.
			if (!file.exists()) {
				os = new BufferedOutputStream(new FileOutputStream(filePath));
				bitmap.compress(Bitmap.CompressFormat.JPEG, 50, os);
				os.flush();
				os.close();
				
				file = new File(filePath);
			}
			
		} catch (IOException e) {
		}
		return file;

	}
	
	/**
	 * Decodes a file into a bitmap; a missing file or an OutOfMemoryError gives null, and the
	 * stream is closed on every path.
	 */
	public static Bitmap FileToBitmap(File file) {
		Bitmap bitmap = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			
			bitmap = BitmapFactory.decodeStream(fis);
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (Exception e) {
			}
		}

		return bitmap;
	}
	
	
	
	/**
	 * Returns the bitmap's byte size divided by 4, which for 4-byte pixels such as ARGB_8888 is
	 * the pixel count; a 100x50 ARGB_8888 bitmap gives 20000 / 4 = 5000. From API 19 it uses the
	 * allocation size, which can exceed the visible size for a reused bitmap.
	 */
	public static int getBitmapSize(Bitmap bitmap) {
	    //API 19
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	    	System.out.println("==========Size333=="+bitmap.getDensity());
	    	
	        return  bitmap.getAllocationByteCount()/4;   //--------指在内存中的大小
	    }
	    
	    //API 12
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
	    	System.out.println("==========Size444");
	    	return bitmap.getByteCount()/4;  //--------指在内存中的大小
	    }
	    System.out.println("==========Size555");
	    return bitmap.getRowBytes() * bitmap.getHeight()/4;  //--------指在内存中的大小
	}

	
	
	//-----------按规定的比例缩放 宽 或 高
	public static Bitmap getBitmapWH(Bitmap oldBmp,int _newWW,int _newHH){
		
		// Keeps the aspect ratio but fixes only one side to the target: a wide image gets the
		// target width, a tall one the target height. Images whose pixel count is at most the
		// target's come back as they are. Larger squares use 960 for a 1280 target, 660 for a 900
		// target, and the target size otherwise.
		if(oldBmp != null){

			double newWW = _newWW;  //--------新的宽 默认
			double newHH = _newHH; //--------新的高 默认
			
			//===========获取当前图片的宽 高
			int _ww = oldBmp.getWidth();
			int _hh = oldBmp.getHeight();
			
			// Compares areas, not sides: 300x80 is 24000 pixels, under 160x160 at 25600, so it
			// comes back unscaled although it is wider than 160.
			if(_ww * _hh <= _newWW * _newHH){
				return oldBmp;
			}
			
			//=========判断 宽高那个大
			if(_ww > _hh){       //==============宽 > 高
				
				// Height follows the ratio. With a 900x500 target and a 1600x1200 image, 1200 /
				// 1600 = 0.75 gives 900x675, so the result can exceed the target height.
				double _bizhi = (double)_hh / _ww;
				newHH = _bizhi * newWW;
				
			}else if(_ww < _hh){  //==============高 > 宽
				
				double _bizhi = (double)_ww / _hh;
				newWW = _bizhi * newHH;
				
			}else{               //==============宽 = 高
				
				if(newWW == 1280){
					newWW = 960;
					newHH = 960;
				}else if(newWW == 900){
					newWW = 660;
					newHH = 660;
				}
				
			}
			
			
			// DecimalFormat with pattern 0 rounds half to even, so 404.5 becomes 404 and 405.5
			// becomes 406.
			DecimalFormat df = new DecimalFormat("0");
			int newW = Integer.parseInt(df.format(newWW));
			int newH = Integer.parseInt(df.format(newHH));
			
			//----------------缩放
			Bitmap newBmp = Bitmap.createScaledBitmap(oldBmp, newW, newH, true);
			
			// The caller receives the new bitmap when scaling happens; the original is not
			// recycled here.
			if(newBmp != null){
				return newBmp;
			}
			
		}
		
		// Reached only when oldBmp is null or createScaledBitmap gives null.
		return null;
	}
	

}
