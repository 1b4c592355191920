/*
 * Maps the game's BFSDKImpl contract onto the SuperHelper API. Lifecycle calls are passed straight
 * through, while login, pay, role reporting, logout and exit build SDK requests and turn the SDK's
 * listener results into game callbacks or broadcasts. Login has two stages: the SDK's success JSON
 * supplies a user id and token, then loginCheckAsyncTask posts them with the manifest game id for
 * a second check, and only a code of "000000" reaches onLoginSuccess. onCreate must run before the
 * other calls, since it stores the Activity, reads the game id and registers the logout listener.
 * The login callback and credentials sit in fields shared by the login listener and the task.
 */
package com.galderen.sdk_channel.channel_qipa_juhe;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.galderen.sdk_juhe.BFSDKManager;
import com.galderen.sdk_juhe.base.BFSDKImpl;
import com.galderen.sdk_juhe.base.GetDataImpl;
import com.galderen.sdk_juhe.bean.LoginResultParam;
import com.galderen.sdk_juhe.bean.PayParam;
import com.galderen.sdk_juhe.bean.RoleInfo;
import com.galderen.sdk_juhe.callback.OnExitCallback;
import com.galderen.sdk_juhe.callback.OnLoginCallback;
import com.galderen.sdk_juhe.callback.OnPayCallback;
import com.bofan.sdk.sdk_inter.tools.LoggerUtils;
import com.supersdk.common.bean.GameInfor;
import com.supersdk.common.bean.SupersdkPay;
import com.supersdk.common.listen.GameInforListen;
import com.supersdk.common.listen.LoginListen;
import com.supersdk.common.listen.LogoutGameListen;
import com.supersdk.common.listen.LogoutListen;
import com.supersdk.common.listen.PayListen;
import com.supersdk.presenter.SuperHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BFSDK implements BFSDKImpl {
    private static final String TAG = "qibaJuHe demo";
    /**
     * Set only in onCreate; exit, back press and the login check's SharedPreferences write all
     * read it, so they need onCreate to have run first.
     */
    public Activity activity;
    private String checkLoginUrl = "https://api.example/juhe/qipa/check_login";
    /**
     * Filled from the SDK login JSON just before the check task starts, and read by that task on
     * its background thread.
     */
    private String user_id;
    private String userToken;
    private String extra_param;
    /**
     * Stays 0 when the manifest has no BF_GAMEID entry; it is sent as the gameId form field, so
     * 123 becomes "123".
     */
    private int mGameId;
    /**
     * Kept in a field because the result of the second check arrives later in onPostExecute,
     * outside the login listener.
     */
    private OnLoginCallback onLoginCallbacklistener;

    @Override
    public void onCreate(Context context) {
        // The cast throws ClassCastException unless the context is an Activity.
        activity = (Activity) context;
        Log.e("qibaJuHe demo", "调用SDK初始化");
        // The game id is read here so that it is ready before any login check posts it.
        getAppID(context);
        SuperHelper.geApi().activity_creat
                (activity,null);
        // This listener handles logouts that start inside the SDK. A success clears the game
        // session through BFSDKManager and broadcasts the account-switch action with content "1",
        // the same steps that logout() takes.
        SuperHelper.geApi()
                .register_logoutListen(new LogoutListen() {

                    @Override
                    public void logout_success(String param) {

                        BFSDKManager.getInstance(context).logoutForSwitchAccount(context);
                        Intent intent = new Intent();
                        intent.setAction("com.galderen.sdk_channel.BFSDKChangeAccount");
                        intent.putExtra("content", "1");
                        context.sendBroadcast(intent);
                        Log.e("gameSdk", "切换账号");
                    }

                    @Override
                    public void defeat(String param) {

                    }

                    @Override
                    public void logout_defeat(String param) {

                    }
                });
        if (SuperHelper.geApi() != null){
            Log.e("qibaJuHe demo", "初始化成功");
            sendBroadAgreement(context);
        }
    }

    /**
     * Bundle.getInt returns 0 when the key is missing or holds a non-integer value, so the
     * meta-data must be declared as an integer. A missing package only prints the trace and leaves
     * mGameId at 0.
     */
    private void getAppID(Context context) {
        PackageManager manager = context.getPackageManager();

        try {
            ApplicationInfo info = manager.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null){
                mGameId = metaData.getInt("BF_GAMEID");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * This method and the lifecycle methods after it forward each Activity event to the matching
     * SuperHelper call and add no logic.
     */
    @Override
    public void onConfigurationChanged(Context context, Configuration newConfig) {
        SuperHelper.geApi().activity_configurationChanged(newConfig);
    }

    @Override
    public void onNewIntent(Context context, Intent intent) {
        SuperHelper.geApi().activity_newIntent(intent);

    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent intent) {
        SuperHelper.geApi().activity_Result(requestCode, resultCode, intent);
    }

    @Override
    public void onPause(Context context) {
        SuperHelper.geApi().activity_pause();
    }

    @Override
    public void onDestroy(Context context) {
        SuperHelper.geApi().activity_destroy();
    }

    @Override
    public void onStop(Context context) {
        SuperHelper.geApi().activity_stop();
    }

    @Override
    public void onStart(Context context) {
        SuperHelper.geApi().activity_start();
    }

    @Override
    public void onResume(Context context) {
        SuperHelper.geApi().activity_resume();
    }

    @Override
    public void onRestart(Context context) {
        SuperHelper.geApi().activity_restart();
    }

    /**
     * This shows the SDK's exit dialog, the same one as exit(). Confirming finishes the Activity
     * and then ends the process with System.exit(0); cancelling only logs.
     */
    @Override
    public void onBackPressed(Context context) {
        Log.e("qibaJuHe demo", "调用退出游戏");
        SuperHelper.geApi().EndGame(new LogoutGameListen() {

            @Override
            public void confirm() {
                Log.e("qibaJuHe demo", "我是游戏退出方法");
                activity.finish();
                System.exit(0);
            }

            @Override
            public void cancel() {
                Log.e("qibaJuHe demo", "我是游戏取消方法");
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults) {
        SuperHelper.geApi().activity_RequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onKeyDown(Context context, int keyCode, KeyEvent event) {
        Log.e("qibaJuHe demo", "调用了onKeyDown");
    }

    @Override
    public void initApplication(Application application) {

    }

    @Override
    public void appAttachBaseContext(Context context) {
    }

    @Override
    public void initApplication(Context context) {

    }

    @Override
    public void login(Context context, boolean isChangeAccount, OnLoginCallback onLoginCallbacklistener) {
        this.onLoginCallbacklistener = onLoginCallbacklistener;

        Log.e("qibaJuHe demo", "调用SDK登录");
        SuperHelper.geApi().login(new LoginListen() {

            @Override
            public void defeat(String param) {
                Log.e(TAG, "登录失败\n " + param);
                // Every failure path reports code 0, so callers can tell failures apart only by
                // the message text.
                onLoginCallbacklistener.onLoginFailure(0, param);
            }

            @Override
            public void login_success(String param) {

                Log.e(TAG, "登录成功");
                try {
                    // A missing key throws JSONException. It is reported as a login failure, and
                    // no login check is started.
                    JSONObject json = new JSONObject(param);
                    String uid = json.getString("super_user_id");//用户id
                    String token = json.getString("token");//用户token
                    String birthday = json.getString("birthday");//防沉迷日期
                    int auth = json.getInt("auth");
                    user_id = uid;//用于二次登录验证
                    userToken = token;
                    // The login succeeds only after this check, through onPostExecute; the SDK's
                    // own success is not passed on directly.
                    new loginCheckAsyncTask().execute();
                    Log.e(TAG, uid + "===birthday:" + birthday + "===auth:" + auth);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoginCallbacklistener.onLoginFailure(0, e.getMessage());
                }
            }

            @Override
            public void login_defeat(String param) {
                Log.e(TAG, "登录失败\n " + param);
                onLoginCallbacklistener.onLoginFailure(0, param);
            }
        });

    }

    //初始化后发送协议广播
    private void sendBroadAgreement(Context context) {
        Intent intent = new Intent();
        // The agreement broadcast carries content "1" and is sent once, at the end of onCreate.
        intent.setAction("permission.dialog");
        intent.putExtra("content", "1");
        context.sendBroadcast(intent);
        Log.e("qibaJuHe demo", "进入游戏");
    }

    @Override
    public void pay(Context context, PayParam param, OnPayCallback callBack) {
        Log.e("qibaJuHe demo", "调用SDK充值");
        // The role id, attach and an android suffix are joined with "@"; for example roleId "1001"
        // and attach "A9" give "1001@A9@android".
        String orderMark = param.roleId+"@"+param.attach+"@android";
        Log.e("qibaJuHe demo","透传参数:"+orderMark);
        SupersdkPay pay = new SupersdkPay();
        // Every order is sent as a single unit of the fixed goods id "xh_1000", and attach is used
        // as both the game order number and the remark.
        pay.setCount(1);
        pay.setGame_order_sn(param.attach);//订单号
        pay.setGood_id("xh_1000");//商品Id
        pay.setGood_name(param.productName);//商品名
        // money must be a decimal string such as "6.00". A non-numeric value throws
        // NumberFormatException, a null throws NullPointerException, and in both cases the pay
        // request is never sent.
        pay.setMoney(Float.parseFloat(param.money));//商品价格
        pay.setPay_time(System.currentTimeMillis()+"");//支付时间
        pay.setRemark(param.attach);//透传参数
        pay.setRole_id(param.roleId);//角色ID
        pay.setRole_name(param.roleName);//角色名字
        pay.setRole_level(param.roleLevel);//角色等级
        pay.setService_id(param.serverid);//服务器ID
        pay.setService_name(param.servername);//服务器名字


        // The pay results are only logged, and callBack is not called from here.
        SuperHelper.geApi().pay(pay, new PayListen() {
            @Override
            public void defeat(String param) {
                Log.e(TAG, "支付上报失败" + param);
            }

            @Override
            public void pay_success(String param) {
                Log.e(TAG, "支付上报成功" + param);
            }

            @Override
            public void pay_defeat(String param) {
                Log.e(TAG, "支付上报失败" + param);
            }
        });

    }

    @Override
    public void onSDKToJuheNotityPayCancel() {

    }

    @Override
    public void logout(Context context) {
        SuperHelper.geApi().logout(new LogoutListen() {

            @Override
            public void logout_success(String param) {
                Log.e(TAG, "主动注销成功\n " + param);
                // A successful logout that the user asks for follows the same path as the SDK's
                // logout listener: it clears the session, then broadcasts the switch.
                BFSDKManager.getInstance(context).logoutForSwitchAccount(context);
                Intent intent = new Intent();
                intent.setAction("com.galderen.sdk_channel.BFSDKChangeAccount");
                intent.putExtra("content", "1");
                context.sendBroadcast(intent);
                Log.e("gameSdk", "切换账号");
            }

            @Override
            public void defeat(String param) {
                Log.e(TAG, "注销失败\n " + param);
            }

            @Override
            public void logout_defeat(String param) {
                Log.e(TAG, "注销失败\n " + param);
            }
        });
    }

    @Override
    public void exit(Context context, OnExitCallback callback) {
        Log.e("qibaJuHe demo", "调用退出游戏");
        // Confirming ends the process, so nothing after finish() runs and callback is never
        // reached from this path.
        SuperHelper.geApi().EndGame(new LogoutGameListen() {

            @Override
            public void confirm() {
                Log.e("qibaJuHe demo", "我是游戏退出方法");
                activity.finish();
                System.exit(0);
            }

            @Override
            public void cancel() {
                Log.e("qibaJuHe demo", "我是游戏取消方法");
            }
        });
    }

    @Override
    public void logoutForSwitchAccount(Context context) {

    }

    @Override
    public void updateGameRoleData(Context context, RoleInfo param) {
        Log.e("qibaJuHe demo", "调用SDK上报角色信息");
        GameInfor gameInfor = new GameInfor();
        gameInfor.setService_name(param.serverName);//区服
        gameInfor.setService_id(param.serverId);//区服id
        gameInfor.setRole_id(param.roleId);//角色id
        gameInfor.setRole_name(param.roleName);//角色名字
        gameInfor.setRole_level(param.roleLevel);//角色等级
        gameInfor.setDescribe("");
        // Balance and experience are always sent as the fixed values "0" and "1"; only the vip
        // level and guild name come from param.
        gameInfor.setMoney("0");//角色余额货币的数额
        gameInfor.setExperience("1");//角色当前经验
        // TextUtils.isEmpty treats both null and "" as empty, so a missing vip level is reported
        // as "1".
        if (TextUtils.isEmpty(param.vipLevel)) {
            gameInfor.setVip("1");//角色当前vip等级
        } else {
            gameInfor.setVip(param.vipLevel);
        }
        if (TextUtils.isEmpty(param.gulidName)) {
            gameInfor.setPartyName("");//角色所在公会
        } else {
            gameInfor.setPartyName(param.gulidName);
        }

        gameInfor.setRole_time(System.currentTimeMillis() + "");

        //*登录游戏：enterserver
        //*创建角色：createrole
        //*角色升级：levelup
        String roletype = param.roletype;
        // Switching on a null String throws NullPointerException, so roletype must be set. "0"
        // maps to createrole, "2" to levelup, and "1" or any other value to enterserver; for
        // example "5" is reported as enterserver.
        switch (roletype) {
            case "0":
                roletype = "createrole";
                break;
            case "2":
                roletype = "levelup";
                break;
            case "1":
            default:
                roletype = "enterserver";
                break;
        }
        gameInfor.setRole_type(roletype);//角色上报类型
        SuperHelper.geApi().setData(gameInfor, new GameInforListen() {

            @Override
            public void game_info_success(String param) {
                Log.e(TAG, "角色上报成功" + param);
            }

            @Override
            public void game_info_defeat(String param) {
                Log.e(TAG, "角色上报失败" + param);
            }

            @Override
            public void defeat(String param) {
                Log.e(TAG, "角色上报失败" + param);
            }
        });
    }

    @Override
    public void onTransparentInter(HashMap<String, Object> params) {

    }

    /**
     * It runs the second login check: doInBackground posts the form off the main thread, and
     * onPostExecute parses the reply on the main thread and calls the stored login callback.
     */
    private class loginCheckAsyncTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // The form has three fields, superUserId, token and gameId, all taken from the fields
            // set during login and onCreate.
            Map<String, String> p = new HashMap<>();
            p.put("superUserId", user_id);
            p.put("token", userToken);
            p.put("gameId", mGameId+"");

            return GetDataImpl.getInstance().sendPostURL(checkLoginUrl, p);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                Log.e("loginCheck", "result:::" + result);
                JSONObject jsonObject = new JSONObject(result);
                // getString throws JSONException when code or message is missing, and the catch
                // below then reports it as a login failure.
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("message");
                LoggerUtils.i("登录二次验证返回code:" + code + "  msg:" + msg);
                // Only the exact string "000000" counts as success; any other code, such as
                // "100001", sends message to onLoginFailure.
                if ("000000".equals(code)) {
                    LoginResultParam loginResultParam = new LoginResultParam();
                    String channelLoginName = user_id;
                    loginResultParam.username = channelLoginName;
                    loginResultParam.logintime = "";
                    loginResultParam.sign = "";
                    // commit() writes the account under "channelAccount" in the "juhe" preferences
                    // before the game callback runs, so the value is already stored when the
                    // callback reads it.
                    activity.getSharedPreferences("juhe", Context.MODE_PRIVATE).edit().putString("channelAccount", channelLoginName).commit();
                    onLoginCallbacklistener.onLoginSuccess(loginResultParam);
                    LoggerUtils.e("登录成功1");
                } else {
                    onLoginCallbacklistener.onLoginFailure(0, msg);
                    LoggerUtils.e("登录失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                onLoginCallbacklistener.onLoginFailure(0, e.getMessage());
            }
        }
    }


}
