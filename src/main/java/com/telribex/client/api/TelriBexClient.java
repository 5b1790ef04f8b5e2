/*
 * Static facade over the cloud streaming client. init configures and starts CloudAppClient,
 * bindFragment attaches a PlayerFragment to the shared player, start begins a direct stream, and
 * the remaining methods forward settings, messages and queries to CloudAppClientInternal and the
 * stream adapters. All three init overloads funnel into the Bundle version, so the log flag,
 * workspace and fixed flags are set in one place. mPlayerFragment is the only state held here:
 * bindFragment sets it and stop detaches the player from it. init, start and stop are synchronized
 * on the class, so they run one at a time; the other methods are not.
 */
package com.telribex.client.api;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cloudapp.client.api.CloudAppClient;
import com.cloudapp.client.api.CloudAppEnv;
import com.cloudapp.client.api.IRequestListener;
import com.cloudapp.client.player.CloudAppClientInternal;
import com.cloudapp.client.player.PlayerType;
import com.cloudapp.client.player.StreamSdkE;
import com.cloudapp.client.utils.Utils;
import com.nbc.acsdk.core.AcsConfig;
import com.nbc.acsdk.core.MediaInfo;
import com.nbc.acsdk.helper.StreamSdkW;
import com.nbc.acsdk.widget.PlayerFragment;
import com.nbc.utils.Log;

import java.io.File;

import org.json.JSONObject;

/**
 * === 使用介绍 【初始化云手机客户端】 首先需要初始化TelriBexClient,设置回调接口 {@link
 * CloudAppClient.Callback} 来获取当前初始化状态；然后创建一个{@link PlayerFragment}
 * 用作显示控件，注意:
 * 需要调用{@code TelriBexClient#bindFragment()}
 *
 * 【设置参数】 选择使用TelriBexClient#pauseStreaming()
 * 进行暂停和恢复串流(如果直接销毁就需要重新初始化，不推荐使用)，需要由业务方确定何时是最好的时机；
 * 开始串流传递参数--TelriBexClient#start(fragment, bundle)。
 * 
 * 【开始串流】 通过TelriBexClient#start()，上传自定义参数以建立连接，进行串流
 */
public final class TelriBexClient {

    public static final String TAG = "TelriBexClient";

    /**
     * Fragment last passed to bindFragment, possibly null; stop reads it to detach the player.
     * Being public and static, any caller can replace it.
     */
    public static PlayerFragment mPlayerFragment;

    public static String version() {
        // Joins a fixed SDK version prefix and the value from AcsConfig with a comma; init logs
        // the result.
        return "9.1.26," + AcsConfig.StreamSdkW();
    }

    /**
     * 需要在Application进行初始化
     * 
     * @param context Application Context
     * @param callbacks 初始化状态的回调接口
     */
    public static void init(final Context context, final CloudAppClient.Callback callbacks) {
        // Same as passing enableLog false.
        init(context, callbacks, false);
    }

    /**
     * 需要在Application进行初始化
     *
     * @param context Application Context
     * @param enableLog true:开启日志，false:关闭日志
     * @param callbacks 初始化状态的回调接口
     */
    public static void init(final Context context, final CloudAppClient.Callback callbacks, final boolean enableLog) {
        // Wraps the flag in a Bundle under "enableLog", the key the Bundle overload reads back.
        Bundle b = new Bundle();
        b.putBoolean("enableLog", enableLog);

        init(context, callbacks, b);
    }

    /**
     * 需要在Application进行初始化
     * 
     * @param context Application Context
     * @param callbacks 初始化状态的回调接口
     */
    public static synchronized void init(
        final Context context,
        final CloudAppClient.Callback callbacks,
        final Bundle data) {
        // Channel and API selection are set on every init, whatever the caller passes.
        CloudAppClient.setChannel("tanwansqcapp");
        CloudAppClient.useCpcApi(false);

        // Works on a copy, so the flags added below do not change the caller's Bundle.
        Bundle b = new Bundle(data);

        boolean enableLog = b.getBoolean("enableLog", false);

        b.putBoolean("integrate_use_direct_no_http", true);

        // An empty or absent workspace falls back to the app's external files subdirectory "qcom",
        // so callers may leave it out.
        String workspace = b.getString("workspace", "");
        if (TextUtils.isEmpty(workspace)) {
            workspace = context.getExternalFilesDir("qcom").getAbsolutePath();
        }
        b.putString("workspace", workspace);
        // Stretching is always turned on at init, whereas enablePlayerStretch lets the caller
        // choose.
        b.putBoolean("enableStretch",true);

        // Uses the production cluster environment; enableLog is passed as its own argument and
        // also stays in the Bundle.
        CloudAppClient.init(context, callbacks, CloudAppEnv.PRO_CLUSTER, enableLog, b);

        android.util.Log.i(TAG, "init VERSION=" + version());
    }

    /**
     * 销毁云手机客户端，此后不可再调用TelriBexClient#start，需要重新初始化
     */
    public static void fini() {
        Log.info(TAG, "==== fini ===== ");
        CloudAppClient.fini();
    }

    public static final void uploadFile(String filePath, String cloudDestPath, IRequestListener listener) {
        // Not support now.
    }


    /**
     * 开始串流
     * 
     * @param playerFragment
     * @param data
     */
    public static synchronized boolean start(final PlayerFragment playerFragment, final Bundle data) {
        Log.info(TAG, "=======start=======");
        // Unlike init, this writes into the caller's Bundle rather than a copy, so data still
        // holds the direct flag afterwards. The returned value is always true and does not reflect
        // whether the stream started.
        data.putBoolean("direct", true);
        CloudAppClient.directStart(playerFragment, data);
        return true;
    }

    /**
     * 停止串流
     */
    public static synchronized void stop() {
        Log.info(TAG, "=======stop=======");

        // Calls two methods on the shared player object that bindFragment attaches, then the Utils
        // step, before detaching the bound fragment by binding null.
        StreamSdkE.StreamSdkM().StreamSdkD();
        StreamSdkE.StreamSdkM().i();

        Utils.StreamSdkF();
        // The fragment is only detached if bindFragment stored one; mPlayerFragment itself is
        // kept.
        if (mPlayerFragment != null) {
            mPlayerFragment.bindPlayer(null);
        }
    }

    /**
     * 暂停串流
     * 
     * @param pause true:暂停，false:恢复
     */
    public static void pauseStreaming(final boolean pause) {
        Log.info(TAG, "=======pauseStreaming=======" + pause);
        CloudAppClientInternal.StreamSdkQ(pause);
    }

    /**
     * 设置串流模式
     * 
     * @param playerType
     */
    public static void setPlayerType(final PlayerType playerType) {

        // A null playerType throws NullPointerException here. Every type other than FFMPEG selects
        // mode 0.
        switch (playerType) {
            case FFMPEG:
                com.nbc.acsdk.adapter.StreamSdkW.StreamSdkR(1);
                break;
            default:
                com.nbc.acsdk.adapter.StreamSdkW.StreamSdkR(0);
                break;
        }
    }

    /**
     * 设置码率
     * 
     * @param bitrate
     */
    public static void setProfile(final int bitrate) {
        CloudAppClientInternal.StreamSdkO(bitrate);
    }

    /**
     * 设置默认码率
     *
     * @param bitrate
     */
    public static void setDefaultProfile(final int bitrate) {
        Log.info(TAG, "=======setDefaultProfile=======" + bitrate);
        com.nbc.acsdk.adapter.StreamSdkW.StreamSdkU().StreamSdkY(0);
        com.nbc.acsdk.adapter.StreamSdkE.StreamSdkU(bitrate);
    }

    /**
     * 设置入参空闲时间，时间到后自动断开连接，释放资源
     * @param value 设置空闲时间
     */
    public static void setInputIdle(final int value) {
        CloudAppClientInternal.StreamSdkI(value);
    }

    /**
     * 获取云手机屏幕的方向
     * 
     * @return 固定返回1
     */
    @Deprecated()
    public static int getPlayerOrientation() {
        return 1;
    }

    /**
     * 设置云手机屏幕比例
     * 
     * @param aspect 屏幕比例
     */
    public static void setCloudScreenAspect(final TelriBexAspect aspect) {
        // A null aspect throws NullPointerException here; only the enum's int value is sent on.
        int value = aspect.getAspect();
        Log.info(TAG, "setCloudScreenAspect == " + value);
        StreamSdkW.StreamSdkQ(value);
    }

    /**
     * 设置云手机屏幕比例
     * 
     * @param width 宽
     * @param height 高
     */
    public static void setCloudScreenAspect(int width, int height) {
        // Derives the aspect value from width and height through MediaInfo, then sends it the same
        // way as the enum overload.
        int value = MediaInfo.StreamSdkW(width, height);
        Log.info(TAG, "setCloudScreenAspect == " + value);
        StreamSdkW.StreamSdkQ(value);
    }

    /**
     * 绑定PlayerFragment
     * 
     * @param playerFragment
     */
    public static void bindFragment(final PlayerFragment playerFragment) {
        Log.info(TAG, "bindFragment == " + playerFragment);
        mPlayerFragment = playerFragment;
        // A null fragment only clears the stored reference; the previously bound fragment keeps
        // its player and callback, and stop will no longer detach it.
        if (mPlayerFragment != null) {
            playerFragment.setCallback(CloudAppClientInternal.StreamSdkH());
            playerFragment.bindPlayer(StreamSdkE.StreamSdkM());
        }
    }

    /**
     * 设置回调接口
     * 
     * @param callback
     */
    public static void setCallBack(final CloudAppClient.Callback callback) {
        Log.info(TAG, "setCallBack == " + callback);
        CloudAppClientInternal.StreamSdkQ(callback);
    }

    /**
     * 向远端发送自定义消息
     * 
     * @param message
     */
    public static void sendExtMessageToCloud(String message) {
        // Sends with a null extra message.
        sendExtMessageToCloud(message,null);
    }

    /**
     * 发送自定义消息给云端
     *
     * @param message 消息
     * @param extraMessage 附加消息
     */
    public static void sendExtMessageToCloud(String message, String extraMessage) {
        Log.info(TAG, "=======sendExtMessageToCloud=======" + message);
        CloudAppClientInternal.StreamSdkW(message, extraMessage);
    }


    /**
     * 发送自定义键值事件给远端
     *
     * @param keyCode
     */
    public static void sendKeyEvent(int keyCode){
        CloudAppClientInternal.StreamSdkU(keyCode);
    }

    /**
     * 开启（更新）截图, 需要推流中调用有效，picPath不为null时截图缓存目录为picPath
     *
     * @param isOpen
     */
    public static void updateScreenShot(boolean isOpen, String picPath) {
        CloudAppClientInternal.StreamSdkQ(isOpen, picPath);
    }

    public static void updateScreenShot(boolean isOpen) {
        // Equivalent to the two-argument form with a null picPath.
        CloudAppClientInternal.StreamSdkQ(isOpen, null);
    }


    /**
     * 链接口令模式相关设备
     * @param token 口令
     * @param timeout 超时时间
     */
    public static void connectDevices(JSONObject token, int timeout){
        CloudAppClientInternal.StreamSdkQ(token, timeout);
    }
    public static void disconnectDevices(){
        CloudAppClientInternal.StreamSdkP();
    }

    /**
     * 打开Player拉伸功能
     *
     * @param stretch
     */
    public static void enablePlayerStretch(boolean stretch) {
        // Only the third flag follows stretch; the other four are fixed as true, false, false,
        // false.
        PlayerFragment.initialize(true,false,stretch,false,false);
    }

    /**
     * get deviceId
     * @return deviceId
     */
    public static String getDeviceId() {
        return Utils.StreamSdkQ();
    }

    /**
     * 打包日志
     *
     * @return
     */
    public static File zipLogfile() {
        return com.nbc.acsdk.helper.StreamSdkE.StreamSdkQ();
    }

    /**
     * 判断是否是已经在播放中
     * */
    public static boolean isPlaying() {
        return CloudAppClientInternal.StreamSdkK();
    }
}
