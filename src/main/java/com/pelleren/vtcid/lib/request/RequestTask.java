/*
 * Sends one request string to the default VTCid host on a background thread and passes the reply
 * to the game's listener as request type 13.
 */
package com.pelleren.vtcid.lib.request;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.ServerConnection;

public final class RequestTask extends AsyncTask {
    private Context context;
    
    public RequestTask(Context appContext) {
	context = appContext;
    }

    @Override
    protected final Object doInBackground(Object... params) {
	// execute must be given a String[] whose first element is the request; otherwise the cast
	// fails.
	return new ServerConnection(context, VTCid.DEFAULT_HOST, 42358, true, true, 60000).send(((String[]) params)[0]);
    }

    @Override
    protected final void onPostExecute(Object response) {
	// Runs on the main thread; if no listener is set, the reply is dropped.
	final IVTCid ivtCidCallback = VTCid.getInstance().getIVTCid();
	if (ivtCidCallback != null)
	    ivtCidCallback.requestResult(13, Activity.RESULT_OK, (String) response);
    }
}
