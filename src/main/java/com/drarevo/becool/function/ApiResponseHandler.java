/*
 * Turns a parsed web-service reply (ResponseObject) into screen changes for the fragment that made
 * the request. Most handlers check the status flag first: on failure they show the server's
 * message, or a fixed resource string when the code is 300, in a MessageDialog; on success they
 * fill lists, text fields, pagers or the UserSession. The login, signup, Facebook login,
 * save-with-user and photo replies all end in routeUser. routeUser sends the user to login step 2,
 * login step 3, or MainActivity. Views are looked up on fragment.getView() during each call, so
 * each handler needs the fragment's view to be created.
 */
package com.drarevo.becool.function;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.adjust.sdk.Adjust;
import com.androidquery.AQuery;
import com.dd.processbutton.iml.ActionProcessButton;
import com.drarevo.becool.MainActivity;
import com.drarevo.becool.R;
import com.drarevo.becool.SignupActivity;
import com.drarevo.becool.adapter.ChatListAdapter;
import com.drarevo.becool.adapter.EventAdapter;
import com.drarevo.becool.adapter.LeaderboardListAdapter;
import com.drarevo.becool.adapter.MatchesListAdapter;
import com.drarevo.becool.adapter.SchoolAdapter;
import com.drarevo.becool.adapter.UserListAdapter;
import com.drarevo.becool.fragment.EditPhotoFragment;
import com.drarevo.becool.fragment.EditProfileFragment;
import com.drarevo.becool.fragment.LoginFragment;
import com.drarevo.becool.fragment.LoginStep2Fragment;
import com.drarevo.becool.fragment.LoginStep3Fragment;
import com.drarevo.becool.fragment.MoreFragment;
import com.drarevo.becool.fragment.PhotoPagerFragment;
import com.drarevo.becool.object.ChatObject;
import com.drarevo.becool.object.EventObject;
import com.drarevo.becool.object.HashtagObject;
import com.drarevo.becool.object.LeaderboardObject;
import com.drarevo.becool.object.MatchesObject;
import com.drarevo.becool.object.PhotoObject;
import com.drarevo.becool.object.ResponseObject;
import com.drarevo.becool.object.SchoolObject;
import com.drarevo.becool.object.UserObject;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.listeners.OnLogoutListener;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Acts as the ProgressCompleteListener for every ProgressButtonAnimator it creates. Its onComplete
 * does nothing, so the finish and fail animations trigger no further step here.
 */
public class ApiResponseHandler implements ProgressCompleteListener {

	Context context;
	/**
	 * Passed to SimpleFacebook.logout() when the session is cleared after signup.
	 */
	OnLogoutListener callback = new SocialLogoutListener(this);

	public ApiResponseHandler(Context context) {
		context = this.context;
	}

	/**
	 * Picks the screen that follows an accepted login-type reply, testing in a fixed order. First,
	 * a missing email or a birthdate approval of "0" opens step 2. Otherwise, no photos opens step
	 * 3. Otherwise the profile is stored in the session and MainActivity opens. Because the email
	 * test comes first, a user lacking both email and photos always lands on step 2.
	 */
	public void routeUser(Fragment fragment, UserObject model,
			List<PhotoObject> photos) {

		// Built from the fragment's activity up front, but written only in the last branch, so the
		// step-2 and step-3 paths leave the stored session as it was.
		UserSession session = new UserSession(fragment.getActivity());

		if (model.getEmail() == (null) || model.getEmail().equals(null)
				|| model.getEmail().equals("")|| model.getEmail().equals(0)|| model.getBirthdate_approval().equals("0")) {

			// Adjust is resumed with the activity before each event is tracked, on this path and
			// on the step-3 path below.
			Adjust.onResume(fragment.getActivity());
			Adjust.trackEvent("hlt2z3");

			MessageDialog messageDialog = new MessageDialog();
			messageDialog.show(fragment.getActivity(), fragment.getResources()
					.getString(R.string.info_login_step2));
			// Step 2 gets the email, birthdate and user id as fragment arguments, so it can start
			// from the values already known for this user.
			Fragment loginStep2Fragment = new LoginStep2Fragment();
			Bundle bundle2 = new Bundle();
			bundle2.putString("email", model.getEmail());
			bundle2.putString("birthdate", model.getBirthdate());
			bundle2.putString("user_id", model.getId());
			loginStep2Fragment.setArguments(bundle2);
			// Swaps the step-2 screen into the R.id.pager container of the current activity, in
			// place of the login screen.
			FragmentNavigator.replaceFragment(loginStep2Fragment, 2,
					"loginstep2", "loginFragment", fragment.getActivity(),
					R.id.pager);

		} else if (photos == null || photos.isEmpty()) {

			Adjust.onResume(fragment.getActivity());
			Adjust.trackEvent("9nb7y9");

			MessageDialog messageDialog = new MessageDialog();
			messageDialog.show(fragment.getActivity(), fragment.getResources()
					.getString(R.string.info_login_step3));
			// Step 3 receives only the user id, since by this point the email and birthdate checks
			// have passed.
			Fragment loginStep3Fragment = new LoginStep3Fragment();
			Bundle bundle3 = new Bundle();
			bundle3.putString("user_id", model.getId());
			loginStep3Fragment.setArguments(bundle3);
			FragmentNavigator.replaceFragment(loginStep3Fragment, 3,
					"loginstep3", "loginFragment", fragment.getActivity(),
					R.id.pager);

		} else {

			// save items to session
			session.setGender(model.getGender());
			session.setFirstname(model.getFirstname());
			session.setLastname(model.getLastname());
			session.setUserAge(model.getAge());
			session.setUserId(model.getId());
			session.setOauthUid(model.getOauth_uid());
			session.setBirthdate(model.getBirthdate());
			session.setEmail(model.getEmail());
			// A null or empty list is sent to step 3, so this branch has at least one photo. The
			// first photo's URL becomes the session photo.
			session.setProfilePhotoUrl(photos.get(0).getUrl());
			// The user is marked logged in only after the name, age, ids, birthdate, email and
			// photo URL are saved. The Jabber username, host and password are stored right after.
			session.markLoggedIn();
			session.setJabberUsername(model.getJabber_id());
			session.setJabberHost(model.getJabber_url());
			session.setJabberPassword(model.getJabber_password());

			// MainActivity is started and the hosting activity is then finished, so Back from the
			// main screen does not return to the login flow.
			fragment.startActivity(new Intent(fragment.getActivity(),
					MainActivity.class));
			fragment.getActivity().finish();
		}

	}

	/**
	 * Handles the email login reply. On failure, the login button plays its fail animation and a
	 * dialog explains why. On success, the button finishes, the thread waits half a second, and
	 * the user is routed.
	 */
	public void handleLoginResponse(ResponseObject model, Context mContext,
			Fragment fragment) {

		// The button is found on the fragment's root view, so that view must still exist when the
		// reply arrives.
		final ActionProcessButton loginButton = (ActionProcessButton) fragment
				.getView().findViewById(R.id.btn_login);
		ProgressButtonAnimator progressAnimator = new ProgressButtonAnimator(
				this);

		if (!model.getStatus()) {
			MessageDialog messageDialog = new MessageDialog();

			String msg;

			// Code 300 is replaced by the local error_login_form text; any other failure code
			// shows the server's own message unchanged.
			if (model.getCode() == 300) {

				msg = mContext.getResources().getString(
						R.string.error_login_form);

			} else {
				msg = model.getMessage();
			}

			progressAnimator.failProgress(loginButton);
			messageDialog.show(mContext, msg);

		} else {

			progressAnimator.finishProgress(loginButton);
			try {
				// Blocks the calling thread for 500 ms between the finish animation and routing.
				// An interrupt is only printed, and routing still goes ahead.
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			routeUser(fragment, model.getUser(), model.getPhoto());

		}

	}

	/**
	 * Fills the school list from the reply, passing the filter string through to SchoolAdapter.
	 * The array is copied into an ArrayList because the adapter takes a list.
	 */
	public void showSchools(ResponseObject model, Context mContext,
			Fragment fragment, String filter) {

		View view = fragment.getView();
		AQuery aq = new AQuery(mContext);

		if (model.getStatus()) {
			SchoolObject[] schoolArray = model.getSchool();
			ArrayList<SchoolObject> arrayList = new ArrayList<SchoolObject>();

			for (int i = 0; i < schoolArray.length; i++) {
				arrayList.add(schoolArray[i]);
			}

			SchoolAdapter adapter = new SchoolAdapter(fragment, arrayList,
					filter);
			aq.id(view.findViewById(R.id.list_school)).adapter(adapter);

		} else {
			MessageDialog messageDialog = new MessageDialog();
			messageDialog.show(mContext, model.getMessage());
		}

		// Runs after either branch, so the spinner is hidden whether the schools loaded or an
		// error dialog was shown.
		aq.id(view.findViewById(R.id.progressbar)).visibility(View.GONE);

	}

	@Override
	public void onComplete() {

	}

	/**
	 * Shows the match list with a search box. On failure it shows the message and replaces the
	 * current screen with MoreFragment in R.id.frame_root.
	 */
	public void showMatches(ResponseObject model, Context mContext,
			Fragment fragment) {

		if (model.getStatus()) {
			MatchesObject[] matchesArray = model.getMatches();
			ArrayList<MatchesObject> arrayList = new ArrayList<MatchesObject>();
			// Two lists start with the same matches. arrayList backs the adapter and can be
			// narrowed by a search, while allMatches keeps the full set, so MatchesSearchWatcher
			// can rebuild the results as the query changes.
			ArrayList<MatchesObject> allMatches = new ArrayList<MatchesObject>();

			for (int i = 0; i < matchesArray.length; i++) {
				arrayList.add(matchesArray[i]);
				allMatches.add(matchesArray[i]);
			}

			MatchesListAdapter adapter = new MatchesListAdapter(fragment,
					arrayList);

			View view = fragment.getView();
			AQuery aq = new AQuery(mContext);
			aq.id(view.findViewById(R.id.progressbar)).visibility(View.GONE);

			aq.id(view.findViewById(R.id.list_cool_matches)).adapter(adapter);
			EditText searchUserBox = aq.id(
					view.findViewById(R.id.et_search)).getEditText();
			// The watcher gets both lists and the adapter, so typing in et_search can refilter the
			// visible matches against the untouched full list.
			searchUserBox.addTextChangedListener(new MatchesSearchWatcher(this,
					arrayList, allMatches, adapter));

		} else {
			new MessageDialog().show(mContext, model.getMessage());
			FragmentNavigator.replaceFragment(new MoreFragment(), 100,
					"morefragment", null, fragment.getActivity(),
					R.id.frame_root);
		}

	}

	/**
	 * Writes each hashtag into an edit field whose id is built from its index. This handler checks
	 * only for a null hashtag array, not the status flag.
	 */
	public void showHashtags(ResponseObject model, Context mContext,
			Fragment fragment) {
		View view = fragment.getView();
		AQuery aq = new AQuery(mContext);

		// The spinner is hidden before anything else, so it goes away even when no hashtags come
		// back.
		aq.id(view.findViewById(R.id.progressbar)).visibility(View.GONE);
		if (model.getHashtags() != null) {
			HashtagObject[] hashtag = model.getHashtags();

			for (int h = 0; h < hashtag.length; h++) {
				// Resolves ids by name at runtime. For example, the hashtag at index 2 goes into
				// the view named "edt_hashtag2" as "#" plus its text. If no view has that name,
				// getIdentifier returns 0.
				int imageId = mContext
						.getResources()
						.getIdentifier("edt_hashtag" + h, "id",
								mContext.getPackageName());

				aq.id(view.findViewById(imageId)).text(
						"#" + hashtag[h].getHashtag());
			}
		}

	}

	/**
	 * Refreshes the hashtag fields from the saved reply in the same way as showHashtags. It then
	 * finishes the save button and shows the message whatever the status is.
	 */
	public void handleSaveHashtags(ResponseObject model, Context mContext,
			Fragment fragment) {
		View view = fragment.getView();

		AQuery aq = new AQuery(mContext);
		final ActionProcessButton saveButton = (ActionProcessButton) view
				.findViewById(R.id.btn_save);
		ProgressButtonAnimator progressAnimator = new ProgressButtonAnimator(
				this);

		if (model.getHashtags() != null) {
			HashtagObject[] hashtag = model.getHashtags();
			for (int h = 0; h < hashtag.length; h++) {
				int imageId = mContext
						.getResources()
						.getIdentifier("edt_hashtag" + h, "id",
								mContext.getPackageName());

				aq.id(view.findViewById(imageId)).text(
						"#" + hashtag[h].getHashtag());

			}

		}
		progressAnimator.finishProgress(saveButton);
		MessageDialog messageDialog = new MessageDialog();

		messageDialog.show(mContext, model.getMessage());

	}

	/**
	 * Shows the server message first on both outcomes. The status then decides whether the save
	 * button plays its finish or its fail animation.
	 */
	public void handleSaveResult(ResponseObject model, Context mContext,
			Fragment fragment) {
		View view = fragment.getView();

		final ActionProcessButton saveButton = (ActionProcessButton) view
				.findViewById(R.id.btn_save);
		ProgressButtonAnimator progressAnimator = new ProgressButtonAnimator(
				this);

		MessageDialog messageDialog = new MessageDialog();
		messageDialog.show(mContext, model.getMessage());
		if (model.getStatus()) {

			progressAnimator.finishProgress(saveButton);

		} else {

			progressAnimator.failProgress(saveButton);

		}

	}

	/**
	 * Like the login handler but for a save that returns a user. On success it routes first and
	 * finishes the button afterwards, with no pause in between.
	 */
	public void handleSaveWithUser(ResponseObject model, Context mContext,
			Fragment fragment) {
		View view = fragment.getView();

		final ActionProcessButton saveButton = (ActionProcessButton) view
				.findViewById(R.id.btn_save);
		ProgressButtonAnimator progressAnimator = new ProgressButtonAnimator(
				this);

		if (!model.getStatus()) {
			MessageDialog messageDialog = new MessageDialog();

			String msg;

			if (model.getCode() == 300) {

				msg = mContext.getResources().getString(
						R.string.error_login_form);

			} else {
				msg = model.getMessage();
			}

			progressAnimator.failProgress(saveButton);
			messageDialog.show(mContext, msg);

		} else {

			routeUser(fragment, model.getUser(), model.getPhoto());

			progressAnimator.finishProgress(saveButton);

		}

	}

	/**
	 * Routes the user once a photo reply succeeds. No button is animated here; a failure shows
	 * only the server's message.
	 */
	public void handlePhotoResponse(ResponseObject model, Context mContext,
			Fragment fragment) {
		if (!model.getStatus()) {

			MessageDialog messageDialog = new MessageDialog();
			messageDialog.show(mContext, model.getMessage());

		} else {
			routeUser(fragment, model.getUser(), model.getPhoto());

		}

	}

	/**
	 * Copies the leaderboard entries into the list adapter on success. A failed reply changes
	 * nothing on screen and shows no dialog.
	 */
	public void showLeaderboard(ResponseObject model, Context mContext,
			Fragment fragment) {

		if (model.getStatus()) {
			LeaderboardObject[] leaderboardArray = model.getLeaderboards();
			ArrayList<LeaderboardObject> arrayList = new ArrayList<LeaderboardObject>();

			for (int i = 0; i < leaderboardArray.length; i++) {
				arrayList.add(leaderboardArray[i]);
			}

			LeaderboardListAdapter adapter = new LeaderboardListAdapter(
					fragment, arrayList);

			View view = fragment.getView();

			AQuery aq = new AQuery(mContext);
			aq.id(view.findViewById(R.id.list_leaderboard_cools)).adapter(adapter);

		}

	}

	/**
	 * Logs the whole reply, clears the stored session, and signs out of Facebook through
	 * SimpleFacebook. It then hides the spinner and replaces the current activity with
	 * SignupActivity.
	 */
	public void handleLogout(ResponseObject model, Context mContext,
			Fragment fragment) {

		DebugLogger logger = new DebugLogger(mContext);
		logger.debug("info", model + "");

		UserSession session = new UserSession(mContext);
		// The stored session is wiped before the SimpleFacebook logout and the restart into
		// SignupActivity.
		session.clearSession();

		// mContext is cast to Activity here and again below, so callers must pass an Activity; any
		// other Context type throws a ClassCastException.
		SimpleFacebook.getInstance((Activity) mContext).logout(callback);

		View view = fragment.getView();

		AQuery aq = new AQuery(fragment.getActivity());
		aq.id(view.findViewById(R.id.progressbar)).visibility(View.GONE);

		// The current activity is finished before SignupActivity is started from the same context.
		Intent i = new Intent(mContext, SignupActivity.class);
		((Activity) mContext).finish();
		mContext.startActivity(i);

	}

	/**
	 * Handles the reset-code reply. Code 300 maps to error_login_updatepassword. On success the
	 * form moves to its second stage: the email is locked, the send-code button is hidden, and the
	 * code, password, repeat-password and set-password views appear.
	 */
	public void showCodeSent(ResponseObject model, Context mContext,
			Fragment fragment) {
		View view = fragment.getView();

		AQuery aq = new AQuery(mContext);

		final ActionProcessButton resetButton = (ActionProcessButton) view
				.findViewById(R.id.btn_send_code);
		ProgressButtonAnimator progressAnimator = new ProgressButtonAnimator(
				this);

		if (!model.getStatus()) {
			MessageDialog messageDialog = new MessageDialog();
			String msg;

			if (model.getCode() == 300) {

				msg = mContext.getResources().getString(
						R.string.error_login_updatepassword);

			} else {
				msg = model.getMessage();
			}

			messageDialog.show(mContext, msg);
			progressAnimator.failProgress(resetButton);
		} else {

			MessageDialog messageDialog = new MessageDialog();
			messageDialog.show(mContext, model.getMessage());
			progressAnimator.finishProgress(resetButton);

			// The email field is made unselectable, disabled and unfocusable so the address the
			// code went to cannot be changed while the new password is entered.
			EditText edt_email = (EditText) view.findViewById(R.id.edt_email);
			edt_email.setSelected(false);
			edt_email.setEnabled(false);
			edt_email.setFocusable(false);

			aq.id(view.findViewById(R.id.btn_send_code)).visibility(View.GONE);
			aq.id(view.findViewById(R.id.edt_email)).enabled(false);
			aq.id(view.findViewById(R.id.edt_code)).visibility(View.VISIBLE);
			aq.id(view.findViewById(R.id.edt_password)).visibility(View.VISIBLE);
			aq.id(view.findViewById(R.id.edt_password_again)).visibility(View.VISIBLE);
			aq.id(view.findViewById(R.id.btn_setPassword)).visibility(View.VISIBLE);

		}

	}

	/**
	 * Handles the set-password reply. Code 300 maps to error_login_validation_form. On success the
	 * message is shown and the login screen is put back into R.id.pager.
	 */
	public void showPasswordSet(ResponseObject model, Context mContext,
			Fragment fragment) {
		View view = fragment.getView();
		final ActionProcessButton setPasswordButton = (ActionProcessButton) view
				.findViewById(R.id.btn_setPassword);
		ProgressButtonAnimator progressAnimator = new ProgressButtonAnimator(
				this);

		if (!model.getStatus()) {
			MessageDialog messageDialog = new MessageDialog();
			String msg;

			if (model.getCode() == 300) {

				msg = mContext.getResources().getString(
						R.string.error_login_validation_form);

			} else {
				msg = model.getMessage();
			}

			messageDialog.show(mContext, msg);

			progressAnimator.failProgress(setPasswordButton);

		} else {

			MessageDialog messageDialog = new MessageDialog();
			messageDialog.show(mContext, model.getMessage());

			progressAnimator.finishProgress(setPasswordButton);

			FragmentNavigator.replaceFragment(new LoginFragment(), 1,
					"loginFragment", null, fragment.getActivity(), R.id.pager);

		}

	}

	/**
	 * Handles the signup reply with the same failure and success steps as the login handler,
	 * including the 500 ms pause before routing.
	 */
	public void handleSignupResponse(ResponseObject model, Context mContext,
			Fragment fragment) {
		final ActionProcessButton signupButton = (ActionProcessButton) fragment
				.getView().findViewById(R.id.btn_signup);
		ProgressButtonAnimator progressAnimator = new ProgressButtonAnimator(
				this);
		
		// The Adjust event is tracked before the status is checked, so every signup reply is
		// counted, failed ones included.
		Adjust.onResume(fragment.getActivity());
		Adjust.trackEvent("g1wg3f");

		if (!model.getStatus()) {
			MessageDialog messageDialog = new MessageDialog();

			String msg;

			if (model.getCode() == 300) {

				msg = mContext.getResources().getString(
						R.string.error_login_validation_form);

			} else {
				msg = model.getMessage();
			}

			progressAnimator.failProgress(signupButton);
			messageDialog.show(mContext, msg);

		} else {

			progressAnimator.finishProgress(signupButton);
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			routeUser(fragment, model.getUser(), model.getPhoto());

		}

	}

	/**
	 * Fills the profile screen. The title is the first name, a comma and the age, for example
	 * "Name, 24", shown above the location text. It also builds a swipeable photo pager and fills
	 * the txt_hashtag fields by index.
	 */
	public void showProfile(ResponseObject model, Context mContext,
			Fragment fragment) {

		if (!model.getStatus()) {
			MessageDialog messageDialog = new MessageDialog();
			messageDialog.show(mContext, model.getMessage());
		} else {

			View view = fragment.getView();
			AQuery aq = new AQuery(mContext);

			UserObject profileUser = model.getUser();

			aq.id(view.findViewById(R.id.progressbar)).visibility(View.GONE);
			aq.id(view.findViewById(R.id.txt_profilename)).text(
					profileUser.getFirstname() + ", " + profileUser.getAge());
			aq.id(view.findViewById(R.id.txt_location)).text(
					profileUser.getOauth_location());

			if (model.getPhoto() != null) {

				List<PhotoObject> photoList = model.getPhoto();

				ArrayList photoPages = new ArrayList();
				// Creates one PhotoPagerFragment per photo URL, in reply order. The pager's
				// adapter uses the child fragment manager, so the pages belong to this fragment.
				for (int p = 0; p < photoList.size(); p++) {
					photoPages.add(PhotoPagerFragment.newInstance(photoList.get(p).getUrl()));
				}

				PhotoPagerAdapter mAdapter = new PhotoPagerAdapter(this,
						fragment.getChildFragmentManager(), photoPages);

				ViewPager myPager = (ViewPager) view
						.findViewById(R.id.viewPager_Profilephoto);
				CirclePageIndicator myPagerIndicator = (CirclePageIndicator) view
						.findViewById(R.id.viewPager_indicator);

				// Keeps up to ten pages on each side of the current one alive, so a profile with
				// up to eleven photos never rebuilds a page while swiping.
				myPager.setOffscreenPageLimit(10);
				myPager.setAdapter(mAdapter);
				// The indicator is attached after the adapter is set, so it reads the page count
				// from the filled pager.
				myPagerIndicator.setViewPager(myPager);
			}

			if (model.getHashtags() != null) {
				HashtagObject[] hashtag = model.getHashtags();

				for (int h = 0; h < hashtag.length; h++) {
					// Uses the same index-to-name lookup as showHashtags, but with the
					// "txt_hashtag" prefix; index 0 goes into txt_hashtag0.
					int imageId = mContext
							.getResources()
							.getIdentifier("txt_hashtag" + h, "id",
									mContext.getPackageName());

					aq.id(view.findViewById(imageId)).text(
							"#" + hashtag[h].getHashtag());
				}
			}

		}

	}

	/**
	 * Handles the Facebook login reply the way the signup handler handles signup. The Adjust event
	 * is tracked before the status check, and a log line is written after routing.
	 */
	public void handleFacebookLogin(ResponseObject model, Context mContext,
			Fragment fragment) {

		final ActionProcessButton facebookLoginButton = (ActionProcessButton) fragment
				.getView().findViewById(R.id.btn_login_facebook);
		ProgressButtonAnimator progressAnimator = new ProgressButtonAnimator(
				this);
		
		Adjust.onResume(fragment.getActivity());
		Adjust.trackEvent("oza67p");

		if (!model.getStatus()) {
			MessageDialog messageDialog = new MessageDialog();

			String msg;

			if (model.getCode() == 300) {

				msg = mContext.getResources().getString(R.string.error_login_validation_form);


			} else {
				msg = model.getMessage();
			}

			progressAnimator.failProgress(facebookLoginButton);
			messageDialog.show(mContext, msg);

		} else {

			progressAnimator.finishProgress(facebookLoginButton);
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Routing runs before the info log line, so the log is written even though routeUser
			// may already have finished this activity.
			routeUser(fragment, model.getUser(), model.getPhoto());

			DebugLogger logger = new DebugLogger(mContext);
			logger.info("basarili", "başarılı");

		}

	}

	/**
	 * Handles a saved profile edit. Code 300 maps to error_login_validation_form. On success the
	 * message is shown, the button finishes, and the returned first name and gender are written to
	 * the session. The name field is also refilled from the reply.
	 */
	public void showEditedProfile(ResponseObject model, Context mContext,
			Fragment fragment) {
		View view = fragment.getView();

		AQuery aq = new AQuery(mContext);
		final ActionProcessButton saveButton = (ActionProcessButton) view
				.findViewById(R.id.btn_save);
		ProgressButtonAnimator progressAnimator = new ProgressButtonAnimator(
				this);

		UserSession session = new UserSession(mContext);

		if (!model.getStatus()) {
			MessageDialog messageDialog = new MessageDialog();
			String msg;

			if (model.getCode() == 300) {

				msg = mContext.getResources().getString(
						R.string.error_login_validation_form);

			} else {
				msg = model.getMessage();
			}

			progressAnimator.failProgress(saveButton);
			messageDialog.show(mContext, msg);

		} else {
			MessageDialog messageDialog = new MessageDialog();
			messageDialog.show(mContext, model.getMessage());
			progressAnimator.finishProgress(saveButton);
			UserObject userObject = model.getUser();

			session.setFirstname(userObject.getFirstname());
			session.setGender(userObject.getGender());

			aq.id(view.findViewById(R.id.edt_name)).text(
					userObject.getFirstname());

		}

	}

	/**
	 * Shows the reply message and then opens EditProfileFragment in R.id.frame_root, without
	 * checking the status flag.
	 */
	public void openProfileEdit(ResponseObject model, Context mContext,
			Fragment fragment) {
		new MessageDialog().show(mContext, model.getMessage());
		FragmentNavigator.replaceFragment(new EditProfileFragment(), 100,
				"Profili Düzenle", "morefragment", fragment.getActivity(),
				R.id.frame_root);

	}

	/**
	 * Loads the blocked users into a UserListAdapter, shown in the same list_cool_matches view id
	 * that the matches screen uses. The spinner is hidden on both outcomes.
	 */
	public void showBlacklist(ResponseObject model, Context mContext,
			Fragment fragment) {
		View view = fragment.getView();
		AQuery aq = new AQuery(mContext);

		if (model.getStatus()) {
			UserObject[] blackListArray = model.getBlacklists();
			ArrayList<UserObject> arrayList = new ArrayList<UserObject>();

			for (int i = 0; i < blackListArray.length; i++) {
				arrayList.add(blackListArray[i]);
			}

			UserListAdapter adapter = new UserListAdapter(fragment, arrayList);

			aq.id(view.findViewById(R.id.list_cool_matches)).adapter(adapter);

		} else {
			MessageDialog messageDialog = new MessageDialog();
			messageDialog.show(mContext, model.getMessage());
		}

		aq.id(view.findViewById(R.id.progressbar)).visibility(View.GONE);

	}

	/**
	 * Places the user's photos into fixed slots by index. Photo i loads into the view named
	 * "profileImage" + i, and the view named "imageButton" + i is shown with a click listener for
	 * that photo. Nothing happens when the status is false.
	 */
	public void showProfilePhotos(ResponseObject model, Context mContext,
			Fragment fragment) {

		ArrayList<String> imageIDList = new ArrayList<String>();
		imageIDList.clear();

		if (model.getStatus()) {
			View view = fragment.getView();
			AQuery aq = new AQuery(mContext);

			List<PhotoObject> profilePhotos = model.getPhoto();

			for (int i = 0; i < profilePhotos.size(); i++) {

				imageIDList.add(profilePhotos.get(i).getId());

				int imageId = fragment
						.getActivity()
						.getResources()
						.getIdentifier("profileImage" + i, "id",
								fragment.getActivity().getPackageName());
				aq.id(view.findViewById(imageId)).image(
						profilePhotos.get(i).getUrl());

				// The id and URL are read inside each pass, so every PhotoClickListener carries
				// its own photo rather than the last one.
				String photoId = profilePhotos.get(i).getId();
				String photoUrl = profilePhotos.get(i).getUrl();

				int imageButtonId = fragment
						.getActivity()
						.getResources()
						.getIdentifier("imageButton" + i, "id",
								fragment.getActivity().getPackageName());

				aq.id(view.findViewById(imageButtonId))
						.visibility(View.VISIBLE)
						.clicked(new PhotoClickListener(this, fragment, photoId,
								photoUrl));
			}

		}
	}

	/**
	 * Shows the chat list with a search box. The spinner is hidden before the status check, and
	 * chats whose jabber id is in the session's deleted set are skipped. A failed reply leaves the
	 * list empty with no dialog.
	 */
	public void showChats(ResponseObject model, Context mContext,
			Fragment fragment) {

		View view = fragment.getView();

		AQuery aq = new AQuery(mContext);

		aq.id(view.findViewById(R.id.progressbar)).visibility(View.GONE);
		UserSession session = new UserSession(mContext);

		if (model.getStatus()) {
			ChatObject[] chatArray = model.getChats();
			ArrayList<ChatObject> arrayList = new ArrayList<ChatObject>();
			// As in showMatches, one list feeds the adapter and the other keeps every kept chat,
			// so ChatSearchWatcher can refilter from the full set.
			ArrayList<ChatObject> allChats = new ArrayList<ChatObject>();
			Set<String> deletedChats = session.getDeletedChats();
			for (int i = 0; i < chatArray.length; i++) {

				// Chats the user deleted, kept by jabber id in the session, are left out of the list.
				if (!deletedChats.contains(chatArray[i].getJabber_id())) {
					arrayList.add(chatArray[i]);
					allChats.add(chatArray[i]);
				}

			}

			ChatListAdapter adapter = new ChatListAdapter(fragment, arrayList);
			aq.id(view.findViewById(R.id.list_chat)).adapter(adapter);
			// Tells the adapter its data is ready right after it is attached to list_chat.
			adapter.notifyDataSetChanged();

			EditText searchUserBox = aq.id(
					view.findViewById(R.id.et_search)).getEditText();
			searchUserBox.addTextChangedListener(new ChatSearchWatcher(this,
					arrayList, allChats, adapter));
		}

	}

	/**
	 * Shows the reply message, then builds a POST WebServiceTask for the getEvents method. The URL
	 * is the v3 service base followed by that method name, and the only parameter is the user_id
	 * from the session. The same fragment is passed along with the task.
	 */
	public void requestEvents(ResponseObject model, Context mContext,
			Fragment fragment) {
		MessageDialog messageDialog = new MessageDialog();
		messageDialog.show(mContext, model.getMessage());

		UserSession session = new UserSession(fragment.getActivity());

		HashMap<String, Object> params = new HashMap<String, Object>();

		params.put("user_id", session.getUserId());

		new WebServiceTask(
				mContext,
				mContext.getResources().getString(R.string.webservice_url_v3)
						+ mContext.getResources().getString(
								R.string.method_getEvents),
				mContext.getResources().getString(R.string.method_getEvents),
				"POST", params, fragment);

	}

	/**
	 * Fills the lifestyle category grid with the events from the reply. The user's chosen event,
	 * if there is one, is handed to EventAdapter.
	 */
	public void showEvents(ResponseObject model, Context mContext,
			Fragment fragment) {

		View view = fragment.getView();
		AQuery aq = new AQuery(mContext);

		if (model.getStatus()) {
			EventObject[] eventArray = model.getEvents();
			ArrayList<EventObject> arrayList = new ArrayList<EventObject>();

			for (int i = 0; i < eventArray.length; i++) {
				arrayList.add(eventArray[i]);
			}

			// The first user_events entry is the user's event; with none, no row is highlighted.
			String userEvent = model.getUser_events().length == 0 ? null : model.getUser_events()[0].getValue();
			EventAdapter adapter = new EventAdapter(fragment, arrayList,
					userEvent);
			aq.id(view.findViewById(R.id.grd_lifestyle_categories)).adapter(adapter);
		} else {
			MessageDialog messageDialog = new MessageDialog();
			messageDialog.show(mContext, model.getMessage());
		}

	}

	/**
	 * Shows the message only when the status is false, then opens EditPhotoFragment in
	 * R.id.frame_root on both outcomes.
	 */
	public void openEditPhoto(ResponseObject model, Context mContext,
			Fragment fragment) {
		if (!model.getStatus()) {
			MessageDialog messageDialog = new MessageDialog();
			messageDialog.show(mContext, model.getMessage());
		}

		FragmentNavigator.replaceFragment(new EditPhotoFragment(), 8090,
				"editphotofragment", "Profili Düzenle", fragment.getActivity(),
				R.id.frame_root);
	}

	/**
	 * Shows the reply's message in a dialog and does nothing else.
	 */
	public void showMessage(ResponseObject model, Context mContext,
			Fragment fragment) {
		new MessageDialog().show(mContext, model.getMessage());
	}

}
