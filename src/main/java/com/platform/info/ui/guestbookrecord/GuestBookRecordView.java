/*
 * Callbacks the records screen implements: one receives a loaded page, the other restarts loading
 * from page 1 after a deletion.
 */
package com.platform.info.ui.guestbookrecord;

import com.platform.info.base.IView;
import com.platform.info.entity.leaveMessage;

public interface GuestBookRecordView extends IView {
  void onRecordsLoaded(leaveMessage page);

  void resetAndReload();
}
