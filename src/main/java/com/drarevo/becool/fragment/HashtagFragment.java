/*
 * Lets the user edit five hashtags. onCreateView creates the helper, wires the five inputs and the
 * save button, and then requests the stored hashtags from the server. afterTextChanged keeps every
 * input starting with "#". The save button's HashtagSaveClickListener collects valid entries and
 * hands them to submitHashtags, which posts them and starts the button's progress animation. Both
 * requests go through WebServiceTask with this fragment as the last argument, and onComplete from
 * ProgressCompleteListener is empty.
 */
package com.drarevo.becool.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.androidquery.AQuery;
import com.dd.processbutton.iml.ActionProcessButton;
import com.drarevo.becool.R;
import com.drarevo.becool.function.ProgressButtonAnimator;
import com.drarevo.becool.function.ProgressCompleteListener;
import com.drarevo.becool.function.UiHelper;
import com.drarevo.becool.function.UserSession;
import com.drarevo.becool.function.WebServiceTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class HashtagFragment extends Fragment implements TextWatcher,
		ProgressCompleteListener {
	/**
	 * Package-private because HashtagSaveClickListener reads the inputs through it.
	 */
	AQuery query;
	private Map<String, Object> params;
	/**
	 * Separate from params so the save request body never mixes with the load request body.
	 */
	private Map<String, Object> createParams;

	private UserSession session;
	private View rootView;
	private EditText hashtagInput0;
	private EditText hashtagInput1;
	private EditText hashtagInput2;
	private EditText hashtagInput3;
	private EditText hashtagInput4;
	private ActionProcessButton saveButton;

	private ProgressButtonAnimator progress;

	private UiHelper tracker;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_lifestyle, container,
				false);

		tracker = new UiHelper();

		// setupViews must run first: loadHashtags reads session, which setupViews creates, so
		// swapping the two calls dereferences a null session.
		setupViews();
		loadHashtags();

		return rootView;
	}

	/**
	 * Method retrives hashtags from user profile.
	 */
	private void loadHashtags() {
		// Relies on tracker, which onCreateView creates before calling this method.
		tracker.setupProgressBar(rootView, getActivity());
		tracker.trackScreen(getActivity(),
				getString(R.string.analytics_hashtag));
		tracker.setActionBarTitle(getActivity(),
				getString(R.string.menu_editprofile_hashtag));
		params = new HashMap<String, Object>();
		// Only the user id is sent; the method_getHashtags string is appended to the v3 base URL
		// and is also passed on its own.
		params.put("user_id", session.getUserId());
		new WebServiceTask(
				getActivity(),
				getResources().getString(R.string.webservice_url_v3)
						+ getResources().getString(
								R.string.method_getHashtags),
				getResources().getString(R.string.method_getHashtags), "POST",
				params, this);

	}

	/**
	 * Method submits hashtags to server.
	 * 
	 * @param hashtagArray
	 */
	final void submitHashtags(JSONArray hashtagArray) {

		createParams = new HashMap<String, Object>();
		createParams.put("user_id", session.getUserId());
		// Sent as JSON text, e.g. ["fun","music"] for the inputs "#fun" and "#music".
		createParams.put("hashtags", hashtagArray.toString());
		
		// The mode is set before animateProgress runs, so the animation starts in endless mode.
		saveButton.setMode(ActionProcessButton.Mode.ENDLESS);
		progress.animateProgress(saveButton);
		
		new WebServiceTask(
				getActivity(),
				getResources().getString(R.string.webservice_url_v3)
						+ getResources().getString(
								R.string.method_createHashtags),
				getResources().getString(R.string.method_createHashtags),
				"POST", createParams, this);
	}

	/**
	 * Method initialize views for fragment.
	 */
	private void setupViews() {
		query = new AQuery(getActivity());
		hashtagInput0 = (EditText) rootView.findViewById(R.id.edt_hashtag0);
		hashtagInput1 = (EditText) rootView.findViewById(R.id.edt_hashtag1);
		hashtagInput2 = (EditText) rootView.findViewById(R.id.edt_hashtag2);
		hashtagInput3 = (EditText) rootView.findViewById(R.id.edt_hashtag3);
		hashtagInput4 = (EditText) rootView.findViewById(R.id.edt_hashtag4);
		saveButton = (ActionProcessButton) rootView.findViewById(R.id.btn_save);
		// Built with this fragment as its ProgressCompleteListener.
		progress = new ProgressButtonAnimator(this);

		// One watcher serves all five inputs, so afterTextChanged must work out which input
		// changed.
		hashtagInput0.addTextChangedListener(this);
		hashtagInput1.addTextChangedListener(this);
		hashtagInput2.addTextChangedListener(this);
		hashtagInput3.addTextChangedListener(this);
		hashtagInput4.addTextChangedListener(this);

		session = new UserSession(getActivity());

		saveButton.setOnClickListener(new HashtagSaveClickListener(this));
	}

	@Override
	public void afterTextChanged(Editable s) {
		// #### kontrolu effect
		if (!s.toString().startsWith("#")) {
			// The changed input is found by comparing the hashCode of each input's text with that
			// of s; if none matches, nothing changes.
			if (hashtagInput0.getText().hashCode() == s.hashCode()) {
				hashtagInput0.setText("#");
				// Puts the cursor at position 1, after the new "#", so typing continues after it.
				Selection.setSelection(hashtagInput0.getText(), hashtagInput0
						.getText().length());
			} else if (hashtagInput1.getText().hashCode() == s.hashCode()) {
				hashtagInput1.setText("#");
				Selection.setSelection(hashtagInput1.getText(), hashtagInput1
						.getText().length());
			} else if (hashtagInput2.getText().hashCode() == s.hashCode()) {
				hashtagInput2.setText("#");
				Selection.setSelection(hashtagInput2.getText(), hashtagInput2
						.getText().length());
			} else if (hashtagInput3.getText().hashCode() == s.hashCode()) {
				hashtagInput3.setText("#");
				Selection.setSelection(hashtagInput3.getText(), hashtagInput3
						.getText().length());
			} else if (hashtagInput4.getText().hashCode() == s.hashCode()) {
				hashtagInput4.setText("#");
				Selection.setSelection(hashtagInput4.getText(), hashtagInput4
						.getText().length());
			}
		}
	}

	/**
	 * Required by TextWatcher; all the work is in afterTextChanged.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * Nothing runs when the progress animation completes.
	 */
	@Override
	public void onComplete() {

	}
}
