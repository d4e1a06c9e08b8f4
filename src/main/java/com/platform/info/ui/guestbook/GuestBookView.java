/*
 * Callback the guest book screen implements so GuestBookPresenter can report a successful
 * submission.
 */
package com.platform.info.ui.guestbook;

import com.platform.info.base.IView;

public interface GuestBookView extends IView {

  void onSubmitSuccess();
}
