/*
 * Downloads the privacy policy page off the main thread and shows its body in LoginFragment's
 * policyDialog, with loginDialog covering the wait.
 */
package com.drarevo.becool.fragment;

import android.os.AsyncTask;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

class PrivacyPolicyTask extends AsyncTask {
	
	final LoginFragment fragment;
	
	PrivacyPolicyTask(LoginFragment frag){
		fragment = frag;
	}
	
	/**
	 * Fetches each URL in turn and returns the body of the last one that succeeded; with a single
	 * URL, a failure returns "".
	 */
	protected String fetchPage(String... urls){
		String response = "";
		for(String url : urls){
			DefaultHttpClient client = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(url);
			try{
				response = EntityUtils.toString(client.execute(httpGet).getEntity(), "UTF-8");
				
			} catch (Exception e) {
                e.printStackTrace();
            }
			// The client is shut down whether or not the request failed, since the exception is
			// caught above.
			client.getConnectionManager().shutdown();
		}
		return response;
		
	}
	
	protected void showPage(String response){
		if(fragment.loginDialog.isShowing()){
			fragment.loginDialog.dismiss();
		}

		int bodyStart=response.indexOf("<body>");
		int bodyEnd=response.indexOf("</body>");

		// without a body, e.g. after a failed download, the response is shown as it is
		String extractedStr=response;
		if(bodyStart>=0 && bodyEnd>=bodyStart+6){
			// 6 is the length of "<body>", so the text starts right after the tag.
			extractedStr=response.substring(bodyStart+6, bodyEnd);
		}
		
		fragment.policyDialog.setMessage(extractedStr).show();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchPage((String[]) params);
	}
	
	@Override
	protected void onPostExecute(Object result){
		showPage((String) result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.loginDialog.show();
	}

}
