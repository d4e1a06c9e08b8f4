/*
 * Answers each loadMembers call synchronously by passing null to view.showMembers, whatever the
 * page or option index.
 */
package com.platform.info.ui.partypositions;

import com.platform.info.base.BasePresenter;

public class PartyPositionsPresenter extends BasePresenter<PartyPositionsView> {

    PartyPositionsPresenter(PartyPositionsView view) {
        super(view);
    }

    public void loadMembers(int pageIndex, int selectedIndex) {
        view.showMembers(null);
    }

}
