/*
 * Demo screen that drives the RsSDK calls for init, login, game data, payment and exit from five
 * buttons, and passes each activity lifecycle event on to the SDK. RsSDK.onCreate and the logout
 * listener are set up in onCreate before any button can be pressed. Init, login and payment all
 * reuse the same appid and appkey fields. Both the exit button and the back key hand the decision
 * to RsSDK.exit and only end the process in its success callback.
 */
package com.example.rs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.rssdk.common.ApiListenerInfo;
import com.rssdk.common.ExitListener;
import com.rssdk.common.InitListener;
import com.rssdk.common.RsSDK;
import com.rssdk.common.UserApiListenerInfo;
import com.rssdk.model.LoginMessageinfo;
import com.rssdk.model.PaymentInfo;
import com.web.R;

public class MainActivity extends Activity implements View.OnClickListener {

	public Button mBtninit, mBtnlogin, mBtninfo, mBtnpay, mBtnexit;

	private int appid = 0;
	private String appkey = "YOUR_APP_KEY";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// The SDK gets the activity before the buttons are wired, so no SDK call from a click can
		// come before it.
		RsSDK.onCreate(this);
		initView();
		/*
		 * 注册用户状态监听器,用于监听用户在游戏中的登出操作
		 * 
		 */
		  RsSDK.setUserListener(new UserApiListenerInfo(){
		  
		  // Runs when the user logs out through the SDK, and shows the result's text in a long
		  // toast.
		  @Override 
		  public void onLogout(Object result)
		  {
		  super.onLogout(result);
		  Toast.makeText(MainActivity.this,result.toString()+"登出", Toast.LENGTH_LONG).show(); } });
	}

	private void initView() {
		mBtninit = (Button) findViewById(R.id.btn_init);
		mBtnlogin = (Button) findViewById(R.id.btn_login);
		mBtninfo = (Button) findViewById(R.id.btn_info);
		mBtnpay = (Button) findViewById(R.id.btn_pay);
		mBtnexit = (Button) findViewById(R.id.btn_exit);
		
		mBtninit.setOnClickListener(this);
		mBtnlogin.setOnClickListener(this);
		mBtninfo.setOnClickListener(this);
		mBtnpay.setOnClickListener(this);
		mBtnexit.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		// Chooses the action by comparing the clicked view's id with each button id in turn; a
		// view with no matching id does nothing.
		if (v.getId() == R.id.btn_init) {
			/*
			 * 调用初始化接口
			 */
			RsSDK.initInterface(MainActivity.this, appid, appkey, new InitListener() {
				@Override
				public void fail(String msg) {
					Log.i("rssdk",msg);
					
				}
				@Override
				public void Success(String msg) {
					Log.i("rssdk","初始化成功"+msg);
				}
			});
		

		} else if (v.getId() == R.id.btn_login) {

			
			/*
			 * 调用登录接口，登录进入游戏
			 */
			RsSDK.login(MainActivity.this, appid, appkey, new ApiListenerInfo() {

				@Override
				public void onSuccess(Object result) {

					// A null result skips logging, and a non-null one is cast to LoginMessageinfo,
					// so any other result type would throw here.
					if (result != null) {
						
						LoginMessageinfo loginMessageinfo = (LoginMessageinfo) result;
						Log.i("rssdk","登录结果:"+loginMessageinfo.getResult()+"|msg"+loginMessageinfo.getMsg()
								+"|time"+loginMessageinfo.getTime()+"|uid"
								+loginMessageinfo.getUid());
					}
				}
			});
		} else if (v.getId() == R.id.btn_info) {
			/*
			 * 开发者调此接口传入游戏信息
			 */
			RsSDK.setExtData(MainActivity.this,"enterServer","11","王者","99","1","1区","80","8","逍遥","21322222","54456588");
			
		} else if (v.getId() == R.id.btn_pay) {
			/*
			 * 调用支付接口，支付参数
			 */

			PaymentInfo paymentinfo = new PaymentInfo();
			paymentinfo.setAppid(appid);
			paymentinfo.setAppKey(appkey);
			paymentinfo.setAgent("");
			paymentinfo.setAmount("1");// 金额
			// Order number and extra info each take the current time in milliseconds as a string,
			// read in two separate calls.
			paymentinfo.setBillno(System.currentTimeMillis() + "");// 游戏订单号
			paymentinfo.setExtrainfo(System.currentTimeMillis() + "");// 额外参数
			paymentinfo.setSubject("元宝");// 计费点描述
			paymentinfo.setIstest("1");
			paymentinfo.setRoleid("1111");
			paymentinfo.setRolename("九游");
			paymentinfo.setRolelevel("100");
			paymentinfo.setServerid("8888");
			paymentinfo.setUid("");
			// The callback logs only when the SDK passes a non-null result.
			RsSDK.payment(this, paymentinfo, new ApiListenerInfo() {

				@Override
				public void onSuccess(Object result) {
					super.onSuccess(result);
					if (result != null) {
						
						Log.i("rssdk","充值界面关闭"+result.toString());
					}
				}
			});

		} else if (v.getId() == R.id.btn_exit) {
			// On failure the app keeps running; on success System.exit(0) ends the process.
			RsSDK.exit(this, new ExitListener() {
				
				@Override
				public void fail(String msg) {
				// 退出未成功
				}
				
				@Override
				public void ExitSuccess(String msg) {
					System.exit(0);
					finish();
				}
			});
		}
	}

	/*
	 * activity生命周期中一些方法的重写		
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every result so that screens the SDK started can receive their data.
		RsSDK.onActivityResult(this, requestCode, resultCode, data);
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		RsSDK.onDestroy(this);
	};

	
	@Override
	protected void onPause() {
		super.onPause();
		RsSDK.onPause(this);
	}

	
	@Override
	protected void onStart() {
		super.onStart();
		RsSDK.onStart(this);
	}

	
	@Override
	protected void onRestart() {
		super.onRestart();
		RsSDK.onRestart(this);
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		RsSDK.onResume(this);
	}

	
	@Override
	protected void onStop() {
		super.onStop();
		RsSDK.onStop(this);
	}
	@Override
	protected void onNewIntent(Intent intent) {
		// Hands the new intent to the SDK without the activity, unlike the other lifecycle
		// forwards.
		super.onNewIntent(intent);
		RsSDK.onNewIntent(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is taken over; all other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			RsSDK.exit(MainActivity.this, new ExitListener() {
				
				@Override
				public void fail(String msg) {
				// 退出未成功
				}
				
				@Override
				public void ExitSuccess(String msg) {
					finish();
					System.exit(0);
				}
			});
			// Returning true consumes the back press, so the activity is not closed by default and
			// closes only if the SDK reports a successful exit.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
