/*
 * Manages one TCP link to a bed's control box through OkSocket. disposeconnect sets a framing
 * rule, registers callbacks and then connects; each frame is a 4-byte header plus a body sized by
 * the header's last byte. getRes decodes packets whose header type is 0x03, and only logs the
 * result. A PingPackage heartbeat starts on connect, and getReceive feeds it. manager and adapter
 * stay null until disposeconnect runs, so getReceive returns early and disconnect does nothing
 * before that.
 */
package com.belririo.jd_smartbed.util;

import convert.ByteUtils;
import com.belririo.jd_smartbed.app.util.socket.PingPackage;
import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;
import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.core.protocol.IReaderProtocol;
import com.xuhao.didi.socket.client.sdk.OkSocket;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

import java.nio.ByteOrder;

import org.xutils.common.util.LogUtil;

public class ConnectUtil {
    private IConnectionManager manager;
    private SocketActionAdapter adapter = null;
    private ConnectionInfo info;
    private OkSocketOptions mOkOptions;
    /**
     * Set true by the success callback and false by the failure callback; disconnect does not
     * reset it.
     */
    private boolean isConnected = false;

    public void disposeconnect(String ip) {
        // The host comes from the system property app.bedHost, else from the ip argument. The port
        // comes from app.bedPort, else 20000, which Integer.getInteger also returns if the
        // property is not a number.
        info = new ConnectionInfo(System.getProperty("app.bedHost", ip), Integer.getInteger("app.bedPort", 20000));
        manager = OkSocket.open(info);
        OkSocketOptions option = manager.getOption();
        OkSocketOptions.Builder builder = new OkSocketOptions.Builder(option);
        builder.setReaderProtocol(new IReaderProtocol() {
            @Override
            public int getHeaderLength() {
                return 4;
            }

            @Override
            public int getBodyLength(byte[] header, ByteOrder byteOrder) {
                // Body length is header byte 3 read unsigned, so it ranges from 0 to 255: 0xF0
                // gives 240, not -16.
                int bodyLength = header[3] & 0xff;
                return bodyLength;
            }
        });
        manager.option(builder.build());
        adapter = new SocketActionAdapter() {
            @Override
            public void onSocketConnectionSuccess(ConnectionInfo info, String action) {
                super.onSocketConnectionSuccess(info, action);
                if (null != manager) {
                    // The heartbeat starts only after a successful connect, sending PingPackage
                    // through the pulse manager.
                    manager.getPulseManager().setPulseSendable(new PingPackage()).pulse();
                    LogUtil.e("连接成功onSocketConnectionSuccess");
                    isConnected = true;
                }
            }

            @Override
            public void onSocketConnectionFailed(ConnectionInfo info, String action, Exception e) {
                super.onSocketConnectionFailed(info, action, e);
                LogUtil.e("连接失败onSocketConnectionFailed");
                isConnected = false;
            }

            @Override
            public void onSocketReadResponse(ConnectionInfo info, String action, OriginalData data) {
                super.onSocketReadResponse(info, action, data);
                if (null == manager) {
                    LogUtil.e("连接出问题了");
                    return;
                }
                byte[] headByte = data.getHeadBytes();
                data.getBodyBytes();
                // Header byte 2 is the packet type. Only 0x03, logged as a main control box
                // status, is decoded; other types are dropped.
                if (headByte[2] == (byte) 0x03) {
                    LogUtil.e("主控盒状态返回");
                    getRes(data.getBodyBytes());//主 控盒状态返回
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
        // The receiver is registered before connect so that the success or failure callback is not
        // missed.
        manager.registerReceiver(adapter);
        manager.connect();
    }

    /**
     * Decodes an 18-byte or 15-byte status body into log text; any other non-empty length logs
     * only the hex, with blank fields.
     */
    private void getRes(byte[] body) {
        if (body.length == 0) {
            LogUtil.e("结果空的");
            return;
        }

        LogUtil.e("getRes:" + ByteUtils.INSTANCE.bytes2HexString(body));
        String MainControlState = ByteUtils.INSTANCE.bytes2HexString(body);
        int bodyLenght = body.length;
        String lightFlag = "",ctrl = "",massage = "",lightTime="";
        if (18 == bodyLenght) {
            // An arithmetic shift of a signed byte keeps the top two bits with their sign. 0x40
            // gives 1 (lit), 0x00 to 0x3F give 0 (off), and 0x80 or above give a negative value,
            // which leaves the label empty.
            int lightFlag_int = body[13] >> 6;
            lightFlag = 1 == lightFlag_int ? "灯带亮" : "";
            lightFlag = 0 == lightFlag_int ? "灯带灭" : lightFlag;
            // Timer code: 3, 2 and 1 mean 30, 20 and 10 minutes, and 0xff (-1 as a byte) means all
            // off; any other value leaves lightTime empty.
            switch (body[14]) {
                case (byte) 3:
                    lightTime="30min亮";
                    break;
                case (byte) 2:
                    lightTime="20min 亮";
                    break;
                case (byte) 1:
                    lightTime="10min亮";
                    break;
                case (byte) 0xff:
                    lightTime="全灭";
                    break;
                default:
                    break;

            }
            ctrl = "" + ByteUtils.INSTANCE.byte2Int(body[15]);
            massage = "" + ByteUtils.INSTANCE.byte2Int(body[16]);
        } else if (15 == body.length) {
            int lightFlag_int = body[12] >> 6;
            lightFlag = 1 == lightFlag_int ? "灯带亮" : "";
            lightFlag = 0 == lightFlag_int ? "灯带灭" : lightFlag;
            switch ((byte) body[13]) {
                case (byte) 3:
                    lightTime="30min亮";
                    break;
                case (byte) 2:
                    lightTime="20min 亮";
                    break;
                case (byte) 1:
                    lightTime="10min亮";
                    break;
                case (byte) 0xff:
                    lightTime="全灭";
                    break;
                default:
                    break;
            }
        }
        LogUtil.e("主控盒状态返回" + MainControlState + "  ," + lightFlag + "   ," + lightTime + "   ,结果body长度" + body.length + "ctrlMode" + ctrl + "    MassageMode" + massage);
    }

    /**
     * 获取每次查询返回的数据
     */
    public void getReceive(byte[] body) {
        if (body.length == 0) {
            LogUtil.e("send_back结果空的");
            return;
        }
        if (null == manager) {
            return;
        }
        // Only the first byte is checked: a reply starting with 0xAB feeds the pulse manager, and
        // any other reply is ignored here.
        if ((byte) body[0] == (byte) 0xAB) {// 0xAB 开头的回包，喂狗
            manager.getPulseManager().feed();
            LogUtil.e("send_back喂狗");
        }
    }

    public void disconnect() {
        // Clearing adapter makes a second call a no-op. manager is kept, so getReceive can still
        // reach it afterwards.
        if (null != manager && null != adapter) {
            manager.unRegisterReceiver(adapter);
            adapter = null;
            manager.disconnect();
        }
    }
}
