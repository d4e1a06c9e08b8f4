/*
 * Screen callbacks that receive the loaded level dictionaries and member lists from
 * AddressBookPresenter.
 */
package com.platform.info.ui.addressbook;

import com.platform.info.base.IView;
import com.platform.info.entity.Dictionaries;
import com.platform.info.entity.MemberInfoList;

public interface AddressBookView extends IView {
  void showDictionaries(Dictionaries dictionaries);

  void showMemberInfo(MemberInfoList memberInfoList);
}
