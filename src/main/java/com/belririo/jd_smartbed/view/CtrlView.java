/*
 * Declares callbacks for reporting Wi-Fi mode, showing messages and starting a Bluetooth
 * connection by address.
 */
package com.belririo.jd_smartbed.view;

public interface CtrlView {

  void setISWifi(boolean isWifi);

  void showCtrlToast(String msg);

  void connectStart(String bluetoothAddress);


}
