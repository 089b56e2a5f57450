/*
 * Shows a native tip dialog described by the page. execute keeps the host and, only for type 0,
 * posts a ShowMsgDialogTask so that showMsgDialog builds the dialog on the main thread. Title,
 * message, gravity and up to two button texts become TipDialogFragment arguments: title, msg,
 * gravity, btn1 and btn2. DialogButtonListener maps the clicks back to each button's callbackName.
 */
package com.talnero.paysdk.web;

import android.os.Bundle;

import app.assertion.Assertions;
import app.pay.dialog.TipDialogFragment;
import app.util.MainThreadUtils;
import app.util.SafeJSONObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShowMsgDialogAction implements HybridAction {

	final HybridServiceHelper bridge;
	/**
	 * Last host passed to execute. DialogButtonListener reads it when a button is clicked, so
	 * callbacks go to the most recent host.
	 */
	WebHost host;

	ShowMsgDialogAction(HybridServiceHelper bridge) {
		this.bridge = bridge;
	}

	class DialogButton {
		public String text;
		public String callbackName;

		public DialogButton(String text, String callbackName) {
			this.text = text;
			this.callbackName = callbackName;
		}
	}

	@Override public String execute(WebHost host, String actionName, String callbackName, String params) {
		try {
			this.host = host;
			SafeJSONObject jo = new SafeJSONObject(params);
			int type = jo.optInt("type", -1);
			if (type == 0) {
				MainThreadUtils.postToMainThread(new ShowMsgDialogTask(this, callbackName, params));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}

	final void showMsgDialog(final String callbackName, String params) {
		if (host == null) {
			return;
		}

		try {
			SafeJSONObject jo = new SafeJSONObject(params);
			String title = jo.optString("title");
			String msg = jo.optString("msg");
			int gravity = jo.optInt("gravity");

			// getJSONArray throws when buttons is missing, so no dialog appears then. Buttons
			// beyond the second are parsed but get no text slot in the dialog.
			JSONArray buttons = jo.getJSONArray("buttons");
			Assertions.assertNotNull(buttons, "showMsgDialog:0 buttons is empty");
			final DialogButton[] dialogButtons = new DialogButton[buttons.length()];
			for (int i = 0; i < buttons.length(); i++) {
				JSONObject button = buttons.getJSONObject(i);
				dialogButtons[i] = new DialogButton(
						button.optString("text"),
						button.optString("callbackName"));
			}

			TipDialogFragment df = new TipDialogFragment();
			Bundle bundle = new Bundle();
			bundle.putString("title", title);
			bundle.putString("msg", msg);
			bundle.putInt("gravity", gravity);
			if (dialogButtons.length > 0) {
				bundle.putString("btn1", dialogButtons[0].text);
			}
			if (dialogButtons.length > 1) {
				bundle.putString("btn2", dialogButtons[1].text);
			}
			df.setArguments(bundle);
			df.setCallback(new DialogButtonListener(this, dialogButtons));
			df.showDialog(host.getSupportFragmentManager(), "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
