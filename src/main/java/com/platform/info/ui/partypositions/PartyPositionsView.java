/*
 * Single callback through which PartyPositionsPresenter delivers members; the list may be null.
 */
package com.platform.info.ui.partypositions;

import com.platform.info.base.IView;
import com.platform.info.entity.MemberInfo;

import java.util.List;

public interface PartyPositionsView extends IView {

    void showMembers(List<MemberInfo> members);

}
