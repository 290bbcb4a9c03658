/*
 * Drives a smart-bed controller over a TCP socket. It finds which bed the user has selected, opens
 * an OkSocket connection to that bed's IP, decodes the status frames the bed sends back, and turns
 * events into command packets. Control starts in onResume and requestData: a bed-info result
 * (event 110) is saved to SPUtils preferences and passed to disposeconnect, which drops any old
 * link and hands the IP to the view, and connect then installs a reader with a 4-byte header and a
 * listener. Event types 1001–1046 become one-off sends, delayed zero sends, or a Timer that
 * repeats one key every 300 ms until stopSend runs. The manager, timer and task fields are shared
 * by the caller's thread, the socket callbacks and the Timer thread.
 */
package com.belririo.jd_smartbed.presenter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.belririo.jd_smartbed.app.util.socket.PingPackage;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.VibratorUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.util.socket2.SendPackage;
import com.belririo.jd_smartbed.view.CtrlView;
import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;
import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.core.protocol.IReaderProtocol;
import com.xuhao.didi.socket.client.sdk.OkSocket;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

import convert.ByteUtils;

import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class BedCtrlPresenter {
    /**
     * Socket manager from the latest connect call. It is null until connect runs and is not
     * cleared by disconnect, so every send checks isConnect() as well as null.
     */
    private IConnectionManager manager;
    /**
     * Listener registered on manager in connect and unregistered in disconnect; the same instance
     * must reach both calls.
     */
    private SocketActionAdapter adapter = null;
    /**
     * Timer that drives the repeating send. A cancelled Timer cannot schedule again, so
     * circularlySend builds a new one each time.
     */
    private Timer timer = null;
    /**
     * Current repeating task, cancelled and cleared by stopSend.
     */
    private TimerTask task = null;
    private boolean isConnected = false;
    private CtrlView iView;
    private Context context;
    private ConnectionInfo info;
    /**
     * Only stored and returned through setBedCtrlMode and getBedCtrlMode.
     */
    private int bedCtrlMode = 0x0;
    private boolean isPressed = false;
    /**
     * Limits the Wi-Fi toast to the first onResume without Wi-Fi for this presenter.
     */
    private boolean isFirstToast = true;
    /**
     * IP of the live connection. It is set on success and reset to "" in disconnect, and
     * disposeconnect compares it with NEWCONNECTIP to avoid reconnecting to the same bed.
     */
    private String NOWCONNECTEDIP = "";
    private String NEWCONNECTIP = "";
    /**
     * Last light-strip state seen in an 18-byte status frame; it persists across frames.
     */
    private boolean light = false;

    public BedCtrlPresenter(Context activity, CtrlView iView) {
        context = activity;
        this.iView = iView;
    }

    public void onResume() {
        // Without Wi-Fi no bed lookup starts. The toast appears once, but setISWifi(false) runs on
        // every resume without Wi-Fi.
        if (!CommonUtils.isWifi(context)) {
            if (isFirstToast) {
                isFirstToast = false;
                iView.showCtrlToast("请连接Wi-Fi");
            }
            iView.setISWifi(false);
            return;
        }
        // Looks up the bed linked to the stored login name, or to "" when none is stored.
        AliFunction.requestSelectBedSideInfo(context, (String) SPUtils.get(context, "loginname", ""));
    }

    public void disposeconnect(String ip) {
        NEWCONNECTIP = ip;
        // Reconnecting is skipped only when the IP matches the live one and the socket reports
        // connected. For example, a stored IP equal to NOWCONNECTEDIP on a dropped link still goes
        // through disconnect and a restart.
        if (CommonUtils.isEquals(NEWCONNECTIP, NOWCONNECTEDIP) && manager != null && manager.isConnect()) {
            LogUtil.e("+++socket已连接");
            return;
        }
        // Disconnect errors are swallowed so the view is still given the new IP.
        try {
            disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Hands the IP to the view; nothing in this method calls connect directly.
        iView.connectStart(ip);
    }

    public void connect(final String device_ip) {
        try {
            // The system properties app.bedHost and app.bedPort override the target. Without them
            // the bed IP and port 20000 are used, and a non-numeric app.bedPort also falls back to
            // 20000.
            info = new ConnectionInfo(System.getProperty("app.bedHost", device_ip), Integer.getInteger("app.bedPort", 20000));
            manager = OkSocket.open(info);
            OkSocketOptions okOptions = manager.getOption();
            // The builder starts from the manager's current options, so only the reader protocol
            // changes.
            OkSocketOptions.Builder builder = new OkSocketOptions.Builder(okOptions);
            builder.setReaderProtocol(new IReaderProtocol() {
                @Override
                public int getHeaderLength() {
                    // Every frame has a fixed 4-byte header; onSocketReadResponse uses byte 2 to
                    // pick the frame kind.
                    return 4;
                }

                @Override
                public int getBodyLength(byte[] bytes, ByteOrder byteOrder) {
                    // Body length is header byte 3 read unsigned, from 0 to 255. For example, a
                    // header ending in 0x12 yields an 18-byte body, which is the long status
                    // layout in getRes.
                    return bytes[3] & 0xff;
                }
            });
            manager.option(builder.build());
            adapter = new SocketActionAdapter() {
                @Override
                public void onSocketConnectionSuccess(ConnectionInfo info, String action) {
                    super.onSocketConnectionSuccess(info, action);
                    if (manager != null) {
                        try {
                            // Heartbeats start only after a successful connection, sending
                            // PingPackage through the pulse manager.
                            manager.getPulseManager()
                                    .setPulseSendable(new PingPackage())
                                    .pulse();
                            LogUtil.e("连接成功onSocketConnectionSuccess");
                            isConnected = true;
                            SPUtils.put(context, "socket_connect_status", true);
                            try {
                                NOWCONNECTEDIP = device_ip;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The parameter info shadows the field. The IP recorded is the one
                            // actually connected, which may come from app.bedHost rather than
                            // device_ip.
                            NOWCONNECTEDIP = info.getIp();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Event 218 is posted even if the pulse setup above threw, because that
                        // error is caught inside.
                        sendConnectedEvent();
                    }
                }

                @Override
                public void onSocketConnectionFailed(ConnectionInfo info, String action, Exception e) {
                    super.onSocketConnectionFailed(info, action, e);
                    LogUtil.e("连接失败onSocketConnectionFailed");
                    // Failure only updates the status flags; no retry is scheduled here.
                    SPUtils.put(context, "socket_connect_status", false);
                    isConnected = false;

                }

                @Override
                public void onSocketReadResponse(ConnectionInfo info, String action, OriginalData data) {
                    super.onSocketReadResponse(info, action, data);
                    if (manager == null) {
                        LogUtil.e("连接出问题了");
                        return;
                    }
                    byte[] head = data.getHeadBytes();
                    byte[] body = data.getBodyBytes();
                    // Header byte 2 picks the handler: 0x01 frames go to getReceive, 0x03 frames
                    // go to getRes, and any other value is ignored.
                    if (head[2] == 0x01) {
                        LogUtil.d("wifi盒返回,发送数据和心跳");
                        getReceive(data.getBodyBytes());
                    } else if (head[2] == 0x03) {
                        LogUtil.d("主控盒状态返回");
                        getRes(data.getBodyBytes());
                    }
                }

                @Override
                public void onSocketWriteResponse(ConnectionInfo info, String action, ISendable data) {
                    super.onSocketWriteResponse(info, action, data);
                }

                @Override
                public void onPulseSend(ConnectionInfo info, IPulseSendable data) {
                    super.onPulseSend(info, data);
                }
            };
            manager.registerReceiver(adapter);
            manager.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendConnectedEvent() {
        try {
            LogUtil.e("eventbus?");
            EventBus.getDefault().post(new MessageEvent(218, 0, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getRealTimes(byte[] body) {
        try {
            LogUtil.e("real_message" + ByteUtils.INSTANCE.bytes2HexString(body));
            // The body is read as UTF-8 JSON text, and CR and LF are removed before parsing.
            String myString = new String(body, Charset.forName("utf-8"));
            myString = myString.replaceAll("\r|\n", "");
            LogUtil.e("+++" + myString);
            //json串
            JSONObject jsonObject = new JSONObject(myString);
            // Each getInt or getString here throws if its key is missing or has the wrong type;
            // the catch then logs the parse failure and no further fields are read.
            int type = jsonObject.getInt("type");
            int sensor_num = jsonObject.getInt("sensor_num");
            int hr = jsonObject.getInt("hr");        //心率
            int br = jsonObject.getInt("br");        //呼吸率
            int bm = jsonObject.getInt("bm");
            int sn = jsonObject.getInt("sn");
            String rr_interval = jsonObject.getString("rr_interval");//单次心跳间隔
            String wifi_rssi = jsonObject.getString("wifi_rssi");//wifi信号强度
            String unix_time = jsonObject.getString("unix_time");//数据包时间

            String DeviceID = "";
            if (jsonObject.has("device_id")) {
                DeviceID = jsonObject.getString("device_id");
            }
            // wifi takes lb first, then lc, and stays -1 when neither key exists.
            int wifi = -1;
            if (jsonObject.has("lb")) {
                wifi = jsonObject.getInt("lb");
            } else {
                if (jsonObject.has("lc")) {
                    wifi = jsonObject.getInt("lc");
                }
            }
            String s = "解析后:" + hr + br;
            LogUtil.e("++" + s);
        } catch (Exception e) {
            LogUtil.e("解析数据失败" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void getRes(byte[] body) {
        String massageMode = "";
        String lightTime = "";
        String lightMode = "";
        String preMode = "";
        // An empty body returns before any event is posted.
        if (body.length == 0) {
            LogUtil.e("结果空的");
            return;
        }
        LogUtil.e("getRes:" + ByteUtils.INSTANCE.bytes2HexString(body));
        String mainCtrl = ByteUtils.INSTANCE.bytes2HexString(body);
        // The layout is chosen by body length. Only 18 and 15 bytes are decoded; any other
        // non-empty length is just logged.
        if (18 == body.length) {
            int end = ByteUtils.INSTANCE.bytes2Int(body[2], body[3]);
            int device_key = ByteUtils.INSTANCE.bytes2Int(body[4], body[5]);
            int swversion = ByteUtils.INSTANCE.byte2Int(body[6]);
            int broad = ByteUtils.INSTANCE.byte2Int(body[7]);
            int wifiId = ByteUtils.INSTANCE.byte2Int(body[8]);
            long serialNumber = ByteUtils.INSTANCE.bytes2Long(body[8], body[9], body[10], body[11]);
            // Shifting the signed byte right by 6 keeps its top two bits. 0x40–0x7F give 1 (lit)
            // and 0x00–0x3F give 0, while 0x80 and above sign-extend to a negative status that
            // matches neither check and leaves lightMode empty.
            byte status = (byte) (body[13] >> 6);   //灯带状态
            byte lightControlMode = body[14];    //灯光模式控制
            // The light field changes only on a transition, so it remembers the last state; the
            // two checks below set the text on every frame.
            if (status == 1 && !light) {
                light = true;
                lightMode = "灯带亮";
            }
            if (status == 0 && light) {
                light = false;
                lightMode = "灯带灭";
            }
            if (1 == status) {
                lightMode = "灯带亮";
            }
            if (status == 0) {
                lightMode = "灯带灭";
            }
            // 0xff posts event 186 with code 0, and modes 1 to 3 post code 1 to 3 to match; any
            // other value posts nothing.
            switch (lightControlMode) {
                case (byte) 0xff://全不亮
                    lightTime = "全灭";
                    EventBus.getDefault().post(new MessageEvent(186, 0, ""));
                    break;
                case 0x01:
                    lightTime = "10min亮";
                    EventBus.getDefault().post(new MessageEvent(186, 1, ""));
                    break;
                case 0x02:
                    lightTime = "20min 亮";
                    EventBus.getDefault().post(new MessageEvent(186, 2, ""));
                    break;
                case 0x03:
                    lightTime = "30min亮";
                    EventBus.getDefault().post(new MessageEvent(186, 3, ""));
                    break;
            }


            // Bytes 15 and 16 become decimal text through byte2Int, used only in the log line
            // below.
            preMode = preMode + ByteUtils.INSTANCE.byte2Int(body[15]);
            massageMode = massageMode + ByteUtils.INSTANCE.byte2Int(body[16]);


        } else if (15 == body.length) {
            // The 15-byte layout has no software-version byte and moves the light fields one byte
            // earlier (status in byte 12, mode in byte 13). It neither updates light nor reads the
            // pre and massage modes.
            int end = ByteUtils.INSTANCE.bytes2Int(body[2], body[3]);
            int device_key = ByteUtils.INSTANCE.bytes2Int(body[4], body[5]);
            int broad = ByteUtils.INSTANCE.byte2Int(body[6]);
            int wifiId = ByteUtils.INSTANCE.byte2Int(body[7]);
            int HardId = ByteUtils.INSTANCE.byte2Int(body[8]);
            long serialNumber = ByteUtils.INSTANCE.bytes2Long(body[8], body[9], body[10], body[11]);
            byte status = (byte) (body[12] >> 6);   //灯带状态
            byte lightControlMode = body[13];    //灯光模式控制
            if (1 == status) {
                lightMode = "灯带亮";
            }
            if (status == 0) {
                lightMode = "灯带灭";
            }

            switch (lightControlMode) {
                case (byte) 0xff://全不亮
                    lightTime = "全灭";
                    EventBus.getDefault().post(new MessageEvent(186, 0, ""));
                    break;
                case 0x01:
                    lightTime = "10min亮";
                    EventBus.getDefault().post(new MessageEvent(186, 1, ""));
                    break;
                case 0x02:
                    lightTime = "20min 亮";
                    EventBus.getDefault().post(new MessageEvent(186, 2, ""));
                    break;
                case 0x03:
                    lightTime = "30min亮";
                    EventBus.getDefault().post(new MessageEvent(186, 3, ""));
                    break;
            }
        }
        LogUtil.e("主控盒状态返回" + mainCtrl + "  ," + lightMode + "   ," + lightTime + "   ,结果body长度" + body.length + "ctrlMode" + preMode + "    MassageMode" + massageMode);
    }

    public void getReceive(byte[] body) {
        // Frames of kind 0x01 are only logged as hex.
        LogUtil.e("++wifi盒返回" + CommonUtils.byteToHex(body));
    }

    public void disconnect() {
        LogUtil.e("++disconnect断开连接");
        // Clearing the IP first means the next disposeconnect finds no match and reconnects.
        NOWCONNECTEDIP = "";
        try {
            SPUtils.put(context, "socket_connect_status", false);
            // Stops any repeating send so no timer keeps writing to the closing socket.
            stopSend();
        } catch (Exception e) {
            e.printStackTrace();
        }
        timer = null;
        try {
            if (manager != null) {
                manager.disconnect();
                // Unregistering the adapter ends its callbacks from this manager; the manager
                // field itself is kept.
                manager.unRegisterReceiver(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void requestData(MessageEvent messageEvent) {
        if (messageEvent.getEventType() > 1002) {
            messageEvent.getEventType();
        }
        // Event types 1001–1046 are commands. singleSend writes a bit-mask key once per event (two
        // packages on the wire), circularlySend repeats one key every 300 ms until a later
        // circularlySend, 1001 or disconnect stops it, and 1002 sends the zero key after a delay.
        // Several types share a key: 1009 and 1037 both repeat 0x80, and 0x2000 is sent once for
        // 1015 and 1040 but repeated for 1039.
        switch (messageEvent.getEventType()) {
            case 1001:
                // 1001 only cancels a repeating send; 1002 does not cancel one.
                stopSend();
                break;
            case 1002:
                zeroSend(0x0000);
                break;
            case 1003:
                singleSend(0x8000000);
                break;
            case 1004:
                singleSend(0x1000);
                break;
            case 1005:
                circularlySend(0x04);
                break;
            case 1006:
                circularlySend(0x08);
                break;
            case 1007:
                circularlySend(0x01);
                break;
            case 1008:
                circularlySend(0x02);
                break;
            case 1009:
            case 1037:
                circularlySend(0x80);
                break;
            case 1010:
            case 1035:
                circularlySend(0x40);
                break;
            case 1011:
            case 1036:
                circularlySend(0x20);
                break;
            case 1012:
            case 1034:
                circularlySend(0x10);
                break;
            case 1013:
                singleSend(0x8000);
                break;
            case 1014:
                singleSend(0x4000);
                break;
            case 1015:
                singleSend(0x2000);
                break;
            case 1018:
                singleSend(0x100);
                break;
            case 1019:
            case 1025:
            case 1046:
                singleSend(0x2000000);
                break;
            case 1020:
                singleSend(0x1000000);
                break;
            case 1021:
                singleSend(0x400);
                break;
            case 1022:
                singleSend(0x800000);
                break;
            case 1023:
                singleSend(0x800);
                break;
            case 1024:
                singleSend(0x20000);
                break;
            case 1026:
                singleSend(0x200);
                break;
            case 1027:
                singleSend(0x40000);
                break;
            case 1028:
                singleSend(0x400000);
                break;
            case 1029:
                singleSend(0x80000);
                break;
            case 1030:
                singleSend(0x100000);
                break;
            case 1031:
                singleSend(0x200000);
                break;
            case 1032:
                singleSend(1 << 30);
                break;
            case 1033:
                singleSend(0x10000);
                break;
            case 1038:
                circularlySend(0x4000);
                break;
            case 1039:
                circularlySend(0x2000);
                break;
            case 1040:
                singleSend(0x2000);
                break;
            case 1041:
                singleSend(0x4000);
                break;
            case 1042:
                singleSend(1 << 30);
                break;
            case 1043:
                // 1043 sends a fixed frame given as hex text, not a package built from a key.
                sendSingleFixed("AA0100040018E255");
                break;
            case 1044:
                singleSend((0x1 << 26));
                break;
            case 1045:
                circularlySend(0x09);
                break;

            // Types not listed here go on to the second switch, which handles response events.
            default:
                break;
        }

        try {
            // Both switches run for every event, but their sets of types do not overlap. 110
            // carries the bed lookup result and 181 a remote change.
            switch (messageEvent.getEventType()) {
                case 110:
                    // For event 110, codes 20001 to 20004 are ignored; both bounds are exclusive.
                    if (20000 < messageEvent.getCode() && 20005 > messageEvent.getCode()) {
                        return;
                    }
                    LogUtil.e("+++disposeSelectBedInfo2");
                    disposeSelectBedInfo2(messageEvent);
                    break;
                case 181:
                    LogUtil.e("dispose+CHANGEUSEREMOTE");
                    disposeChangeRemote(messageEvent);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void disposeChangeRemote(MessageEvent messageEvent) {
        try {
            LogUtil.e("++++++++++++disposeChangeRemote");
            // Only code 0 reconnects, using the message as the new IP. A message that is not a
            // String throws ClassCastException, which is caught here.
            if (messageEvent.getCode() == 0) {
                disposeconnect((String) messageEvent.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void disposeSelectBedInfo2(MessageEvent messageEvent) {
        try {
            switch (messageEvent.getCode()) {
                // Code 0 carries JSON with bed_info and bed_type objects. Their fields are saved
                // to preferences, select_flag marks a bed as chosen, and the socket is pointed at
                // ip_address.
                case 0:
                    String info = (String) messageEvent.getMessage();
                    JSONObject jsonObject3 = new JSONObject(info);
                    LogUtil.e("++info" + info);
                    JSONObject jsonObject1 = jsonObject3.getJSONObject("bed_info");
                    SPUtils.put(context, "hardversion", jsonObject1.getString("hardware_version"));
                    SPUtils.put(context, "softversion", jsonObject1.getString("software_version"));
                    SPUtils.put(context, "deviceip", jsonObject1.getString("ip_address"));
                    SPUtils.put(context, "deviceid", jsonObject1.getString("device_id"));
                    // custom_name is optional: if the key is missing, only the device name is
                    // skipped.
                    try {
                        SPUtils.put(context, "devicename", jsonObject1.getString("custom_name"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SPUtils.put(context, "select_flag", true);
                    JSONObject jsonObject2 = jsonObject3.getJSONObject("bed_type");
                    SPUtils.put(context, "bedtype", jsonObject2.getString("bed_type"));
                    SPUtils.put(context, "bedtypeid", jsonObject2.getInt("id"));
                    // Bed types give timing either as time and speed, or as lift_time and up_speed
                    // when time is absent; both forms are stored under the same keys.
                    if (jsonObject2.has("time")) {
                        SPUtils.put(context, "time", jsonObject2.getInt("time"));
                        SPUtils.put(context, "speed", jsonObject2.getInt("speed"));
                    } else {
                        SPUtils.put(context, "time", jsonObject2.getInt("lift_time"));
                        SPUtils.put(context, "speed", jsonObject2.getInt("up_speed"));
                    }
                    LogUtil.e("++++ip" + jsonObject1.getString("ip_address"));
                    disposeconnect(jsonObject1.getString("ip_address"));
                    break;
                case 1:
                    iView.showCtrlToast((String) messageEvent.getMessage());
                    break;
                // 50007 removes the saved bed selection, so hasNoDevice then blocks light
                // commands. The version, time and speed entries stay.
                case 50007:
                    SPUtils.remove(context, "select_flag");
                    SPUtils.remove(context, "deviceid");
                    SPUtils.remove(context, "devicename");
                    SPUtils.remove(context, "deviceip");
                    SPUtils.remove(context, "bedtype");
                    SPUtils.remove(context, "bedtypeid");
                    break;
                default:
                    // Any other code retries with the IP saved earlier, or with "" when none was
                    // saved.
                    disposeconnect((String) SPUtils.get(context, "deviceip", ""));
                    break;
            }
        } catch (Exception e) {
            // Any parse or cast error falls back to the saved IP and asks the user to reopen the
            // page. This includes an error raised after some keys were already saved.
            disposeconnect((String) SPUtils.get(context, "deviceip", ""));
            iView.showCtrlToast("连接异常，请尝试重新打开该页面");
        }

    }

    private void singleSend(final int key) {
        try {
            LogUtil.d("++++singleSend" + (manager != null && manager.isConnect()));
            // Sends are dropped silently when there is no live connection.
            if (manager != null && manager.isConnect()) {
                // The same key is written twice back to back; for example, event 1021 writes two
                // packages for 0x400.
                manager.send(new SendPackage(key));
                manager.send(new SendPackage(key));
                LogUtil.d("++++Pre i am single here");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendSingleFixed(final String key) {
        try {
            LogUtil.d("++++sendSingleFixed" + (manager != null && manager.isConnect()));
            if (manager != null && manager.isConnect()) {
                // The hex text is converted to raw bytes and sent once, unlike singleSend.
                SendPackage sendPackage = new SendPackage(CommonUtils.hexToByteArray(key));
                manager.send(sendPackage);
                LogUtil.d("++++Pre i am single fixed here");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void circularlySend(final int key) {
        LogUtil.e("++circularlySend" + key);
        try {
            // Stopping first keeps at most one repeating task. If the socket is down, the old task
            // is still stopped and nothing new starts.
            stopSend();
            if (manager != null && manager.isConnect()) {
                timer = new Timer();
                task = new MyTimerTask2(key);
                // The first send is immediate, then one follows every 300 ms on the Timer's own
                // thread.
                timer.schedule(task, 0, 300);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void circularlySend(final int key, final int key2) {
        LogUtil.e("++circularlySend" + key);
        try {
            // Works like the single-key form, but each tick sends key and then key2.
            stopSend();
            if (manager != null && manager.isConnect()) {
                timer = new Timer();
                task = new TimerTaskForDouble(key, key2);
                timer.schedule(task, 0, 300);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @abstract 同时发送两条不相干的指令
     */
    @Deprecated
    public class TimerTaskForDouble extends TimerTask {

        private int key = 0;
        private int key2 = 0;

        TimerTaskForDouble(final int key, final int key2) {
            this.key = key;
            this.key2 = key2;
        }

        @Override
        public void run() {
            // Runs on the Timer thread and reads the shared manager field on every tick; if it is
            // null, the task cancels itself.
            if (manager == null) {
                cancel();
                return;
            }
            // A zero key sends nothing while the task keeps running, and key2 is sent only
            // together with key.
            if (key != 0x0) {
                manager.send(new SendPackage(key));
                manager.send(new SendPackage(key2));
                LogUtil.d("++++TimerTaskForDouble i am circual here" + key + "," + key2);
            }
        }
    }

    /**
     * @abstract 循环发送单条指令
     */
    public class MyTimerTask2 extends TimerTask {

        private int key = 0;

        MyTimerTask2(final int key) {
            this.key = key;
        }

        @Override
        public void run() {
            // Reads manager on the Timer thread on every tick. A null manager ends the task, and a
            // zero key leaves each tick idle.
            if (manager == null) {
                cancel();
                return;
            }
            if (key != 0x0) {
                manager.send(new SendPackage(key));
                LogUtil.d("++++Pre i am circual here" + key);
            }
        }
    }

    public void setBedCtrlMode(int bedCtrlMode) {
        this.bedCtrlMode = bedCtrlMode;
    }


    public void clearSP() {
        CommonUtils.cleanMessage(context);
    }


    public boolean isConnecting() {
        // Reports the manager's own state rather than isConnected, so it returns false before the
        // first connect.
        if (manager != null && manager.isConnect()) {
            return true;
        }
        return false;
    }


    /**
     * 描述：停止循环发送
     */
    public void stopSend() {
        // Cancelling the task stops further runs. The Timer is then purged of cancelled tasks and
        // cancelled, after which it cannot be reused, so circularlySend creates a new one; timer
        // itself is not set to null here.
        if (task != null) {
            task.cancel();
            task = null;
        }
        try {
            if (timer != null) {
                timer.purge();
                timer.cancel();
                LogUtil.d("++++prei stop timer");
            }
        } catch (Exception e) {
            LogUtil.e("+++++ stop try");
            e.printStackTrace();
        }
    }


    private void zeroSend(final int key) {
        // Runs on a new thread so the waits do not block the caller. After 200 ms the key is sent,
        // then again 1000 ms later, each time only if connected; event 1002 therefore sends 0x0000
        // at about 200 ms and 1200 ms. It does not cancel a repeating send.
        new Thread(() -> {
            try {
                Thread.sleep(200);
                if (manager != null && manager.isConnect()) {
                    manager.send(new SendPackage(key));
                }
                LogUtil.d("++++Pre i have to stop");
                Thread.sleep(1000);
                if (manager != null && manager.isConnect()) {
                    manager.send(new SendPackage(key));
                }
                LogUtil.d("++++Pre i have to stop");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }


    public void saveOrUpdateDefaultPosition() {
    }

    public void saveOrUpdateM1(String position) {
    }

    public void saveOrUpdateM2(String position) {
    }

    public void saveOrUpdateM3(String position) {
    }

    public int getBedCtrlMode() {
        return bedCtrlMode;
    }

    public void selectDoubleBed() {
    }

    public void selectRight() {
    }

    public void selectLeft() {
    }


    public void light(View view, MotionEvent motionEvent) {
        // Vibrates at most once per presenter, because isOk sets isPressed and nothing here resets
        // it.
        isOk();
        int action = motionEvent.getAction();
        // A press posts the light command, and a release or cancel posts the zero command; moves
        // and other actions post nothing.
        if (action == MotionEvent.ACTION_DOWN) {
            sendLight();
        } else {
            if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                sendZero();
            }
        }
    }


    public void sendLight() {
        if (hasNoDevice()) {
            return;
        }
        // Event 1024 maps to singleSend(0x20000) in requestData.
        EventBus.getDefault().post(new MessageEvent(1024, 0, ""));
    }

    private boolean hasNoDevice() {
        // select_flag is set when a bed lookup succeeds and removed on code 50007. Without it a
        // toast is shown and the caller stops.
        if (!(boolean) SPUtils.get(context, "select_flag", false)) {
            iView.showCtrlToast("没有使用中的床");
            return true;
        }
        return false;
    }

    private void sendZero() {
        // Event 1002 maps to zeroSend(0x0000) in requestData; unlike sendLight, this skips the
        // device check.
        EventBus.getDefault().post(new MessageEvent(1002, 0, ""));
    }

    private void isOk() {
        // Vibration depends on the is_key_vibrate preference, which is off by default.
        if ((boolean) SPUtils.get(context, "is_key_vibrate", false)) {
            if (!isPressed) {
                isPressed = true;
                VibratorUtils.startVibrator(context);
            }
        }
    }
}
