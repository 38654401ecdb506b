/*
 * Opens the profile of the top meet card's user when the info button is clicked. It uses the same
 * fragment swap as a tap on the card.
 */
package com.drarevo.becool.function;

import android.os.Bundle;
import android.view.View;

import com.drarevo.becool.R;
import com.drarevo.becool.fragment.ProfileFragment;
import com.drarevo.becool.object.UserObject;

import java.util.ArrayList;

class InfoClickListener implements View.OnClickListener {
    final MeetCardManager owner;
    private final ArrayList users;

    InfoClickListener(MeetCardManager owner, ArrayList users) {
        this.owner = owner;
        this.users = users;
    }

    @Override
    public void onClick(View view) {
        ProfileFragment profileFrag = new ProfileFragment();
        Bundle bundle1 = new Bundle();
        // The user is read at click time from cardIndex - 1, so the click follows whichever card
        // is on top by then.
        bundle1.putString("user_id", ((UserObject)users.get(owner.cardIndex-1)).getUser_id());
        profileFrag.setArguments(bundle1);
        FragmentNavigator.replaceFragment(profileFrag, 121, "profilefragment", "meetfragment", owner.currentFragment.getActivity(), R.id.meet_layoutview);
    }
}
