/*
 * create strips the HTML once and uses that text both as the dialog message and, through this
 * listener on the positive button, as the text that is shared.
 */
package com.lornelio.api.content;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.lornelio.api.model.HumorDto;

/**
 * Shows a joke's text and sends it to the app the user picks.
 */
public class ShareDialog implements DialogInterface.OnClickListener {
	private final Context context;
	private final String text;

	/**
	 * The constructor is package-private, so outside this package dialogs can come only from
	 * create.
	 */
	ShareDialog(Context context, String text) {
		this.context = context;
		this.text = text;
	}

	public static Dialog create(Context context, HumorDto humor) {
		String text = TextUtil.stripHtml(humor.getContent());
		return new AlertDialog.Builder(context).setTitle("分享").setMessage(text)
				.setPositiveButton("分享", new ShareDialog(context, text))
				.setNegativeButton("取消", new NoOpClickListener()).create();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// The chooser makes the user pick a target each time instead of using a remembered
		// default.
		context.startActivity(Intent.createChooser(intent, "分享到"));
	}
}
