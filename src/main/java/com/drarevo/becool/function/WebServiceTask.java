/*
 * Runs one form POST off the UI thread and routes the parsed reply to a handler chosen by the
 * request's method name. The constructor starts the task, doInBackground builds the form, sends it
 * and parses the JSON, and onPostExecute swaps a failed result for a failure ResponseObject. It
 * drops the reply when the fragment has no activity or view. dispatch then compares method with
 * string resources in order, and the first equal one wins.
 */
package com.drarevo.becool.function;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import com.drarevo.becool.R;
import com.drarevo.becool.object.ResponseObject;
import com.google.gson.Gson;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Posts params as a form to url as soon as it is built, reads the JSON reply into a
 * ResponseObject by field names, and hands it on the UI thread to the handler that method names.
 * The method name, not the URL, picks the handler. A request that fails (no connection, an HTTP
 * error, a reply that is not JSON) reaches the handler as status false with the error_internet
 * message.
 */
public class WebServiceTask extends AsyncTask<Void, Void, ResponseObject> {

	private final Context context;
	private final String url;
	private final String method;
	/**
	 * Read on the background thread to build the form, and read again at dispatch for the
	 * lifestyle reply.
	 */
	private final Map<String, Object> params;
	/**
	 * Decides whether the reply is delivered at all, and is passed to every handler.
	 */
	private final Fragment fragment;

	/**
	 * httpMethod is always "POST".
	 */
	public WebServiceTask(Context context, String url, String method, String httpMethod,
			Map<String, Object> params, Fragment fragment) {
		this.context = context;
		this.url = url;
		this.method = method;
		this.params = params;
		this.fragment = fragment;
		// Building an instance sends the request. The thread pool lets several requests run at
		// once rather than queue on the serial executor.
		executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	protected ResponseObject doInBackground(Void... nothing) {
		try {
			DefaultHttpClient client = new DefaultHttpClient();
			// The connect timeout is 30000 ms (30 s) and the read timeout 60000 ms (60 s) of
			// silence. Either one throws, so the result is null.
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 30000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 60000);
			HttpPost post = new HttpPost(url);
			// Null values are left out of the form.
			List<NameValuePair> form = new ArrayList<NameValuePair>();
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				if (entry.getValue() != null) {
					// Each value is sent as its toString, so an Integer 5 becomes "5" and a
					// Boolean true becomes "true".
					form.add(new BasicNameValuePair(entry.getKey(), entry.getValue().toString()));
				}
			}
			// Characters outside ASCII are sent as percent-encoded UTF-8 bytes.
			post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
			HttpResponse response = client.execute(post);
			// The body is read for every status, but only a 200 reply is parsed; any other status
			// falls through to null.
			String body = EntityUtils.toString(response.getEntity(), "UTF-8");
			if (response.getStatusLine().getStatusCode() == 200) {
				// Gson fills the fields whose names match the JSON keys. An empty body gives null,
				// which is handled below; malformed JSON throws and is caught.
				ResponseObject model = new Gson().fromJson(body, ResponseObject.class);
				if (model != null) {
					return model;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null stands for any failure here; onPostExecute turns it into the error_internet reply.
		return null;
	}

	@Override
	protected void onPostExecute(ResponseObject model) {
		if (model == null) {
			// The handler therefore gets the failure in the same ResponseObject shape that a
			// server-reported failure has.
			model = new ResponseObject();
			model.setStatus(false);
			model.setMessage(context.getString(R.string.error_internet));
		}
		// The handlers work on the fragment's views, so a reply for a screen that is gone is
		// dropped.
		if (fragment.getActivity() == null || fragment.getView() == null) {
			return;
		}
		dispatch(model);
	}

	private boolean is(int methodName) {
		// Compares with the resource value, so editing that string changes which requests match.
		return method.equals(context.getString(methodName));
	}

	private void dispatch(ResponseObject model) {
		// A fresh handler is built for each reply, bound to the task's context.
		ApiResponseHandler handler = new ApiResponseHandler(context);

		// The checks run from top to bottom, and the first match wins.
		if (is(R.string.method_login)) {
			handler.handleLoginResponse(model, context, fragment);
		} else if (is(R.string.method_registerSocial)) {
			handler.handleFacebookLogin(model, context, fragment);
		} else if (is(R.string.method_register)) {
			handler.handleSignupResponse(model, context, fragment);
		} else if (is(R.string.method_updateEmail)) {
			handler.handleSaveWithUser(model, context, fragment);
		} else if (is(R.string.method_loginStep3)) {
			handler.handlePhotoResponse(model, context, fragment);
		} else if (is(R.string.method_updatePhoto)) {
			handler.openEditPhoto(model, context, fragment);
		} else if (is(R.string.method_getPhoto)) {
			handler.showProfilePhotos(model, context, fragment);
		} else if (is(R.string.method_getProfile)) {
			handler.showProfile(model, context, fragment);
		} else if (is(R.string.method_getReportUser)) {
			handler.showMessage(model, context, fragment);
		} else if (is(R.string.method_getSchools) || method.startsWith("filterSchool")) {
			// The leaderboard's school filter names its request "filterSchool" + gender.
			handler.showSchools(model, context, fragment, method);
		} else if (is(R.string.method_submitSchool)) {
			handler.openProfileEdit(model, context, fragment);
		} else if (is(R.string.method_getLeaderboard) || is(R.string.method_filterLeaderboard)) {
			handler.showLeaderboard(model, context, fragment);
		} else if (is(R.string.method_getCoolMatches)) {
			handler.showMatches(model, context, fragment);
		} else if (is(R.string.method_getBlacklist) || is(R.string.method_removeBlocked)) {
			// The unblock reply carries the remaining blacklist, which is shown again.
			handler.showBlacklist(model, context, fragment);
		} else if (is(R.string.method_getChatList)) {
			handler.showChats(model, context, fragment);
		} else if (is(R.string.method_getHashtags)) {
			handler.showHashtags(model, context, fragment);
		} else if (is(R.string.method_createHashtags)) {
			handler.handleSaveHashtags(model, context, fragment);
		} else if (is(R.string.method_updatePassword)) {
			handler.handleSaveResult(model, context, fragment);
		} else if (is(R.string.method_getEvents)) {
			handler.showEvents(model, context, fragment);
		} else if (is(R.string.method_joinEvent)) {
			handler.requestEvents(model, context, fragment);
		} else if (is(R.string.method_logout) || is(R.string.method_getDeleteUser)) {
			// Logout and account deletion share one handler.
			handler.handleLogout(model, context, fragment);
		} else if (is(R.string.method_forgotPassword)) {
			handler.showCodeSent(model, context, fragment);
		} else if (is(R.string.method_resetPassword)) {
			handler.showPasswordSet(model, context, fragment);
		} else if (is(R.string.method_updateInfo)) {
			handler.showEditedProfile(model, context, fragment);
		} else if (is(R.string.method_meet)) {
			// A new MeetCardManager is built for each reply, for both search and vote.
			new MeetCardManager(context).onSearchResponse(model, context, fragment);
		} else if (is(R.string.method_voteUser)) {
			new MeetCardManager(context).onVoteResponse(model, context, fragment);
		} else if (is(R.string.method_getLifestyle)) {
			// The only branch that passes params, so the lifestyle handler sees the request's own
			// parameters.
			new EventSwipeManager(context).handleEventsResponse(model, context, fragment, params);
		} else if (is(R.string.method_voteEvent)) {
			new EventSwipeManager(context).enableSwipeButtons(model, context, fragment);
		} else {
			// Any method not listed ends in showMessage, as report-user replies do.
			handler.showMessage(model, context, fragment);
		}
	}
}
