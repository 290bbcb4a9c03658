/*
 * Declares a single callback that opens the detail for an item id.
 */
package com.belririo.jd_smartbed.view;

public interface KnowledgeView {

  void forwardDetail(String id);

}
