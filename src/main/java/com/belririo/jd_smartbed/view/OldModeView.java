/*
 * Declares callbacks for messages, an exit dialog, remote display chosen by status, and two
 * token-error variants.
 */
package com.belririo.jd_smartbed.view;

public interface OldModeView {

  void showToast(String smartbed_bed_picking_failure);

  void dismissLoading();

  void showFragmentToast(String smartbed_connect_not);

  void showExitDialog(String title);


  void showRemote(int status);

  void showTokenError();

  void showTokenErrorOld();
}
