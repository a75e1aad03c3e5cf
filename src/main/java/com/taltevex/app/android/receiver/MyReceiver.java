/*
 * Receives JPush broadcasts and acts on them by action. Each broadcast restarts PushService, then
 * formatExtras both builds a log dump of the extras and fills pushExtras from the JSON under the
 * EXTRA key. That call must come before the NOTIFICATION_OPENED branch, which picks the screen to
 * open from the "type" value in pushExtras. Registration stores the id in the static
 * registrationId; other actions are only logged.
 */
package com.taltevex.app.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.service.PushService;

import com.taltevex.app.android.activity.GoodsParticularsActivity;
import com.taltevex.app.android.activity.MainActivity;
import com.taltevex.app.android.activity.WebActivity;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.util.SpUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "test";

	/**
	 * Holds only the current push's key-value pairs: cleared at the start of each onReceive and
	 * refilled by formatExtras.
	 */
	private Map<String,String> pushExtras = new HashMap<>();
	/**
	 * Static, so other code can read it once a registration broadcast has set it.
	 */
	public static String registrationId;

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			context.startService(new Intent(context, PushService.class));

			Bundle bundle = intent.getExtras();
			// 清空字典
			pushExtras.clear();
			// Besides logging, this call fills pushExtras, which the branches below depend on.
			Log.e(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + formatExtras(bundle));
			if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
				registrationId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
				Log.e(TAG, "[MyReceiver] 接收Registration Id : " + registrationId);

			} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
				Log.e(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

			} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
				Log.e(TAG, "[MyReceiver] 接收到推送下来的通知");
				int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
				Log.e(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);


			} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
				Log.e(TAG, "[MyReceiver] 用户点击打开了通知");
				// Type "1" opens the main screen only when the is_show preference is 0, "3" opens
				// a web page, "2" opens goods details with id and num_iid, and any other or
				// missing type opens the main screen.
				if ("1".equals(pushExtras.get("type"))) {
					//跳转到应用首页
					int is_show = (int) SpUtils.get(context, "is_show", 0);
					if (is_show==0) {
						LogUtil.log("跳转mainactivity");
						Intent i = new Intent(context, MainActivity.class);
						i.putExtras(bundle);
						// A receiver context is not an activity, so the activity has to start in a
						// new task.
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(i);
					}
					LogUtil.log("打开APP");

				} else if ("3".equals(pushExtras.get("type"))) {
					// Only http and https addresses open; with no url key, get returns null and
					// startsWith throws, which the outer catch absorbs, so nothing opens.
					if ((pushExtras.get("url").startsWith("http://")) || (pushExtras.get("url").startsWith("https://"))) {
						//打开一个网页，需要url
						Intent i = new Intent(context, WebActivity.class);
						i.putExtra("url",pushExtras.get("url"));
						i.putExtra("title",pushExtras.get("title"));
						i.putExtras(bundle);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(i);
					}

				} else if ("2".equals(pushExtras.get("type"))) {
					//打开商品详情
					Intent i = new Intent(context, GoodsParticularsActivity.class);
					i.putExtra("id", pushExtras.get("id"));
					i.putExtra("num_iid", pushExtras.get("num_iid"));
					i.putExtras(bundle);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);

				} else  {
					//其他类型打开首页
					LogUtil.log("跳转mainactivity");
					Intent i = new Intent(context, MainActivity.class);
					i.putExtras(bundle);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
				}

			} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
				Log.e(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

			} else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
				boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
				Log.e(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
			} else {
				Log.e(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
			}
		} catch (Exception e){

		}
	}

	// 拼接所有的 intent extra 数据用于打印，并把推送的附加键值对存入 pushExtras
	private String formatExtras(Bundle bundle){
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			// Notification id and connection state are stored as int and boolean, so they are read
			// with the matching getter instead of getString.
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals("cn.jpush.android.EXTRA")) {
				if  (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
					Log.e(TAG, "This message has no Extra data");
					continue;
				}
				//获取推送消息的键值对
				try {
					// Each top-level key goes into pushExtras as a string through optString, so
					// {"type":2} stores "2" and matches the type-2 branch. Invalid JSON throws
					// before any put, which leaves pushExtras empty, so an opened notification
					// goes to the main screen.
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it =  json.keys();
					while (it.hasNext()) {
						String myKey = it.next().toString();
						sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
						pushExtras.put(myKey,json.optString(myKey));
						}
					} catch (JSONException e) {
						Log.e(TAG, "Get message extra JSON error!");
					}
			}else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
			}
		return sb.toString();
		}

	}
